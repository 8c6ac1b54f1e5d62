/*
 * Qualifier, kept at runtime, that marks the injected default dispatcher.
 */
package com.obvitra.house.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class DefaultDispatcher
