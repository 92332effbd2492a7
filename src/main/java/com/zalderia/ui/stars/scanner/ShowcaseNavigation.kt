/*
 * Builds the argument-free navigation action that leads from the stars scanner screen to the stars
 * showcase screen, through a companion factory.
 */
package com.zalderia.ui.stars.scanner

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zalderia.barslona.R

class StarsScannerFragmentDirections {
    companion object {
        fun actionStarsScannerFragmentToStarsShowcaseFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_starsScannerFragment_to_starsShowcaseFragment)
    }
}
