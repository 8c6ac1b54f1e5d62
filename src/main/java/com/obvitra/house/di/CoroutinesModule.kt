/*
 * Provides the app-wide coroutine scope and one singleton for each dispatcher. Each is marked with
 * a qualifier so that injection sites can ask for a specific one by annotation.
 */
package com.obvitra.house.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob

@Module
@InstallIn(SingletonComponent::class)
object CoroutinesModule {

    /**
     * The SupervisorJob lets one failed child coroutine fail without cancelling its siblings or
     * the scope. Nothing here cancels the scope, so work launched in it can outlive the screen or
     * ViewModel that started it.
     */
    @ExternalScope
    @Provides
    @Singleton
    fun provideExternalCoroutineScope(): CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Default)

    //默认调度员
    @DefaultDispatcher
    @Provides
    @Singleton
    fun provideDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    //主调度员
    @MainDispatcher
    @Provides
    @Singleton
    fun provideMainDispatcher(): MainCoroutineDispatcher = Dispatchers.Main

    //不限的调度员
    @UnconfinedDispatcher
    @Provides
    @Singleton
    fun provideUnconfinedDispatcher(): CoroutineDispatcher = Dispatchers.Unconfined

    //IO 调度员
    @IoDispatcher
    @Provides
    @Singleton
    fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO
}
