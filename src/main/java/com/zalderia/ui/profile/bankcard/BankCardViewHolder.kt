/*
 * Fills one recycled card row from a BankCardData: bind sets the masked number, the limit text and
 * the payment-system icon, and routes the change button through EditClickListener so the tapped
 * card reaches the caller's editClick callback.
 */
package com.zalderia.ui.profile.bankcard

import androidx.recyclerview.widget.RecyclerView
import com.zalderia.barslona.R
import com.zalderia.binding.BankCardItemBinding
import com.zalderia.booking.format.AmountFormatter2
import com.zalderia.staff.domain.BankCardData

class BankCardViewHolder(
    private val binding: BankCardItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(editClick: (BankCardData) -> Unit, cardData: BankCardData) {
        val limitPay = cardData.limitPay
        binding.changeButton.setOnClickListener(EditClickListener(cardData, editClick))
        // Drops the first 8 characters of the mask, so a 16-character mask shows its last 8; a
        // mask shorter than 8 characters makes substring throw.
        binding.numberText.text = String.format(
            binding.root.resources.getString(R.string.profile_mask),
            cardData.cardMask.substring(8)
        )
        // Both -1 and 0 mean no limit; any other value is formatted as an amount.
        binding.limitText.text = if (limitPay != -1 && limitPay != 0) String.format(
            binding.root.resources.getString(R.string.profile_limit_text),
            AmountFormatter2.formatAmount(limitPay)
        ) else binding.root.resources.getString(R.string.profile_no_limit_text)
        // Names are compared with localized string resources, and a system matching none of them
        // falls back to ic_logo.
        binding.iconImage.setImageResource(
            if (cardData.paymentSystem == binding.root.resources.getString(R.string.mir_payment_system)) R.drawable.ic_mir
            else if (cardData.paymentSystem == binding.root.resources.getString(R.string.visa_payment_system)) R.drawable.ic_visa
            else if (cardData.paymentSystem == binding.root.resources.getString(R.string.master_card_payment_system)) R.drawable.ic_master_card
            else R.drawable.ic_logo
        )
    }
}
