/*
 * Configures an OkHttp client builder's TLS through two extension functions. One trusts only a
 * certificate read from a raw resource by building a key store, trust manager factory and TLS
 * context from it; the other wraps a MyTrustManager in a TLS context. Both set the socket factory
 * and trust manager on the builder, so call them before build().
 */
package jetpack.aac.remote_data_source.cert

import android.content.Context
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.CertificateFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

class CertHelper {

    companion object {
        /**
         * Returns Unit, so unlike the overload below it can't be chained.
         */
        fun OkHttpClient.Builder.createSSLSocketFactory(context: Context, id: Int) {
            //取得CA证书的输入流
            val caInput = context.resources.openRawResource(id)
            // use closes the resource stream even if parsing throws.
            val cert = caInput.use {
                //生成X.509 证书
                val certificateFactory = CertificateFactory.getInstance("X.509")
                certificateFactory.generateCertificate(it)
            }

            //创建包含证书的Key-Value存储
            val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            with(keyStore) {
                // Loading with null creates an empty store; it must be loaded before entries can
                // be set.
                load(null, null)
                setCertificateEntry("ca", cert)
            }

            //创建信任管理器工厂并用证书的Key-Value存储对其进行初始化
            val trustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            trustManagerFactory.init(keyStore)

            //创建ssl上下文
            val sslContext = SSLContext.getInstance("TLS")
            // 密钥管理器：不使用
            // 信任管理器：信任上面载入的证书
            // 随机数值：使用默认值
            sslContext.init(null, trustManagerFactory.trustManagers, null)

            val sslFactory: SSLSocketFactory = sslContext.socketFactory
            sslSocketFactory(
                sslFactory,
                trustManagerFactory.trustManagers.firstOrNull() as X509TrustManager
            )
        }

        fun OkHttpClient.Builder.createSSLSocketFactory(): OkHttpClient.Builder {
            try {
                val trustManager = MyTrustManager()
                val sc = SSLContext.getInstance("TLS")
                sc.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
                val sslFactory = sc.socketFactory
                return sslSocketFactory(sslFactory, trustManager)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Any failure is printed and the builder is returned unchanged.
            return this
        }
    }

}
