/*
 * Fetches raw JSON for an app id, which forms the whole relative path against the base URL.
 */
package com.zalderia.api

import com.google.gson.JsonObject
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface AppUrlApi {

    @GET("{appId}")
    fun getAppInfo(@Path("appId") appId: String): Deferred<Response<JsonObject>>
}
