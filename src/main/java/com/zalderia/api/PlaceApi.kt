/*
 * Endpoints for places, points, news, feedback and phone tokens. requestPhoneToken and
 * approvePhone both take the number in the path; approvePhone also posts a CodeRequest and parses
 * a PasswordResponse.
 */
package com.zalderia.api

import com.zalderia.staff.api.requests.CodeRequest
import com.zalderia.staff.api.requests.FeedbackRequest
import com.zalderia.staff.api.responses.PasswordResponse
import com.zalderia.staff.models.PlacePoint
import com.zalderia.staff.network.GuestItem
import com.zalderia.staff.room.tables.Place
import com.google.gson.JsonObject
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface PlaceApi {

    /**
     * Same path and model as AppApi.getAddresses.
     */
    @GET("rest/addresses")
    fun getPlaces(): Deferred<Response<List<Place>>>

    /**
     * encoded = true inserts the number exactly as given, so the caller must escape characters
     * such as + itself, whereas approvePhone lets Retrofit encode the same number.
     */
    @POST("rest/phones/{number}/token")
    fun requestPhoneToken(@Path("number", encoded = true) phoneNumber: String): Deferred<Response<JsonObject>>

    @POST("rest/phones/{number}/approving")
    fun approvePhone(
        @Path("number") phoneNumber: String,
        @Body request: CodeRequest
    ): Deferred<Response<PasswordResponse>>

    @GET("rest/points")
    fun getPlacePoints(): Deferred<Response<List<PlacePoint>>>

    @GET("rest/points/news")
    fun getNews(): Deferred<Response<List<GuestItem>>>

    @POST("rest/feedbacks")
    fun sendFeedback(@Body request: FeedbackRequest): Deferred<Response<JsonObject>>
}
