/*
 * VK SDK request for a named API method at version 5.131 that unwraps the top-level response field
 * of the raw reply and passes it to the supplied parser.
 */
package com.zalderia.social.vk

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.vk.api.sdk.requests.VKRequest

class VkApiRequest<T>(
    methodName: String,
    private val parser: ResponseParser<T>
) : VKRequest<T>(methodName, "5.131"), ResponseParser<T> {

    /**
     * Throws if the reply is not a JSON object; if the response field is missing, null is passed
     * on to the parser.
     */
    override fun parse(response: String): T {
        val root = JsonParser.parseString(response)
        val responseJson = root.asJsonObject.get("response")
        return parse(responseJson)
    }

    override fun parse(json: JsonElement): T {
        return parser.parse(json)
    }
}
