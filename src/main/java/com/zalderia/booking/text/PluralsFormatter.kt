/*
 * Picks the plural form of a unit from plurals resources by count, taking the context from a
 * fragment when one is passed.
 */
package com.zalderia.booking.text

import android.content.Context
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/**
 * The unit word for a count ("бонус", "бонуса", "бонусов"). A fractional value takes the
 * default word instead.
 */
object PluralsFormatter {

    /**
     * count goes in twice: once to choose the plural form, once to fill the string's placeholder.
     */
    fun format(context: Context, @PluralsRes pluralsRes: Int, count: Int): String =
        context.resources.getQuantityString(pluralsRes, count, count)

    fun format(context: Context, @PluralsRes pluralsRes: Int, @StringRes defaultRes: Int, value: Double): String =
        if (value % 1 == 0.0) format(context, pluralsRes, value.toInt()) else context.getString(defaultRes)

    fun format(fragment: Fragment, @PluralsRes pluralsRes: Int, count: Int): String =
        format(fragment.requireContext(), pluralsRes, count)

    fun format(fragment: Fragment, @PluralsRes pluralsRes: Int, @StringRes defaultRes: Int, value: Double): String =
        format(fragment.requireContext(), pluralsRes, defaultRes, value)
}
