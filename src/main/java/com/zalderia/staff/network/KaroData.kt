package com.zalderia.staff.network

import com.zalderia.staff.domain.KaroFilm

/** The cinema's answer at the karoApiEndpoint. */
data class KaroData(val films: List<KaroFilm>? = null)
