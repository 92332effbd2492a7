package com.zalderia.ui.mainscreen.holder

import android.text.Editable
import android.text.Html
import android.widget.TextView
import org.xml.sax.XMLReader

/**
 * On every tag passed to the handler, shows the text parsed so far as plain text, without spans.
 */
internal class KaroFilmDescriptionTagHandler(private val textView: TextView) : Html.TagHandler {
    /**
     * Called for opening and closing tags alike; each call overwrites the view's text.
     */
    override fun handleTag(opening: Boolean, tag: String?, editable: Editable, xmlReader: XMLReader?) {
        textView.text = editable.toString()
    }
}
