package com.zalderia.booking.extensions

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils

object ResourceUtils {

    fun getResourceId(context: Context, name: String, type: String): Int = context.getResourceId(name, type)

    fun showToast(context: Context, message: String) = context.showToast(message)

    /**
     * Shows the view with a fade in (or hides it with a fade out) after delay ms.
     */
    fun showAnimated(context: Context, view: View, show: Boolean, delay: Int) {
        val animation = AnimationUtils.loadAnimation(
            context,
            if (show) android.R.anim.fade_in else android.R.anim.fade_out
        )
        animation.startOffset = delay.toLong()
        view.visibility = if (show) View.VISIBLE else View.GONE
        view.startAnimation(animation)
    }
}
