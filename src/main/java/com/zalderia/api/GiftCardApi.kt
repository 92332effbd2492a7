package com.zalderia.api

import com.zalderia.staff.api.responses.GiftCardCreatingResponse
import com.zalderia.staff.network.GiftCardItem
import k.a0
import k.e0
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface GiftCardApi {

    /**
     * The Content-Type header is sent even though this GET has no body.
     */
    @GET("temprest/giftCards/Images")
    @Headers("Content-Type: application/json")
    fun getGiftCardImages(): Deferred<Response<List<String>>>

    @GET("temprest/giftCards")
    @Headers("Content-Type: application/json")
    fun getGiftCards(): Deferred<Response<List<GiftCardItem>>>

    @Multipart
    @POST("temprest/giftCards")
    fun createGiftCard(
        @Part("bonusAmount") bonusAmount: e0,
        @Part("phoneNumber") phoneNumber: e0,
        @Part("congratulation") congratulation: e0,
        @Part("isExtraPaymentAvailable") isExtraPaymentAvailable: e0,
        @Part part: a0.c,
    ): Deferred<Response<GiftCardCreatingResponse>>
}
