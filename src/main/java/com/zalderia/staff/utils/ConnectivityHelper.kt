/*
 * Checks whether any network can reach the internet, and defines a sealed result type for request
 * outcomes. The check branches on the platform level: newer systems inspect each network's
 * capabilities, older ones rely on the single active network's connection state. Result separates
 * successful data from API, authentication and network failures.
 */
package com.zalderia.staff.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.zalderia.staff.api.tools.ApiException
import com.zalderia.staff.api.tools.AuthException

object ConnectivityHelper {

    fun isNetworkAvailable(context: Context): Boolean {
        val conMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // On API 21 and above, returns true if at least one network reports internet capability,
        // even if it is not the active network.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val networks = conMgr.allNetworks
            // Ищем сеть с возможностью работы в интернете (NET_CAPABILITY_INTERNET)
            var hasNetworkConnection = false
            for (network in networks) {
                val networkCapabilities = conMgr.getNetworkCapabilities(network)
                // Networks whose capabilities come back null count as having no internet.
                if (networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
                    hasNetworkConnection = true
                }
            }
            return hasNetworkConnection
        } else {
            // Before API 21, only the active network is checked; no active network means false.
            val networkInfo = conMgr.activeNetworkInfo

            return networkInfo != null && networkInfo.isConnected
        }
    }

    sealed class Result<T> {
        /**
         * Success requires non-null data because T is bounded by Any.
         */
        data class Success<T : Any>(val data: T) : Result<T>()
        data class ApiError<T>(val exception: ApiException) : Result<T>()
        data class AuthError<T>(val exception: AuthException) : Result<T>()
        data class NetworkException<T>(
            val exception: Exception
        ) : Result<T>() {
        }
    }
}
