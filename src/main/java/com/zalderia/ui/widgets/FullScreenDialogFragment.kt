/*
 * Base for dialogs that fill the screen and host one child fragment. onCreate makes the dialog
 * cancelable and calls readArguments before applyDialogStyle, so a style can depend on the
 * arguments. onCreateView inflates a shared container layout, and onViewCreated asks the subclass
 * to showContent.
 */
package com.zalderia.ui.widgets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.zalderia.barslona.R

abstract class FullScreenDialogFragment : DialogFragment() {
    private var state: DialogState = DialogState.OPEN

    override fun onResume() {
        super.onResume()
        // Stretches the dialog window to full width and height on every resume.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    abstract fun readArguments()

    abstract fun showContent()

    open fun applyDialogStyle() {
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogWithTransparentStatusBarStyle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the view is rebuilt on this same instance after onDestroyView, the dialog dismisses
        // instead of showing content again; the flag is not saved to the Bundle, so a new instance
        // starts OPEN.
        when (state) {
            DialogState.OPEN -> showContent()
            DialogState.CLOSED -> dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = true
        readArguments()
        applyDialogStyle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.layout_full_screen_dialog, container, false)
    }

    override fun onDestroyView() {
        state = DialogState.CLOSED
        super.onDestroyView()
    }

    enum class DialogState {
        OPEN,
        CLOSED
    }
}
