/*
 * Shows a one-button error dialog from two fixed string resources, using the default close button.
 */
package com.zalderia.booking

import androidx.fragment.app.Fragment
import com.zalderia.barslona.R

fun Fragment.showSomethingWentWrongError() {
  showSingleActionDialog(
      titleTextRes = R.string.error_something_went_wrong,
      messageTextRes = R.string.error_try_again_later,
  )
}
