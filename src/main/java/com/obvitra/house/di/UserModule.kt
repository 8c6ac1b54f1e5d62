/*
 * Binds UserRepository to one app-wide DefaultUserRepository, built from the shared Webservice and
 * external scope.
 */
package com.obvitra.house.di

import com.obvitra.house.data.repository.DefaultUserRepository
import com.obvitra.house.data.repository.UserRepository
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides
import javax.inject.Singleton
import jetpack.aac.remote_data_source.retrofit.Webservice
import kotlinx.coroutines.CoroutineScope

@Module
@InstallIn(SingletonComponent::class)
object UserModule {

    @Provides
    @Singleton
    fun provideUserRepository(
        webservice: Webservice,
        @ExternalScope externalScope: CoroutineScope
    ): UserRepository =
        DefaultUserRepository(webservice, externalScope)

}
