package com.zalderia.social.vk.request

import com.zalderia.helpers.social.vk.response.AccountUserSettingsResponse
import com.zalderia.social.vk.ResponseParser
import com.zalderia.social.vk.VkApiRequest
import com.google.gson.l_2

fun g.l.b.a.b.a.accountGetProfileInfoBms(): g.l.a.a.x.b<AccountUserSettingsResponse> {
    return VkApiRequest(
        methodName = "account.getProfileInfo",
        parser = ProfileInfoParser
    )
}

private object ProfileInfoParser : ResponseParser<AccountUserSettingsResponse> {
    override fun parse(json: l_2): AccountUserSettingsResponse {
        return g.l.b.a.a.b.a().g(json, AccountUserSettingsResponse::class.java)
    }
}
