/*
 * Produces the Retrofit instance from RetrofitModule's provideRetrofit, using an Android Context
 * and an OkHttpClient taken from Providers. That Retrofit is what
 * RetrofitModule_ProvideWebserviceFactory consumes, and its Webservice in turn feeds the
 * repository factories in this package.
 */
package com.obvitra.house.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> clientProvider;

  public RetrofitModule_ProvideRetrofitFactory(Provider<Context> contextProvider,
      Provider<OkHttpClient> clientProvider) {
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
  }

  /**
   * The context is fetched before the client. Nothing is cached, so each call builds through the
   * module again.
   */
  @Override
  public Retrofit get() {
    return provideRetrofit(contextProvider.get(), clientProvider.get());
  }

  public static RetrofitModule_ProvideRetrofitFactory create(Provider<Context> contextProvider,
      Provider<OkHttpClient> clientProvider) {
    return new RetrofitModule_ProvideRetrofitFactory(contextProvider, clientProvider);
  }

  public static Retrofit provideRetrofit(Context context, OkHttpClient client) {
    // A null Retrofit from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideRetrofit(context, client));
  }
}
