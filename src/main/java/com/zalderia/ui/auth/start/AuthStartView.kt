/*
 * Declares the navigation and error callbacks that the auth start presenter triggers on its
 * screen.
 */
package com.zalderia.ui.auth.start

import com.zalderia.base.mvp.view.ErrorView

internal interface AuthStartView : moxy.MvpView, ErrorView {
    fun openSendPhoneScreen()
    fun openCreateCardScreen()
    fun openCreateCardRrnScreen()
    fun openVkLogin()
    fun openFacebookLogin()
}
