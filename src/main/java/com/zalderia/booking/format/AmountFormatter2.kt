/*
 * Formats a number as a whole amount with spaces between thousands; DecimalFormat rounds
 * half-even, so 1234.5 gives 1 234.
 */
package com.zalderia.booking.format

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/**
 * Whole amounts with a space between thousands: 12 345.
 */
object AmountFormatter2 {

    fun format(value: Number): String {
        val symbols = DecimalFormatSymbols().apply { groupingSeparator = ' ' }
        return DecimalFormat("#,##0", symbols).format(value)
    }

    fun formatAmount(value: Number): String = format(value)
}
