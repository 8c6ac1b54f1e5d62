/*
 * Supplies a Retrofit converter factory from the shared module's Moshi method, in the same way as
 * the Gson variant. One stateless instance is handed out and each result is null-checked.
 */
package jetpack.aac.remote_data_source.retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Converter;

public final class ConverterFactoryModule_ProvideMoshiConverterFactoryFactory implements Factory<Converter.Factory> {
  @Override
  public Converter.Factory get() {
    // No caching happens at this level, so each call invokes the module method again.
    return provideMoshiConverterFactory();
  }

  public static ConverterFactoryModule_ProvideMoshiConverterFactoryFactory create() {
    // The lazily loaded holder class means the single instance is built only once it is first
    // requested.
    return InstanceHolder.INSTANCE;
  }

  public static Converter.Factory provideMoshiConverterFactory() {
    // A null return from the module becomes an exception here.
    return Preconditions.checkNotNullFromProvides(ConverterFactoryModule.INSTANCE.provideMoshiConverterFactory());
  }

  private static final class InstanceHolder {
    private static final ConverterFactoryModule_ProvideMoshiConverterFactoryFactory INSTANCE = new ConverterFactoryModule_ProvideMoshiConverterFactoryFactory();
  }
}
