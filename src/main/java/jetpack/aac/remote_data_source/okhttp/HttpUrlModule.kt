/*
 * Provides the "HttpUrl" named base URL that the Retrofit module resolves endpoint paths against.
 */
package jetpack.aac.remote_data_source.okhttp

import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

@Module
object HttpUrlModule {

    @Provides
    @Named("HttpUrl")
    @Singleton
    fun provideBaseUrl(): String = "https://api.example"
}
