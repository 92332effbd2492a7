/*
 * Keeps a color's red, green and blue and sets alpha from a percentage: 50 gives 127.5, rounded to
 * 128.
 */
package com.zalderia.booking.util

import android.graphics.Color
import kotlin.math.roundToInt

object ColorTools {

    /**
     * The color at alphaPercent (0..100) opacity.
     */
    fun withAlpha(color: Int, alphaPercent: Int): Int =
        Color.argb((alphaPercent * 255 / 100f).roundToInt(), Color.red(color), Color.green(color), Color.blue(color))
}
