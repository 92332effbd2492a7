/*
 * Star goods catalogue, purchase and sold-goods lookups keyed by phone. The paths carry no rest/
 * prefix, so they resolve against the base URL this instance is built with. Both list calls page
 * through results with the sort, size and page query parameters.
 */
package com.zalderia.api

import com.zalderia.staff.api.requests.BuyStarGoodRequest
import com.zalderia.staff.api.requests.GetStarGoodsRequest
import com.zalderia.staff.api.responses.BoughtStarGoodListResponse
import com.zalderia.staff.api.responses.BoughtStarGoodsCountResponse
import com.zalderia.staff.api.responses.BuyStarGoodResponse
import com.zalderia.staff.api.responses.StarGoodResponse
import com.zalderia.staff.api.responses.StarGoodsResponse
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface StarGoodsApi {

    /**
     * A POST that carries paging in the query string and the GetStarGoodsRequest in the body.
     */
    @POST("cards")
    fun getStarGoods(
        @Query("sort") sort: String,
        @Query("size") size: Int,
        @Query("page") page: Int,
        @Body request: GetStarGoodsRequest
    ): Deferred<Response<StarGoodsResponse>>

    @POST("payment")
    fun buyStarGood(@Body request: BuyStarGoodRequest): Deferred<Response<BuyStarGoodResponse>>

    /**
     * Although this is a POST, no body is sent; the phone goes in the path and paging in the
     * query.
     */
    @POST("sold/search/{phone}")
    fun searchSoldGoods(
        @Path("phone") phone: String,
        @Query("sort") sort: String,
        @Query("size") size: Int,
        @Query("page") page: Int
    ): Deferred<Response<BoughtStarGoodListResponse>>

    @GET("cards/one/{goodId}")
    fun getStarGood(@Path("goodId") goodId: Long): Deferred<Response<StarGoodResponse>>

    @GET("sold/count/{phone}")
    fun getSoldCount(@Path("phone") phone: String): Deferred<Response<BoughtStarGoodsCountResponse>>
}
