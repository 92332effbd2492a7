/*
 * Shows the referral list. The view model's loadable state is observed through the view's
 * lifecycle. A success replaces the adapter's rows, and an error goes to showApiError together
 * with a lambda that shows error_connection.
 */
package com.zalderia.invite

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.barslona.R
import com.zalderia.binding.RecyclerListBinding
import com.zalderia.ui.base.fragment.BaseFragment as BaseFragment2

/**
 * The referral list (menu "refer"): the friends the user invited, level by level.
 */
class ReferFragment : BaseFragment2(R.layout.main_content_layout) {

    override val viewModel: ReferViewModel by viewModels()

    private val binding by viewBinding(RecyclerListBinding::bind)

    /**
     * The adapter belongs to the fragment, not to its view, so it survives view recreation and is
     * attached to each new RecyclerView in onViewCreated.
     */
    private val adapter = ReferAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // viewLifecycleOwner stops updates once the view is destroyed, and a null success list is
        // shown as empty.
        viewModel.getRefers().observe(viewLifecycleOwner) { state ->
            handleLoadable(state, onSuccess = { adapter.replaceItems(it.orEmpty()) }, onError = { error ->
                showApiError(error) { showMessage(R.string.error_connection) }
            })
        }
    }
}
