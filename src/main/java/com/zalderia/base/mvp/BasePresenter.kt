package com.zalderia.base.mvp

import android.util.Log
import com.zalderia.base.mvp.view.ErrorView
import com.zalderia.base.mvp.view.LoadingIndicator
import com.zalderia.registration.RegistrationUseCase
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.utils.config.ServerConfig
import com.zalderia.staff.utils.prefs.PreferenceManager
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import moxy.MvpPresenter
import moxy.MvpView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Base of the screens' presenters. Jobs run on the main thread unless a context is given, and are
 * cancelled when the presenter is destroyed. The presenter is also the default request error
 * handler: a lost connection is shown on the view.
 */
abstract class BasePresenter<V : MvpView> : MvpPresenter<V>(), KoinComponent, RequestErrorHandler {

    val registrationUseCase: RegistrationUseCase by inject()

    protected val sessionStorage: PreferenceManager by inject()

    protected val preferences: PreferenceManager
        get() = sessionStorage

    protected val networkState = NetworkState

    /**
     * A failed job is only logged, so it never takes the app down; the screen keeps its state.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main +
            CoroutineExceptionHandler { _, e -> Log.e("BasePresenter", "Job failed", e) })

    val view: V
        get() = viewState

    fun view(): V = viewState

    @JvmName("registrationCardRepository")
    fun getCardRepository(): RegistrationUseCase = registrationUseCase

    protected fun getPreferenceManager(): PreferenceManager = sessionStorage

    protected fun getNetworkChecker() = networkState

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        onViewReady()
    }

    /** Runs once, when the first view is attached. */
    protected open fun onViewReady() {}

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    fun launch(
        context: CoroutineContext = EmptyCoroutineContext,
        block: suspend CoroutineScope.() -> Unit
    ): Job = scope.launch(context, block = block)

    /**
     * Shows the view's loading state on the main thread, runs the block in the given context and
     * hides the loading state when the block ends, also when it fails.
     */
    fun launch(
        view: LoadingIndicator?,
        context: CoroutineContext = EmptyCoroutineContext,
        block: suspend CoroutineScope.() -> Unit
    ): Job = scope.launch {
        view?.showLoading()
        try {
            withContext(context, block)
        } finally {
            view?.hideLoading()
        }
    }

    fun launchRequest(
        view: LoadingIndicator? = null,
        context: CoroutineContext = EmptyCoroutineContext,
        block: suspend CoroutineScope.() -> Unit
    ): Job = launch(view, context, block)

    protected fun launchCoroutine(
        context: CoroutineContext = EmptyCoroutineContext,
        block: suspend CoroutineScope.() -> Unit
    ): Job = launch(context, block)

    protected fun uiSafe(block: suspend CoroutineScope.() -> Unit): Job = launch(block = block)

    /**
     * True when no job was started or the job has completed; a cancelled job counts once it has
     * finished. The other names below ask the same.
     */
    protected fun isJobFinished(job: Job?) = job == null || job.isCompleted

    protected fun canLaunch(job: Job?) = isJobFinished(job)

    protected fun isJobIdle(job: Job?) = isJobFinished(job)

    protected fun isJobInactive(job: Job?) = isJobFinished(job)

    protected fun isInactive(job: Job?) = isJobFinished(job)

    protected fun isIdle(job: Job?) = isJobFinished(job)

    @JvmName("jobInactive")
    protected fun Job?.isInactive() = isJobFinished(this)

    @JvmName("jobFinished")
    protected fun Job?.isJobFinished() = isJobFinished(this)

    protected fun Job?.isNullOrCompleted() = isJobFinished(this)

    protected val Job?.isJobCompleted
        get() = isJobFinished(this)

    fun showNetworkUnavailableError() {
        (viewState as? ErrorView)?.showConnectionError()
    }

    protected fun showNetworkError() = showNetworkUnavailableError()

    protected fun showNetworkUnavailable() = showNetworkUnavailableError()

    override suspend fun networkUnavailableError() = withContext(Dispatchers.Main) {
        showNetworkUnavailableError()
    }

    /** The stored build check value; it is empty until the salt has been loaded. */
    protected fun salt(): String = preferences.getString("buildCheck", "")

    protected fun String.needsLoading() = isEmpty()

    protected fun imageBaseUrl(): String = ServerConfig.getFilesUrl(preferences)

    protected fun getImageBaseUrl() = imageBaseUrl()

    protected fun toImageUrls(images: List<String>, baseUrl: String) = images.map { baseUrl + it }

    protected fun List<String>.resolveImageUrls(baseUrl: String) = toImageUrls(this, baseUrl)
}

/**
 * The registration use case under the names that presenters read it by.
 */
val BasePresenter<*>.repository: RegistrationUseCase
    get() = registrationUseCase

val BasePresenter<*>.userRepository: RegistrationUseCase
    get() = registrationUseCase

val BasePresenter<*>.cardRepository: RegistrationUseCase
    get() = registrationUseCase
