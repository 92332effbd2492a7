/*
 * Adds spacing around RecyclerView items along one axis: edgeSpacing before the first item and
 * after the last, itemSpacing between items. The two Int values are turned into pixels by the
 * getDimensionPixelSize extension on every call.
 */
package com.zalderia.ui.widgets

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalderia.booking.extensions.getDimensionPixelSize

class SpacingItemDecoration(
    private val orientation: Int,
    private val edgeSpacing: Int = 16,
    private val itemSpacing: Int = 8
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val context = view.context
        // Any orientation other than HORIZONTAL or VERTICAL leaves all offsets at zero.
        when (orientation) {
            RecyclerView.HORIZONTAL -> {
                val position = parent.getChildAdapterPosition(view)
                // For five items: item 0 gets the left edge and right item spacing, items 1 to 3
                // get right item spacing, and item 4 gets the right edge; a lone item takes the
                // position-0 branch.
                when (position) {
                    0 -> {
                        outRect.left = context.getDimensionPixelSize(edgeSpacing)
                        outRect.right = context.getDimensionPixelSize(itemSpacing)
                    }
                    (parent.adapter?.itemCount ?: 0) - 1 -> outRect.right = context.getDimensionPixelSize(edgeSpacing)
                    else -> outRect.right = context.getDimensionPixelSize(itemSpacing)
                }
            }
            RecyclerView.VERTICAL -> {
                val position = parent.getChildAdapterPosition(view)
                when (position) {
                    0 -> {
                        outRect.top = context.getDimensionPixelSize(edgeSpacing)
                        outRect.bottom = context.getDimensionPixelSize(itemSpacing)
                    }
                    (parent.adapter?.itemCount ?: 0) - 1 -> outRect.bottom = context.getDimensionPixelSize(edgeSpacing)
                    else -> outRect.bottom = context.getDimensionPixelSize(itemSpacing)
                }
            }
        }
    }
}
