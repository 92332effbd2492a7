package com.zalderia.ui.widgets.decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalderia.booking.extensions.dpToPx

/**
 * spacingDp between the items of a vertical list; includeEdge adds it above the first and below
 * the last item too.
 */
class SpacingItemDecoration(
    private val spacingDp: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spacing = view.context.dpToPx(spacingDp)
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        if (position == 0 && includeEdge) outRect.top = spacing
        outRect.bottom = if (position == last && !includeEdge) 0 else spacing
    }
}
