/*
 * Retrofit interface for card, parking ticket, stars, referral and bank-card binding endpoints.
 * Each call returns a Deferred that yields the whole Response, so callers check the status code
 * and body themselves. Paths have no leading slash, so Retrofit resolves them against the base URL
 * of the instance it is built on. Card creation, fetching and all three update variants parse into
 * the same Card2 model.
 */
package com.zalderia.api

import com.zalderia.staff.api.requests.CardRequest
import com.zalderia.staff.api.requests.CardWithCheckRequest
import com.zalderia.staff.api.requests.CardWithSocialRequest
import com.zalderia.staff.api.requests.EarnRequest
import com.zalderia.staff.api.requests.ExtraPaymentConfigRequest
import com.zalderia.staff.api.requests.PushIdRequest
import com.zalderia.staff.api.requests.ReferrerRequest
import com.zalderia.staff.api.requests.TicketRequest
import com.zalderia.staff.api.requests.UpdateCardRequest
import com.zalderia.staff.api.responses.BalanceResponse
import com.zalderia.staff.api.responses.BankCardBindingResponse
import com.zalderia.staff.api.responses.ChangeBankCardResponse
import com.zalderia.staff.api.responses.StarsBalanceResponse
import com.zalderia.staff.api.responses.StarsEarnResponse
import com.zalderia.staff.models.Salt
import com.zalderia.staff.network.Card2
import com.zalderia.staff.network.CardList
import com.zalderia.staff.network.NetworkBuyTicketByStarsResponse
import com.zalderia.staff.network.NetworkBuyTicketResponse
import com.zalderia.staff.network.NetworkTicketResponse
import com.zalderia.staff.room.tables.Operation
import com.zalderia.staff.room.tables.Place
import com.zalderia.staff.room.tables.Refer
import com.google.gson.JsonObject
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface AppApi {

    @GET("rest/addresses")
    fun getAddresses(): Deferred<Response<List<Place>>>

    /**
     * Sends the same TicketRequest as buyTicketByStars; only the path and the parsed response type
     * differ.
     */
    @POST("rest/parking/buyTicket")
    fun buyTicket(@Body request: TicketRequest): Deferred<Response<NetworkBuyTicketResponse>>

    @PUT("rest/cards/mycard")
    fun updateCard(@Body request: UpdateCardRequest): Deferred<Response<Card2>>

    @GET("rest/cards/mycard/operations")
    fun getCardOperations(): Deferred<Response<List<Operation>>>

    @GET("rest/cards/mycard/salt")
    fun getSalt(): Deferred<Response<Salt>>

    @POST("rest/parking/buyTicketByStars")
    fun buyTicketByStars(@Body request: TicketRequest): Deferred<Response<NetworkBuyTicketByStarsResponse>>

    /**
     * cardId goes out as a query parameter, e.g. ?cardId=42, not as a path segment.
     */
    @GET("rest/cards/mycard/balance")
    fun getCardBalance(@Query("cardId") cardId: Long): Deferred<Response<BalanceResponse>>

    @POST("rest/cards")
    fun createCard(@Body request: CardRequest): Deferred<Response<Card2>>

    @GET("rest/cards/mycard")
    fun getMyCard(): Deferred<Response<Card2>>

    /**
     * Like updateCard, but with a CardWithCheckRequest body on the byCardNum path; the reply is
     * the same Card2.
     */
    @PUT("rest/cards/mycard/byCardNum")
    fun updateCardByNumber(@Body request: CardWithCheckRequest): Deferred<Response<Card2>>

    @GET("rest/star/balance")
    fun getStarsBalance(): Deferred<Response<StarsBalanceResponse>>

    /**
     * The reply body is parsed as the raw JsonObject type, not a dedicated response class.
     */
    @PUT("rest/refer")
    fun updateReferrer(@Body request: ReferrerRequest): Deferred<Response<JsonObject>>

    /**
     * bindingId fills the path segment; deleteBankCard uses this same path with DELETE, and both
     * parse ChangeBankCardResponse.
     */
    @PUT("rest/extraPayment/card/{bindingId}")
    fun updateBankCard(@Body request: ExtraPaymentConfigRequest, @Path("bindingId") bindingId: Long): Deferred<Response<ChangeBankCardResponse>>

    @PUT("rest/cards/mycard/bySocial")
    fun updateCardBySocial(@Body request: CardWithSocialRequest): Deferred<Response<Card2>>

    @GET("rest/extraPayment/bind")
    fun getBankCardBinding(): Deferred<Response<BankCardBindingResponse>>

    @POST("rest/star/earn")
    fun earnStars(@Body request: EarnRequest): Deferred<Response<StarsEarnResponse>>

    /**
     * GET on the collection path whose per-id children updateBankCard and deleteBankCard address.
     */
    @GET("rest/extraPayment/card")
    fun getExtraPaymentCards(): Deferred<Response<CardList>>

    @DELETE("rest/extraPayment/card/{bindingId}")
    fun deleteBankCard(@Path("bindingId") bindingId: Long): Deferred<Response<ChangeBankCardResponse>>

    /**
     * The trailing slash is kept, so this requests rest/refer/ while updateReferrer targets
     * rest/refer; from and to are sent as query parameters.
     */
    @GET("rest/refer/")
    fun getReferrals(@Query("from") from: Int, @Query("to") to: Int): Deferred<Response<List<Refer>>>

    /**
     * Like updateReferrer, the reply stays a raw JsonObject.
     */
    @POST("rest/cards/mycard/pushId")
    fun sendPushId(@Body request: PushIdRequest): Deferred<Response<JsonObject>>

    /**
     * ticketNumber is a String path value, so Retrofit URL-encodes it before substituting it.
     */
    @GET("rest/parking/ticket/{ticketNumber}")
    fun getTicket(@Path("ticketNumber") ticketNumber: String): Deferred<Response<NetworkTicketResponse>>
}
