/*
 * Builds the VK account.getProfileInfo request and decodes its response body into
 * AccountUserSettingsResponse using the VK SDK's shared Gson instance.
 */
package com.zalderia.social.vk.request

import com.zalderia.helpers.social.vk.response.AccountUserSettingsResponse
import com.zalderia.social.vk.ResponseParser
import com.zalderia.social.vk.VkApiRequest
import com.google.gson.JsonElement
import com.vk.api.sdk.requests.VKRequest
import com.vk.sdk.api.GsonHolder
import com.vk.sdk.api.account.AccountService

/**
 * The AccountService receiver is not used, so the request is built the same way whatever the
 * receiver.
 */
fun AccountService.accountGetProfileInfoBms(): VKRequest<AccountUserSettingsResponse> {
    return VkApiRequest(
        methodName = "account.getProfileInfo",
        parser = ProfileInfoParser
    )
}

/**
 * A stateless singleton, so every request built here shares this one instance.
 */
private object ProfileInfoParser : ResponseParser<AccountUserSettingsResponse> {
    override fun parse(json: JsonElement): AccountUserSettingsResponse {
        return GsonHolder.gson.fromJson(json, AccountUserSettingsResponse::class.java)
    }
}
