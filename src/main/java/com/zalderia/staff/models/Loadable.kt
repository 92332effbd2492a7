package com.zalderia.staff.models

import com.zalderia.network.error.ApiError

/**
 * State of a loading job: LOADING, then COMPLETED with its data or COMPLETED_WITH_ERROR with the
 * error.
 */
data class Loadable<T>(
    val status: Status,
    val data: T?,
    val exception: ApiError?
) {

    enum class Status {
        LOADING,
        COMPLETED,
        COMPLETED_WITH_ERROR
    }

    /**
     * Calls the callback that matches the status.
     */
    fun updateUi(
        onLoading: (() -> Unit)? = null,
        onSuccess: (T?) -> Unit,
        onError: ((ApiError) -> Unit)? = null
    ) {
        when (status) {
            Status.LOADING -> onLoading?.invoke()
            Status.COMPLETED -> onSuccess(data)
            Status.COMPLETED_WITH_ERROR -> exception?.let { onError?.invoke(it) }
        }
    }
}
