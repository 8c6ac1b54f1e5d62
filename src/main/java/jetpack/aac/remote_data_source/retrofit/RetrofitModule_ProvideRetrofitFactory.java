/*
 * Builds a Retrofit instance from a base URL, an HTTP client and a converter factory. Each comes
 * from its own provider, and all are resolved inside get() and passed to the module's build
 * method. The result is null-checked before it is returned.
 */
package jetpack.aac.remote_data_source.retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class RetrofitModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<String> baseUrlProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Converter.Factory> factoryProvider;

  /**
   * Only the providers are stored, so constructing this object resolves none of them; their values
   * are fetched later, in get().
   */
  public RetrofitModule_ProvideRetrofitFactory(Provider<String> baseUrlProvider,
      Provider<OkHttpClient> clientProvider, Provider<Converter.Factory> factoryProvider) {
    this.baseUrlProvider = baseUrlProvider;
    this.clientProvider = clientProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public Retrofit get() {
    // The arguments are fetched in order (base URL, then client, then converter factory) on every
    // call, and the module is asked to build each time.
    return provideRetrofit(baseUrlProvider.get(), clientProvider.get(), factoryProvider.get());
  }

  public static RetrofitModule_ProvideRetrofitFactory create(Provider<String> baseUrlProvider,
      Provider<OkHttpClient> clientProvider, Provider<Converter.Factory> factoryProvider) {
    return new RetrofitModule_ProvideRetrofitFactory(baseUrlProvider, clientProvider, factoryProvider);
  }

  public static Retrofit provideRetrofit(String baseUrl, OkHttpClient client,
      Converter.Factory factory) {
    // Only the returned Retrofit is null-checked; the three arguments are passed through
    // unchecked.
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideRetrofit(baseUrl, client, factory));
  }
}
