/*
 * Supplies the Webservice to Dagger. get() asks the Retrofit provider for its value and passes it
 * to RetrofitModule.INSTANCE.provideWebservice, so this factory depends on whatever binding
 * supplies Retrofit.
 */
package jetpack.aac.remote_data_source.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jetpack.aac.remote_data_source.retrofit.Webservice;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvideWebserviceFactory implements Factory<Webservice> {
    private final Provider<Retrofit> retrofitProvider;

    public RetrofitModule_ProvideWebserviceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Webservice get() {
        // The Retrofit provider is read on each get() call rather than when the factory is built.
        return provideWebservice(retrofitProvider.get());
    }

    public static RetrofitModule_ProvideWebserviceFactory create(Provider<Retrofit> retrofitProvider) {
        return new RetrofitModule_ProvideWebserviceFactory(retrofitProvider);
    }

    /** Proxies {@link RetrofitModule#provideWebservice(Retrofit)}. */
    public static Webservice provideWebservice(Retrofit retrofit) {
        // If the module method returns null, this throws a NullPointerException instead of handing
        // back null.
        return Preconditions.checkNotNullFromProvides(
                RetrofitModule.INSTANCE.provideWebservice(retrofit));
    }
}
