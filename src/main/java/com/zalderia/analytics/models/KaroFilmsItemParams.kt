/*
 * Analytics params for a film item; from copies a KaroFilm's id and name.
 */
package com.zalderia.analytics.models

import com.zalderia.staff.domain.KaroFilm

data class KaroFilmsItemParams(val filmId: Any?, val filmName: String?) {
    companion object {
        fun from(item: KaroFilm) = KaroFilmsItemParams(item.id, item.name)
    }
}
