/*
 * Wraps the injected Retrofit service interfaces behind one method per remote call. Most methods
 * hand back the service's result unchanged, often a Deferred response the caller awaits. Only
 * loadConfig does work of its own, trying a fixed list of config servers in turn. A few methods
 * read stored preferences to choose the service or endpoint, and others pack plain arguments into
 * request objects before the call.
 */
package com.zalderia.data

import android.content.Context
import com.zalderia.api.ApiTag
import com.zalderia.api.AppApi
import com.zalderia.api.AppUrlApi
import com.zalderia.api.DeliveryApi
import com.zalderia.api.ExtraFieldApi
import com.zalderia.api.GiftCardApi
import com.zalderia.api.KaroApi
import com.zalderia.api.PlaceApi
import com.zalderia.api.ReservationApi
import com.zalderia.api.SpecialOffersApi
import com.zalderia.api.StarGoodsApi
import com.zalderia.staff.api.requests.BuyStarGoodRequest
import com.zalderia.staff.api.requests.CardRequest
import com.zalderia.staff.api.requests.CardWithCheckRequest
import com.zalderia.staff.api.requests.CardWithSocialRequest
import com.zalderia.staff.api.requests.CodeRequest
import com.zalderia.staff.api.requests.DeleteExtraFieldDataRequest
import com.zalderia.staff.api.requests.EarnRequest
import com.zalderia.staff.api.requests.ExtraFieldDataRequest
import com.zalderia.staff.api.requests.ExtraPaymentConfigRequest
import com.zalderia.staff.api.requests.FeedbackRequest
import com.zalderia.staff.api.requests.GetBoughtStarGoodsRequest
import com.zalderia.staff.api.requests.GetStarGoodsRequest
import com.zalderia.staff.api.requests.PushIdRequest
import com.zalderia.staff.api.requests.ReferrerRequest
import com.zalderia.staff.domain.BookingData
import com.zalderia.staff.api.requests.TicketRequest
import com.zalderia.staff.api.requests.UpdateCardRequest
import com.zalderia.staff.api.tools.OkHttpProvider
import com.zalderia.staff.api.tools.RetrofitFactory
import com.zalderia.staff.models.delivery.payment.DeliveryOrderRequest
import com.zalderia.staff.network.Card2
import com.zalderia.staff.utils.prefs.PreferenceManager
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationServices
import com.google.gson.JsonObject
import kotlinx.coroutines.Deferred
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response

class RemoteDataSource (
        private val context: Context,

        private val sharedPreferenceManager: PreferenceManager,
        private val service: AppApi,
        private val extraFieldService: ExtraFieldApi,
        private val deliveryService: DeliveryApi,
        private val giftService: GiftCardApi,
        private val starsService: StarGoodsApi,
        private val reservationService: ReservationApi,
        private val guestService: PlaceApi,
        private val geoService: ApiTag,
        private val karoService: KaroApi,
        private val specialOffersService: SpecialOffersApi
) {

    init {
        val googleApiClient = GoogleApiClient.Builder(context)
        googleApiClient.addApi(LocationServices.API)
        googleApiClient.build()
    }
    /**
     * Returns the first config response that is both successful and has a body, asking the servers
     * in array order and stopping at the first hit. For example, if the first server answers 500
     * and the second answers 200 with a body, the second response is returned and the third server
     * is never asked. An exception thrown by await is not caught here, so it leaves the loop and
     * reaches the caller instead of moving on to the next server.
     */
    suspend fun loadConfig(): Response<JsonObject> {
        // servers to get config
        val urls = arrayOf("https://cmp1.config.example/cmp/v2/",
                "https://cmp2.config.example/cmp/v2/",
                "https://cmp3.config.example/cmp/v2/")
        for (url in urls) {
            // A service is requested for each server tried, bound to that server's base URL, with
            // a client of the COMMON type.
            val service = RetrofitFactory.getServiceInstance(
                    AppUrlApi::class.java, url, OkHttpProvider.provideClient(context, sharedPreferenceManager, OkHttpProvider.HttpClientType.COMMON)
            )
            val response = service.getAppInfo(context.packageName).await()
            // A 2xx response with a null body counts as a failure, so the loop goes on to the next
            // server.
            if (response.isSuccessful && response.body() != null)
                return response
        }
        // When no server gives a usable response, callers still get a successful response holding
        // an empty JsonObject, so isSuccessful alone does not tell this fallback apart; checking
        // the body for members does.
        return Response.success(JsonObject())
    }

    fun sendFeedback(feedbackRequest: FeedbackRequest): Deferred<Response<JsonObject>> = guestService.sendFeedback(feedbackRequest)

    fun getSpecialOffers() = specialOffersService.getSpecialUnits()

    fun getCardInfo() = service.getMyCard()

    fun updateReferrer(referrerId: Long) = service.updateReferrer(
            ReferrerRequest(referrerId)
    )

    fun getBalance(cardId: Long) = service.getCardBalance(cardId)

    /**
     * A non-empty stored registrationPhone selects the addresses call on the main service; when
     * the key is absent the empty default applies, so the places come from the guest service
     * instead.
     */
    fun getPlaces() = if (sharedPreferenceManager.getString("registrationPhone", "") != "")
        service.getAddresses()
    else guestService.getPlaces()

    fun getPlacePoints() = guestService.getPlacePoints()

    fun getOperations() = service.getCardOperations()

    fun getExtraFields() = extraFieldService.getExtraFields()

    fun getGiftTemplates() = giftService.getGiftCardImages()

    /**
     * The endpoint is read from preferences on every call; if it was never stored, an empty string
     * is passed to the service.
     */
    fun getKaroData() = karoService.getKaroData(sharedPreferenceManager.getString("karoApiEndpoint", ""))

    fun getSalt() = service.getSalt()

    /**
     * Despite the name, this calls deleteBankCard on the main service with the given id.
     */
    fun getChangeBankCard(id: Long) = service.deleteBankCard(id)

    /**
     * Despite the name, this calls changeActivationState on the special-offers service for the
     * given id rather than fetching an offer.
     */
    fun getSpecialOffersById(id: Long) = specialOffersService.changeActivationState(id)

    fun deleteExtraFieldData(data: DeleteExtraFieldDataRequest) = extraFieldService.deleteExtraFields(data)//удаление полей анкеты

    /**
     * The service takes the extra-payment flag before the background image, so the arguments go
     * out in a different order from this method's parameters.
     */
    fun createGiftCard(amount: RequestBody, phone: RequestBody, congratulation: RequestBody, background: MultipartBody.Part, isExtraPaymentEnabled: RequestBody) = giftService.createGiftCard(amount, phone, congratulation, isExtraPaymentEnabled, background)//создание подарочной карты

    fun getRefers(limit: Int, page: Int) = service.getReferrals(limit, page) //список рефералов

    fun getTicket(ticketNumber: String) = service.getTicket(ticketNumber)//скачиваем билет

    fun buyTicketByStars(ticketRequest: TicketRequest) = service.buyTicketByStars(ticketRequest)

    fun buyTicket(ticketRequest: TicketRequest) = service.buyTicket(ticketRequest) //покупка билета

    fun getGiftCards() = giftService.getGiftCards()//подаренные карты получить

    fun addCard(card: Card2) = service.createCard(CardRequest(card))

    fun getCategories(placeId: String) = deliveryService.getPointCategories(placeId) //категории доставки

    fun getProducts(categoryId: String) = deliveryService.getCategoryGoods(categoryId) //продукты доставки

    fun getRestaurants() = deliveryService.getDeliveryPoints()

    fun buyStarGood(buyRequest: BuyStarGoodRequest) = starsService.buyStarGood(buyRequest)//покупка звездных товаров

    fun getGuests() = guestService.getNews()

    fun changeBankCard(extraPaymentConfigRequest: ExtraPaymentConfigRequest, cardId: Long) = service.updateBankCard(extraPaymentConfigRequest, cardId)//смена банковской карты

    fun createDeliveryPayment(request: DeliveryOrderRequest) = deliveryService.payDelivery(request)

    fun getGuestByPhone(phoneNumber: String) = guestService.requestPhoneToken(phoneNumber)

    fun verifyCode(phoneNumber: String,code: String) = guestService.approvePhone(phoneNumber, CodeRequest(code))

    /**
     * Sends the request to saveExtraFields, so this stores field data on the server rather than
     * only reading it.
     */
    fun getExtraFieldData(request: ExtraFieldDataRequest) = extraFieldService.saveExtraFields(request)

    fun makeReservation(request: BookingData) = reservationService.createReservation(request)

    fun getCards() = service.getExtraPaymentCards()

    fun addCardWithSocial(request: CardWithSocialRequest) = service.updateCardBySocial(request)

    /**
     * The plastic card number and rrn are packed into one CardWithCheckRequest in that order.
     */
    fun bindCard(plasticCard: String, rrn: String) = service.updateCardByNumber(CardWithCheckRequest(plasticCard, rrn))

    fun getBankCards() = service.getBankCardBinding()

    fun updateCard(card: Card2) = service.updateCard(UpdateCardRequest(card))

    fun sendPushId(pushIdRequest: PushIdRequest) = service.sendPushId(pushIdRequest)//отправка пуш айди

    fun earnStars(value: EarnRequest) = service.earnStars(value)//копим звездные рубли

    fun getStarsBalance() = service.getStarsBalance()//баланс звездных рублей

    fun getStarGood(id: Long) = starsService.getStarGood(id)

    fun getStarGoods(sort: String, fromPoints: Int, toPoints: Int, request: GetStarGoodsRequest) = starsService.getStarGoods(sort, fromPoints, toPoints, request)

    /**
     * The request object is not sent as is; its phone, sort, size and page become separate
     * arguments to searchSoldGoods.
     */
    fun getBoughtStarGoods(request: GetBoughtStarGoodsRequest) = starsService.searchSoldGoods(request.phone, request.sort, request.size, request.page)

    fun getBoughtStarGoodsCount(phone: String) = starsService.getSoldCount(phone)


}
