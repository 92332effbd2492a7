/*
 * Builds argument-free NavDirections for the four actions that leave the start screen.
 * AuthStartFragment uses them when forwarding on its "action" argument.
 */
package com.zalderia.ui.auth.start

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zalderia.barslona.R

/**
 * The private constructor means this type is used only through its companion factory functions.
 */
class AuthStartFragmentDirections private constructor() {
    companion object {

        fun actionToFinish(): NavDirections =
            ActionOnlyNavDirections(R.id.action_start_to_finish)

        fun actionToExistingCard(): NavDirections =
            ActionOnlyNavDirections(R.id.action_start_to_existing_card)

        fun actionToRestore(): NavDirections =
            ActionOnlyNavDirections(R.id.action_start_to_restore)


        fun actionToBankCard(): NavDirections =
            ActionOnlyNavDirections(R.id.action_start_to_bank_card)
    }
}
