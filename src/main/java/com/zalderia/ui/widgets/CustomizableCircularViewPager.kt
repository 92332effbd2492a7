/*
 * Wraps CircularViewPager with a switch: when circular mode is off, touch events are neither
 * intercepted nor handled, so the user cannot swipe between pages.
 */
package com.zalderia.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

class CustomizableCircularViewPager(context: Context, attrs: AttributeSet) : CircularViewPager(context, attrs) {

    private var isCircular: Boolean = true

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Returning false leaves touch events with the children and the parent, so the pager does
        // not react to drags.
        return if (isCircular) super.onInterceptTouchEvent(ev) else false
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return if (isCircular) super.onTouchEvent(ev) else false
    }

    /**
     * This takes effect on the next touch event; the current page and adapter are left unchanged.
     */
    fun setIsCircular(isCircular: Boolean) {
        this.isCircular = isCircular
    }
}
