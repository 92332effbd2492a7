/*
 * Backs the bank card RecyclerView with its own mutable list of BankCardData. The owner replaces
 * the list with setCards or empties it with clearCards, and every bound row gets the editClick
 * callback so a tap hands that row's card back to the owner.
 */
package com.zalderia.ui.profile.bankcard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalderia.binding.BankCardItemBinding
import com.zalderia.staff.domain.BankCardData

class BankCardAdapter(private val editClick: (data: BankCardData) -> Unit) :
    RecyclerView.Adapter<BankCardViewHolder>() {

    private var cards = mutableListOf<BankCardData>()

    /**
     * Reads the size before clearing so the removal notice covers every row that was shown; on an
     * empty list the range has zero length.
     */
    fun clearCards() {
        val itemCount = cards.size
        cards.clear()
        notifyItemRangeRemoved(0, itemCount)
    }

    /**
     * Copies the given items into the adapter's own list instead of keeping the caller's list;
     * null or empty input leaves the adapter empty, and the whole list is redrawn either way.
     */
    fun setCards(cards: List<BankCardData>?) {
        if (this.cards.isNotEmpty()) {
            this.cards.clear()
        }
        if (!cards.isNullOrEmpty()) {
            this.cards.addAll(cards)
        }
        notifyDataSetChanged()
    }

    fun hasCards() = cards.isNotEmpty()

    override fun onBindViewHolder(holder: BankCardViewHolder, position: Int) {
        if (cards.isNotEmpty()) {
            holder.bind(editClick, cards[position])
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BankCardViewHolder {
        val binding = BankCardItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BankCardViewHolder(binding)
    }

    override fun getItemCount(): Int = cards.size
}
