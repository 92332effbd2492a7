/*
 * Remembers the label at construction and rebuilds the text as that label, a line break and the
 * sub-text at 80% size. clearSubText restores the remembered label.
 */
package com.zalderia.ui.widgets

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton

/**
 * A radio button whose label can carry a smaller second line.
 */
class SubTextRadioButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatRadioButton(context, attrs) {

    /**
     * Captured when the view is created. A label set later through text is replaced by this one on
     * the next setSubText or clearSubText.
     */
    private val mainText: CharSequence = text

    fun setSubText(subText: String) {
        val label = SpannableStringBuilder(mainText).append('\n')
        // The span starts after the newline, so only the sub-text shrinks.
        val start = label.length
        label.append(subText)
        label.setSpan(RelativeSizeSpan(0.8f), start, label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text = label
    }

    fun clearSubText() {
        text = mainText
    }
}
