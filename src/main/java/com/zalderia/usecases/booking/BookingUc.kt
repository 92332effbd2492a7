/*
 * Passes a booking straight to BookingRepository and returns its BookingResult, with no checks or
 * error handling here.
 */
package com.zalderia.usecases.booking

import com.zalderia.data.repository.booking.BookingRepository
import com.zalderia.staff.domain.BookingData
import com.zalderia.staff.domain.BookingResult

class BookingUc(private val bookingRepository: BookingRepository) {

    suspend fun book(booking: BookingData): BookingResult {
        return bookingRepository.book(booking)
    }

}
