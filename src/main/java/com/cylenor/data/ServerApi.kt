/*
 * Builds the Retrofit-backed ServiceMediator that talks to the backend at RETROFIT, with one
 * persistent cookie jar shared across every client it creates. obtain assembles the chain:
 * getSSLHttpClient supplies a builder with system-trusted TLS, and obtain adds cookies, a logging
 * interceptor and Gson conversion, then wraps the generated CyleNorService. The result is held
 * only weakly, so callers must keep their own reference to reuse it.
 */
package com.cylenor.data

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.cylenor.base.CyleNorApplication
import com.cylenor.data.remote.CyleNorService
import com.cylenor.data.remote.ServiceMediator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.ref.WeakReference
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * First access builds cookieJar from CyleNorApplication.instance, so the application must exist
 * before ServerApi is touched; cookies persist in SharedPreferences across restarts.
 */
object ServerApi {
    /** The backend's address; the "cylenor.server" setting points it elsewhere (the web pages follow it). */
    val RETROFIT: String = System.getProperty("cylenor.server") ?: "https://api.service.example/"

    /** 持久化保存的Cookie */
    val cookieJar: PersistentCookieJar =
        PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(CyleNorApplication.instance))

    fun getSSLHttpClient(): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()
        try {
            // 使用系统默认的证书校验
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null KeyStore makes the factory load the platform's default trusted certificates.
            trustManagerFactory.init(null as KeyStore?)
            // first() throws NoSuchElementException if no X509TrustManager is present, and that
            // exception is not among those caught below.
            val trustManager = trustManagerFactory.trustManagers.filterIsInstance<X509TrustManager>().first()
            val sslContext = SSLContext.getInstance("SSL")
            sslContext.init(
                null, arrayOf<TrustManager>(trustManager),
                SecureRandom()
            )
            val sslSocketFactory = sslContext.socketFactory
            builder.sslSocketFactory(sslSocketFactory, trustManager)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: KeyManagementException) {
            e.printStackTrace()
        } catch (e: KeyStoreException) {
            e.printStackTrace()
        }

        builder.addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                return chain.proceed(chain.request())
            }
        })
        return builder
    }

    private var cache: WeakReference<ServiceMediator>? = null
    private val lock = Any()
    fun obtain(): ServiceMediator {
        // A mediator from an earlier call is reused only while something else still holds it
        // strongly; once it has been collected, a fresh Retrofit stack is built.
        val obj = cache?.get()
        if (obj != null) {
            return obj
        }

        synchronized(lock) {
            val retrofitBuilder = Retrofit.Builder().baseUrl(RETROFIT)
                .client(getSSLHttpClient().cookieJar(cookieJar).addInterceptor(HttpLoggingInterceptor().apply {
                    // With level NONE, this interceptor logs nothing.
                    level = HttpLoggingInterceptor.Level.NONE
                }).build())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
            return ServiceMediator(retrofitBuilder.create(CyleNorService::class.java)).also {
                // Only a weak reference is stored, so this object never keeps the mediator alive
                // by itself.
                cache = WeakReference(it)
            }
        }
    }

}
