package com.zalderia.repository

import android.content.Context
import com.google.gson.JsonParser
import com.zalderia.data.LocalDataSource
import com.zalderia.data.RemoteDataSource
import com.zalderia.staff.api.tools.ApiException
import com.zalderia.staff.api.tools.AuthException
import com.zalderia.staff.api.tools.CommonException
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.ui.auth.restore.AuthRestorePresenter
import java.io.IOException
import kotlinx.coroutines.CancellationException
import retrofit2.Response

/**
 * Base of the repositories. The calls without an error handler return the body of a successful
 * response and throw otherwise; the calls with one report the failure to it and return null.
 */
abstract class BaseRepository(
    protected val context: Context,
    protected val localDataSource: LocalDataSource,
    protected val remoteDataSource: RemoteDataSource
) {

    protected suspend fun <T> callApi(call: suspend () -> Response<T>): T {
        val response = call()
        val body = response.body()
        // 401: the server refused the stored login
        if (response.code() == 401) throw AuthException(response.message())
        if (!response.isSuccessful || body == null) {
            // An error answer's body names the server's own code (e.g. 3: registration not finished)
            val code = runCatching { JsonParser.parseString(response.errorBody()!!.string()).asJsonObject["code"].asInt }
            throw ApiException(CommonException(code.getOrDefault(response.code()), response.message()))
        }
        return body
    }

    protected suspend fun <T> safeApiCall(call: suspend () -> Response<T>): T = callApi(call)

    protected suspend fun <T> safeApiCall(call: suspend () -> Response<T>, errorHandler: RequestErrorHandler?): T? =
        handleRequest(call, errorHandler)

    protected suspend fun <T> request(onSuccess: suspend () -> Response<T>): T = callApi(onSuccess)

    protected suspend fun <T> executeRequest(call: suspend () -> Response<T>): T = callApi(call)

    protected suspend fun <T> executeRequest(call: suspend () -> Response<T>, errorHandler: RequestErrorHandler?): T? =
        handleRequest(call, errorHandler)

    protected suspend fun <T> executeWithErrorHandler(call: suspend () -> Response<T>, errorHandler: RequestErrorHandler?): T? =
        handleRequest(call, errorHandler)

    protected suspend fun <T> performRequest(
        call: suspend () -> Response<T>,
        handleSuccessWith: suspend () -> Unit = {},
        handleErrorsWith: RequestErrorHandler?
    ): T? = handleRequest(call, handleErrorsWith) { handleSuccessWith() }

    protected suspend fun <T> requestWithHandler(
        onSuccess: suspend () -> Response<T>,
        onError: RequestErrorHandler?,
        onSuccessResult: suspend () -> Unit? = {}
    ): T? = handleRequest(onSuccess, onError) { onSuccessResult() }

    /**
     * A failure without a connection goes to networkUnavailableError, any other (but code 3 to
     * AuthRestorePresenter) to requestFailedError; anyNetworkError follows either.
     */
    private suspend fun <T> handleRequest(
        call: suspend () -> Response<T>,
        errorHandler: RequestErrorHandler?,
        onSuccess: suspend () -> Unit = {}
    ): T? {
        val body = try {
            callApi(call)
        } catch (e: CancellationException) {
            throw e
        } catch (e: IOException) {
            errorHandler?.networkUnavailableError()
            null
        } catch (e: Exception) {
            // Registration not finished (3) is the restore screen's to go on from: it creates the card
            if (errorHandler is AuthRestorePresenter && ((e as? ApiException)?.exception as? CommonException)?.code == 3) throw e
            errorHandler?.requestFailedError()
            null
        }
        if (body == null) {
            errorHandler?.anyNetworkError()
            return null
        }
        onSuccess()
        return body
    }
}
