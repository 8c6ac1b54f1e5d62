/*
 * Binds ContractRepository to DefaultContractRepository, built from the shared Webservice and the
 * app-wide external scope.
 */
package com.obvitra.house.di

import com.obvitra.house.data.repository.ContractRepository
import com.obvitra.house.data.repository.DefaultContractRepository
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides
import jetpack.aac.remote_data_source.retrofit.Webservice
import kotlinx.coroutines.CoroutineScope

@Module
@InstallIn(SingletonComponent::class)
object ContractModule {
    @Provides
    fun provideContractRepository(
        webservice: Webservice,
        @ExternalScope externalScope: CoroutineScope
    ): ContractRepository = DefaultContractRepository(
        webservice = webservice,
        externalScope = externalScope
    )
}
