package com.zalderia.ui.auth.bankcard

import com.zalderia.base.mvp.view.BaseView
import com.zalderia.base.mvp.view.ErrorView
import com.zalderia.base.mvp.view.LoadingIndicator
import app.mvp.h_2

/**
 * navigateToFinish is called by the presenter after a successful card response.
 */
interface BankCardView: h_2, BaseView, LoadingIndicator, ErrorView {
    fun navigateToFinish()
}
