package com.zalderia.ui.giftcard.giftcardcreating

import androidx.lifecycle.Observer

/** Observer that hands every new value to the given function. */
internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    /**
     * Passes every value straight to the function without filtering.
     */
    override fun onChanged(t: T) {
        function.invoke(t)
    }
}
