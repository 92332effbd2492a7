/*
 * Contract the presenter drives: error dialogs, finishing navigation, and loading state.
 */
package com.zalderia.ui.auth.bankcard

import com.zalderia.base.mvp.view.BaseView
import com.zalderia.base.mvp.view.ErrorView
import com.zalderia.base.mvp.view.LoadingIndicator
import moxy.MvpView

interface BankCardView: MvpView, BaseView, LoadingIndicator, ErrorView {
    fun navigateToFinish()
    fun showError(msg: String)
}
