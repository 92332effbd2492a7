/*
 * Turns the offset reports of an AppBarLayout into four coarse states and passes only changes to a
 * subclass. Each onOffsetChanged call checks the new offset against the layout's scroll range and
 * the previous offset. It calls onStateChanged only when the state differs from the stored one,
 * then stores the state and the offset for the next call.
 */
package com.zalderia.ui.widgets

import com.google.android.material.appbar.AppBarLayout

abstract class AppBarStateListener : AppBarLayout.OnOffsetChangedListener {

    private var previousOffset: Int = 0
    private var currentState: AppBarState = AppBarState.EXPANDED

    override fun onOffsetChanged(layout: AppBarLayout?, verticalOffset: Int) {
        checkNotNull(layout) { "AppBarLayout must not be null" }
        when {
            verticalOffset == 0 -> {
                val state = AppBarState.EXPANDED
                if (currentState != state) {
                    onStateChanged(layout, state)
                }
                currentState = state
            }
            Math.abs(verticalOffset) >= layout.totalScrollRange -> {
                val state = AppBarState.COLLAPSED
                if (currentState != state) {
                    onStateChanged(layout, state)
                }
                currentState = state
            }
            // Between the two ends, the direction comes from comparing magnitudes: previous -40
            // and now -60 gives 60 > 40, so DRAGGING_TO_COLLAPSED; an unchanged offset matches no
            // branch and keeps the current state.
            Math.abs(verticalOffset) > Math.abs(previousOffset) -> {
                val state = AppBarState.DRAGGING_TO_COLLAPSED
                if (currentState != state) {
                    onStateChanged(layout, state)
                }
                currentState = state
            }
            Math.abs(verticalOffset) < Math.abs(previousOffset) -> {
                val state = AppBarState.DRAGGING_TO_EXPANDED
                if (currentState != state) {
                    onStateChanged(layout, state)
                }
                currentState = state
            }
        }
        previousOffset = verticalOffset
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarState)

    enum class AppBarState {
        EXPANDED,
        COLLAPSED,
        DRAGGING_TO_EXPANDED,
        DRAGGING_TO_COLLAPSED
    }
}
