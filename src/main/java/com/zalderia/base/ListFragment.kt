/*
 * List screen with pull-to-refresh: the subclass supplies the RecyclerView and adapter, which are
 * given a vertical linear layout.
 */
package com.zalderia.base

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class ListFragment(layoutId: Int) : RefreshFragment(layoutId) {

    private fun setupRecyclerView() {
        getRecyclerView().apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ListFragment.getAdapter()
        }
    }

    abstract fun getRecyclerView(): RecyclerView

    abstract fun getAdapter(): RecyclerView.Adapter<*>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before super so the adapter is attached before onViewReady runs in BaseFragment.
        setupRecyclerView()
        super.onViewCreated(view, savedInstanceState)
    }
}
