/*
 * Html tag handler that, on each opening or closing tag, replaces the view's text with the plain
 * text parsed so far.
 */
package com.zalderia.ui.mainscreen.holder

import android.text.Editable
import android.text.Html
import android.widget.TextView
import org.xml.sax.XMLReader

internal class NewsDescriptionTagHandler(private val textView: TextView) : Html.TagHandler {
    override fun handleTag(opening: Boolean, tag: String?, editable: Editable, xmlReader: XMLReader?) {
        textView.text = editable.toString()
    }
}
