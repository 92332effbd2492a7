/*
 * TextInputLayout whose error text is stretched and aligned to the end, with a temporary success
 * look. showError sets the message and enables errors, which runs the overridden setErrorEnabled
 * to realign the error view. setSuccess recolors the box and text and schedules a return to the
 * normal colors.
 */
package com.zalderia.ui.widgets

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalderia.barslona.R
import com.google.android.material.textfield.TextInputLayout
import java.util.Timer
import java.util.TimerTask

class TextInputLayoutWithRightAlignError(
    context: Context, attrs: AttributeSet) : TextInputLayout(context, attrs) {

    private fun applyNormalColors() {
        val boxColorState = ContextCompat.getColorStateList(context, R.color.text_input_layout_box_color_normal)
        setBoxStrokeColorStateList(boxColorState!!)

        editText?.setTextColor(ContextCompat.getColor(context, R.color.black))
    }

    // Restores the normal colors two seconds after the success state was shown
    private fun scheduleStyleReset(activity: Activity) {
        val timer = Timer()
        // TimerTask runs on the timer's background thread, so the color change is posted to the UI
        // thread; cancelling first lets the timer's thread end after this single run.
        timer.schedule(object : TimerTask() {
            override fun run() {
                timer.cancel()
                activity.runOnUiThread {
                    applyNormalColors()
                }
            }
        }, 2L * 1000L)
    }

    fun updateHint(inputText: String, simpleText: String) {
        val hint = editText?.text
        // An empty field gets inputText as its hint, a filled one gets simpleText.
        val errorTipeText = if (hint.isNullOrEmpty()) inputText else simpleText
        this.setHint(errorTipeText)
    }

    fun clearError() {
        this.isErrorEnabled = false
    }

    fun showError(error: String) {
        setError(error)
        this.isErrorEnabled = true
        // Makes the layout focusable so that requestFocus can move focus to the field with the
        // error.
        this.isFocusableInTouchMode = true
        this.requestFocus()
    }

    override fun setErrorEnabled(enabled: Boolean) {
        super.setErrorEnabled(enabled)
        if (!enabled) return
        // Stretch the error container to full width and align the error text to the end
        try {
            // Relies on child 1 being a ViewGroup whose first child is a ViewGroup that holds the
            // error TextView first; any mismatch throws inside the try and is only logged, leaving
            // the default layout.
            val parentLayout = getChildAt(1) as ViewGroup
            val textView = (parentLayout.getChildAt(0) as ViewGroup).getChildAt(0) as TextView
            (this.getChildAt(1) as ViewGroup).layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            (this.getChildAt(1) as ViewGroup).getChildAt(0).layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            errorIconDrawable = null
            textView.gravity = Gravity.END
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun setSuccess(activity: Activity) {
        clearFocus()
        val boxColorState = ContextCompat.getColorStateList(context, R.color.text_input_layout_box_color_succeed)
        setBoxStrokeColorStateList(boxColorState!!)

        editText?.setTextColor(ContextCompat.getColor(context, R.color.textInputLayoutSucceed))
        scheduleStyleReset(activity)
    }
}
