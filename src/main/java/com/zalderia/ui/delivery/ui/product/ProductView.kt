package com.zalderia.ui.delivery.ui.product

import app.mvp.h_2

interface ProductView : h_2 {
    fun showWrongProductCountError()
    /**
     * Called by the presenter after a successful add; the fragment responds by popping the back
     * stack.
     */
    fun closeScreen()
}
