package com.zalderia.ui.stars.good

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zalderia.barslona.R
import com.zalderia.staff.models.clonesmodels.BuyStarGoodModel

/** Where a purchase leads: a failed one never gets here (the repository throws), so to success. */
object BuyGoodResultMapper {
    fun map(result: BuyStarGoodModel): NavDirections = ActionOnlyNavDirections(R.id.action_to_successful_buy)
}
