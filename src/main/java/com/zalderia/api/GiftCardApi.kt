/*
 * Lists gift card images as strings and gift cards as items under temprest/, and creates a gift
 * card with a multipart POST. The two GETs add a fixed Content-Type header even though they send
 * no body.
 */
package com.zalderia.api

import com.zalderia.staff.api.responses.GiftCardCreatingResponse
import com.zalderia.staff.network.GiftCardItem
import okhttp3.MultipartBody
import okhttp3.RequestBody
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface GiftCardApi {

    @GET("temprest/giftCards/Images")
    @Headers("Content-Type: application/json")
    fun getGiftCardImages(): Deferred<Response<List<String>>>

    @GET("temprest/giftCards")
    @Headers("Content-Type: application/json")
    fun getGiftCards(): Deferred<Response<List<GiftCardItem>>>

    @Multipart
    @POST("temprest/giftCards")
    fun createGiftCard(
        @Part("bonusAmount") bonusAmount: RequestBody,
        @Part("phoneNumber") phoneNumber: RequestBody,
        @Part("congratulation") congratulation: RequestBody,
        @Part("isExtraPaymentAvailable") isExtraPaymentAvailable: RequestBody,
        @Part part: MultipartBody.Part,
    ): Deferred<Response<GiftCardCreatingResponse>>
}
