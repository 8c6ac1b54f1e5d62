/*
 * Turns a Retrofit from its Provider into a Webservice via RetrofitModule's provideWebservice. The
 * Contract, Common, User and XinFang repository factories in this package all take that Webservice
 * as input.
 */
package com.obvitra.house.di;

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

  /**
   * Asks the Retrofit provider on every call and stores nothing, so any reuse depends on that
   * provider.
   */
  @Override
  public Webservice get() {
    return provideWebservice(retrofitProvider.get());
  }

  public static RetrofitModule_ProvideWebserviceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new RetrofitModule_ProvideWebserviceFactory(retrofitProvider);
  }

  public static Webservice provideWebservice(Retrofit retrofit) {
    // Rejects a null Webservice with NullPointerException.
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideWebservice(retrofit));
  }
}
