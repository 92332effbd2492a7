package com.zalderia.ui.auth.createcard

import moxy.MvpView
import com.zalderia.common.mvp.BaseView
import com.zalderia.common.ui.view.ErrorView
import com.zalderia.common.ui.view.LoadingView
import com.zalderia.common.ui.view.NetworkStateView

interface AuthCreateCardView : MvpView, BaseView, ErrorView, LoadingView, NetworkStateView {
    /**
     * Открыть экран ввода смс-кода
     */
    fun openCheckCodeScreen()
    /**
     * The presenter calls this only when the network is available and no earlier open job is still
     * active.
     */
    fun showLoading()
    fun showError()
    fun hideLoading()
}
