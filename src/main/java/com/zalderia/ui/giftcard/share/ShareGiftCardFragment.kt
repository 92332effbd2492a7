/*
 * Reads the CreatedGiftCard passed as the giftCard argument and shows its amount and background on
 * a GiftCardWidget, with its phone below. The share button sends a plain text built from the
 * amount and card number through the system chooser.
 */
package com.zalderia.ui.giftcard.share

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.zalderia.barslona.R
import com.zalderia.staff.domain.CreatedGiftCard
import com.zalderia.ui.base.fragment.BaseFragment as BaseFragment2
import com.zalderia.ui.widgets.cardwidget.GiftCardWidget

/** The gift card just sent: shown as drawn, and shared as a text with its number. */
class ShareGiftCardFragment : BaseFragment2(R.layout.fragment_share_gift_card) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the fragment was opened without the giftCard argument.
        val giftCard = requireArguments().getParcelable<CreatedGiftCard>("giftCard")!!
        view.findViewById<GiftCardWidget>(R.id.share_gift_card_widget).apply {
            setAmount(giftCard.amount.toFloat(), false)
            setCardBackground(giftCard.imageUrl)
        }
        view.findViewById<TextView>(R.id.share_gift_card_phone).text = giftCard.phone
        view.findViewById<View>(R.id.share_gift_card_button).setOnClickListener {
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                // The amount is truncated to a whole number for the text, so 1500.75 becomes 1500.
                putExtra(Intent.EXTRA_TEXT, getString(R.string.gift_card_share_text, giftCard.amount.toInt(), giftCard.cardNum))
            }
            // The chooser lets the user pick any app that accepts ACTION_SEND with text/plain.
            startActivity(Intent.createChooser(intent, getString(R.string.share)))
        }
    }
}
