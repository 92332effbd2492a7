/*
 * Shows gift card amounts as formatted text rows and highlights the row equal to one selected
 * amount; the selection is pushed in through setSelectedAmount, which redraws every row.
 */
package com.zalderia.ui.giftcard.giftcardcreating

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zalderia.barslona.R
import com.zalderia.ui.adapter.BaseListAdapter
import com.zalderia.booking.format.AmountFormatter2

class GiftCardAmountAdapter : BaseListAdapter<Int>() {
    /**
     * -1 means no row is highlighted, as long as no listed amount equals -1.
     */
    private var selectedAmount = -1

    fun setSelectedAmount(selectedAmount: Int) {
        this.selectedAmount = selectedAmount
        // A full refresh is needed because the row that was selected before must also be rebound
        // to clear its highlight.
        notifyDataSetChanged()
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseListAdapter.ItemViewHolder<Int> {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_gift_card_amount, parent, false)
        return AmountViewHolder(itemView)
    }

    private inner class AmountViewHolder(itemView: View) : BaseListAdapter.ItemViewHolder<Int>(itemView) {
        public override fun bind(item: Int) {
            val tvItem = itemView as TextView
            tvItem.setSelected(item == selectedAmount)
            tvItem.setText(AmountFormatter2.format(item))
        }
    }
}
