package jetpack.aac.repository

import com.obvitra.stub.api.ApiServer
import jetpack.aac.remote_data_source.retrofit.Webservice
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The API stand-in on a free port and a Webservice built as di/RetrofitModule builds it, without
 * its sign-in interceptor (these calls need no login).
 */
class StandIn {
    val server: ApiServer = ApiServer.start(0)
    val webservice: Webservice = Retrofit.Builder()
        .baseUrl(server.baseUrl())
        .client(OkHttpClient.Builder().build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(Webservice::class.java)
}
