/*
 * Sets up a ViewPager so that pages can extend into its padding and are transformed by a
 * CardSliderPageTransformer that receives this pager. It also adds shortcuts for selecting a page
 * and for observing page selection.
 */
package com.zalderia.helpers.cardslider

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * A pager that shows its neighbours' edges (through its side padding) smaller and faded.
 */
class CardSliderViewPager @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    var smallScaleFactor = 0.8f
    var smallAlphaFactor = 0.5f

    init {
        // Without this, neighbouring pages that sit in the side padding would be clipped away.
        clipToPadding = false
        setPageTransformer(false, CardSliderPageTransformer(this))
    }

    fun scrollToPosition(position: Int) {
        currentItem = position
    }

    fun setOnPageSelected(action: (Int) -> Unit) {
        addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = action(position)
        })
    }
}
