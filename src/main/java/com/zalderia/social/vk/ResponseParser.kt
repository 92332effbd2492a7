package com.zalderia.social.vk

import com.google.gson.l_2

fun interface ResponseParser<T> {
    fun parse(json: l_2): T
}
