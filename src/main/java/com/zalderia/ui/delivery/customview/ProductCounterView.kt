/*
 * Provides a quantity stepper: a count text between plus and minus buttons, plus an optional add
 * button that takes the counter form's place when the count is zero. Three styled attributes, read
 * once in init, choose the plus icon, the zero-count behaviour and which of two inflated layouts
 * supplies the child views. Each click-listener setter wraps the caller's callback, runs it first
 * and then updates the count and text itself, so the callback sees the old count. External code
 * can push a count in through setTextCount.
 */
package com.zalderia.ui.delivery.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.zalderia.ResourceIds
import com.zalderia.barslona.R
import com.zalderia.binding.ProductCounterItemBinding
import com.zalderia.binding.ProductCounterItemWithoutPaddingBinding
import com.zalderia.booking.extensions.hide
import com.zalderia.booking.extensions.show

/**
 * Counter with plus and minus buttons that can fall back to a single add button at zero.
 */
class ProductCounterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Each of these is assigned in both branches of init, which Kotlin requires for a non-null
     * property without an initializer or lateinit.
     */
    private var counterForm: LinearLayout
    private var textCount: TextView
    private var btnPlus: ImageButton
    private var btnMinus: ImageButton
    private var btnAdd: TextView

    /**
     * count mirrors textCount; updateCount sets both together, while decrement writes them
     * separately.
     */
    private var count = 0
    private var showAddIcon = false
    private var hideCounterAtZero = false
    private var useDefaultLayout = true

    init {
        val styledAttrs =
            context.obtainStyledAttributes(attrs, ResourceIds.ProductCounterView)
        // Attributes are read by position in the ResourceIds.ProductCounterView array, so indices
        // 0, 1 and 2 must follow its declared order; the second argument applies when an attribute
        // is absent.
        this.showAddIcon = styledAttrs.getBoolean(0, false)
        this.hideCounterAtZero = styledAttrs.getBoolean(1, false)
        this.useDefaultLayout = styledAttrs.getBoolean(2, true)
        styledAttrs.recycle()
        if (useDefaultLayout) {
            val binding = ProductCounterItemBinding.inflate(
                LayoutInflater.from(context), this, true
            )
            this.counterForm = binding.counterForm
            this.btnPlus = binding.plusButton
            this.btnMinus = binding.minusButton
            this.btnAdd = binding.addButton
            this.textCount = binding.textCount
        } else {
            val binding = ProductCounterItemWithoutPaddingBinding.inflate(
                LayoutInflater.from(context), this, true
            )
            this.counterForm = binding.counterForm
            this.btnPlus = binding.btnPlus
            this.btnMinus = binding.btnMinus
            this.btnAdd = binding.btnAdd
            this.textCount = binding.textCount
        }
        // In the layout editor preview, the icon swap and the zero-state toggle are skipped.
        if (isInEditMode.not()) {
            when (showAddIcon) {
                true -> this.btnPlus.setImageResource(R.drawable.ic_add_24dp)
                else -> {}
            }
            when (hideCounterAtZero) {
                // Starts in the add-button state, which matches the initial count of 0.
                true -> showAddButton()
                else -> {}
            }
        }
    }

    private fun showAddButton() {
        counterForm.hide()
        btnAdd.show()
    }

    private fun showCounterForm() {
        btnAdd.hide()
        counterForm.show()
    }

    private fun updateCount(amount: Int) {
        this.count = amount
        this.textCount.text = amount.toString()
    }

    fun increment() {
        val currCount = count + 1
        btnMinus.isEnabled = true
        updateCount(currCount)
    }

    fun decrement() {
        // Clamps at zero: decrementing from 0 keeps 0 and still takes the zero branch. For
        // example, 2 to 1 only updates the text, while 1 to 0 shows the add button when
        // hideCounterAtZero is set and writes 0.
        val currCount = if (count > 0) count - 1 else count
        this.count = currCount
        when {
            currCount > 0 -> textCount.text = currCount.toString()
            currCount == 0 -> {
                when (hideCounterAtZero) {
                    true -> showAddButton()
                    else -> {}
                }
                textCount.text = count.toString()
            }
        }
    }

    fun setAddBtnClickListener(listener: () -> Unit) {
        btnAdd.setOnClickListener {
            listener()
            // The count is forced to 1 whatever it was before, then the counter form replaces the
            // add button.
            updateCount(1)
            showCounterForm()
        }
    }

    fun setBtnMinusClickListener(listener: () -> Unit) {
        btnMinus.setOnClickListener {
            listener()
            decrement()
        }
    }

    fun setBtnPlusClickListener(listener: () -> Unit) {
        btnPlus.setOnClickListener {
            // The caller's listener runs before increment, so it observes the count from before
            // the change.
            listener()
            increment()
        }
    }

    fun setTextCount(amount: Int) {
        // At zero the add button is toggled and count and the text are set to zero.
        if (amount == 0) {
            when (hideCounterAtZero) {
                true -> showAddButton()
                else -> {}
            }
            updateCount(amount)
        } else {
            // Any non-zero amount, including a negative one, brings back the counter form.
            showCounterForm()
            updateCount(amount)
        }
    }
}
