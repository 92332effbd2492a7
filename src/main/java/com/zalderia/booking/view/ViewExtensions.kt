package com.zalderia.booking.view

import android.view.View
import android.widget.TextView
import com.zalderia.booking.extensions.setClickablePart
import com.zalderia.booking.extensions.show

/**
 * Shows the label together with the value it labels.
 */
fun View.showLabeled(valueView: View) {
    show()
    valueView.show()
}

/**
 * Makes the placeholder part of the text a link that runs action.
 */
fun TextView.makeClickable(action: () -> Unit, placeholder: String, color: Int, hasHyperLink: Boolean) =
    setClickablePart(placeholder, color, hasHyperLink, action)
