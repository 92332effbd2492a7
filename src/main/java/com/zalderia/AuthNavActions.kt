/*
 * Builds the NavDirections for moving to the auth start screen, which carries an action string in
 * its Bundle, and to the main screen, which carries no arguments.
 */
package com.zalderia

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zalderia.barslona.R

class AuthNavActions {
  companion object {
    /**
     * Called without an argument, the action sent is "-".
     */
    fun toAuthStartScreen(action: String = "-"): NavDirections =
      ActionToAuthStartScreen(action)

    fun toMainScreen(): NavDirections = ActionOnlyNavDirections(R.id.action_to_main_screen)
  }

  private data class ActionToAuthStartScreen(val action: String = "-") : NavDirections {
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("action", this.action)
      return result
    }

    override fun getActionId(): Int = R.id.action_to_auth_start_screen
  }
}
