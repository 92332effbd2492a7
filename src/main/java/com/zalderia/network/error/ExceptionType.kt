/*
 * The four kinds of request failure that ApiError sorts a Throwable into.
 */
package com.zalderia.network.error

enum class ExceptionType {
    INTERNET_EXCEPTION,
    API_EXCEPTION,
    AUTH_EXCEPTION,
    ANY_EXCEPTION
}
