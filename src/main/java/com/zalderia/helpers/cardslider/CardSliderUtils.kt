/*
 * Helpers for the card slider: a page-selection callback hook and one-step shifting of a
 * fixed-width index window.
 */
package com.zalderia.helpers.cardslider

import androidx.viewpager.widget.ViewPager

/**
 * Only onPageSelected forwards to action, without the position; each call registers another
 * listener.
 */
fun CardSliderViewPager.doOnPageSelected(action: () -> Unit) {
    this.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {
            action()
        }
    })
}

/**
 * Shifts the window one step right while last is below max; e.g. 0..2 with max 5 becomes 1..3,
 * while 3..5 stays unchanged.
 */
fun IntRange.increment(max: Int): IntRange = when {
    last < max -> (first + 1)..(last + 1)
    else -> this
}

fun IntRange.decrement(): IntRange = when {
    // Shifts the whole window one step left, keeping its width, until first reaches 0.
    first > 0 -> (first - 1)..(last - 1)
    else -> this
}
