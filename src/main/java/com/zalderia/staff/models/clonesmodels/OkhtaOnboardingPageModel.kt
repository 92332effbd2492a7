package com.zalderia.staff.models.clonesmodels

/** Texts of one intro page, from the app config. */
data class OkhtaOnboardingPageModel(
    val title: String = "",
    val text: String = ""
)
