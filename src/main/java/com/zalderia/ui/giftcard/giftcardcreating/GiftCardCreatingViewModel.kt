/*
 * Holds a GiftCardCreatingViewState in LiveData and changes it only through copy plus emit, which
 * skips writes equal to the current state. onScreenCreated starts the balance and background loads
 * unless they are already running. onBackgroundUploaded checks the amount, writes it into the
 * repository's draft and posts the balance and the picture's Uri as a navigation event.
 */
package com.zalderia.ui.giftcard.giftcardcreating

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalderia.giftcard.repository.GiftCardRepository
import com.zalderia.registration.CardUc
import com.zalderia.staff.models.GiftCardBackground
import com.zalderia.staff.models.Loadable
import com.zalderia.ui.base.viewmodel.BaseViewModel
import com.zalderia.ui.base.viewmodel.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

/**
 * Loads the balance and the backgrounds while the screen is shown; continuing keeps the amount in
 * the gift card draft and hands the balance and the card's picture to the payment screen.
 */
class GiftCardCreatingViewModel : BaseViewModel() {

    private val cardUc: CardUc by inject()
    private val giftCardRepository: GiftCardRepository by inject()

    private val stateLiveData = MutableLiveData(GiftCardCreatingViewState())
    private val balanceLiveData = MutableLiveData<Resource<Loadable<Unit>>>()
    private val backgroundLiveData = MutableLiveData<Resource<Loadable<Unit>>>()
    private val backgroundsLiveData = MutableLiveData<List<GiftCardBackground>?>()
    private val navigationLiveData = MutableLiveData<Resource<Pair<Double, Uri>>>()

    private var balanceJob: Job? = null
    private var backgroundsJob: Job? = null

    val viewState: LiveData<GiftCardCreatingViewState>
        get() = stateLiveData

    val balanceLoadable: LiveData<Resource<Loadable<Unit>>>
        get() = balanceLiveData

    val backgroundLoadable: LiveData<Resource<Loadable<Unit>>>
        get() = backgroundLiveData

    val backgrounds: LiveData<List<GiftCardBackground>?>
        get() = backgroundsLiveData

    val navigationEvent: LiveData<Resource<Pair<Double, Uri>>>
        get() = navigationLiveData

    fun onScreenCreated() {
        // A new load starts only when isJobInactive(balanceJob) holds, so repeated onScreenCreated
        // calls do not stack parallel loads.
        if (isJobInactive(balanceJob)) {
            balanceJob = launchLoadingJob(null, balanceLiveData) {
                // A null card or a null balance from refreshCard falls back to 0.0.
                val balance = withContext(Dispatchers.IO) { cardUc.refreshCard()?.balance } ?: 0.0
                currentState().copy(balance = balance).emit()
            }
        }
        // The stored backgrounds come first, the server's list when it arrives
        if (isJobInactive(backgroundsJob)) {
            backgroundsJob = launchLoadingJob(null, backgroundLiveData) {
                // Each emission replaces the whole list. The upstream runs on Dispatchers.IO
                // through flowOn, while the value is set in the collecting coroutine.
                giftCardRepository.getGiftCardBackgrounds().flowOn(Dispatchers.IO).collect { backgroundsLiveData.value = it }
            }
        }
    }

    fun onScreenDestroyed() {
        // Only the backgrounds collection is cancelled here. A balance load that is still running
        // completes and updates the state.
        backgroundsJob?.cancel()
    }

    fun onAmountsClicked() = currentState().copy(isAmountsSelected = true).emit()

    fun onEnterAmountClicked() = currentState().copy(isAmountsSelected = false).emit()

    /**
     * Any amount above zero is valid. For example, 0 or the default -1 makes isAmountValid false.
     */
    fun selectAmount(amount: Int) = currentState().copy(amount = amount, isAmountValid = amount > 0).emit()

    fun selectBackground(url: String?) = currentState().copy(backgroundUrl = url).emit()

    fun onBackgroundChanged(url: String?) = selectBackground(url)

    /** The card's picture is saved; a chosen amount goes on to the payment screen. */
    fun onBackgroundUploaded(uri: Uri?) {
        val state = currentState()
        // With no amount chosen (the default -1), the state is marked invalid and nothing is
        // saved, even when a uri is present.
        if (state.amount <= 0) {
            state.copy(isAmountValid = false).emit()
            return
        }
        // A null uri stops here without any message, after the amount check, and leaves the draft
        // untouched.
        uri ?: return
        // Only the amount of the stored draft changes. It is converted to Double, so 1000 becomes
        // 1000.0.
        giftCardRepository.saveCreatingGiftCard(
            giftCardRepository.getCreatingGiftCard().copy(amount = state.amount.toDouble())
        )
        navigationLiveData.value = Resource(state.balance to uri)
    }

    /**
     * The fallback covers a null value, although stateLiveData starts with a default state.
     */
    private fun currentState() = stateLiveData.value ?: GiftCardCreatingViewState()

    private fun GiftCardCreatingViewState.emit() {
        // Data classes compare by value, so selecting the same amount twice emits nothing and
        // observers are not notified again.
        if (this != currentState()) {
            stateLiveData.value = this
        }
    }
}
