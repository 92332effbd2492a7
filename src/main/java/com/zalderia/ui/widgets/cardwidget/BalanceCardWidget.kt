package com.zalderia.ui.widgets.cardwidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zalderia.binding.ItemCardWidgetBinding

/**
 * The bonus card as a widget: number, balance and the unit word, filled in by its screen.
 */
class BalanceCardWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    lateinit var binding: ItemCardWidgetBinding
        private set

    fun initialize() {
        removeAllViews()
        binding = ItemCardWidgetBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun attachTo(layout: ViewGroup, index: Int) {
        layout.addView(this, index)
    }
}
