package com.zalderia.network.error

import com.zalderia.staff.api.tools.ApiException
import com.zalderia.staff.api.tools.AuthException
import com.zalderia.staff.api.tools.CommonException
import java.io.IOException

/**
 * Sorts a failure of a request: a missing connection, an error answer of the server (ApiException
 * with the server's code and message), a refused authorization, or anything else.
 */
class ApiError(val throwable: Throwable) {

    val exceptionType: ExceptionType = when (throwable) {
        is ApiException -> ExceptionType.API_EXCEPTION
        is AuthException -> ExceptionType.AUTH_EXCEPTION
        is IOException -> ExceptionType.INTERNET_EXCEPTION
        else -> ExceptionType.ANY_EXCEPTION
    }

    private val common = (throwable as? ApiException)?.exception as? CommonException

    val code: Int = common?.code ?: -1

    val message: String = common?.message ?: throwable.message ?: ""

    fun handleCustomException(
        onCallError: () -> Unit,
        onError: (Int, String) -> Unit,
        onUnknownException: () -> Unit
    ) {
        when (exceptionType) {
            ExceptionType.INTERNET_EXCEPTION -> onCallError()
            ExceptionType.API_EXCEPTION -> onError(code, message)
            else -> onUnknownException()
        }
    }
}
