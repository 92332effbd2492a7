/*
 * Sends a delivery order through the remote data source inside the inherited executeRequest
 * wrapper and turns the response into a success flag.
 */
package com.zalderia.repository.delivery.checkout

import android.content.Context
import com.zalderia.data.LocalDataSource
import com.zalderia.data.RemoteDataSource
import com.zalderia.repository.BaseRepository
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.models.delivery.payment.DeliveryOrderRequest

class DeliveryCheckoutRepositoryImpl(
    context: Context,
    localDataSource: LocalDataSource,
    remoteDataSource: RemoteDataSource
) : BaseRepository(context, localDataSource, remoteDataSource), DeliveryCheckoutRepository {

    override suspend fun sendOrder(request: DeliveryOrderRequest, errorHandler: RequestErrorHandler): Boolean {
        // The response is nullable, so a null response, like any nonzero errorCode, makes
        // sendOrder return false.
        val response = executeRequest({
            remoteDataSource.createDeliveryPayment(request).await()
        }, errorHandler = errorHandler)

        // An error code of 0 marks a successful order
        return response?.errorCode == 0
    }
}
