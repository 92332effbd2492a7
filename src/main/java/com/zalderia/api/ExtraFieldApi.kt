/*
 * Reads, saves and deletes entries at the single rest/associationList path, with the HTTP method
 * selecting the operation; all three parse ExtraFieldDataResponse.
 */
package com.zalderia.api

import com.zalderia.staff.api.requests.DeleteExtraFieldDataRequest
import com.zalderia.staff.api.requests.ExtraFieldDataRequest
import com.zalderia.staff.api.responses.ExtraFieldDataResponse
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST

interface ExtraFieldApi {

    @GET("rest/associationList")
    fun getExtraFields(): Deferred<Response<ExtraFieldDataResponse>>

    @POST("rest/associationList")
    fun saveExtraFields(@Body request: ExtraFieldDataRequest): Deferred<Response<ExtraFieldDataResponse>>

    @HTTP(method = "DELETE", path = "rest/associationList", hasBody = true)
    fun deleteExtraFields(@Body request: DeleteExtraFieldDataRequest): Deferred<Response<ExtraFieldDataResponse>>
}
