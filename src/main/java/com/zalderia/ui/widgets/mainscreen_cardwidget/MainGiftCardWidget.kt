/*
 * Switches between a gift card view and a create-card banner, depending on whether setGiftCards
 * gets a card, and fills in the balance text. It starts in the banner state from init. Taps are
 * handled only after setClickCallbacks, where the banner button and the card's send action share
 * the create callback. The background image, alpha layer and shimmer toggle are overrides of
 * BaseMainCardWidget members.
 */
package com.zalderia.ui.widgets.mainscreen_cardwidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.core.view.isVisible
import com.zalderia.barslona.R
import com.zalderia.binding.ItemGiftCardBinding
import com.zalderia.booking.extensions.AmountFormatter
import com.zalderia.booking.text.PluralsFormatter
import com.zalderia.booking.toggleShimmer
import com.zalderia.staff.domain.GiftCardFromHistory

/**
 * The main screen's gift card: the selected card with its balance, or a banner that offers to
 * create one when there is none.
 */
class MainGiftCardWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseMainCardWidget(context, attrs, defStyleAttr) {

    private val binding = ItemGiftCardBinding.inflate(LayoutInflater.from(context), this, true)

    override val cardBackgroundImage: ImageView
        get() = binding.cardBackgroundImage
    override val alphaLayerImage: ImageView
        get() = binding.alphaLayer

    init {
        // Runs after binding is initialized above, so the banner shows until a card is set.
        setGiftCards(giftCard = null)
    }

    fun setClickCallbacks(
        createButtonCallback: () -> Unit,
        cardClickCallback: () -> Unit,
        changeClickCallback: () -> Unit
    ) {
        binding.giftCardBannerSendButton.setOnClickListener { createButtonCallback() }
        binding.giftCardActionSend.setOnClickListener { createButtonCallback() }
        binding.giftCardOpenLayout.setOnClickListener { cardClickCallback() }
        binding.giftCardActionChange.setOnClickListener { changeClickCallback() }
    }

    /**
     * Changing the card is offered only when there is more than one to choose from.
     */
    fun setGiftCards(giftCard: GiftCardFromHistory?, typesCount: Int? = null) {
        binding.cardRoot.isVisible = giftCard != null
        binding.giftCardBannerLayout.isVisible = giftCard == null
        // A null typesCount counts as 0, so the change action stays hidden.
        binding.giftCardActionChange.isVisible = giftCard != null && (typesCount ?: 0) > 1
        // With no card, the balance texts keep their previous values.
        giftCard ?: return
        // A balance string that doesn't parse as a number, such as "12,5", shows as 0.
        val balance = giftCard.balance.toDoubleOrNull() ?: 0.0
        binding.giftCardBalance.text = AmountFormatter.format(balance)
        binding.giftCardBonusesTitle.text =
            PluralsFormatter.format(context, R.plurals.plurals_bonuses, R.string.default_bonuses, balance)
    }

    override fun enableShimmer(enabled: Boolean) {
        toggleShimmer(enabled, binding.giftCardAppLogoShimmer)
    }
}
