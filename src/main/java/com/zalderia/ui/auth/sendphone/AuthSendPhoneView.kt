/*
 * Callbacks through which the presenter drives the send-phone screen: error messages, a toast,
 * button clickability and the go-ahead to request a code.
 */
package com.zalderia.ui.auth.sendphone

import com.zalderia.base.mvp.view.ErrorView
import com.zalderia.base.mvp.view.LoadingView
import moxy.MvpView

interface AuthSendPhoneView : MvpView, LoadingView, ErrorView {
    fun showAgreeToTermsError()
    fun onSendCodeRequested()
    fun disableSendButton()
    fun enableSendButton()
    fun showIncorrectPhoneError()
    fun showCantResendToast()
}
