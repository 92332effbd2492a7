/*
 * Pull-to-refresh screen whose loading indicator is the SwipeRefreshLayout spinner instead of
 * BaseFragment's dialog; subclasses supply the layout and implement onRefresh.
 */
package com.zalderia.base

import android.os.Bundle
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

abstract class RefreshFragment(layoutId: Int) : BaseFragment(layoutId),
    SwipeRefreshLayout.OnRefreshListener {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null layout leaves the screen without pull-to-refresh.
        getSwipeRefreshLayout()?.setOnRefreshListener(this)
    }

    abstract fun getSwipeRefreshLayout(): SwipeRefreshLayout?

    override fun hideLoading() {
        // Does not call super, so no dialog is used; onDestroy in BaseFragment also ends up here.
        getSwipeRefreshLayout()?.let { layout ->
            layout.post {
                layout.isRefreshing = false
            }
        }
    }

    override fun showLoading() {
        getSwipeRefreshLayout()?.let { layout ->
            layout.post {
                layout.isRefreshing = true
            }
        }
    }
}
