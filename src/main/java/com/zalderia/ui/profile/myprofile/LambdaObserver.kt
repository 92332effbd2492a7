package com.zalderia.ui.profile.myprofile

import androidx.lifecycle.Observer

// Adapts a Kotlin function to an Observer.
class LambdaObserver(private val callback: (message: Any?) -> Unit) : Observer<Any?> {

    /**
     * Forwards every emitted value, including null, to the callback unchanged.
     */
    override fun onChanged(it: Any?) {
        callback(it)
    }
}
