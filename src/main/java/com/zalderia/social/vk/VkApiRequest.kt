package com.zalderia.social.vk

import com.google.gson.l_2
import com.google.gson.o
import g.l.a.a.x.b

class VkApiRequest<T>(
    methodName: String,
    private val parser: ResponseParser<T>
) : b<T>(methodName, "5.131"), ResponseParser<T> {

    override fun b(response: String): T {
        val root = o.d(response)
        val responseJson = root.c().r("response")
        return parse(responseJson)
    }

    override fun parse(json: l_2): T {
        return parser.parse(json)
    }
}
