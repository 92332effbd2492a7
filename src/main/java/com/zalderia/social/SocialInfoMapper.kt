/*
 * Converts VK and Facebook login results into the app's SocialInfo model. VK data comes from the
 * profile settings response plus the access token. Facebook data comes from Graph JSON fields,
 * read through a helper that falls back to an empty string.
 */
package com.zalderia.social

import com.zalderia.helpers.social.vk.response.AccountUserSettingsResponse
import com.zalderia.staff.models.SocialInfo
import com.zalderia.staff.models.SocialNetwork
import com.zalderia.booking.toSocialDateStringOrEmpty
import com.facebook.GraphResponse
import com.facebook.login.LoginResult
import com.vk.api.sdk.auth.VKAccessToken
import org.json.JSONException

/**
 * Returns the named field from the Graph response JSON as a string. It returns an empty string
 * when there is no JSON object, or when the field is missing and getString throws JSONException.
 */
fun GraphResponse.getFromJsonOrEmpty(value: String): String {
    var result = ""
    try {
        val string = getJSONObject()?.getString(value)
        if (string != null) {
            result = string
        }
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    return result
}

/**
 * The email comes from the token, not from the response; the birthday is the VK bdate passed
 * through toSocialDateStringOrEmpty, or null when VK returns no bdate.
 */
fun AccountUserSettingsResponse.toSocialInfo(token: VKAccessToken): SocialInfo {
    return SocialInfo(
        socialId = token.userId.toString(),
        accessToken = token.accessToken,
        network = SocialNetwork.VK,
        phoneNumber = getPhone(),
        firstName = getFirstName(),
        lastName = getLastName(),
        email = token.email,
        birthDay = getBdate()?.toSocialDateStringOrEmpty()
    )
}

/**
 * phoneNumber and birthDay keep the SocialInfo defaults; name and email are the only fields read
 * from the Graph JSON.
 */
fun GraphResponse.toSocialInfo(loginResult: LoginResult): SocialInfo {
    return SocialInfo(
        socialId = loginResult.accessToken.userId,
        accessToken = loginResult.accessToken.token,
        network = SocialNetwork.FACEBOOK,
        firstName = getFromJsonOrEmpty("first_name"),
        lastName = getFromJsonOrEmpty("last_name"),
        email = getFromJsonOrEmpty("email")
    )
}
