/*
 * Supplies the base URL string from HttpUrlModule to Dagger through a single shared, input-free
 * factory.
 */
package jetpack.aac.remote_data_source.okhttp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpUrlModule_ProvideBaseUrlFactory implements Factory<String> {
  @Override
  public String get() {
    return provideBaseUrl();
  }

  public static HttpUrlModule_ProvideBaseUrlFactory create() {
    // Every call returns the same holder-initialized instance, since the factory has no state.
    return InstanceHolder.INSTANCE;
  }

  public static String provideBaseUrl() {
    // A null URL from the module fails here with an exception instead of reaching its consumers.
    return Preconditions.checkNotNullFromProvides(HttpUrlModule.INSTANCE.provideBaseUrl());
  }

  private static final class InstanceHolder {
    private static final HttpUrlModule_ProvideBaseUrlFactory INSTANCE = new HttpUrlModule_ProvideBaseUrlFactory();
  }
}
