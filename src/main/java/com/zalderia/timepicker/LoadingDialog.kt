/*
 * Builds a plain Dialog holding an indeterminate ProgressBar on a transparent window, shown in the
 * given fragment's child fragment manager so it belongs to that fragment.
 */
package com.zalderia.timepicker

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/**
 * A spinner over the screen that the user cannot dismiss.
 */
class LoadingDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // DialogFragment applies this to the dialog it creates, so back presses and outside taps
        // don't close it.
        isCancelable = false
        return Dialog(requireContext()).apply {
            setContentView(ProgressBar(context).apply { isIndeterminate = true })
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    fun showFor(fragment: Fragment) {
        show(fragment.childFragmentManager, LoadingDialog::class.java.simpleName)
    }
}
