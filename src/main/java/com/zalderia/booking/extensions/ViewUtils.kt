package com.zalderia.booking.extensions

import android.view.View

object ViewUtils {

    fun show(view: View) = view.show()

    fun hide(view: View) = view.hide()

    fun makeInvisible(view: View) = view.makeInvisible()

    fun setVisibility(visibility: Int, vararg views: View) = views.forEach { it.visibility = visibility }
}
