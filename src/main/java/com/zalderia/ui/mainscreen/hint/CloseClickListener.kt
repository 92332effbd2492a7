/*
 * Runs the supplied callback whenever the view it is attached to is clicked, whichever view that
 * is.
 */
package com.zalderia.ui.mainscreen.hint

import android.content.Context
import android.view.View
import com.zalderia.ui.mainscreen.StarCardWidgetParams

internal class CloseClickListener(starCardWidgetParams: StarCardWidgetParams,
                                  context: Context,
                                  private val closeButtonClickListener: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        closeButtonClickListener()
    }
}
