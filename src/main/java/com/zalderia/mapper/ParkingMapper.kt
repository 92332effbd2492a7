/*
 * Plain mapping functions between network responses and app models for parking tickets.
 * parkingTicket builds Date values from the response's millisecond times, leaves them null when
 * absent and matches the status by enum name. buyTicketRequest copies the ticket's number, bonus
 * amount and card amount into the request. The two buy mappers keep a response's status and
 * message.
 */
package com.zalderia.mapper

import com.zalderia.staff.api.requests.TicketRequest
import com.zalderia.staff.models.clonesmodels.BuyTicketByStarsModel
import com.zalderia.staff.models.clonesmodels.BuyTicketModel
import com.zalderia.staff.models.clonesmodels.ParkingTicket
import com.zalderia.staff.network.NetworkBuyTicketByStarsResponse
import com.zalderia.staff.network.NetworkBuyTicketResponse
import com.zalderia.staff.network.NetworkTicketResponse
import java.util.Date

// An unknown status is read as null
fun parkingTicket(response: NetworkTicketResponse, number: String) = ParkingTicket(
    number = number,
    entryDate = response.entryDate?.let { Date(it) },
    exitDate = response.exitDate?.let { Date(it) },
    duration = response.duration,
    price = response.price,
    priceStars = response.priceStars,
    status = ParkingTicket.TicketStatus.values().find { it.name == response.status }
)

// totalWithdraw is what the bonuses don't cover, paid by the bound bank card
fun buyTicketRequest(parking: ParkingTicket, credit: Boolean) = TicketRequest(
    number = parking.number,
    bonuses = parking.bonusesWithdraw,
    cardAmount = parking.totalWithdraw,
    credit = credit
)

/**
 * A null status becomes an empty string; message is passed through as it is.
 */
fun buyTicketModel(response: NetworkBuyTicketResponse) = BuyTicketModel(response.status.orEmpty(), response.message)

/**
 * Follows the same rule as buyTicketModel, here for the stars purchase response.
 */
fun buyTicketByStarsModel(response: NetworkBuyTicketByStarsResponse) =
    BuyTicketByStarsModel(response.status.orEmpty(), response.message)
