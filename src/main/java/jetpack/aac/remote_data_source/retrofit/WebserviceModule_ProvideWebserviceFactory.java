/*
 * Turns a Retrofit instance taken from its provider into a Webservice through the module's provide
 * method, and rejects a null result.
 */
package jetpack.aac.remote_data_source.retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebserviceModule_ProvideWebserviceFactory implements Factory<Webservice> {
  private final Provider<Retrofit> retrofitProvider;

  public WebserviceModule_ProvideWebserviceFactory(Provider<Retrofit> retrofitProvider) {
    // The provider is kept unresolved until get() runs.
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Webservice get() {
    // The Retrofit provider is resolved again on every call, and the module is asked for a
    // Webservice each time.
    return provideWebservice(retrofitProvider.get());
  }

  public static WebserviceModule_ProvideWebserviceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new WebserviceModule_ProvideWebserviceFactory(retrofitProvider);
  }

  public static Webservice provideWebservice(Retrofit retrofit) {
    // Throws if the module yields null instead of returning it.
    return Preconditions.checkNotNullFromProvides(WebserviceModule.INSTANCE.provideWebservice(retrofit));
  }
}
