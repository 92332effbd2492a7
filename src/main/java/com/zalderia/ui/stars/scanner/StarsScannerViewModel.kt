/*
 * Classifies each scanned text by its query keys. It either raises a not-a-receipt event or sends
 * the whole text to the repository, and the stars earned are published as a Loadable.
 */
package com.zalderia.ui.stars.scanner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalderia.stars.repository.StarsRepository
import com.zalderia.staff.api.requests.EarnRequest
import com.zalderia.staff.models.Loadable
import com.zalderia.ui.base.viewmodel.BaseViewModel
import com.zalderia.ui.base.viewmodel.Resource
import kotlinx.coroutines.Dispatchers
import org.koin.core.component.inject

/**
 * A scanned code: a receipt's QR (t=, s=, fn=, i= ...) earns stars for it; any other code is
 * reported as not a receipt.
 */
class StarsScannerViewModel : BaseViewModel() {

    private val starsRepository: StarsRepository by inject()

    private val notReceiptLiveData = MutableLiveData<Resource<Unit>>()
    private val starsEarnedLiveData = MutableLiveData<Loadable<Double>>()

    val notReceiptEvent: LiveData<Resource<Unit>>
        get() = notReceiptLiveData

    val starsEarned: LiveData<Loadable<Double>>
        get() = starsEarnedLiveData

    fun onQrCode(code: String) {
        // Keys are the parts before '=' of each '&'-separated piece, and a piece without '='
        // counts whole. For example "t=a&s=b&fn=c&i=d&n=1" yields t, s, fn, i and n and passes,
        // while a plain URL yields a single key and fails.
        val keys = code.split('&').map { it.substringBefore('=') }
        // Order and extra keys don't matter, but all four must appear.
        if (!keys.containsAll(RECEIPT_KEYS)) {
            notReceiptLiveData.value = Resource(Unit)
            return
        }
        // The scanned text is sent unchanged. Each accepted scan starts its own request.
        launchLoadingJobWithoutHandler(Dispatchers.IO, starsEarnedLiveData) {
            starsRepository.earnStars(EarnRequest(code)).stars
        }
    }

    private companion object {
        val RECEIPT_KEYS = listOf("t", "s", "fn", "i")
    }
}
