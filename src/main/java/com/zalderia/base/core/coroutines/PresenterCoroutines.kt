package com.zalderia.base.core.coroutines

import com.zalderia.base.mvp.BasePresenter
import com.zalderia.base.mvp.view.LoadingIndicator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/*
 * The presenters' job starters under the names they import. Each one starts its job through
 * BasePresenter.launch, so jobs run on the main thread unless a context is given.
 */

fun BasePresenter<*>.launch(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit
): Job = launch(context, block)

fun BasePresenter<*>.launchJob(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit
): Job = launch(context, block)

fun BasePresenter<*>.launchRequest(
    view: LoadingIndicator? = null,
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit
): Job = launchRequest(view, context, block)

fun BasePresenter<*>.asyncUi(block: suspend CoroutineScope.() -> Unit): Job = launch(block = block)
