package com.zalderia.booking.extensions

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/**
 * Amounts with a space between thousands and at most two decimals: 12 345,5.
 */
object AmountFormatter {

    private fun formatter(): DecimalFormat {
        val symbols = DecimalFormatSymbols().apply {
            groupingSeparator = ' '
            decimalSeparator = ','
        }
        return DecimalFormat("#,##0.##", symbols)
    }

    fun format(value: Number): String = formatter().format(value)
}
