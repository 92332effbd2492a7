/*
 * Scales and fades pager pages by their distance from the centered slot. The constructor derives a
 * position offset once from padding and display width, and transformPage uses it to map each
 * page's position to a height scale and alpha between the pager's small factors and 1.
 */
package com.zalderia.helpers.cardslider

import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.WindowManager
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

class CardSliderPageTransformer(
    private val viewPager: CardSliderViewPager
) : ViewPager.PageTransformer {

    private val paddingRatio: Float

    init {
        val wm = viewPager.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val size = Point()
        wm.defaultDisplay.getSize(size)
        val tempPadding = viewPager.paddingRight + viewPager.paddingLeft
        // Half the total horizontal padding as a fraction of the remaining width; e.g. padding 100
        // + 100 on a 1080 px screen gives 100 / 880 ≈ 0.114. Integer halving drops a half pixel
        // for odd totals.
        paddingRatio = (tempPadding / 2).toFloat() / (size.x - tempPadding)
    }

    override fun transformPage(page: View, position: Float) {
        // Distance from the centered slot; e.g. small factor 0.7 at distance 0.5 gives (0.7 − 1) ×
        // 0.5 + 1 = 0.85, while distance 1 or more clamps to the small factors.
        val scaleFactor = abs(position - paddingRatio)
        if (scaleFactor >= 1) {
            page.scaleY = viewPager.smallScaleFactor
            page.alpha = viewPager.smallAlphaFactor
        } else {
            page.scaleY = interpolate(viewPager.smallScaleFactor, 1f, scaleFactor)
            page.alpha = interpolate(viewPager.smallAlphaFactor, 1f, scaleFactor)
        }
    }

    // Yields end at fraction 0 and start at fraction 1.
    private fun interpolate(start: Float, end: Float, fraction: Float): Float = (start - end) * fraction + end
}
