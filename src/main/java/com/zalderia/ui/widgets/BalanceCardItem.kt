/*
 * A horizontal row that shows an icon, a label and an optional formatted amount, configured once
 * from XML attributes at inflation; afterwards only the amount text can be changed, through
 * setAdditionalNumberValue. Setting a click listener also marks the row clickable and focusable.
 */
package com.zalderia.ui.widgets

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.zalderia.ResourceIds
import com.zalderia.barslona.R
import com.zalderia.binding.ItemBalanceCardBinding
import com.zalderia.booking.extensions.AmountFormatter

class BalanceCardItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates the row layout and attaches it to this LinearLayout, so the widget's children come
     * from the binding, not from XML placed inside the tag.
     */
    private val binding = ItemBalanceCardBinding.inflate(LayoutInflater.from(context), this, true)

    init {

        // These defaults apply when the view is built in code without attributes, and also for any
        // attribute the XML leaves unset.
        var value = 0.0
        var showAdditionalValue = false
        var iconPadding = R.drawable.ic_arrow_right_tiny
        var descText = R.string.parking_payment_bonuses_account
        var descStyle = Typeface.NORMAL

        if (attrs != null) {
            // Reads the styled attributes by index in the balanceCardItem array; recycle must
            // follow, so all reads happen before it.
            val typedArray = context.obtainStyledAttributes(attrs, ResourceIds.balanceCardItem)
            value = typedArray.getFloat(2, 0f).toDouble()
            showAdditionalValue = typedArray.getBoolean(1, false)
            iconPadding = typedArray.getResourceId(0, R.drawable.ic_arrow_right_tiny)
            descText =
                typedArray.getResourceId(3, R.string.parking_payment_bonuses_account)
            descStyle = typedArray.getInt(4, Typeface.NORMAL)
            typedArray.recycle()
        }

        binding.balanceLabel.setText(descText)
        // The value 1 is the value of Typeface.BOLD, so only the bold style changes the label and
        // every other style keeps the inflated typeface.
        if (descStyle == 1) {
            binding.balanceLabel.setTypeface(binding.balanceLabel.typeface, Typeface.BOLD)
        }

        val icon = ContextCompat.getDrawable(context, iconPadding)
        binding.balanceIcon.setImageDrawable(icon)
        // The amount is formatted even while hidden, and nothing later changes this visibility, so
        // a row inflated without the flag stays hidden even after setAdditionalNumberValue.
        binding.balanceValue.visibility = if (showAdditionalValue) View.VISIBLE else View.GONE
        binding.balanceValue.text = AmountFormatter.format(value)
    }

    fun setAdditionalNumberValue(value: Double) {
        binding.balanceValue.text = AmountFormatter.format(value)
    }

    /**
     * Passing null still leaves the view clickable and focusable, because both flags are set
     * unconditionally after super.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        isClickable = true
        isFocusable = true
    }
}
