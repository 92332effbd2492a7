/*
 * Analytics params for a special offer; from copies the item's id and title.
 */
package com.zalderia.analytics.models

import com.zalderia.staff.domain.SpecialOffersItem

data class SpecialOffersItemParams(val offerId: Any?, val offerTitle: String?) {
    companion object {
        fun from(item: SpecialOffersItem) = SpecialOffersItemParams(item.id, item.title)
    }
}
