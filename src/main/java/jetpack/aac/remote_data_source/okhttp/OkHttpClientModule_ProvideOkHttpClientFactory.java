/*
 * Assembles the OkHttpClient by pulling the auth interceptor, the logging interceptor and the
 * event listener from three providers and passing them to OkHttpClientModule. Both interceptor
 * providers have the same type, so only their position tells them apart.
 */
package jetpack.aac.remote_data_source.okhttp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class OkHttpClientModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * Supplies the interceptor passed first to the module.
   */
  private final Provider<Interceptor> authInterceptorProvider;

  /**
   * Supplies the interceptor passed second; it shares its type with the field above.
   */
  private final Provider<Interceptor> httpLoggingInterceptorProvider;

  /**
   * Supplies the EventListener passed as the third argument.
   */
  private final Provider<EventListener> eventListenerProvider;

  public OkHttpClientModule_ProvideOkHttpClientFactory(
      Provider<Interceptor> authInterceptorProvider,
      Provider<Interceptor> httpLoggingInterceptorProvider,
      Provider<EventListener> eventListenerProvider) {
    // Argument order matters: swapping the two Provider<Interceptor> arguments still compiles but
    // hands each interceptor to the wrong parameter.
    this.authInterceptorProvider = authInterceptorProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.eventListenerProvider = eventListenerProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each get() resolves all three providers, in argument order, before asking the module for a
    // client; this factory keeps no client between calls.
    return provideOkHttpClient(authInterceptorProvider.get(), httpLoggingInterceptorProvider.get(), eventListenerProvider.get());
  }

  public static OkHttpClientModule_ProvideOkHttpClientFactory create(
      Provider<Interceptor> authInterceptorProvider,
      Provider<Interceptor> httpLoggingInterceptorProvider,
      Provider<EventListener> eventListenerProvider) {
    // Each call allocates a new factory wired to the given providers.
    return new OkHttpClientModule_ProvideOkHttpClientFactory(authInterceptorProvider, httpLoggingInterceptorProvider, eventListenerProvider);
  }

  public static OkHttpClient provideOkHttpClient(Interceptor authInterceptor,
      Interceptor httpLoggingInterceptor, EventListener eventListener) {
    // A null client from the module throws here instead of being handed to dependents.
    return Preconditions.checkNotNullFromProvides(OkHttpClientModule.INSTANCE.provideOkHttpClient(authInterceptor, httpLoggingInterceptor, eventListener));
  }
}
