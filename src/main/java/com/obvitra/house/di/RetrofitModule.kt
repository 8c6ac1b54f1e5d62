/*
 * Builds the networking stack as singletons in a chain: an OkHttpClient with auth, logging and the
 * UI event listener, then a Retrofit on that client, then the Webservice proxy that Retrofit
 * creates. Hilt resolves this order from the parameters, and each object is built once for the
 * whole app.
 */
package com.obvitra.house.di

import android.content.Context
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import jetpack.aac.remote_data_source.apiBaseUrl
import jetpack.aac.remote_data_source.debuggable
import jetpack.aac.remote_data_source.okhttp.AuthInterceptor
import jetpack.aac.remote_data_source.okhttp.UIEventListener
import jetpack.aac.remote_data_source.retrofit.Webservice
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object RetrofitModule {

    /**
     * One listener for the app: the client reports its calls to it, and the Application registers
     * the same instance for activity callbacks, so it knows where to show the loading dialog.
     */
    @Provides
    @Singleton
    fun provideUIEventListener(): UIEventListener = UIEventListener()

    @Provides
    @Singleton
    fun provideOkHttpClient(
        @ApplicationContext context: Context,
        uiEventListener: UIEventListener
    ): OkHttpClient {
        // Logs full request and response bodies only in debuggable builds. Otherwise logging is
        // off.
        val logging = HttpLoggingInterceptor()
        logging.level =
            if (context.debuggable) HttpLoggingInterceptor.Level.BODY
            else HttpLoggingInterceptor.Level.NONE
        // Application interceptors run in the order they are added, so the logger sees each
        // request after AuthInterceptor has handled it.
        return OkHttpClient.Builder()
            .addInterceptor(AuthInterceptor(context))
            .addInterceptor(logging)
            .eventListener(uiEventListener)
            .connectTimeout(1, TimeUnit.MINUTES)
            .readTimeout(1, TimeUnit.MINUTES)
            .writeTimeout(1, TimeUnit.MINUTES)
            .build()
    }

    @Provides
    @Singleton
    fun provideRetrofit(
        @ApplicationContext context: Context,
        client: OkHttpClient
    ): Retrofit {
        // Retrofit.Builder.baseUrl throws if this URL cannot be parsed or its path does not end
        // with a slash.
        val baseUrl = context.apiBaseUrl
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    @Provides
    @Singleton
    fun provideWebservice(retrofit: Retrofit): Webservice {
        // Retrofit builds a dynamic proxy for the interface, and @Singleton means there is only
        // one for the app.
        return retrofit.create(Webservice::class.java)
    }
}
