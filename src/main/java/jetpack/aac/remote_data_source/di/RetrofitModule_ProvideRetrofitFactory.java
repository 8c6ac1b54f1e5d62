/*
 * Supplies a Retrofit instance to Dagger. get() asks the Context and OkHttpClient providers for
 * their values and passes them to RetrofitModule.INSTANCE.provideRetrofit. The static
 * provideRetrofit lets callers use the same path without a factory instance.
 */
package jetpack.aac.remote_data_source.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvideRetrofitFactory implements Factory<Retrofit> {
    private final Provider<Context> contextProvider;

    private final Provider<OkHttpClient> clientProvider;

    public RetrofitModule_ProvideRetrofitFactory(
            Provider<Context> contextProvider, Provider<OkHttpClient> clientProvider) {
        this.contextProvider = contextProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public Retrofit get() {
        // The providers are only read here, not in the constructor, so the Context and client are
        // requested only when a Retrofit is needed.
        return provideRetrofit(contextProvider.get(), clientProvider.get());
    }

    public static RetrofitModule_ProvideRetrofitFactory create(
            Provider<Context> contextProvider, Provider<OkHttpClient> clientProvider) {
        return new RetrofitModule_ProvideRetrofitFactory(contextProvider, clientProvider);
    }

    /** Proxies {@link RetrofitModule#provideRetrofit(Context, OkHttpClient)}. */
    public static Retrofit provideRetrofit(Context context, OkHttpClient client) {
        // If the module method returns null, Dagger's check throws a NullPointerException, so null
        // is never injected.
        return Preconditions.checkNotNullFromProvides(
                RetrofitModule.INSTANCE.provideRetrofit(context, client));
    }
}
