package com.zalderia.ui.base.viewmodel

import androidx.annotation.StringRes
import com.zalderia.barslona.R

/**
 * A message that a model posts and its fragment shows: a toast or one of the dialogs.
 */
sealed class DialogModel {

    class ResIdMessage(@StringRes val messageRes: Int, val args: Array<Any>? = null) : DialogModel()

    /** A dialog with one button that only closes it. */
    class ErrorDialogModel(@StringRes titleResId: Int, @StringRes messageResId: Int) : DialogModel() {
        val titleRes: Int? = titleResId
        val titleArgs: Array<Any>? = null
        val messageRes: Int? = messageResId
        val messageArgs: Array<Any>? = null
        val okRes = R.string.action_close
        val action: () -> Unit = {}
        val secondaryAction: (() -> Unit)? = null
        val cancelable = true
    }

    /** A dialog with an OK and a cancel button, each with its own action. */
    class ConfirmDialogModel(
        @StringRes messageResId: Int,
        @StringRes textCancelResId: Int,
        @StringRes textOkResId: Int,
        onNegativeClick: () -> Unit,
        onPositiveClick: () -> Unit
    ) : DialogModel() {
        val titleRes: Int? = null
        val titleArgs: Array<Any>? = null
        val messageRes: Int? = messageResId
        val messageArgs: Array<Any>? = null
        val positiveRes = textOkResId
        val negativeRes = textCancelResId
        val positiveAction = onPositiveClick
        val negativeAction = onNegativeClick
        val neutralAction: (() -> Unit)? = null
        val cancelable = true
    }

    class TripleDialogModel(
        @StringRes val titleRes: Int? = null,
        val titleArgs: Array<Any>? = null,
        @StringRes val messageRes: Int? = null,
        val messageArgs: Array<Any>? = null,
        @StringRes val positiveRes: Int,
        @StringRes val negativeRes: Int,
        @StringRes val neutralRes: Int,
        val positiveAction: () -> Unit,
        val negativeAction: () -> Unit,
        val neutralAction: () -> Unit,
        val dismissAction: (() -> Unit)? = null,
        val cancelable: Boolean = true
    ) : DialogModel()
}
