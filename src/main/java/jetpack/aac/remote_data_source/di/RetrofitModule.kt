/*
 * Hilt module in the singleton component that wires the network stack in sequence: an
 * OkHttpClient, then a Retrofit built on that client, then the Webservice implementation Retrofit
 * generates. Each is created once per application.
 */
package jetpack.aac.remote_data_source.di

import android.content.Context

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import jetpack.aac.remote_data_source.getApiBaseUrl
import jetpack.aac.remote_data_source.getDebuggable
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

    @Singleton
    @Provides
    fun provideOkHttpClient(@ApplicationContext context: Context): OkHttpClient {
        // Bodies are logged only when getDebuggable() returns true; otherwise the level is NONE
        // and nothing is logged.
        val debuggable = context.getDebuggable()
        val logging = HttpLoggingInterceptor()
        logging.level =
                if (debuggable) {
                    HttpLoggingInterceptor.Level.BODY
                } else {
                    HttpLoggingInterceptor.Level.NONE
                }
        return OkHttpClient.Builder().apply {
            // Application interceptors run in the order they are added, so the logger sees each
            // request only after AuthInterceptor has run.
            this.addInterceptor(AuthInterceptor(context))
            this.addInterceptor(logging)
            this.eventListener(UIEventListener())
            this.connectTimeout(1, TimeUnit.MINUTES)
            this.readTimeout(1, TimeUnit.MINUTES)
            this.writeTimeout(1, TimeUnit.MINUTES)
        }.build()
    }

    @Singleton
    @Provides
    fun provideRetrofit(@ApplicationContext context: Context, client: OkHttpClient): Retrofit {
        val apiBaseUrl = context.getApiBaseUrl()
        return Retrofit.Builder().apply {
            // Retrofit rejects a base URL whose path does not end in "/", so getApiBaseUrl must
            // return one that does.
            this.baseUrl(apiBaseUrl)
            this.client(client)
            this.addConverterFactory(GsonConverterFactory.create())
        }.build()
    }

    @Singleton
    @Provides
    fun provideWebservice(retrofit: Retrofit): Webservice {
        // Retrofit builds the Webservice implementation as a proxy from the interface's annotated
        // methods.
        return retrofit.create(Webservice::class.java)
    }
}
