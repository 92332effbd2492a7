/*
 * Exposes three loading streams: the loyalty card, the bound bank card and the payment date. pay
 * and payWithStars share one payJob, so one purchase runs at a time. A finished purchase posts the
 * device time at that moment as its date.
 */
package com.zalderia.ui.parking.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalderia.registration.CardUc
import com.zalderia.repository.parking.ParkingRepository
import com.zalderia.staff.domain.BankCardData
import com.zalderia.staff.domain.Card
import com.zalderia.staff.models.Loadable
import com.zalderia.staff.models.clonesmodels.ParkingTicket
import com.zalderia.staff.utils.prefs.PreferenceManager
import com.zalderia.ui.base.viewmodel.BaseViewModel
import com.zalderia.ui.base.viewmodel.Resource
import com.zalderia.usecases.bankcard.BankCardRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.koin.core.component.inject
import java.util.Date

/**
 * Pays a parking ticket with bonuses (the rest by the bound bank card when allowed) or with stars;
 * a payment gives its date. The tariff (free hours, price of an hour) is the server config's.
 */
class ParkingPaymentViewModel : BaseViewModel() {

    private val preferences: PreferenceManager by inject()
    private val cardUc: CardUc by inject()
    private val bankCardRepository: BankCardRepository by inject()
    private val parkingRepository: ParkingRepository by inject()

    private val card = MutableLiveData<Loadable<Card?>>()
    private val bankCard = MutableLiveData<Loadable<BankCardData?>>()
    private val date = MutableLiveData<Resource<Loadable<Date>>>()

    private var payJob: Job? = null

    val cardLoadable: LiveData<Loadable<Card?>>
        get() = card

    val bankCardLoadable: LiveData<Loadable<BankCardData?>>
        get() = bankCard

    val dateLoadable: LiveData<Resource<Loadable<Date>>>
        get() = date

    /**
     * Unlike pricePerHour, a missing or unparsable value gives null, not 0, so callers can tell an
     * absent tariff from zero free hours.
     */
    val freeHours: Int?
        get() = preferences.getConfigParam("params/parkingFreeHours", "").toIntOrNull()

    val pricePerHour: Double
        get() = preferences.getConfigParam("params/parkingPricePerHour", "0").toDoubleOrNull() ?: 0.0

    // The card with its stars balance
    fun loadCard() {
        // Card and bank card loads are not guarded by a job, so each call starts its own load.
        launchLoadingJobWithoutHandler(Dispatchers.IO, card) { cardUc.refreshCard(true) }
    }

    fun loadBankCard() {
        launchLoadingJobWithoutHandler(Dispatchers.IO, bankCard) { bankCardRepository.loadBankCard(this) }
    }

    fun pay(parkingTicket: ParkingTicket, additionalPaymentAllowed: Boolean) {
        // A second tap while a payment is in flight starts nothing, so one screen cannot send the
        // same purchase twice at once.
        if (isJobInactive(payJob)) {
            payJob = launchLoadingJob(Dispatchers.IO, date) {
                parkingRepository.buyTicket(parkingTicket, additionalPaymentAllowed)
                // The date is taken only after buyTicket returns; if buyTicket throws, this line
                // is not reached.
                Date()
            }
        }
    }

    fun payWithStars(parkingTicket: ParkingTicket) {
        if (isJobInactive(payJob)) {
            payJob = launchLoadingJob(Dispatchers.IO, date) {
                parkingRepository.buyTicketByStars(parkingTicket)
                Date()
            }
        }
    }
}
