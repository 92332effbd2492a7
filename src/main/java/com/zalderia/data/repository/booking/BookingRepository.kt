package com.zalderia.data.repository.booking

import android.content.Context
import com.zalderia.data.LocalDataSource
import com.zalderia.data.RemoteDataSource
import com.zalderia.repository.BaseRepository
import com.zalderia.staff.api.requests.ReservationRequest
import com.zalderia.staff.api.tools.ApiException
import com.zalderia.staff.api.tools.CommonException
import com.zalderia.staff.domain.BookingData
import com.zalderia.staff.domain.BookingResult

class BookingRepository(
    context: Context,
    localDataSource: LocalDataSource,
    remoteDataSource: RemoteDataSource
) : BaseRepository(context, localDataSource, remoteDataSource) {

    // An answer without data carries the server's error code
    suspend fun book(booking: BookingData): BookingResult {
        val response = callApi {
            remoteDataSource.makeReservation(
                booking.run { ReservationRequest(title, address, firstName, phoneNumber, date, time, numberOfPersons, placeId) }
            ).await()
        }
        val state = response.data?.state ?: throw ApiException(CommonException(response.code, response.message))
        return BookingResult(state)
    }
}
