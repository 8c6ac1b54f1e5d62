/*
 * Assembles the single OkHttpClient that Retrofit uses, wiring in the named interceptors and the
 * event listener.
 */
package jetpack.aac.remote_data_source.okhttp

import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.EventListener
import okhttp3.Interceptor
import okhttp3.OkHttpClient

@Module
object OkHttpClientModule {

    @Provides
    @Named("OkHttpClient")
    @Singleton
    fun provideOkHttpClient(
        @Named("AuthInterceptor")
        authInterceptor: Interceptor,
        @Named("HttpLoggingInterceptor")
        httpLoggingInterceptor: Interceptor,
        eventListener: EventListener
    ): OkHttpClient {
        // Interceptors run in the order added, so logging sees each request after the auth
        // interceptor; connect, read and write each time out after one minute.
        return OkHttpClient.Builder()
            .addInterceptor(authInterceptor)
            .addInterceptor(httpLoggingInterceptor)
            .eventListener(eventListener)
            .connectTimeout(1, TimeUnit.MINUTES)
            .readTimeout(1, TimeUnit.MINUTES)
            .writeTimeout(1, TimeUnit.MINUTES)
            .build()
    }
}
