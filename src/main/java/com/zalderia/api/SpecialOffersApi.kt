/*
 * Lists special units and switches a unit's activation state by id. Both calls parse the same
 * wrapped SpecialOffersResponse.
 */
package com.zalderia.api

import com.zalderia.staff.api.responses.SpecialOffersResponse
import com.zalderia.staff.api.responses.TemplateResponse
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path

interface SpecialOffersApi {

    @GET("rest/specialUnits")
    fun getSpecialUnits(): Deferred<Response<TemplateResponse<SpecialOffersResponse>>>

    /**
     * No body is sent; the id in the path alone selects the unit.
     */
    @PATCH("rest/specialUnits/changeActivationState/{id}")
    fun changeActivationState(@Path("id") id: Long): Deferred<Response<TemplateResponse<SpecialOffersResponse>>>

}
