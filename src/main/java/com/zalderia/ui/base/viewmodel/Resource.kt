package com.zalderia.ui.base.viewmodel

/**
 * A value posted once to a LiveData. Its content is handed out a single time, so an observer
 * that subscribes again (after a rotation, say) does not act on it twice.
 */
class Resource<out T>(private val content: T) {

    private var handled = false

    /** The content, read without marking it handled. */
    val loadable: T
        get() = content

    fun getContentIfNotHandled(): T? {
        if (handled) return null
        handled = true
        return content
    }
}
