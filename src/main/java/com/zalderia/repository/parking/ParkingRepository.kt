/*
 * Contract for looking up a parking ticket by number and paying for it, either with stars or
 * through buyTicket with a caller-chosen credit flag.
 */
package com.zalderia.repository.parking

import com.zalderia.staff.models.clonesmodels.BuyTicketByStarsModel
import com.zalderia.staff.models.clonesmodels.BuyTicketModel
import com.zalderia.staff.models.clonesmodels.ParkingTicket

interface ParkingRepository {

    suspend fun getParkingTicket(number: String): ParkingTicket

    suspend fun buyTicketByStars(parking: ParkingTicket): BuyTicketByStarsModel

    suspend fun buyTicket(parking: ParkingTicket, credit: Boolean): BuyTicketModel
}
