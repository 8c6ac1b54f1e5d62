/*
 * Hilt module that binds XinFangRepository for app-wide injection to a DefaultXinFangRepository
 * built from the shared Webservice and the CoroutineScope qualified with ExternalScope.
 */
package com.obvitra.house.di

import com.obvitra.house.data.repository.DefaultXinFangRepository
import com.obvitra.house.data.repository.XinFangRepository
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides
import jetpack.aac.remote_data_source.retrofit.Webservice
import kotlinx.coroutines.CoroutineScope

@Module
@InstallIn(SingletonComponent::class)
object XinFangModule {
    @Provides
    fun provideXinFangRepository(
        webservice: Webservice,
        @ExternalScope externalScope: CoroutineScope
    ): XinFangRepository {
        // The method has no scope annotation, so Dagger builds a new repository each time one is
        // injected.
        return DefaultXinFangRepository(webservice, externalScope)
    }
}
