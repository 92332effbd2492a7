package com.zalderia.staff.domain

import com.zalderia.model.offers.SpecialOffersType

/**
 * A special offer (special unit) of the bonus program. It may be used countOfUsages of
 * maxCountOfUsagesForPeriod times and activated from daysAvailableToActiveBefore days before to
 * daysAvailableToActiveAfter days after its date.
 */
data class SpecialOffersItem(
    val id: Long = 0,
    val title: String = "",
    val description: String = "",
    val additionalConditions: String = "",
    val type: SpecialOffersType? = null,
    val listOfRetailPointIds: List<Long> = emptyList(),
    val endDate: String = "",
    val beginDate: String = "",
    val logo: String = "",
    val viewPriority: Long = 0,
    val countOfUsages: Int = 0,
    val maxCountOfUsagesForPeriod: Int = 0,
    val daysAvailableToActiveAfter: Int = 0,
    val daysAvailableToActiveBefore: Int = 0,
    val active: Boolean = false,
    val availableToActivate: Boolean = false
) {
    /** Error codes of the special units service. */
    enum class SpecialOffersErrorCode(val code: Int) {
        SPECIAL_UNIT_ACTIVATION_ERROR(1)
    }

    companion object {
        fun convertCode(code: Int?): SpecialOffersErrorCode? = SpecialOffersErrorCode.values().find { it.code == code }
    }
}
