package com.zalderia.staff.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Profile data returned by a social sign-in. */
@Parcelize
data class SocialInfo(
    val socialId: String? = null,
    val accessToken: String? = null,
    val network: SocialNetwork? = null,
    val phoneNumber: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val birthDay: String? = null
) : Parcelable
