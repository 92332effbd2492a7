/*
 * Callbacks ProductPresenter uses to make the product screen show a count error or close.
 */
package com.zalderia.ui.delivery.ui.product

import moxy.MvpView

interface ProductView : MvpView {
    fun showWrongProductCountError()
    fun closeScreen()
}
