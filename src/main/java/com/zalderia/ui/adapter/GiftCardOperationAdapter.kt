/*
 * Lists gift card operations by inflating one binding per row and filling the type, date and
 * amount from each GiftCardOperationResponse; item storage and click handling come from
 * BaseListAdapter.
 */
package com.zalderia.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalderia.binding.GiftCardOperationItemBinding as ItemGiftCardOperationBinding
import com.zalderia.staff.models.GiftCardOperationResponse

class GiftCardOperationAdapter : BaseListAdapter<GiftCardOperationResponse>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder<GiftCardOperationResponse> {
        val binding = ItemGiftCardOperationBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return GiftCardViewHolder(binding)
    }

    private inner class GiftCardViewHolder(
        private val binding: ItemGiftCardOperationBinding
    ) : ItemViewHolder<GiftCardOperationResponse>(binding.root) {

        override fun bind(model: GiftCardOperationResponse) {
            binding.tvOperationType.text = model.getOperationType()
            binding.tvDate.text = model.date
            // The amount is converted with toInt and always prefixed with "+ ", so a value that
            // converts to 150 shows as "+ 150".
            val operationValue = "+ " + model.amount.toInt().toString()
            binding.tvAmount.text = operationValue
        }
    }
}
