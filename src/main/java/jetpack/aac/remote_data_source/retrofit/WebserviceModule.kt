/*
 * Turns the shared Retrofit instance into a singleton Webservice, which Retrofit generates as a
 * runtime proxy of that interface.
 */
package jetpack.aac.remote_data_source.retrofit

import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
object WebserviceModule {

    @Provides
    @Singleton
    fun provideWebservice(
        @Named("Retrofit") retrofit: Retrofit
    ): Webservice = retrofit.create(Webservice::class.java)
}
