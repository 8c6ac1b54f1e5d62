/*
 * Offers Gson and Moshi converter factories as separate named singletons, so a consumer picks one
 * by its qualifier; the Retrofit module requests the Gson one.
 */
package jetpack.aac.remote_data_source.retrofit

import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
object ConverterFactoryModule {

    @Provides
    @Named("GsonConverterFactory")
    @Singleton
    fun provideGsonConverterFactory(): Converter.Factory =
        GsonConverterFactory.create()

    @Provides
    @Named("MoshiConverterFactory")
    @Singleton
    fun provideMoshiConverterFactory(): Converter.Factory =
        MoshiConverterFactory.create()
}
