/*
 * Builds the auth Interceptor from InterceptorModule, taking an Android Context supplied lazily by
 * a Provider.
 */
package jetpack.aac.remote_data_source.okhttp;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class InterceptorModule_ProvideAuthInterceptorFactory implements Factory<Interceptor> {
  /**
   * The Context is fetched through this provider only when get() runs, not at construction.
   */
  private final Provider<Context> contextProvider;

  public InterceptorModule_ProvideAuthInterceptorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Interceptor get() {
    // Each get() resolves a Context and asks the module again; no interceptor is cached here.
    return provideAuthInterceptor(contextProvider.get());
  }

  public static InterceptorModule_ProvideAuthInterceptorFactory create(
      Provider<Context> contextProvider) {
    // Unlike the no-argument factories, this one is not a shared singleton: each create()
    // allocates a new factory bound to the given provider.
    return new InterceptorModule_ProvideAuthInterceptorFactory(contextProvider);
  }

  public static Interceptor provideAuthInterceptor(Context context) {
    // Null from the module throws rather than being returned.
    return Preconditions.checkNotNullFromProvides(InterceptorModule.INSTANCE.provideAuthInterceptor(context));
  }
}
