package com.zalderia.ui.auth.restore

import com.zalderia.core.mvp.views.BaseView
import com.zalderia.core.mvp.views.ErrorView
import com.zalderia.core.mvp.views.LoadingIndicator
import moxy.MvpView

/**
 * Screen contract. The presenter calls the navigation methods on the main thread.
 */
interface AuthRestoreView : MvpView, LoadingIndicator, BaseView, ErrorView {
    fun navigateToFinish()
    fun navigateToStart()
    fun openMainScreen()
}
