/*
 * Maps special offers between the domain item and its Room row. The type enum is stored by its
 * name; reading back matches that name exactly and turns each null column into an empty string,
 * zero or false.
 */
package com.zalderia.core.mappers

import com.zalderia.model.offers.SpecialOffersType
import com.zalderia.staff.domain.SpecialOffersItem
import com.zalderia.staff.room.tables.DataBaseSpecialOffers

object SpecialOffersMapper {

    /**
     * Every field but the type is copied as is; a null type is stored as null.
     */
    fun toDataBase(item: SpecialOffersItem) = DataBaseSpecialOffers(
        item.id, item.title, item.description, item.additionalConditions, item.type?.name,
        item.listOfRetailPointIds, item.endDate, item.beginDate, item.logo, item.viewPriority,
        item.countOfUsages, item.maxCountOfUsagesForPeriod, item.daysAvailableToActiveAfter,
        item.daysAvailableToActiveBefore, item.active, item.availableToActivate
    )

    // A type the app doesn't know is read as null
    fun toDomain(offer: DataBaseSpecialOffers) = SpecialOffersItem(
        offer.id ?: 0, offer.title.orEmpty(), offer.description.orEmpty(), offer.additionalConditions.orEmpty(),
        SpecialOffersType.values().find { it.name == offer.type }, offer.listOfRetailPointIds,
        offer.endDate.orEmpty(), offer.beginDate.orEmpty(), offer.logo.orEmpty(), offer.viewPriority ?: 0,
        offer.countOfUsages ?: 0, offer.maxCountOfUsagesForPeriod ?: 0, offer.daysAvailableToActiveAfter ?: 0,
        offer.daysAvailableToActiveBefore ?: 0, offer.active ?: false, offer.availableToActivate ?: false
    )
}
