/*
 * Base for main-screen card views: subclasses supply a background and an overlay image, both
 * nullable, and each helper skips its work when its view is null. Helpers load or dim the
 * background, toggle the overlay and format numbers, while shimmer handling is left to subclasses.
 */
package com.zalderia.ui.widgets.mainscreen_cardwidget

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.zalderia.booking.extensions.ViewUtils
import kotlin.math.roundToInt

abstract class BaseMainCardWidget: LinearLayout {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): super(context, attrs, defStyleAttr)

    abstract val cardBackgroundImage: ImageView?
    abstract val alphaLayerImage: ImageView?

    // Whole numbers are shown without decimals, others with two
    protected fun formatValue(value: Double): String = if(value % 1 == 0.0)
        /**
         * For 3.0 the remainder is 0.0, giving "3"; 2.5 falls through to "2.50", using the default
         * locale's decimal separator.
         */
        value.roundToInt().toString()
    else
        String.format("%.2f", value)

    protected fun changeAlphaLayerVisibility(visible: Boolean = true) {
        alphaLayerImage?.apply {
            if(visible) ViewUtils.show(this) else ViewUtils.hide(this)
        }
    }

    fun darkenCardBackground() {
        // Black at alpha 160 of 255, drawn SRC_ATOP, darkens only the image's opaque pixels; no
        // method here clears the filter.
        cardBackgroundImage?.setColorFilter(Color.argb(160, 0, 0, 0), PorterDuff.Mode.SRC_ATOP)
    }

    fun setupBackground(background: Drawable) {
        cardBackgroundImage?.setImageDrawable(background)
    }

    fun setupBackground(backgroundId: Int) {
        cardBackgroundImage?.setImageResource(backgroundId)
    }

    open fun showBonusCardInfo(isVisible: Boolean, isLoading: Boolean = true) {

    }

    abstract fun enableShimmer(enabled: Boolean = true)
}
