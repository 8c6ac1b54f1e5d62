/*
 * Supplies a fixed base URL string to Dagger, injected wherever a String is requested with the
 * name HttpUrl.
 */
package com.obvitra.house

import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

@Module
object HttpUrlModule {
    @Singleton
    @Provides
    @Named("HttpUrl")
    fun provideBaseUrl(): String = "https://api.house-app.example"
}
