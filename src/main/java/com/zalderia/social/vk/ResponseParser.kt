/*
 * Single-method contract for turning a Gson JsonElement into a typed value.
 */
package com.zalderia.social.vk

import com.google.gson.JsonElement

fun interface ResponseParser<T> {
    fun parse(json: JsonElement): T
}
