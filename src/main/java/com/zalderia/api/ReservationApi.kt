/*
 * Posts BookingData to the reservation path and parses a TemplateResponse that wraps a
 * StateResponse. The path has no rest/ prefix.
 */
package com.zalderia.api

import com.zalderia.staff.domain.BookingData
import com.zalderia.staff.api.responses.StateResponse
import com.zalderia.staff.api.responses.TemplateResponse
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface ReservationApi {

    @POST("reservation")
    fun createReservation(@Body request: BookingData): Deferred<Response<TemplateResponse<StateResponse>>>
}
