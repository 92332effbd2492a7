/*
 * Renders Operation rows: each holder inflates item_operation and copies seven fields of the
 * operation, unchanged, into its text views.
 */
package com.zalderia.ui.cardinfo

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalderia.barslona.R
import com.zalderia.binding.OperationItemBinding
import com.zalderia.staff.room.tables.Operation
import com.zalderia.ui.adapter.BaseListAdapter

class OperationAdapter : BaseListAdapter<Operation>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<Operation> {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params come from it.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_operation, parent, false)
        return OperationViewHolder(OperationItemBinding.bind(view))
    }

    private inner class OperationViewHolder(
        private val binding: OperationItemBinding
    ) : ItemViewHolder<Operation>(binding.root) {

        /**
         * Every call sets all seven views, so a recycled holder shows nothing left over from its
         * previous row.
         */
        override fun bind(model: Operation) {
            binding.placeName.text = model.place
            binding.time.text = model.dateOperation
            binding.sum.text = model.amount
            binding.bankCardPayment.text = model.extraAmount
            binding.bonusEarned.text = model.amountEarn
            binding.bonusSpent.text = model.amountSpend
            binding.status.text = model.state
        }
    }
}
