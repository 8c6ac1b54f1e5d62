/*
 * Combines the base URL, the shared client and the Gson converter into one Retrofit instance,
 * pulling in each dependency by its @Named qualifier.
 */
package jetpack.aac.remote_data_source.retrofit

import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

@Module
object RetrofitModule {

    /**
     * Retrofit uses the single added converter to turn request and response bodies to and from
     * JSON.
     */
    @Provides
    @Named("Retrofit")
    @Singleton
    fun provideRetrofit(
        @Named("HttpUrl") baseUrl: String,
        @Named("OkHttpClient") client: OkHttpClient,
        @Named("GsonConverterFactory") factory: Converter.Factory
    ): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(factory)
            .build()
}
