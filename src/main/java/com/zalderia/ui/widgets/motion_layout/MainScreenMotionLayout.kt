/*
 * A MotionLayout that inflates an inner MotionLayout holding a banner pager, a page timer and one
 * or two card widgets, then moves it between three content modes. Card clicks or setState pick a
 * target state, record currentContentMode and toggle each card's info. animateExpansion blurs or
 * unblurs the pager items and reports expansion through onTouchCallback. At construction,
 * guidelines and the height are sized from the first banner's aspect ratio and dimension
 * resources. Keyed listeners run an action whenever a transition completes.
 */
package com.zalderia.ui.widgets.motion_layout

import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.doOnLayout
import com.zalderia.UserSession
import com.zalderia.barslona.R
import com.zalderia.booking.FeatureFlags
import com.zalderia.booking.agreement.AgreementType
import com.zalderia.booking.extensions.ViewUtils
import com.zalderia.ui.mainscreen.MainScreenViewModel.ContentMode
import com.zalderia.ui.widgets.CustomizableCircularViewPager
import com.zalderia.ui.widgets.PagerTimerView
import com.zalderia.ui.widgets.mainscreen_cardwidget.BaseMainCardWidget
import com.zalderia.ui.widgets.mainscreen_cardwidget.MainBonusCardWidget
import androidx.core.view.get
import androidx.core.view.isVisible
import jp.wasabeef.blurry.Blurry
import kotlin.math.roundToInt

class MainScreenMotionLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MotionLayout(context, attrs, defStyleAttr) {

    /**
     * The inflated child, not this view; every transition and lookup runs on it.
     */
    private val motionLayout: MotionLayout
    /**
     * With one entry, updateCarouselState leaves hasMultiplePages false, hides the timer and turns
     * off circular paging.
     */
    val imageModels = listOf(R.drawable.banner)

    private val headerContainer: RelativeLayout
    private val viewPager: CustomizableCircularViewPager
    private val timerView: PagerTimerView
    private val bonusCardWidget: MainBonusCardWidget
    /**
     * Chosen only by the "starBonuses" flag, while the layout is chosen by hasStarBonuses.
     * findViewById returns null when the id is absent, so every use goes through ?.
     */
    private val secondCardWidget: BaseMainCardWidget?
    private val starBonusesEnabledLazy: Boolean by lazy {
        // && binds tighter than ||, so the flag alone is enough: (accepted && registration phone)
        // || flag.
        AgreementType.isAccepted() &&
                UserSession.hasRegistrationPhone() || FeatureFlags.ExtraFieldDefaults.isEnabled("starBonuses")
    }
    private var hasMultiplePages = false
    private var onTouchCallback: ((Boolean) -> Unit)? = null

    var currentContentMode = ContentMode.HIDE_ALL
        private set
    /**
     * Whether the pager items are currently blurred; it changes only inside the doOnLayout block
     * of animateExpansion.
     */
    private var expanded = false

    /**
     * Keyed by caller string, so re-adding under the same key replaces the earlier listener
     * instead of stacking it.
     */
    private val actionListeners = mutableMapOf<String, MotionLayout.TransitionListener>()

    init {
        // This lazy value is already initialised because its declaration comes before this block,
        // so getLayout can read it here. The layout is inflated with attachToRoot false and then
        // added explicitly below.
        val view = LayoutInflater.from(context).inflate(getLayout(), this, false)
        motionLayout = view as MotionLayout
        addView(motionLayout)

        headerContainer = motionLayout.findViewById(R.id.header_container)
        viewPager = motionLayout.findViewById(R.id.main_view_pager)
        timerView = motionLayout.findViewById(R.id.pager_timer_view)
        bonusCardWidget = motionLayout.findViewById(R.id.bonus_card_widget_main)
        secondCardWidget = if (FeatureFlags.ExtraFieldDefaults.isEnabled("starBonuses")) {
            motionLayout.findViewById(R.id.stars_card_widget_main)
        } else {
            motionLayout.findViewById(R.id.gift_card_widget_main)
        }

        // Shows the second card 100 ms after construction on the main thread, whatever the current
        // mode.
        Handler(Looper.getMainLooper()).postDelayed({
            secondCardWidget?.let { it.isVisible = true }
        }, 100)

        setupClickListeners()
        updateCarouselState()
    }

    private fun animateExpansion(expand: Boolean) {
        // Last index, so 0..size visits every banner entry; with one banner it visits only index
        // 0.
        val size = imageModels.size - 1
        // Deferred until the header has been laid out, so the pager children indexed below exist.
        headerContainer.doOnLayout {
            if (!expand) {
                // Unblurs only when currently expanded, so a repeated collapse does not touch the
                // items.
                if (expanded) {
                    //Contract
                    for (i in 0..size) {
                        handler.postDelayed({
                            Blurry.delete(viewPager[i].findViewById(R.id.root_pager_item))
                        }, 0)
                    }
                }
                // Invoked on every collapse call, even when nothing was blurred.
                onTouchCallback?.invoke(false)
            } else {
                //Expand
                if (!expanded) {
                    for (i in 0..size) {
                        handler.postDelayed({
                            // Each item's root gets a radius-4 blur overlay that fades in over 350
                            // ms.
                            val expandable = Blurry.with(viewPager.context)
                            expandable.radius(4)
                            expandable.animate(350)
                            expandable.onto(viewPager[i].findViewById<View>(R.id.root_pager_item) as ViewGroup)
                        }, 0)
                    }

                }
                // Invoked on every expand call, even when already blurred.
                onTouchCallback?.invoke(true)
            }
            // Set inside the deferred block, so two calls made before layout both see the old
            // value.
            expanded = expand
        }

    }

    /**
     * Example: width 1080 and a 1080x540 banner give ratio 2 and image height 540. With overlap
     * 40, minimized card 100 and no timer or second card, the total height is 540 + 100 - 40 =
     * 600.
     */
    private fun updateLayoutHeights(screenWidth: Int) {
        var imageHeight =
            (screenWidth / getDrawableAspectRatio(imageModels[0])).roundToInt()
        val minHeaderHeight = resources.getDimensionPixelOffset(R.dimen.card_widget_height)  // Convert dp to pixels
        // Short banners are raised to the card widget height, so the header never falls below one
        // card.
        if (imageHeight < minHeaderHeight) {
            imageHeight = minHeaderHeight
        }
        val bonusCardOverlap =
            resources.getDimensionPixelOffset(R.dimen.bonus_card_top_offset_in_motion_layout)
        val timerHeight = if (hasMultiplePages)
            resources.getDimensionPixelOffset(R.dimen.timer_view_height)
        else 0
        val miniStateHeight =
            resources.getDimensionPixelOffset(R.dimen.bonus_card_minimized_height)
        val secondCardMiniStateHeight =
            if (hasStarBonuses()) resources.getDimensionPixelOffset(R.dimen.second_card_minimized_height)
            else 0

        motionLayout.findViewById<Guideline>(R.id.guideline_header_bottom)
            .setGuidelineBegin(imageHeight)

        // The content starts bonusCardOverlap pixels above the header bottom, so the bonus card
        // overlaps the banner.
        motionLayout.findViewById<Guideline>(R.id.guideline_content_top)
            .setGuidelineBegin(imageHeight - bonusCardOverlap)

        // Only the minimized card heights are counted; the overlap is subtracted once because the
        // cards begin inside the header.
        motionLayout.layoutParams.height =
            imageHeight + miniStateHeight + secondCardMiniStateHeight + timerHeight - bonusCardOverlap
    }

    private fun getDrawableAspectRatio(resId: Int): Float {
        val drawable = ResourcesCompat.getDrawable(resources, resId, null)
        // Ratio of minimum width to minimum height; 0 when the drawable cannot be loaded.
        return if (drawable != null) drawable.minimumWidth.toFloat() / drawable.minimumHeight else 0f
    }

    private fun updateCarouselState() {
        // Two or more banners keep the timer visible and leave the pager's circular setting as it
        // is.
        hasMultiplePages = if (imageModels.size >= 2) {
            true
        } else {
            ViewUtils.hide(timerView)
            viewPager.setIsCircular(false)
            false
        }


        // Runs after hasMultiplePages is set, because the height sum includes the timer only when
        // it is true.
        updateLayoutHeights(getScreenWidth())
    }

    /**
     * Bonus card: HIDE_ALL goes to SHOW_ONLY_BONUS_CARD, SHOW_ALL also goes to it without
     * re-blurring, and SHOW_ONLY_BONUS_CARD collapses to HIDE_ALL. Second card: HIDE_ALL and
     * SHOW_ONLY_BONUS_CARD go to SHOW_ALL, and SHOW_ALL collapses. Any other mode is ignored.
     */
    private fun setupClickListeners() {
        bonusCardWidget.setOnClickListener {
            when (currentContentMode) {
                ContentMode.HIDE_ALL -> {
                    animateExpansion(true)
                    motionLayout.transitionToState(R.id.show_bonus_card)
                    currentContentMode = ContentMode.SHOW_ONLY_BONUS_CARD
                    bonusCardWidget.showBonusCardInfo(true)

                }

                ContentMode.SHOW_ALL -> {
                    // Stays expanded, so animateExpansion is skipped; only the card info swaps.
                    motionLayout.transitionToState(R.id.show_bonus_card)
                    currentContentMode = ContentMode.SHOW_ONLY_BONUS_CARD
                    bonusCardWidget.showBonusCardInfo(true)
                    secondCardWidget?.showBonusCardInfo(false)

                }

                ContentMode.SHOW_ONLY_BONUS_CARD -> {
                    animateExpansion(false)
                    motionLayout.transitionToState(R.id.hide_all_cards)
                    currentContentMode = ContentMode.HIDE_ALL
                    bonusCardWidget.showBonusCardInfo(false)
                }

                else -> {}
            }
        }

        secondCardWidget?.setOnClickListener {
            when (currentContentMode) {
                ContentMode.HIDE_ALL -> {
                    animateExpansion(true)
                    motionLayout.transitionToState(R.id.show_all_cards)
                    currentContentMode = ContentMode.SHOW_ALL
                    secondCardWidget?.showBonusCardInfo(true)
                }

                ContentMode.SHOW_ALL -> {
                    animateExpansion(false)
                    motionLayout.transitionToState(R.id.hide_all_cards)
                    currentContentMode = ContentMode.HIDE_ALL
                    secondCardWidget?.showBonusCardInfo(false)
                }

                ContentMode.SHOW_ONLY_BONUS_CARD -> {
                    // Already expanded, so the blur is left as it is.
                    motionLayout.transitionToState(R.id.show_all_cards)
                    currentContentMode = ContentMode.SHOW_ALL
                    bonusCardWidget.showBonusCardInfo(false)
                    secondCardWidget?.showBonusCardInfo(true)
                }
                else-> {}
            }

        }
    }

    /**
     * The two-card layout when star bonuses apply, otherwise the single-card layout.
     */
    private fun getLayout(): Int {
        return if (hasStarBonuses()) {
            R.layout.mainscreen_cards_motion
        } else {
            R.layout.mainscreen_card_motion
        }
    }

    /**
     * Full display width in pixels from the window's default display, not this view's measured
     * width.
     */
    private fun getScreenWidth(): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val size = Point()
        windowManager.defaultDisplay.getSize(size)
        return size.x
    }

    private fun hasStarBonuses(): Boolean = starBonusesEnabledLazy

    /**
     * A listener already stored under key is detached first. The action runs on every completed
     * transition, whatever its end state.
     */
    fun addTransitionListener(key: String, action: () -> Unit) {
        actionListeners[key]?.let { motionLayout.removeTransitionListener(it) }
        // Only onTransitionCompleted does anything; the other callbacks are left empty.
        actionListeners[key] = object : MotionLayout.TransitionListener {
            override fun onTransitionCompleted(p0: MotionLayout?, p1: Int) {
                action()
            }

            override fun onTransitionChange(p0: MotionLayout?, p1: Int, p2: Int, p3: Float) {

            }

            override fun onTransitionStarted(p0: MotionLayout?, p1: Int, p2: Int) {

            }

            override fun onTransitionTrigger(p0: MotionLayout?, p1: Int, p2: Boolean, p3: Float) {

            }
        }
        motionLayout.addTransitionListener(actionListeners[key])
    }

    /**
     * Detaches before removing the entry, because the map holds the only reference to the listener
     * object.
     */
    fun removeTransitionListener(key: String) {
        motionLayout.removeTransitionListener(actionListeners[key])
        actionListeners.remove(key)
    }

    fun getBonusCardWidget(): MainBonusCardWidget = bonusCardWidget

    fun getSecondCardWidget(): BaseMainCardWidget? = secondCardWidget

    fun getTimerView(): PagerTimerView = timerView

    fun getViewPager(): CustomizableCircularViewPager = viewPager

    fun setOnTouchCallback(callback: ((Boolean) -> Unit)?) {
        onTouchCallback = callback
    }

    /**
     * Jumps straight to the state by setting a transition whose start and end are the same, unlike
     * the animated transitionToState used on clicks. It also blurs or unblurs the pager to match.
     */
    fun setState(state: ContentMode) {
        when (state) {
            ContentMode.HIDE_ALL -> {
                animateExpansion(false)
                motionLayout.setTransition(R.id.hide_all_cards, R.id.hide_all_cards)
                currentContentMode = ContentMode.HIDE_ALL
                bonusCardWidget.showBonusCardInfo(false, false)
                secondCardWidget?.showBonusCardInfo(false, false)

            }

            ContentMode.SHOW_ALL -> {
                animateExpansion(true)
                motionLayout.setTransition(R.id.show_all_cards, R.id.show_all_cards)
                currentContentMode = ContentMode.SHOW_ALL
                // Matches the click path: in SHOW_ALL only the second card shows its info.
                bonusCardWidget.showBonusCardInfo(false, false)
                secondCardWidget?.showBonusCardInfo(true, false)
            }

            ContentMode.SHOW_ONLY_BONUS_CARD -> {
                animateExpansion(true)
                motionLayout.setTransition(R.id.show_bonus_card, R.id.show_bonus_card)
                currentContentMode = ContentMode.SHOW_ONLY_BONUS_CARD
                bonusCardWidget.showBonusCardInfo(true, false)
                secondCardWidget?.showBonusCardInfo(false, false)
            }

            else -> {}
        }
    }

}
