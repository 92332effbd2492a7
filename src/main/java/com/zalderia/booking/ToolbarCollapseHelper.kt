/*
 * Listens to an AppBarLayout's offset to swap a CollapsingToolbarLayout's title for a single space
 * and to switch two optional drawables between levels 0 and 1. Nothing happens until
 * bindOffsetListener registers the listener. The expanded flag it updates is also what hasIcons
 * reads.
 */
package com.zalderia.booking

import android.content.Context
import android.graphics.drawable.Drawable
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

class ToolbarCollapseHelper(
    context: Context,
    private val appBarLayout: AppBarLayout,
    private val collapsingToolbar: CollapsingToolbarLayout,
    val title: String,
    private val primaryIcon: Drawable?,
    private val secondaryIcon: Drawable?,
) {
    /**
     * Holds -1 until the first offset callback caches totalScrollRange. It is never refreshed
     * after that.
     */
    private var scrollRange: Int = -1
    private var expanded: Boolean = true

    fun showCollapsedState() {
        if (secondaryIcon != null) {
            secondaryIcon.level = 1
        }
        if (primaryIcon != null) {
            primaryIcon.level = 1
        }
    }

    fun showExpandedState() {
        if (secondaryIcon != null) {
            secondaryIcon.level = 0
        }
        if (primaryIcon != null) {
            primaryIcon.level = 0
        }
    }

    /**
     * True only while a primary icon exists and the listener has not cleared expanded.
     */
    fun hasIcons(): Boolean = expanded && primaryIcon != null

    fun bindOffsetListener() {
        appBarLayout.addOnOffsetChangedListener(
            object : AppBarLayout.OnOffsetChangedListener {
                override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                    if (scrollRange == -1) {
                        scrollRange = appBarLayout.totalScrollRange
                    }
                    // Matches only when the offset equals minus the range, e.g. range 300 and
                    // offset -300; any other offset blanks the title once.
                    if (scrollRange + verticalOffset == 0) {

                        collapsingToolbar.title = title
                        showExpandedState()
                        expanded = true
                    } else if (expanded) {
                        collapsingToolbar.title = " "
                        showCollapsedState()
                        expanded = false
                    } else {
                        showCollapsedState()
                    }
                }
            }
        )

    }

}
