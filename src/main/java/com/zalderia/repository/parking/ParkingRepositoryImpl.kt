/*
 * Looks up and pays for parking tickets through the remote data source, running each request
 * inside the inherited callApi. Each method builds or sends a request, checks the response and
 * throws ApiException on failure, then maps the response to a model. The ParkingTicket the lookup
 * returns is the type both buy methods accept.
 */
package com.zalderia.repository.parking

import android.content.Context
import com.zalderia.data.LocalDataSource
import com.zalderia.data.RemoteDataSource
import com.zalderia.mapper.buyTicketByStarsModel
import com.zalderia.mapper.buyTicketModel
import com.zalderia.mapper.buyTicketRequest
import com.zalderia.mapper.parkingTicket
import com.zalderia.repository.BaseRepository
import com.zalderia.staff.api.tools.ApiException
import com.zalderia.staff.api.tools.CommonException
import com.zalderia.staff.models.clonesmodels.BuyTicketByStarsModel
import com.zalderia.staff.models.clonesmodels.BuyTicketModel
import com.zalderia.staff.models.clonesmodels.ParkingTicket
import com.zalderia.staff.utils.TextUtils

class ParkingRepositoryImpl(
    context: Context,
    localDataSource: LocalDataSource,
    remoteDataSource: RemoteDataSource,
) : BaseRepository(context, localDataSource, remoteDataSource), ParkingRepository {

    override suspend fun getParkingTicket(number: String): ParkingTicket {
        val response = callApi { remoteDataSource.getTicket(number).await() }
        // A present error code means the ticket lookup failed
        if (response.code != null) {
            throw ApiException(CommonException(response.code!!, response.message, response.description))
        }
        // The mapper gets the requested number as well as the response.
        return parkingTicket(response, number)
    }

    override suspend fun buyTicketByStars(parking: ParkingTicket): BuyTicketByStarsModel {
        // Star payments always build the request with false in the position that buyTicket fills
        // with its credit flag.
        val response = callApi { remoteDataSource.buyTicketByStars(buyTicketRequest(parking, false)).await() }
        // Purchases are judged by status rather than by a present code, so the code goes into the
        // exception as is, without the non-null assertion used in the lookup.
        if (!TextUtils.isSuccessStatus(response.status)) {
            throw ApiException(CommonException(response.code, response.message, response.description))
        }
        return buyTicketByStarsModel(response)
    }

    override suspend fun buyTicket(parking: ParkingTicket, credit: Boolean): BuyTicketModel {
        val response = callApi { remoteDataSource.buyTicket(buyTicketRequest(parking, credit)).await() }
        if (!TextUtils.isSuccessStatus(response.status)) {
            throw ApiException(CommonException(response.code, response.message, response.description))
        }
        return buyTicketModel(response)
    }
}
