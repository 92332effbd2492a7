/*
 * Formats a phone field as the user types: a TextWatcher gathers the field's digits, strips a
 * leading country digit, and lays the rest over a mask where each '#' takes one digit. The three
 * phone helpers all end in applyMask with the +7 mask and prefix 7.
 */
package com.zalderia.booking.extensions

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

object EditTextHelper {

    private const val PHONE_MASK = "+7 (###) ###-##-##"

    fun applyPhoneMask(editText: EditText) = applyMask(editText, PHONE_MASK, "7")

    fun setupPhoneMask(editText: EditText) = applyPhoneMask(editText)

    fun setPhoneMask(editText: EditText) = applyPhoneMask(editText)

    /**
     * Re-lays the typed digits into mask ('#' is a digit) on each change. Leading digits equal to
     * the mask's own prefix (such as the 7 of +7) are not counted twice.
     */
    fun applyMask(editText: EditText, mask: String, prefixDigits: String = "") {
        editText.addTextChangedListener(object : TextWatcher {
            // Guards against re-entry: s.replace below fires afterTextChanged again, which would
            // otherwise loop.
            private var editing = false

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable) {
                if (editing) return
                editing = true
                var digits = s.toString().filter { it.isDigit() }
                if (prefixDigits.isNotEmpty() && digits.startsWith(prefixDigits)) {
                    digits = digits.removePrefix(prefixDigits)
                } else if (prefixDigits == "7" && digits.startsWith("8")) {
                    digits = digits.drop(1)
                }
                val result = StringBuilder()
                var index = 0
                for (c in mask) {
                    // Stops before the first mask character past the last digit, so digits 91 give
                    // "+7 (91"; digits beyond the mask's slots are dropped.
                    if (index >= digits.length) break
                    if (c == '#') result.append(digits[index++]) else result.append(c)
                }
                s.replace(0, s.length, if (digits.isEmpty()) "" else result)
                editing = false
            }
        })
    }
}
