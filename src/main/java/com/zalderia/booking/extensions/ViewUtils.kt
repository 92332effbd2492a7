/*
 * Static-style wrappers over the show, hide and makeInvisible extensions; the array and vararg
 * forms apply one visibility to every view passed.
 */
package com.zalderia.booking.extensions

import android.view.View

object ViewUtils {

    fun show(view: View) = view.show()

    fun hide(view: View) = view.hide()

    fun makeInvisible(view: View) = view.makeInvisible()

    fun showAll(views: Array<out View>) = views.forEach { it.show() }

    fun hideAll(views: Array<out View>) = views.forEach { it.hide() }

    fun setVisibility(visibility: Int, vararg views: View) = views.forEach { it.visibility = visibility }
}
