/*
 * Keeps value in range through its setter. The setter also redraws the text and enables each
 * button only while a step in that direction is still possible.
 */
package com.zalderia.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zalderia.binding.PlusMinusNumberPickerBinding

/**
 * A number between MIN_VALUE and MAX_VALUE, stepped by the minus and plus buttons.
 */
class PlusMinusNumberPicker @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = PlusMinusNumberPickerBinding.inflate(LayoutInflater.from(context), this, true)

    var value: Int = MIN_VALUE
        set(newValue) {
            // Out-of-range input is clamped: 0 becomes 1 and 25 becomes 20.
            field = newValue.coerceIn(MIN_VALUE, MAX_VALUE)
            binding.textValue.text = field.toString()
            binding.minusButton.isEnabled = field > MIN_VALUE
            binding.plusButton.isEnabled = field < MAX_VALUE
        }

    init {
        // Assigned in init so the text and button states match the starting value. At 1, minus
        // starts disabled.
        value = MIN_VALUE
        binding.minusButton.setOnClickListener { value -= 1 }
        binding.plusButton.setOnClickListener { value += 1 }
    }

    companion object {
        private const val MIN_VALUE = 1
        private const val MAX_VALUE = 20
    }
}
