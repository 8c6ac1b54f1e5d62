/*
 * Supplies the single OkHttp event listener that the client module attaches to every call.
 */
package jetpack.aac.remote_data_source.okhttp

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.EventListener

@Module
object EventListenerModule {

    @Singleton
    @Provides
    fun provideEventListener(): EventListener = UIEventListener()
}
