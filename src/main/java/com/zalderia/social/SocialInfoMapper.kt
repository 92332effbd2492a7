package com.zalderia.social

import com.zalderia.helpers.social.vk.response.AccountUserSettingsResponse
import com.zalderia.staff.models.SocialInfo
import com.zalderia.staff.models.SocialNetwork
import com.zalderia.booking.toSocialDateStringOrEmpty
import com.facebook.k_2
import com.facebook.login.h_2
import org.json.JSONException

fun k_2.getFromJsonOrEmpty(value: String): String {
    var result = ""
    try {
        val string = c()?.getString(value)
        if (string != null) {
            result = string
        }
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    return result
}

fun AccountUserSettingsResponse.toSocialInfo(token: g.l.a.a.t.a): SocialInfo {
    return SocialInfo(
        socialId = token.e().toString(),
        accessToken = token.b(),
        network = SocialNetwork.VK,
        phoneNumber = phone,
        firstName = firstName,
        lastName = lastName,
        email = token.c(),
        birthDay = bdate?.toSocialDateStringOrEmpty()
    )
}

fun k_2.toSocialInfo(loginResult: h_2): SocialInfo {
    return SocialInfo(
        socialId = loginResult.a().o(),
        accessToken = loginResult.a().n(),
        network = SocialNetwork.FACEBOOK,
        firstName = getFromJsonOrEmpty("first_name"),
        lastName = getFromJsonOrEmpty("last_name"),
        email = getFromJsonOrEmpty("email")
    )
}
