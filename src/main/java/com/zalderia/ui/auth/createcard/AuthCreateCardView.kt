/*
 * Screen contract the presenter drives for loading, errors, messages, user form data and
 * navigation to SMS code entry.
 */
package com.zalderia.ui.auth.createcard

import moxy.MvpView
import com.zalderia.base.mvp.view.BaseView
import com.zalderia.base.mvp.view.ErrorView
import com.zalderia.base.mvp.view.LoadingView
import com.zalderia.base.mvp.view.NetworkStateView
import com.zalderia.staff.room.tables.User

interface AuthCreateCardView : MvpView, BaseView, ErrorView, LoadingView, NetworkStateView {
    /**
     * Открыть экран ввода смс-кода
     */
    fun openCheckCodeScreen()
    fun showLoading()
    fun showError()
    fun hideLoading()
    fun showMessage(msg: String)
    fun showUser(user: User)
    /**
     * Shown when a new SMS code is requested within the cooldown.
     */
    fun showCantResendToast()
}
