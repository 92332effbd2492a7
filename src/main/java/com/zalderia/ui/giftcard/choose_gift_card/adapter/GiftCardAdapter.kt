/*
 * Inflates one GiftCardSelectionItemBinding row per gift card, and bind fills it from the card's
 * balance string, selected flag and image URL. The balance is parsed once, and that number drives
 * both the bonus plural text and the disabled overlay.
 */
package com.zalderia.ui.giftcard.choose_gift_card.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.zalderia.barslona.R
import com.zalderia.binding.GiftCardSelectionItemBinding
import com.zalderia.booking.extensions.dpToPx
import com.zalderia.booking.extensions.loadImage
import com.zalderia.booking.text.PluralsFormatter
import com.zalderia.staff.domain.GiftCardFromHistory
import com.zalderia.ui.adapter.BaseListAdapter

/** The received gift cards; the selected one is outlined, an empty one is greyed out. */
class GiftCardAdapter : BaseListAdapter<GiftCardFromHistory>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<GiftCardFromHistory> =
        GiftCardViewHolder(GiftCardSelectionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    private class GiftCardViewHolder(
        private val binding: GiftCardSelectionItemBinding
    ) : ItemViewHolder<GiftCardFromHistory>(binding.root) {

        override fun bind(item: GiftCardFromHistory) {
            val context = binding.root.context
            // A balance that does not parse as a number counts as 0.0. For example, "abc" still
            // shows the overlay, while the row prints the raw string as given.
            val balance = item.balance.toDoubleOrNull() ?: 0.0
            // Set on every bind, including to 0, so a reused holder does not keep the outline of a
            // card it showed before.
            binding.cardView.strokeWidth = if (item.selected) context.dpToPx(3) else 0
            binding.giftCardBalance.text = item.balance
            binding.bonusesTextView.text =
                PluralsFormatter.format(context, R.plurals.plurals_bonuses, R.string.default_bonuses, balance)
            // Zero and negative balances both disable the card. A balance of "0.01" stays enabled.
            binding.disableCardLayout.isVisible = balance <= 0
            loadImage(item.imageUrl, binding.giftCardImage)
        }
    }
}
