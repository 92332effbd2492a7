/*
 * Carries the special offers of the bonus rule; the list defaults to null.
 */
package com.zalderia.staff.api.responses

import com.zalderia.staff.domain.SpecialOffersItem

data class SpecialOffersResponse(val bonusRuleSpecialUnits: List<SpecialOffersItem>? = null)
