/*
 * The server starts when the object is constructed and runs until the caller stops it through
 * server. The Webservice routes every call through AuthInterceptor, which is built with the
 * Robolectric application, so this class is usable only under a Robolectric runner. Each instance
 * binds its own port, so tests never share a server.
 */
package jetpack.aac.repository

import com.obvitra.stub.api.ApiServer
import jetpack.aac.remote_data_source.okhttp.AuthInterceptor
import jetpack.aac.remote_data_source.retrofit.Webservice
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The API stand-in on a free port and a Webservice built as di/RetrofitModule builds it. */
class StandIn {
    val server: ApiServer = ApiServer.start(0)
    val webservice: Webservice = Retrofit.Builder()
        .baseUrl(server.baseUrl())
        .client(OkHttpClient.Builder().addInterceptor(AuthInterceptor(RuntimeEnvironment.getApplication())).build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(Webservice::class.java)
}
