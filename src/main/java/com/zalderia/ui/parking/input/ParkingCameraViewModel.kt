/*
 * Holds the scanner's state: isScanned turns true when a lookup starts and turns false only on
 * reset(), and ticketLoadable carries the repository's answer for the trimmed code.
 */
package com.zalderia.ui.parking.input

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalderia.repository.parking.ParkingRepository
import com.zalderia.staff.models.Loadable
import com.zalderia.staff.models.clonesmodels.ParkingTicket
import com.zalderia.ui.base.viewmodel.BaseViewModel
import com.zalderia.ui.base.viewmodel.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.koin.core.component.inject

/** Looks up the ticket of a scanned barcode; codes that come while one is looked up are ignored. */
class ParkingCameraViewModel : BaseViewModel() {

    private val parkingRepository: ParkingRepository by inject()

    private val scanned = MutableLiveData(false)
    private val ticketLiveData = MutableLiveData<Resource<Loadable<ParkingTicket>>>()

    private var ticketJob: Job? = null

    val isScanned: LiveData<Boolean>
        get() = scanned

    val ticketLoadable: LiveData<Resource<Loadable<ParkingTicket>>>
        get() = ticketLiveData

    fun onBarcodeScanned(barcode: String) {
        // Blank codes are dropped, and while ticketJob is still running any further code is
        // ignored, so a camera reporting one barcode many times starts one request.
        if (barcode.isNotBlank() && isJobInactive(ticketJob)) {
            scanned.value = true
            ticketJob = launchLoadingJob(Dispatchers.IO, ticketLiveData) {
                parkingRepository.getParkingTicket(barcode.trim())
            }
        }
    }

    /**
     * Only clears the flag; a running lookup keeps going and still posts its result.
     */
    fun reset() {
        scanned.value = false
    }
}
