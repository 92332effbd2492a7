// Stand-in for the VK models library's GsonHolder (not served): the Gson that parses VK responses.
package com.vk.sdk.api

import com.google.gson.Gson

object GsonHolder {
    val gson: Gson = Gson()
}
