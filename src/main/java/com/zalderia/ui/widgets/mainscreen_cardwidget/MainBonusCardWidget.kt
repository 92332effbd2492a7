/*
 * Shows the main-screen bonus card in one of two layouts, picked once at construction: the full
 * card layout when the session has a registration phone or the view is in the layout editor,
 * otherwise the legacy banner. Exactly one of the two binding fields is set, and every method
 * reaches views through null-safe calls, so calls aimed at the other layout do nothing. The
 * constructor inflates the layout first and then sets the background. After that, callers switch
 * forms with showBonusCardInfo, fill values with setupData and attach click handlers, and all
 * visibility changes share the two lazily loaded fade animations.
 */
package com.zalderia.ui.widgets.mainscreen_cardwidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.zalderia.App
import com.zalderia.UserSession
import com.zalderia.analytics.AnalyticsEvent
import com.zalderia.barslona.R
import com.zalderia.binding.BonusBannerBinding
import com.zalderia.binding.BonusCardWidgetBinding
import com.zalderia.booking.extensions.animateVisibility
import com.zalderia.booking.extensions.formatAmount
import com.zalderia.booking.extensions.getPluralWithEmphasis
import com.zalderia.booking.extensions.getResourceId
import com.zalderia.booking.toggleShimmer
import com.zalderia.staff.domain.Card
import androidx.core.view.isGone
import androidx.core.view.isVisible

class MainBonusCardWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseMainCardWidget(context, attrs, defStyleAttr) {

    /**
     * Set only by the edit-mode or registration-phone branch of init; while null, shimmer,
     * setupData and the action-button callback do nothing.
     */
    private var bonusCardBinding: BonusCardWidgetBinding? = null
    /**
     * Set only when neither of the first two init branches applies.
     */
    private var legacyCardBinding: BonusBannerBinding? = null

    /**
     * The session is checked on first access and the result is cached for the life of the view.
     */
    override val cardBackgroundImage: ImageView? by lazy {
        if (UserSession.hasRegistrationPhone()) { bonusCardBinding?.cardBackgroundImage }
        else { legacyCardBinding?.backgroundImage }
    }
    /**
     * The legacy layout has no alpha layer, so this resolves to null there.
     */
    override val alphaLayerImage: ImageView? by lazy {
        if (UserSession.hasRegistrationPhone()) { bonusCardBinding?.alphaLayer } else null
    }
    /**
     * One Animation instance is reused for every view that fades in, and likewise for fading out.
     */
    private val bonusCardFadeIn: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.card_widget_fade_in)
    }
    private val bonusCardFadeOut: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.card_widget_fade_out)
    }

    init {
        when {
            // The layout editor always gets the full card layout, without asking the session.
            isInEditMode -> bonusCardBinding = BonusCardWidgetBinding.inflate(LayoutInflater.from(context), this, true)
            UserSession.hasRegistrationPhone() -> bonusCardBinding = BonusCardWidgetBinding.inflate(LayoutInflater.from(context), this, true)
            else -> legacyCardBinding = BonusBannerBinding.inflate(LayoutInflater.from(context), this, true)
        }

        // This must come after inflation, because the background calls read the lazy image
        // properties, and a lazy value read before a binding exists would stay null for good.
        initCardBackground()
    }

    private fun initCardBackground() {
        // The drawable is looked up by name, and both null and 0 are treated as not found.
        val darkBackground = getResourceId(context, "card_background_image", "drawable")
        // The named drawable is used only for registration-phone cards; if it is missing, the
        // default card_background is used and the alpha layer is hidden.
        val background = if (darkBackground != null && darkBackground != 0 && UserSession.hasRegistrationPhone()) {
            darkenCardBackground()
            changeAlphaLayerVisibility()
            ContextCompat.getDrawable(context, darkBackground)
        } else {
            changeAlphaLayerVisibility(false)
            ContextCompat.getDrawable(context, R.drawable.card_background)
        }

        // A null drawable leaves the current background as it is.
        background?.let { setupBackground(it) }
    }

    /**
     * Only the full card layout has shimmer views, so with the legacy banner every argument is
     * null.
     */
    override fun enableShimmer(enable: Boolean) {
        toggleShimmer(
            enable,
            bonusCardBinding?.bonusesTitleShimmer,
            bonusCardBinding?.numberShimmer,
            bonusCardBinding?.balanceShimmer,
            bonusCardBinding?.balanceTitleShimmer,
            bonusCardBinding?.futureBonusesShimmer
        )
    }

    /**
     * When force is true, the full form fades in and the hidden form fades out; when it is false,
     * the reverse happens. The force flag passed to each view is true for the view being shown.
     */
    override fun showBonusCardInfo(force: Boolean, animate: Boolean) {

        if (bonusCardBinding != null) {
            if (force) {
                // full form показываем, hidden form скрываем
                bonusCardBinding?.fullForm?.animateVisibility(bonusCardFadeIn, force = true, animate = animate)
                bonusCardBinding?.hiddenForm?.animateVisibility(bonusCardFadeOut, force = false, animate = animate)
            } else {
                // hidden form показываем, full form скрываем
                bonusCardBinding?.fullForm?.animateVisibility(bonusCardFadeOut, force = false, animate = animate)
                bonusCardBinding?.hiddenForm?.animateVisibility(bonusCardFadeIn, force = true, animate = animate)
            }
        } else {
            if (force) {
                // fullForm показываем, hiddenForm скрываем
                legacyCardBinding?.hiddenForm?.animateVisibility(bonusCardFadeOut, force = false, animate = animate)
                legacyCardBinding?.fullForm?.animateVisibility(bonusCardFadeIn, force = true, animate = animate)
            } else {
                // hiddenForm показываем, fullForm скрываем
                legacyCardBinding?.hiddenForm?.animateVisibility(bonusCardFadeIn, force = true, animate = animate)
                legacyCardBinding?.fullForm?.animateVisibility(bonusCardFadeOut, force = false, animate = animate)
            }
        }

        // In the second pass, the full layout ends up in the same state as after the first pass,
        // while the legacy banner also toggles hiddenFormTitle against title, createButton and
        // authText.
        if (bonusCardBinding != null) {
            if (force) {
                // full form показываем, hidden form скрываем
                bonusCardBinding?.apply {
                    fullForm?.animateVisibility(bonusCardFadeIn, force = true, animate = animate)
                    hiddenForm?.animateVisibility(bonusCardFadeOut, force = false, animate = animate)
                }
            } else {
                // hidden form показываем, full form скрываем
                bonusCardBinding?.apply {
                    fullForm?.animateVisibility(bonusCardFadeOut, force = false, animate = animate)
                    hiddenForm?.animateVisibility(bonusCardFadeIn, force = true, animate = animate)
                }
            }
        } else {
            if (force) {
                // hiddenFormTitle скрываем, title, createButton и authText показываем
                legacyCardBinding?.apply {
                    hiddenFormTitle?.animateVisibility(bonusCardFadeOut, force = false, animate = animate)
                    title?.animateVisibility(bonusCardFadeIn, force = true, animate = animate)
                    createButton?.animateVisibility(bonusCardFadeIn, force = true, animate = animate)
                    authText?.animateVisibility(bonusCardFadeIn, force = true, animate = animate)
                }
            } else {
                // hiddenFormTitle показываем, title, createButton и authText скрываем
                legacyCardBinding?.apply {
                    hiddenFormTitle?.animateVisibility(bonusCardFadeIn, force = true, animate = animate)
                    title?.animateVisibility(bonusCardFadeOut, force = false, animate = animate)
                    createButton?.animateVisibility(bonusCardFadeOut, force = false, animate = animate)
                    authText?.animateVisibility(bonusCardFadeOut, force = false, animate = animate)
                }

            }
        }
    }

    fun setAlreadyHaveCardClickCallback(callback: () -> Unit) {
        // This works only on the legacy banner and does nothing with the full card layout.
        legacyCardBinding?.authText?.setOnClickListener { callback() }
    }

    fun setCardWidgetClicked(callback: () -> Unit) {
        // This works only on the full card layout.
        bonusCardBinding?.actionButton?.setOnClickListener { callback() }
    }

    fun setCreateCardClickCallback(callback: () -> Unit) {
        // On each tap the analytics event is tracked before the callback runs; if no tracker is
        // returned, only the callback runs.
        legacyCardBinding?.createButton?.setOnClickListener {
            App.getAnalyticsTracker()?.trackEvent(AnalyticsEvent.CLICK_CREATE_BONUS_CARD_BUTTON_ON_MAIN_SCREEN)
            callback()
        }
    }

    /**
     * Every write goes through bonusCardBinding, so on the legacy banner this method changes
     * nothing.
     */
    fun setupData(bonusCard: Card) {
        bonusCardBinding?.number?.text = resources.getString(R.string.bonus_card_widget_card_mask, bonusCard.lastCardNumber)

        // This one formatted string feeds both the hidden-form text and the choice of balance view
        // below.
        val formattedBalance = formatAmount(bonusCard.balance)
        bonusCardBinding?.bonusesTitle?.text = getPluralWithEmphasis(
            context,
            R.plurals.plurals_bonuses,
            R.string.default_bonuses,
            bonusCard.balance)
        bonusCardBinding?.futureBonuses?.text = resources.getString(
            R.string.bonus_card_widget_bonuses_wil_be_added_title,
            formatValue(bonusCard.bonusAmount),
            getPluralWithEmphasis(
                context,
                R.plurals.plurals_bonuses,
                R.string.default_bonuses,
                bonusCard.bonusAmount))
        // The text is still set, but the view is hidden when bonusAmount is zero or negative, for
        // example 0.
        bonusCardBinding?.futureBonuses?.let { it.isGone = bonusCard.bonusAmount <= 0 }
        // The action title is always made visible once data arrives.
        bonusCardBinding?.actionTitle?.let { it.isVisible = true }
        bonusCardBinding?.bonusesHiddenForm?.text = resources.getString(
            R.string.bonus_card_widget_bonuses_title,
            formattedBalance,
            getPluralWithEmphasis(
                context,
                R.plurals.plurals_bonuses,
                R.string.default_bonuses,
                bonusCard.balance)
        )

        // This compares the length of the formatted text, separators included. A five-character
        // result goes to balanceSizing, and four characters or fewer go to balanceFixing.
        if (formattedBalance.length > 4) {
            // длинный баланс показываем в balanceSizing, balanceFixing скрываем
            bonusCardBinding?.balanceFixing?.let { it.isVisible = false }
            bonusCardBinding?.balanceSizing?.text = formattedBalance
            bonusCardBinding?.balanceSizing?.let { it.isVisible = true }
            // requestLayout here is the widget's own, posted so it runs after the current message
            // and the new text is taken into account when the view is measured.
            bonusCardBinding?.balanceSizing?.post { requestLayout() }
        } else {
            // короткий баланс показываем в balanceFixing, balanceSizing скрываем
            bonusCardBinding?.balanceSizing?.let { it.isVisible = false }
            bonusCardBinding?.balanceFixing?.text = formattedBalance
            bonusCardBinding?.balanceFixing?.let { it.isVisible = true }
        }
    }
}
