/*
 * Qualifier, kept at runtime, that tells apart bindings marked LocalDataSource.
 */
package com.obvitra.house.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class LocalDataSource
