/*
 * Binds CommonRepository to DefaultCommonRepository, built from the shared Webservice and the
 * app-wide external scope.
 */
package com.obvitra.house.di

import com.obvitra.house.data.repository.CommonRepository
import com.obvitra.house.data.repository.impl.DefaultCommonRepository
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides
import jetpack.aac.remote_data_source.retrofit.Webservice
import kotlinx.coroutines.CoroutineScope

@Module
@InstallIn(SingletonComponent::class)
object RepositoryModule {
    /**
     * Not scoped, so each injection site gets its own DefaultCommonRepository that shares the
     * singleton dependencies.
     */
    @Provides
    fun provideCommonRepository(
        webservice: Webservice,
        @ExternalScope externalScope: CoroutineScope
    ):CommonRepository=DefaultCommonRepository(
        webservice = webservice,
        externalScope = externalScope
    )
}
