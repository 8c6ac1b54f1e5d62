/*
 * Supplies a Retrofit converter factory by calling the shared module's Gson method. create()
 * always hands out one stateless object, and every produced value is null-checked.
 */
package jetpack.aac.remote_data_source.retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Converter;

public final class ConverterFactoryModule_ProvideGsonConverterFactoryFactory implements Factory<Converter.Factory> {
  @Override
  public Converter.Factory get() {
    // Nothing is cached here, so each get() asks the module again.
    return provideGsonConverterFactory();
  }

  public static ConverterFactoryModule_ProvideGsonConverterFactoryFactory create() {
    // The JVM initializes the holder class on the first call, so every caller receives the same
    // instance.
    return InstanceHolder.INSTANCE;
  }

  public static Converter.Factory provideGsonConverterFactory() {
    // checkNotNullFromProvides throws if the module returns null rather than passing it on.
    return Preconditions.checkNotNullFromProvides(ConverterFactoryModule.INSTANCE.provideGsonConverterFactory());
  }

  private static final class InstanceHolder {
    private static final ConverterFactoryModule_ProvideGsonConverterFactoryFactory INSTANCE = new ConverterFactoryModule_ProvideGsonConverterFactoryFactory();
  }
}
