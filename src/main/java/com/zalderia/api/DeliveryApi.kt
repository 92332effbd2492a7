/*
 * Retrofit endpoints that list delivery points, a point's categories and a category's goods, and
 * that post an order for payment. Ids are String path values, which Retrofit URL-encodes. Every
 * call yields a Deferred Response that the caller checks.
 */
package com.zalderia.api

import com.zalderia.staff.models.delivery.payment.DeliveryOrderRequest
import com.zalderia.staff.models.delivery.payment.DeliveryPaymentResponse
import com.zalderia.staff.room.tables.CategoryOfProducts
import com.zalderia.staff.room.tables.ProductItem
import com.zalderia.staff.room.tables.RestaurantModel
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface DeliveryApi {

    @POST("rest/store/payment")
    fun payDelivery(
        @Body request: DeliveryOrderRequest
    ): Deferred<Response<DeliveryPaymentResponse>>

    /**
     * Same rest/points path as PlaceApi.getPlacePoints, but parsed here as RestaurantModel.
     */
    @GET("rest/points")
    fun getDeliveryPoints(): Deferred<Response<List<RestaurantModel>>>

    @GET("rest/delivery/categories/{categoryId}/goods")
    fun getCategoryGoods(@Path("categoryId") categoryId: String): Deferred<Response<List<ProductItem>>>

    @GET("rest/delivery/points/{id}/categories")
    fun getPointCategories(@Path("id") pointId: String): Deferred<Response<List<CategoryOfProducts>>>

}
