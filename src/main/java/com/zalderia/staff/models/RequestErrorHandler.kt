package com.zalderia.staff.models

/**
 * Callbacks a repository invokes when a request fails; each does nothing unless overridden.
 */
interface RequestErrorHandler {

    /** No connection to the server. */
    suspend fun networkUnavailableError() {}

    /** The server answered with an error or an unusable body. */
    suspend fun requestFailedError() {}

    /** Any failure of the request, after the specific callback. */
    suspend fun anyNetworkError() {}

    /** The request gave no result. */
    suspend fun requestWithError() {}
}
