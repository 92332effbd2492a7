package com.zalderia.booking.ext

import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.zalderia.booking.extensions.EditTextHelper
import com.zalderia.booking.extensions.setClickablePart

/**
 * Groups the digits of a card number by four as they are typed.
 */
fun EditText.applyCardNumberMask() = EditTextHelper.applyMask(this, "#### #### #### ####")

object ClickableLinkUtils {

    /**
     * Makes the link part of the text clickable; bold draws it in bold.
     */
    fun setClickableLink(textView: TextView, link: String, color: Int, underline: Boolean, bold: Boolean, onClick: () -> Unit) {
        textView.setClickablePart(link, color, underline, onClick)
        val text = textView.text as? Spannable ?: return
        val start = text.indexOf(link)
        if (bold && start >= 0) {
            text.setSpan(StyleSpan(Typeface.BOLD), start, start + link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}

object ImageUtils {
    fun loadImage(imageId: Int, imageView: ImageView) = com.zalderia.booking.extensions.loadImage(imageId, imageView)
}
