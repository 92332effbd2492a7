/*
 * Builds its view in code, without a layout file: a ScrollView around a vertical LinearLayout with
 * one TextView per entry of FeatureFlags.tabItems. Each TextView shows its entry's title and icon
 * and sends clicks to the host activity's view model.
 */
package com.zalderia.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zalderia.booking.FeatureFlags
import com.zalderia.booking.extensions.dpToPx

/**
 * The "all" tab (navigation_menu_all): every entry of the server config's menu, each opened
 * through MenuRouter as its tab would be.
 */
class MenuAllFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        FeatureFlags.tabItems.forEach { item ->
            list.addView(TextView(context).apply {
                text = item.title
                // This setter takes sp, so each entry shows at 18 sp.
                textSize = ITEM_TEXT_SIZE
                // 16 dp is converted to pixels for the start, top and bottom padding; the end
                // padding is 0.
                setPadding(context.dpToPx(ITEM_PADDING), context.dpToPx(ITEM_PADDING), 0, context.dpToPx(ITEM_PADDING))
                setCompoundDrawablesRelativeWithIntrinsicBounds(item.iconId, 0, 0, 0)
                // The host must be a BottomNavActivity, or this cast throws when the entry is
                // clicked.
                setOnClickListener { (requireActivity() as BottomNavActivity).viewModel.handleItemClick(item) }
            })
        }
        return ScrollView(context).apply { addView(list) }
    }

    private companion object {
        const val ITEM_TEXT_SIZE = 18f
        const val ITEM_PADDING = 16
    }
}
