/*
 * Pushes the top system window inset onto both header toolbars, the image one and the plain one,
 * so whichever is visible clears the status bar; the insets are passed on unchanged.
 */
package com.zalderia.place

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.zalderia.binding.PlaceHeaderBinding
import com.zalderia.booking.extensions.setTopInset

class InsetsListener constructor(val header: PlaceHeaderBinding) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        header.toolbarNoImage.setTopInset(insets.systemWindowInsetTop)
        header.toolbar.setTopInset(insets.systemWindowInsetTop)
        return insets
    }
}
