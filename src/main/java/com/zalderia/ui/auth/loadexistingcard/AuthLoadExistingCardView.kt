/*
 * Callbacks the card-loading presenter drives: one navigation, four input validation messages and
 * a card creation error carrying a code.
 */
package com.zalderia.ui.auth.loadexistingcard

import moxy.MvpView
import com.zalderia.base.mvp.view.ErrorView

interface AuthLoadExistingCardView : MvpView, ErrorView {
    fun navigateToFinish()
    fun showCardTooShortError()
    fun showEmptyCardNumberError()
    fun showEmptyRrnError()
    fun showRrnTooShortError()
    fun showCreateCardError(code: Int)
}
