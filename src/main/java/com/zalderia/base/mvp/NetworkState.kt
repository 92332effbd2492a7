package com.zalderia.base.mvp

import com.zalderia.App
import com.zalderia.staff.utils.ConnectivityHelper

/**
 * Whether the device has a connection to the internet, checked on each call. The names are the
 * ones that presenters and view models ask by.
 */
object NetworkState {
    fun isConnected() = ConnectivityHelper.isNetworkAvailable(App.appContext)

    fun isNetworkAvailable() = isConnected()

    fun isOnline() = isConnected()
}
