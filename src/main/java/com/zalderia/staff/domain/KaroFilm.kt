package com.zalderia.staff.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A film of the cinema; desktop is the path of its picture. */
@Parcelize
data class KaroFilm(
    val id: String = "",
    val name: String = "",
    val description: String = "",
    val desktop: String = "",
    val genres: List<String>? = null,
    val ordering: Int = 0
) : Parcelable
