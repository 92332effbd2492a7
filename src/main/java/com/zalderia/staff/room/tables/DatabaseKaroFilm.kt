package com.zalderia.staff.room.tables

/**
 * A film of the cinema feed, stored in karoFilmsTable.
 */
data class DatabaseKaroFilm(
    var internalId: Long? = null,
    var id: String = "",
    var name: String = "",
    var description: String = "",
    var desktop: String = "",
    var genres: List<String> = emptyList(),
    var ordering: Int = 0
)
