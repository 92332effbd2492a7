/*
 * Forwards to helpers of the extensions package and BitmapUtils under this package's names:
 * padding, showing views, saving a bitmap and making a whole TextView a link.
 */
package com.zalderia.booking.utils

import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import androidx.core.view.updatePadding
import com.zalderia.booking.BitmapUtils
import com.zalderia.booking.extensions.setClickablePart
import com.zalderia.booking.extensions.show

/**
 * The other three paddings keep their values.
 */
fun View.setBottomPadding(padding: Int) = updatePadding(bottom = padding)

fun visible(view: View?, vararg views: View?) = show(view, *views)

fun saveBitmapToUri(bitmap: Bitmap?) = BitmapUtils.saveBitmapToUri(bitmap)

/**
 * Makes the whole text a link.
 */
fun TextView.makeLinkClickable(color: Int, underline: Boolean, onClickListener: () -> Unit) =
    setClickablePart(null, color, underline, onClickListener)
