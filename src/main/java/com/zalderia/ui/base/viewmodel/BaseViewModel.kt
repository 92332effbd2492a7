/*
 * Base ViewModel that acts as its own coroutine scope on the Main dispatcher. A SupervisorJob is
 * the parent of every launched job, and onCleared cancels it. The launch helpers run a block,
 * switching context if one is given, and report the outcome in one of two ways. One way is a
 * LiveData of Loadable that goes from LOADING to COMPLETED, or to COMPLETED_WITH_ERROR through an
 * exception handler. The other is an error callback that maps the failure to a dialog message
 * posted on messageLiveData. The session repository is injected through Koin and backs the
 * session, feedback and clear-data calls.
 */
package com.zalderia.ui.base.viewmodel

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalderia.barslona.R
import com.zalderia.booking.util.ErrorDisplay
import com.zalderia.network.error.ApiError
import com.zalderia.network.error.ExceptionType
import com.zalderia.base.mvp.NetworkState
import com.zalderia.base.mvp.view.LoadingIndicator
import com.zalderia.data.session.SessionRepository
import com.zalderia.staff.api.requests.FeedbackRequest
import com.zalderia.staff.models.Loadable
import com.zalderia.staff.models.RequestErrorHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseViewModel : ViewModel(), CoroutineScope, KoinComponent, RequestErrorHandler {

    private val repository: SessionRepository by inject()

    /**
     * A supervisor parent means one failing child does not cancel its siblings or the scope.
     * Because of that, each launch's own exception handler receives that child's uncaught failure.
     */
    private val parentJob = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + parentJob

    /**
     * Holds the feedback job so that postFeedback cannot start a second send while one is running.
     */
    private var loadingJob: Job? = null

    private val mutableStateLiveData = MutableLiveData<Resource<DialogModel>>()

    protected val sessionService: SessionRepository
        get() = repository

    val sessionToken: String
        get() = repository.getSessionToken()

    val messageLiveData: LiveData<Resource<DialogModel>>
        get() = mutableStateLiveData

    override fun onCleared() {
        // Cancels parentJob through coroutineContext, which stops every launched job. Any later
        // launch from this scope is cancelled at once.
        cancel()
        super.onCleared()
    }

    fun clearData() {
        // Runs on IO with no loading indicator. A failure goes to the default errorHandler.
        launchLoadingErrorJob(context = Dispatchers.IO) { sessionService.clearData() }
    }

    fun hasActiveSession(): Boolean {
        return sessionService.hasActiveSession()
    }

    /**
     * A null job or a finished one, including a job that has finished cancelling, counts as
     * inactive, so a new job may start.
     */
    protected fun isJobInactive(job: Job?) = job == null || job.isCompleted

    /**
     * The JVM name avoids a signature clash, because the extension and the member above would both
     * compile to isJobInactive(Job).
     */
    @JvmName("jobInactive")
    protected fun Job?.isJobInactive() = isJobInactive(this)

    protected fun canStartJob(job: Job?) = isJobInactive(job)

    protected val networkChecker = NetworkState

    fun postFeedback(request: FeedbackRequest) {
        // While a send is still running, further calls are dropped without notice.
        if (isJobInactive(loadingJob)) {
            loadingJob = launchLoadingErrorJob(context = Dispatchers.IO) {
                // Passes this ViewModel as the RequestErrorHandler for the request.
                sessionService.sendFeedback(request, this@BaseViewModel)
            }
        }
    }

    protected fun postMessage(dialogModel: DialogModel) {
        // Sets the value synchronously, which LiveData allows only on the main thread.
        mutableStateLiveData.value = Resource(dialogModel)
    }

    protected fun postMessageResId(@StringRes resId: Int) {
        postMessage(DialogModel.ResIdMessage(resId))
    }

    protected fun emitError(dialogModel: DialogModel) = postMessage(dialogModel)

    /** launchLoadingErrorJob with no loading indicator and the default error handler. */
    protected fun launchLoadingErrorJobWithDefaults(
        context: CoroutineContext? = null,
        block: suspend () -> Unit
    ) = launchLoadingErrorJob(context = context, block = block)

    /**
     * No context is passed, so the block runs on the Main dispatcher.
     */
    protected fun <T> launchLoadingJobWithDefaults(
        liveData: MutableLiveData<Loadable<T>>,
        block: suspend () -> T
    ) = launchLoadingJobWithoutHandler(liveData = liveData, block = block)

    protected fun <T> loadWithHandler(
        context: CoroutineContext?,
        liveData: MutableLiveData<Resource<Loadable<T>>>,
        block: suspend () -> T
    ) = launchLoadingJob(context, liveData, block)

    protected fun <T> loadWithoutHandler(
        context: CoroutineContext?,
        liveData: MutableLiveData<Loadable<T>>,
        block: suspend () -> T
    ) = launchLoadingJobWithoutHandler(context, liveData, block)

    protected fun <T> launchLoadingJob(
        context: CoroutineContext?,
        liveData: MutableLiveData<Resource<Loadable<T>>>,
        block: suspend () -> T
    ): Job {
        // The handler is added to this launch only. It sees uncaught failures of the block, but
        // not cancellation.
        return launch(coroutineContext + LiveDataExceptionHandler(liveData)) {
            // postValue can merge values. If LOADING and COMPLETED are both posted before the main
            // thread runs, observers see only COMPLETED.
            liveData.postValue(Resource(Loadable(Loadable.Status.LOADING, null, null)))
            // Runs the block once, in the current context when no context is given
            val result = if (context != null) withContext(context) { block() } else block()
            liveData.postValue(Resource(Loadable(Loadable.Status.COMPLETED, result, null)))
        }
    }

    /**
     * The default errorHandler is read at call time, after construction, so the property declared
     * below is already set.
     */
    protected fun launchLoadingErrorJob(
        loadingIndicator: LoadingIndicator? = null,
        context: CoroutineContext? = null,
        errorHandler: (CoroutineContext, Throwable) -> Unit = this.errorHandler,
        block: suspend () -> Unit
    ) = launch(coroutineContext + ErrorCallbackExceptionHandler(loadingIndicator, errorHandler)) {
        loadingIndicator?.showLoading()
        if (context != null) withContext(context) { block() } else block()
        // Reached only on success. On failure the exception handler hides the indicator instead.
        loadingIndicator?.hideLoading()
    }

    protected fun <T> launchLoadingJobWithoutHandler(
        context: CoroutineContext? = null,
        liveData: MutableLiveData<Loadable<T>>,
        block: suspend () -> T
    ) = launch(coroutineContext + LoadableExceptionHandler(liveData)) {
        // Same flow as launchLoadingJob, but the Loadable is not wrapped in Resource.
        liveData.postValue(Loadable(Loadable.Status.LOADING, null, null))
        val result = if (context != null) withContext(context) { block() } else block()
        liveData.postValue(Loadable(Loadable.Status.COMPLETED, result, null))
    }

    /**
     * Maps the failure to a dialog message. AUTH_EXCEPTION gives no message, so nothing is posted
     * to messageLiveData for it.
     */
    private val errorHandler = { _: CoroutineContext, throwable: Throwable ->
        val error = ApiError(throwable)
        val message = when (error.exceptionType) {
            ExceptionType.INTERNET_EXCEPTION -> DialogModel.ResIdMessage(R.string.error_connection)
            // The server's error code and message are passed as format arguments to the string.
            ExceptionType.API_EXCEPTION -> DialogModel.ResIdMessage(R.string.error_server, arrayOf(error.code, error.message))
            // Only the code is passed for unclassified failures.
            ExceptionType.ANY_EXCEPTION -> DialogModel.ResIdMessage(R.string.error_unexpected, arrayOf(error.code))
            ExceptionType.AUTH_EXCEPTION -> null
        }
        ErrorDisplay.show(message)
        message?.let { postMessage(it) }
        throwable.printStackTrace()
    }

    private class ErrorCallbackExceptionHandler(
        val loadingIndicator: LoadingIndicator?,
        private val errorHandler: (CoroutineContext, Throwable) -> Unit
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, e: Throwable) {
            // Hides the indicator before reporting, matching the showLoading that the failed block
            // never got to undo.
            loadingIndicator?.hideLoading()
            errorHandler(context, e)
        }
    }

    private class LiveDataExceptionHandler<T>(
        private val liveData: MutableLiveData<Resource<Loadable<T>>>
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, e: Throwable) {
            // Replaces LOADING with an error state that has no result and holds the failure
            // wrapped as ApiError.
            liveData.postValue(Resource(Loadable(Loadable.Status.COMPLETED_WITH_ERROR, null, ApiError(e))))
        }
    }

    private class LoadableExceptionHandler<T>(
        private val liveData: MutableLiveData<Loadable<T>>
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, e: Throwable) {
            // Unwrapped counterpart of the handler above, used by launchLoadingJobWithoutHandler.
            liveData.postValue(Loadable(Loadable.Status.COMPLETED_WITH_ERROR, null, ApiError(e)))
        }
    }
}
