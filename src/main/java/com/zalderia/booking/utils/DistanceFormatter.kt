/*
 * Formats a distance for display; "0.#" rounds half-even, so 2.25 gives 2.2.
 */
package com.zalderia.booking.utils

import java.text.DecimalFormat

object DistanceFormatter {

    /**
     * At most one decimal: 2.5, 3.
     */
    fun format(value: Float): String = DecimalFormat("0.#").format(value)
}
