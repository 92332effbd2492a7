/*
 * Builds the navigation action from the auth finish screen to the barcode screen. It carries one
 * boolean flag in the argument bundle.
 */
package com.zalderia.ui.auth.finish

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zalderia.barslona.R

class AuthFinishDirections {
  private data class ActionFinishToBarcode(
    val isFromAuthFinish: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_finish_to_barcode

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The flag is stored under the key isFromAuthFinish, and every call builds a new Bundle.
      result.putBoolean("isFromAuthFinish", this.isFromAuthFinish)
      return result
    }
  }

  companion object {
    public fun toBarcode(isFromAuthFinish: Boolean): NavDirections =
        ActionFinishToBarcode(isFromAuthFinish)
  }
}
