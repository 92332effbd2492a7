/*
 * Lists the callbacks AuthCheckCodeFragment implements, combining MvpView with the base, loading
 * and error views. Code-check outcomes reach the screen through them: loading state, error codes
 * or text, verification results and the navigation targets.
 */
package com.zalderia.ui.auth.checkcode

import moxy.MvpView
import com.zalderia.base.mvp.view.BaseView
import com.zalderia.base.mvp.view.ErrorView
import com.zalderia.base.mvp.view.LoadingView
import com.zalderia.staff.room.tables.User

interface AuthCheckCodeView: MvpView, BaseView, LoadingView, ErrorView {

    fun onUserLoaded(userData: User)

    fun navigateToBankCard()

    fun navigateToExistingCard()

    fun navigateToMain()

    fun showErrorCode(errorCode: Int)

    fun showLoading(show: Boolean)

    fun onCodeVerified(isNeedUpdate: Boolean)

    fun showIncorrectCode()

    fun showErrorText(msg: String)
}
