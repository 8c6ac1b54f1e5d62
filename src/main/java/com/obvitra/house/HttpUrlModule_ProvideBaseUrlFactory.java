/*
 * Supplies the base URL string from HttpUrlModule as a Dagger Factory and throws if the module
 * returns null; create() returns one shared, stateless instance that is built lazily on first use.
 */
package com.obvitra.house;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpUrlModule_ProvideBaseUrlFactory implements Factory<String> {
  @Override
  public String get() {
    return provideBaseUrl();
  }

  public static HttpUrlModule_ProvideBaseUrlFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideBaseUrl() {
    return Preconditions.checkNotNullFromProvides(HttpUrlModule.INSTANCE.provideBaseUrl());
  }

  private static final class InstanceHolder {
    private static final HttpUrlModule_ProvideBaseUrlFactory INSTANCE = new HttpUrlModule_ProvideBaseUrlFactory();
  }
}
