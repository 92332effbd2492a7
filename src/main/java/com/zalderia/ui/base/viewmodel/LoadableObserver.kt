package com.zalderia.ui.base.viewmodel

import androidx.lifecycle.Observer

/**
 * Passes each Resource's content to onChanged, once; an already handled Resource is skipped.
 */
class LoadableObserver<T>(private val onChanged: (T) -> Unit) : Observer<Resource<T>> {

    override fun onChanged(resource: Resource<T>?) {
        resource?.getContentIfNotHandled()?.let(onChanged)
    }
}
