package com.zalderia.staff.room.tables

/**
 * A special offer as stored in specialOffersItemTable.
 */
data class DataBaseSpecialOffers(
    var id: Long? = null,
    var title: String? = null,
    var description: String? = null,
    var additionalConditions: String? = null,
    var type: String? = null,
    var listOfRetailPointIds: List<Long> = emptyList(),
    var endDate: String? = null,
    var beginDate: String? = null,
    var logo: String? = null,
    var viewPriority: Long? = null,
    var countOfUsages: Int? = null,
    var maxCountOfUsagesForPeriod: Int? = null,
    var daysAvailableToActiveAfter: Int? = null,
    var daysAvailableToActiveBefore: Int? = null,
    var active: Boolean? = null,
    var availableToActivate: Boolean? = null
)
