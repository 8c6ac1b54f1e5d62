/*
 * Supplies the logging Interceptor from InterceptorModule to Dagger through one shared factory
 * that needs no inputs.
 */
package jetpack.aac.remote_data_source.okhttp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class InterceptorModule_ProvideHttpLoggingInterceptorFactory implements Factory<Interceptor> {
  @Override
  public Interceptor get() {
    // Delegates to the static method each time, so any reuse of the interceptor depends on the
    // module.
    return provideHttpLoggingInterceptor();
  }

  public static InterceptorModule_ProvideHttpLoggingInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Interceptor provideHttpLoggingInterceptor() {
    // Throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(InterceptorModule.INSTANCE.provideHttpLoggingInterceptor());
  }

  private static final class InstanceHolder {
    /**
     * The JVM creates this instance once, on first access through create().
     */
    private static final InterceptorModule_ProvideHttpLoggingInterceptorFactory INSTANCE = new InterceptorModule_ProvideHttpLoggingInterceptorFactory();
  }
}
