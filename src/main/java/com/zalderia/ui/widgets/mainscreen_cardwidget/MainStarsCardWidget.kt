/*
 * Gives the stars card its behaviour: setCallbacks wires the card's four tap targets, sending the
 * scanner and goods taps through a registration check, while the catalog and info taps go straight
 * to their callbacks. setStars writes the balance into both a full form and a hidden form,
 * showBonusCardInfo picks which of the two is visible, and enableShimmer switches the loading
 * placeholders over the counts.
 */
package com.zalderia.ui.widgets.mainscreen_cardwidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.core.view.isVisible
import com.zalderia.UserSession
import com.zalderia.barslona.R
import com.zalderia.binding.LayoutStarsCardWidgetBinding
import com.zalderia.booking.text.PluralsFormatter
import com.zalderia.booking.toggleShimmer

/**
 * The main screen's stars card: the star balance and bought goods, with the scanner, catalog and
 * goods actions. Unregistered users are sent to sign in.
 */
class MainStarsCardWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseMainCardWidget(context, attrs, defStyleAttr) {

    private val binding = LayoutStarsCardWidgetBinding.inflate(LayoutInflater.from(context), this, true)

    override val cardBackgroundImage: ImageView
        get() = binding.cardBackgroundImage
    /**
     * This card has no alpha layer to draw over the background.
     */
    override val alphaLayerImage: ImageView?
        get() = null

    fun setCallbacks(
        hintButtonCallback: () -> Unit,
        getStarsCallback: () -> Unit,
        starGoodsCallback: () -> Unit,
        openCardCallback: () -> Unit,
        dialogButtonCallback: () -> Unit
    ) {
        // The action runs only when UserSession has a registration phone; otherwise the open-card
        // callback runs in its place.
        fun signedIn(action: () -> Unit) = if (UserSession.hasRegistrationPhone()) action() else openCardCallback()
        binding.starsCardScannerButton.setOnClickListener { signedIn(hintButtonCallback) }
        binding.starsCardActionCatalog.setOnClickListener { getStarsCallback() }
        binding.starsCardActionGoods.setOnClickListener { signedIn(starGoodsCallback) }
        binding.imageStarInfo.setOnClickListener { dialogButtonCallback() }
    }

    fun setStars(count: Int, goodsCount: Int) {
        // The plural form follows count, so 1 and 5 stars can get different words.
        val unit = PluralsFormatter.format(context, R.plurals.plurals_stars, count)
        binding.starsCountNumber.text = count.toString()
        binding.starsCountText.text = unit
        // The hidden form shows number and word in one text, such as "5 " followed by the plural
        // word.
        binding.starsWidgetCountHiddenForm.text = "$count $unit"
        binding.starsCardGoodsCount.text = goodsCount.toString()
    }

    override fun showBonusCardInfo(isVisible: Boolean, isLoading: Boolean) {
        // The two forms are always set to opposite visibility, so exactly one of them shows.
        binding.starsWidgetFullForm.isVisible = isVisible
        binding.starsWidgetHiddenForm.isVisible = !isVisible
    }

    override fun enableShimmer(enabled: Boolean) {
        toggleShimmer(enabled, binding.starsCountShimmer, binding.starsWidgetCountShimmer)
    }
}
