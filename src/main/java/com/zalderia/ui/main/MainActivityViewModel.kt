/*
 * Builds the main screen's navigation menu from feature flags and, each time the connection
 * monitor reports true, starts background sync jobs. The init block publishes the menu through
 * loadableResult and attaches connectionObserver to the lazily created monitor with
 * observeForever. onCleared detaches that observer, so those two calls must stay paired. Push
 * registration, the rate popup flag and the push bus reset are separate entry points for the view.
 */
package com.zalderia.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.zalderia.App
import com.zalderia.booking.ConnectionMonitor
import com.zalderia.booking.FeatureFlags
import com.zalderia.giftcard.repository.GiftCardRepository
import com.zalderia.usecases.salt.SaltDataSource
import com.zalderia.usecases.cards.CardsRepository
import com.zalderia.usecases.bankcard.BankCardRepository
import com.zalderia.usecases.account.AccountRepository
import com.zalderia.data.push.PushPrefs
import com.zalderia.registration.CardUc
import com.zalderia.staff.api.requests.PushIdRequest
import com.zalderia.staff.models.Loadable
import com.zalderia.staff.utils.prefs.PreferenceManager
import com.zalderia.ui.base.viewmodel.BaseViewModel
import com.zalderia.ui.widgets.NavigationMenuItems
import com.zalderia.usecases.barcode.BarcodeUc
import com.zalderia.usecases.profile.ProfileExtraFieldUc
import com.zalderia.mainthread.MainThreadSubjectHolder
import com.zalderia.mainthread.ReservationState
import kotlinx.coroutines.Dispatchers
import org.koin.core.component.inject

class MainActivityViewModel : BaseViewModel() {

    private val preferences: PreferenceManager by inject()
    private val syncRepository: SaltDataSource by inject()
    private val cardRepository: BankCardRepository by inject()
    private val accountRepository: AccountRepository by inject()
    private val pushRepository: PushPrefs by inject()
    private val contentRepository: BarcodeUc by inject()
    private val dashboardRepository: CardUc by inject()
    private val offersRepository: GiftCardRepository by inject()
    private val cardsRepository: CardsRepository by inject()
    private val walletRepository: ProfileExtraFieldUc by inject()

    private val isLogin: Boolean by lazy {
        "".isEmpty()
    }

    private val connectionMonitor by lazy {
        ConnectionMonitor(App.getContext())
    }

    private val loadableResultData = MutableLiveData<Loadable<NavigationMenuItems>>()

    val loadableResult: LiveData<Loadable<NavigationMenuItems>>
        get() = loadableResultData

    /**
     * Only a true value starts work; false does nothing. The three jobs launch separately on the
     * IO dispatcher, so they are not ordered against each other.
     */
    private val connectionObserver = Observer<Boolean> { isConnected ->
        if (isConnected) {
            launchLoadingErrorJobWithDefaults(context = Dispatchers.IO) {
                // Within this job, the salt fetch finishes before the account sync starts.
                syncRepository.fetchSalt(this)
                accountRepository.syncAccount()
            }

            launchLoadingErrorJobWithDefaults(context = Dispatchers.IO) {
                // Returning here ends only this job when there is no active session; the other two
                // jobs still run.
                if (!isAuthorized) return@launchLoadingErrorJobWithDefaults
                cardRepository.syncBankCards()
                walletRepository.clearExtraFields()
                contentRepository.initTrueTime()
            }

            launchLoadingErrorJobWithDefaults(context = Dispatchers.IO) {
                cardsRepository.syncCards()
                if (!isLogin) cardsRepository.fetchCards()
            }
        }
    }

    init {

        launchLoadingJobWithDefaults(liveData = loadableResultData) {
            val topMenuItems = FeatureFlags.tabItems
            val bottomMenuItems = FeatureFlags.bottomMenuItems
            NavigationMenuItems(topMenuItems, bottomMenuItems)
        }

        // observeForever is not bound to a lifecycle owner, so the observer stays attached until
        // onCleared removes it.
        connectionMonitor.observeForever(connectionObserver)
    }

    private fun savePushCode(code: String?) {
        preferences.apply {
            putBoolean("isPushRegSent", true)
            // A null code is stored as an empty string, so both keys are written on every call.
            putString("pushCode", code ?: "")
        }
    }

    /**
     * Reads false until the monitor has emitted its first value.
     */
    val isConnected get() = connectionMonitor.value ?: false

    val isAuthorized get() = hasActiveSession()

    fun postPushId(
        request: PushIdRequest,
        pushCode: String?
    ) {
        launchLoadingErrorJobWithDefaults(context = Dispatchers.IO) {
            val response = pushRepository.sendPushId(request, this)

            // Preferences change only when sendPushId returns a non-null response; otherwise the
            // stored flag and code stay as they were.
            if (response != null) savePushCode(pushCode)
        }
    }

    fun toggleRatePopup() {
        // A missing key reads as false, so the first call stores true and a second call sets it
        // back to false.
        val isShown = preferences.getBoolean("ratePopupIsShown", false)
        preferences.putBoolean("ratePopupIsShown", !isShown)
    }

    /**
     * Sets the push bus back to idle once a push message was handled.
     */
    fun onPushEventHandled() = MainThreadSubjectHolder.getInstance().post(ReservationState.Idle)

    override fun onCleared() {
        super.onCleared()
        // Without this removal, the monitor would keep calling the observer of a cleared view
        // model and start new jobs from it.
        connectionMonitor.removeObserver(connectionObserver)
    }
}
