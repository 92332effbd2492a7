/*
 * Moxy view contract the restore presenter drives: three navigation outcomes, plus a message for
 * card-creation failures.
 */
package com.zalderia.ui.auth.restore

import com.zalderia.base.mvp.view.BaseView
import com.zalderia.base.mvp.view.ErrorView
import com.zalderia.base.mvp.view.LoadingIndicator
import moxy.MvpView

interface AuthRestoreView : MvpView, LoadingIndicator, BaseView, ErrorView {
    fun navigateToFinish()
    fun navigateToStart()
    fun openMainScreen()
    fun showMessage(msg: String)
}
