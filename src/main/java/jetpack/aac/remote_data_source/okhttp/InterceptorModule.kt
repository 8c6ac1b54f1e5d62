/*
 * Provides the two named interceptors that the OkHttp client module installs, each as a singleton;
 * the @Named strings here must match the qualifiers used where they are injected.
 */
package jetpack.aac.remote_data_source.okhttp

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

@Module
object InterceptorModule {

    @Provides
    @Named("AuthInterceptor")
    @Singleton
    fun provideAuthInterceptor(
        @ApplicationContext context: Context
    ): Interceptor = AuthInterceptor(context)

    @Provides
    @Named("HttpLoggingInterceptor")
    @Singleton
    fun provideHttpLoggingInterceptor(): Interceptor =
        HttpLoggingInterceptor().apply {
            // Level NONE makes the interceptor pass requests through without logging anything.
            level = HttpLoggingInterceptor.Level.NONE
        }
}
