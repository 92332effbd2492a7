/*
 * Sends a reservation to the server and turns the answer into a BookingResult, raising the
 * server's code and message as an ApiException when the booking is refused.
 */
package com.zalderia.data.repository.booking

import android.content.Context
import com.zalderia.data.LocalDataSource
import com.zalderia.data.RemoteDataSource
import com.zalderia.repository.BaseRepository
import com.zalderia.staff.api.tools.ApiException
import com.zalderia.staff.api.tools.CommonException
import com.zalderia.staff.domain.BookingData
import com.zalderia.staff.domain.BookingResult

class BookingRepository(
    context: Context,
    localDataSource: LocalDataSource,
    remoteDataSource: RemoteDataSource
) : BaseRepository(context, localDataSource, remoteDataSource) {

    // A refusal (a code other than 0) or an answer without data carries the server's error code
    suspend fun book(booking: BookingData): BookingResult {
        val response = callApi { remoteDataSource.makeReservation(booking).await() }
        // Code 0 with a state gives that state; code 0 without data or state, or any other code
        // even with a state, throws with that code.
        val state = response.data?.state?.takeIf { response.code == 0 } ?: throw ApiException(CommonException(response.code, response.message))
        return BookingResult(state)
    }
}
