/*
 * Builds the app's bottom-sheet notifications and Material alert dialogs through many public
 * wrappers that funnel into a few core builders. Resource-id variants turn string resources and
 * optional format args into text with resolveText or getString, then hand off to showAlertDialog.
 * showAlertDialog either uses a given layout or builds centered title and message TextViews, maps
 * up to three buttons to dialog slots, picks the cancel callback, shows the dialog and then
 * restyles its buttons. Fragment variants get their context from requireContext(), so they must be
 * called while the fragment is attached. Overloads are told apart by named arguments such as
 * message versus messageTextRes.
 */
package com.zalderia.booking

import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.zalderia.barslona.R
import com.zalderia.binding.NotificationBinding
import com.zalderia.booking.extensions.dpToPx
import com.zalderia.booking.extensions.hide
import com.zalderia.booking.extensions.resolveText
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Shows the given text, or calls hide() on the view when the text is null; an empty string is
 * still set as text, since only null takes the hide branch.
 */
@Suppress("unused")
private fun TextView.setTextOrHide(text: String?) {
    if (text != null) {
        this.text = text
    } else {
        hide()
    }
}

/**
 * Resolves title and message through resolveText on the fragment's context, then passes the
 * strings to the String overload below; the named argument title selects that overload rather than
 * this one.
 */
@Suppress("unused")
fun Fragment.showBottomSheetDialog(
    @StringRes titleTextRes: Int? = null,
    titleArgs: Array<Any>? = null,
    @StringRes messageTextRes: Int? = null,
    messageArgs: Array<Any>? = null,
    @DrawableRes backgroundRes: Int? = null,
) {
    val title = requireContext().resolveText(titleTextRes, titleArgs)
    val message = requireContext().resolveText(messageTextRes, messageArgs)
    showBottomSheetDialog(
        title = title,
        message = message,
        backgroundRes = backgroundRes,
    )
}

/**
 * Shows a BottomSheetDialog whose content is the popup_notification layout; a null title or
 * message hides that TextView, and backgroundRes, when given, replaces the card's background.
 */
@Suppress("unused")
fun Fragment.showBottomSheetDialog(
    title: String? = null,
    message: String? = null,
    @DrawableRes backgroundRes: Int? = null,
) {
    val dialog = BottomSheetDialog(
        requireContext(),
        R.style.CustomBottomSheetDialog,
    )
    // Inflated with a null parent, so the view is not attached here; the dialog becomes its parent
    // through setContentView below.
    val layout = requireActivity().layoutInflater.inflate(R.layout.popup_notification, null)

    val binding = NotificationBinding.bind(layout)
    binding.notificationTitle.setTextOrHide(title)
    binding.notificationText.setTextOrHide(message)
    if (backgroundRes != null) {
        binding.notificationCard.setBackgroundResource(backgroundRes)
    }

    // The view is bound and filled before being set as content and shown, so the sheet appears
    // already populated.
    dialog.setContentView(layout)
    dialog.show()
}

/**
 * Core builder behind every alert-dialog wrapper here. With layoutRes the layout is used and title
 * and message are ignored; otherwise they become centered TextViews. Buttons are then mapped to
 * slots, the cancel listener is set, the dialog is shown and its buttons get shared layout params.
 */
@Suppress("unused")
private fun showAlertDialog(
    context: Context,
    @LayoutRes layoutRes: Int? = null,
    title: String? = null,
    message: String? = null,
    positiveText: String? = null,
    neutralText: String? = null,
    negativeText: String? = null,
    positiveAction: (() -> Unit)? = null,
    neutralAction: (() -> Unit)? = null,
    negativeAction: (() -> Unit)? = null,
    cancelAction: (() -> Unit)? = null,
    cancelable: Boolean = true,
) {
    val builder = MaterialAlertDialogBuilder(context)

    // Layout and generated text views exclude each other: with a layout set, neither title nor
    // message is shown, even if passed.
    if (layoutRes != null) {
        builder.setView(layoutRes)
    } else {
        // The 24dp outer padding and 12dp gap are converted to pixels with the builder's themed
        // context, the same context the TextViews are created with.
        val padding = builder.context.dpToPx(24)
        val smallPadding = builder.context.dpToPx(12)

        // --- Setting Title
        if (title != null) {
            val titleTextView = TextView(builder.context)
            titleTextView.text = title
            // The title has no bottom padding, so any gap to the message comes from the message's
            // own top padding.
            titleTextView.setPadding(padding, padding, padding, 0)
            titleTextView.setTextColor(
                ContextCompat.getColor(
                    titleTextView.context,
                    R.color.colorOnSecondary,
                ),
            )
            titleTextView.alpha = 0.87f
            titleTextView.gravity = Gravity.CENTER
            titleTextView.textSize = 16f
            titleTextView.typeface = ResourcesCompat.getFont(titleTextView.context, R.font.roboto_medium)
            // A custom title view replaces the builder's standard title.
            builder.setCustomTitle(titleTextView)
        }

        // --- Setting Message
        if (message != null) {
            val messageTextView = TextView(builder.context)
            messageTextView.text = message
            // With a title the message sits 12dp below it; without one it gets the full 24dp top
            // padding, as a title would.
            messageTextView.setPadding(
                padding,
                if (title != null) smallPadding else padding,
                padding,
                0,
            )
            messageTextView.setTextColor(
                ContextCompat.getColor(
                    messageTextView.context,
                    R.color.colorOnSecondary,
                ),
            )
            // The message shares the title's colour but uses 0.6 alpha against the title's 0.87,
            // so the hierarchy comes from opacity and size.
            messageTextView.alpha = 0.6f
            messageTextView.gravity = Gravity.CENTER
            // Example: title plus message gives a 16sp title and 14sp message; a message alone is
            // 16sp, matching a title's size.
            messageTextView.textSize = if (title != null) 14f else 16f
            // With neither title nor message, no view is set at all.
            builder.setView(messageTextView)
        }
    }

    // --- Setting Button Actions
    if (positiveText != null) {
        // Each click handler calls its action only if non-null; a null action still shows the
        // button, and clicking it just dismisses the dialog.
        builder.setPositiveButton(positiveText) { _, _ ->
            run { positiveAction?.invoke() }
        }
    }
    // With both neutral and negative texts, each goes to its own slot. Otherwise the texts swap
    // slots: neutral text lands on the negative button and negative text on the neutral button.
    // Example: showSingleActionDialog passes only negativeText, so its single button is the
    // neutral one.
    if (neutralText != null && negativeText != null) {
        builder.setNegativeButton(negativeText) { _, _ ->
            run { negativeAction?.invoke() }
        }
        builder.setNeutralButton(neutralText) { _, _ ->
            run { neutralAction?.invoke() }
        }
    } else {
        if (neutralText != null) {
            builder.setNegativeButton(neutralText) { _, _ ->
                run { neutralAction?.invoke() }
            }
        }
        if (negativeText != null) {
            builder.setNeutralButton(negativeText) { _, _ ->
                run { negativeAction?.invoke() }
            }
        }
    }

    // With cancelable false, back press and outside touch do not cancel, so the cancel listener
    // does not run from those.
    builder.setCancelable(cancelable)
    // Cancelling runs cancelAction if given, else falls back to negativeAction; e.g. a
    // single-action dialog without cancelAction runs its button action when cancelled.
    builder.setOnCancelListener {
        if (cancelAction == null) {
            negativeAction?.invoke()
        } else {
            cancelAction.invoke()
        }
    }

    // --- Give all buttons the same centered, evenly weighted layout params
    val dialog = builder.show()

    // Buttons are read after show(), once the dialog has created its button views.
    val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
    val neutralButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL)
    val negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)

    // Params are taken from the positive button and cast to LinearLayout.LayoutParams, so this
    // expects the button bar to be a LinearLayout.
    val layoutParams = positiveButton.layoutParams as LinearLayout.LayoutParams
    // Equal weight 100 on every button splits the bar's width evenly among the buttons that take
    // space.
    layoutParams.weight = 100F
    layoutParams.gravity = Gravity.CENTER
    // Top and bottom margins are read and written back unchanged; only the horizontal margins are
    // set, to 8 raw pixels, not converted with dpToPx.
    val topMargin = layoutParams.topMargin
    val bottomMargin = layoutParams.bottomMargin
    layoutParams.marginStart = 8
    layoutParams.topMargin = topMargin
    layoutParams.marginEnd = 8
    layoutParams.bottomMargin = bottomMargin

    // One LayoutParams instance is shared by all three buttons, so a later change to it affects
    // each of them.
    positiveButton.layoutParams = layoutParams
    neutralButton.layoutParams = layoutParams
    negativeButton.layoutParams = layoutParams
}

/**
 * Title and message go through resolveText with their format args, and button labels through
 * getString only when their id is non-null, so a null id leaves that button out; everything else
 * passes through unchanged.
 */
@Suppress("unused")
private fun showAlertDialogRes(
    context: Context,
    @LayoutRes layoutRes: Int? = null,
    @StringRes titleTextRes: Int? = null,
    titleArgs: Array<Any>? = null,
    @StringRes messageTextRes: Int? = null,
    messageArgs: Array<Any>? = null,
    @StringRes positiveTextRes: Int? = null,
    @StringRes neutralTextRes: Int? = null,
    @StringRes negativeTextRes: Int? = null,
    positiveAction: (() -> Unit)? = null,
    neutralAction: (() -> Unit)? = null,
    negativeAction: (() -> Unit)? = null,
    cancelAction: (() -> Unit)? = null,
    cancelable: Boolean = true,
) {
    val title = context.resolveText(titleTextRes, titleArgs)
    val message = context.resolveText(messageTextRes, messageArgs)
    showAlertDialog(
        context = context,
        layoutRes = layoutRes,
        title = title,
        message = message,
        positiveText = positiveTextRes?.let { context.getString(it) },
        neutralText = neutralTextRes?.let { context.getString(it) },
        negativeText = negativeTextRes?.let { context.getString(it) },
        positiveAction = positiveAction,
        neutralAction = neutralAction,
        negativeAction = negativeAction,
        cancelAction = cancelAction,
        cancelable = cancelable,
    )
}

/**
 * Shows all three buttons; since neutral and negative texts are both given, each lands in its own
 * slot.
 */
@Suppress("unused")
fun Fragment.showTripleActionDialog(
    @StringRes titleTextRes: Int? = null,
    titleArgs: Array<Any>? = null,
    @StringRes messageTextRes: Int? = null,
    messageArgs: Array<Any>? = null,
    @StringRes positiveTextRes: Int,
    @StringRes neutralTextRes: Int,
    @StringRes negativeTextRes: Int,
    positiveAction: () -> Unit,
    neutralAction: () -> Unit,
    negativeAction: () -> Unit,
    cancelAction: (() -> Unit)? = null,
    cancelable: Boolean = true,
) {
    showAlertDialogRes(
        context = requireContext(),
        layoutRes = null,
        titleTextRes = titleTextRes,
        titleArgs = titleArgs,
        messageTextRes = messageTextRes,
        messageArgs = messageArgs,
        positiveTextRes = positiveTextRes,
        neutralTextRes = neutralTextRes,
        negativeTextRes = negativeTextRes,
        positiveAction = positiveAction,
        neutralAction = neutralAction,
        negativeAction = negativeAction,
        cancelAction = cancelAction,
        cancelable = cancelable,
    )
}

/**
 * Two-button dialog from a Context; with no neutral text, the negative label is placed on the
 * neutral button by showAlertDialog's slot mapping.
 */
@Suppress("unused")
fun Context.showDoubleActionDialog(
    @StringRes titleTextRes: Int? = null,
    titleArgs: Array<Any>? = null,
    @StringRes messageTextRes: Int? = null,
    messageArgs: Array<Any>? = null,
    @StringRes positiveTextRes: Int,
    @StringRes negativeTextRes: Int,
    positiveAction: () -> Unit,
    negativeAction: () -> Unit,
    cancelAction: (() -> Unit)? = null,
    cancelable: Boolean = true,
) {
    showAlertDialogRes(
        context = this,
        layoutRes = null,
        titleTextRes = titleTextRes,
        titleArgs = titleArgs,
        messageTextRes = messageTextRes,
        messageArgs = messageArgs,
        positiveTextRes = positiveTextRes,
        neutralTextRes = null,
        negativeTextRes = negativeTextRes,
        positiveAction = positiveAction,
        neutralAction = null,
        negativeAction = negativeAction,
        cancelAction = cancelAction,
        cancelable = cancelable,
    )
}

/**
 * Title and message stay null, so only the inflated layout and the two buttons are shown.
 */
@Suppress("unused")
fun Context.showDoubleActionLayoutDialog(
    @LayoutRes layoutRes: Int,
    @StringRes positiveTextRes: Int,
    @StringRes negativeTextRes: Int,
    positiveAction: () -> Unit,
    negativeAction: () -> Unit,
    cancelAction: (() -> Unit)? = null,
    cancelable: Boolean = true,
) {
    showAlertDialogRes(
        context = this,
        layoutRes = layoutRes,
        positiveTextRes = positiveTextRes,
        negativeTextRes = negativeTextRes,
        positiveAction = positiveAction,
        negativeAction = negativeAction,
        cancelAction = cancelAction,
        cancelable = cancelable,
    )
}

/**
 * The button defaults to R.string.action_close and a no-op action, and is passed as the negative
 * text, which showAlertDialog puts in the neutral slot.
 */
@Suppress("unused")
fun Context.showSingleActionDialog(
    @StringRes titleTextRes: Int? = null,
    titleArgs: Array<Any>? = null,
    @StringRes messageTextRes: Int? = null,
    messageArgs: Array<Any>? = null,
    @StringRes buttonTextRes: Int = R.string.action_close,
    buttonAction: () -> Unit = {},
    cancelAction: (() -> Unit)? = null,
    cancelable: Boolean = true,
) {
    showAlertDialogRes(
        context = this,
        layoutRes = null,
        titleTextRes = titleTextRes,
        titleArgs = titleArgs,
        messageTextRes = messageTextRes,
        messageArgs = messageArgs,
        positiveTextRes = null,
        neutralTextRes = null,
        negativeTextRes = buttonTextRes,
        positiveAction = null,
        neutralAction = null,
        negativeAction = buttonAction,
        cancelAction = cancelAction,
        cancelable = cancelable,
    )
}

/**
 * Chosen by the named arguments title, message, positiveText and negativeText; the texts go
 * straight to showAlertDialog without resource lookup.
 */
@Suppress("unused")
fun Fragment.showDoubleActionDialog(
    title: String? = null,
    message: String? = null,
    positiveText: String,
    negativeText: String,
    positiveAction: () -> Unit,
    negativeAction: () -> Unit,
    cancelAction: (() -> Unit)? = null,
    cancelable: Boolean = true,
) {
    showAlertDialog(
        context = requireContext(),
        layoutRes = null,
        title = title,
        message = message,
        positiveText = positiveText,
        neutralText = null,
        negativeText = negativeText,
        positiveAction = positiveAction,
        neutralAction = null,
        negativeAction = negativeAction,
        cancelAction = cancelAction,
        cancelable = cancelable,
    )
}

/**
 * When the call omits buttonText, the default label is looked up with the fragment's getString,
 * which needs the fragment attached.
 */
@Suppress("unused")
fun Fragment.showSingleActionDialog(
    title: String? = null,
    message: String? = null,
    buttonText: String = getString(R.string.action_close),
    buttonAction: () -> Unit = {},
    cancelAction: (() -> Unit)? = null,
    cancelable: Boolean = true,
) {
    showAlertDialog(
        context = requireContext(),
        layoutRes = null,
        title = title,
        message = message,
        positiveText = null,
        neutralText = null,
        negativeText = buttonText,
        positiveAction = null,
        neutralAction = null,
        negativeAction = buttonAction,
        cancelAction = cancelAction,
        cancelable = cancelable,
    )
}

/**
 * Chosen over the String overload when titleTextRes or messageTextRes is named.
 */
@Suppress("unused")
fun Fragment.showDoubleActionDialog(
    @StringRes titleTextRes: Int? = null,
    titleArgs: Array<Any>? = null,
    @StringRes messageTextRes: Int? = null,
    messageArgs: Array<Any>? = null,
    @StringRes positiveTextRes: Int,
    @StringRes negativeTextRes: Int,
    positiveAction: () -> Unit,
    negativeAction: () -> Unit,
    cancelAction: (() -> Unit)? = null,
    cancelable: Boolean = true,
) {
    showAlertDialogRes(
        context = requireContext(),
        layoutRes = null,
        titleTextRes = titleTextRes,
        titleArgs = titleArgs,
        messageTextRes = messageTextRes,
        messageArgs = messageArgs,
        positiveTextRes = positiveTextRes,
        neutralTextRes = null,
        negativeTextRes = negativeTextRes,
        positiveAction = positiveAction,
        neutralAction = null,
        negativeAction = negativeAction,
        cancelAction = cancelAction,
        cancelable = cancelable,
    )
}

/**
 * Same defaults as the Context version, but with the context from requireContext().
 */
@Suppress("unused")
fun Fragment.showSingleActionDialog(
    @StringRes titleTextRes: Int? = null,
    titleArgs: Array<Any>? = null,
    @StringRes messageTextRes: Int? = null,
    messageArgs: Array<Any>? = null,
    @StringRes buttonTextRes: Int = R.string.action_close,
    buttonAction: () -> Unit = {},
    cancelAction: (() -> Unit)? = null,
    cancelable: Boolean = true,
) {
    showAlertDialogRes(
        context = requireContext(),
        layoutRes = null,
        titleTextRes = titleTextRes,
        titleArgs = titleArgs,
        messageTextRes = messageTextRes,
        messageArgs = messageArgs,
        positiveTextRes = null,
        neutralTextRes = null,
        negativeTextRes = buttonTextRes,
        positiveAction = null,
        neutralAction = null,
        negativeAction = buttonAction,
        cancelAction = cancelAction,
        cancelable = cancelable,
    )
}

/**
 * secondaryAction becomes cancelAction, so it runs on cancel in place of the button action.
 */
fun Fragment.showSingleActionFragmentDialog(
    @StringRes titleRes: Int? = null,
    titleArgs: Array<Any>? = null,
    @StringRes messageRes: Int? = null,
    messageArgs: Array<Any>? = null,
    @StringRes okRes: Int = R.string.action_close,
    action: () -> Unit = {},
    secondaryAction: (() -> Unit)? = null,
    cancelable: Boolean = true,
) = showSingleActionDialog(
    titleTextRes = titleRes,
    titleArgs = titleArgs,
    messageTextRes = messageRes,
    messageArgs = messageArgs,
    buttonTextRes = okRes,
    buttonAction = action,
    cancelAction = secondaryAction,
    cancelable = cancelable,
)

/**
 * dismissAction is passed as cancelAction, so it runs only when the dialog is cancelled, not on a
 * button click; both button actions default to no-op.
 */
fun Fragment.showDoubleActionFragmentDialog(
    @StringRes titleRes: Int? = null,
    titleArgs: Array<Any>? = null,
    @StringRes messageRes: Int? = null,
    messageArgs: Array<Any>? = null,
    @StringRes positiveRes: Int,
    @StringRes negativeRes: Int,
    positiveAction: () -> Unit = {},
    negativeAction: () -> Unit = {},
    dismissAction: (() -> Unit)? = null,
    cancelable: Boolean = true,
) = showDoubleActionDialog(
    titleTextRes = titleRes,
    titleArgs = titleArgs,
    messageTextRes = messageRes,
    messageArgs = messageArgs,
    positiveTextRes = positiveRes,
    negativeTextRes = negativeRes,
    positiveAction = positiveAction,
    negativeAction = negativeAction,
    cancelAction = dismissAction,
    cancelable = cancelable,
)

/**
 * The named argument message selects the String overload; the button uses the default close label.
 */
fun Fragment.showSingleActionTextDialog(message: String?, action: () -> Unit = {}) =
    showSingleActionDialog(message = message, buttonAction = action)

fun Fragment.showDoubleActionTextDialog(
    message: String?,
    positiveText: String,
    negativeText: String,
    positiveAction: () -> Unit,
    negativeAction: () -> Unit,
) = showDoubleActionDialog(
    message = message,
    positiveText = positiveText,
    negativeText = negativeText,
    positiveAction = positiveAction,
    negativeAction = negativeAction,
)

/**
 * showMessageDialog, showTextDialog and showTextFragmentDialog all produce the same dialog:
 * message only, default close button, no-op action, and cancelling runs that no-op.
 */
fun Fragment.showMessageDialog(message: String?) = showSingleActionDialog(message = message)

fun Fragment.showTextDialog(message: String?) = showSingleActionDialog(message = message)

fun Fragment.showTextFragmentDialog(text: String?) = showSingleActionDialog(message = text)

/**
 * With isCancelable false, back press and outside touch do not close the dialog.
 */
fun Fragment.showInfoDialog(message: String?, isCancelable: Boolean = true) =
    showSingleActionDialog(message = message, cancelable = isCancelable)

/**
 * Naming messageTextRes selects the resource overload; there is no title and no format args.
 */
fun Fragment.showAlertFragmentDialog(@StringRes message: Int, @StringRes buttonText: Int = R.string.action_close) =
    showSingleActionDialog(messageTextRes = message, buttonTextRes = buttonText)

/**
 * The positive callback is the only button's action and, with no cancelAction, also runs when the
 * dialog is cancelled.
 */
fun Context.showErrorAlert(
    @StringRes redirectedMessage: Int,
    @StringRes buttonText: Int,
    positive: () -> Unit,
    cancellable: Boolean = true,
) = showSingleActionDialog(
    messageTextRes = redirectedMessage,
    buttonTextRes = buttonText,
    buttonAction = positive,
    cancelable = cancellable,
)

/**
 * Only the message gets format args; the title is resolved without args.
 */
fun Fragment.showBottomSheetDialogRes(
    @StringRes titleRes: Int? = null,
    @StringRes messageRes: Int? = null,
    messageArguments: Array<Any>? = null,
) = showBottomSheetDialog(
    titleTextRes = titleRes,
    messageTextRes = messageRes,
    messageArgs = messageArguments,
)
