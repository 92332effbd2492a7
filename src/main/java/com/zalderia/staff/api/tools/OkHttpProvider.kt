package com.zalderia.staff.api.tools

import android.content.Context
import com.zalderia.staff.utils.config.ServerConfig
import com.zalderia.staff.utils.prefs.PreferenceManager
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

object OkHttpProvider {

    enum class HttpClientType {
        /** No credentials, e.g. for the config servers. */
        COMMON,
        /** Basic authorization with the user's phone and password once registered, else with the service login. */
        AUTHORIZED
    }

    fun provideClient(context: Context, sharedPreferenceManager: PreferenceManager, type: HttpClientType): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
        if (type == HttpClientType.AUTHORIZED) {
            // Read on every request, so credentials stored after sign-in are used at once.
            builder.addInterceptor { chain ->
                val credentials = ServerConfig.getRegistrationCredentials(sharedPreferenceManager)
                    ?: ServerConfig.getServiceCredentials(sharedPreferenceManager)
                chain.proceed(
                    chain.request().newBuilder()
                        .header("Authorization", Credentials.basic(credentials.userName, credentials.password))
                        .build()
                )
            }
        }
        return builder.build()
    }
}
