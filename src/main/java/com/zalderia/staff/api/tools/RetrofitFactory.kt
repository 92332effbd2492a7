package com.zalderia.staff.api.tools

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitFactory {

    /**
     * System property naming another backend, e.g. http://127.0.0.1:8080/. When it is set, every
     * request of the services built here, and every URL passed to [redirect], goes to its scheme,
     * host and port; the path of the original URL stays. Unset, the URLs stay as the app gives them.
     */
    const val BACKEND_PROPERTY = "zalderia.backend"

    fun <T> getServiceInstance(service: Class<T>, url: String, client: OkHttpClient): T {
        return Retrofit.Builder()
            .baseUrl(redirect(url.toHttpUrl()))
            // Full URLs given by @Url bypass the base URL, so requests are redirected here too.
            .client(client.newBuilder().addInterceptor { chain ->
                val request = chain.request()
                chain.proceed(request.newBuilder().url(redirect(request.url)).build())
            }.build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
            .create(service)
    }

    fun redirect(url: String): String = url.toHttpUrlOrNull()?.let { redirect(it).toString() } ?: url

    fun redirect(url: HttpUrl): HttpUrl {
        val backend = System.getProperty(BACKEND_PROPERTY)?.toHttpUrlOrNull() ?: return url
        return url.newBuilder().scheme(backend.scheme).host(backend.host).port(backend.port).build()
    }
}
