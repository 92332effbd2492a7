package com.zalderia.base.mvp.view

/**
 * Shared parts of the screens' view interfaces. BaseFragment implements the members, so a screen
 * overrides them only to show them its own way.
 */
interface LoadingIndicator {
    fun showLoading()

    fun hideLoading()
}

interface ErrorView {
    fun showConnectionError()
}

/** Marks a view that the base presenter drives; it adds no members of its own. */
interface BaseView

interface LoadingView

interface NetworkStateView

interface HomeView
