/*
 * Drives a barcode screen whose code is regenerated on a countdown. A delta flow from
 * barcodeRepository is combined with a one-time flag. Each combined value may regenerate the
 * barcode into barcodeState, and it is also formatted as countdown text for timeState. The fields
 * needsRefresh, barcodeStep, screenBrightness and giftCard are read by updateBarcode whenever it
 * runs. startBarcodeUpdates must run first, because updateStatusBarCode and updateUserBankCard
 * collect the timerFlow and bitmapFlow that it assigns. The view model also exposes the first
 * saved bank card and the best available birthday offer.
 */
package com.zalderia.ui.qrcode.barcode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalderia.barslona.R
import com.zalderia.booking.agreement.AgreementType
import com.zalderia.model.offers.SpecialOffersType
import com.zalderia.staff.domain.BankCardData
import com.zalderia.staff.domain.BankCardState
import com.zalderia.staff.domain.GiftCardFromHistory
import com.zalderia.staff.domain.SpecialOffersItem
import com.zalderia.staff.models.BarCodeModel
import com.zalderia.staff.models.Loadable
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.ui.base.viewmodel.BaseViewModel
import com.zalderia.ui.base.viewmodel.DialogModel
import com.zalderia.usecases.bankcard.BankCardRepository
import com.zalderia.usecases.barcode.BarcodeUc
import com.zalderia.registration.CardUc
import com.zalderia.usecases.offers.TimeDataSource
import com.zalderia.usecases.salt.SaltDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class BarcodeViewModel : BaseViewModel() {

    /**
     * Resolved through Koin on first access.
     */
    private val barcodeRepository: BarcodeUc by inject()
    private val cardRepository: CardUc by inject()
    private val bankCardRepository: BankCardRepository by inject()
    private val saltRepository: SaltDataSource by inject()
    private val timeRepository: TimeDataSource by inject()

    /**
     * Keeps the re-collection loop in startBarcodeGenerating going; stopBarcodeUpdates clears it.
     */
    private var isBarcodeUpdating: Boolean = false
    /**
     * Visual type passed to generation, cycled through 0..2 by updateStatusBarCode.
     */
    private var barcodeStep: Int = 0

    /**
     * Assigned only in startBarcodeGenerating; reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var timerFlow: Flow<String>
    private lateinit var bitmapFlow: Flow<Long>

    /**
     * Each launcher checks isJobInactive on its job first, so a request made while its job exists
     * and is still running is ignored.
     */
    private var barcodeJob: Job? = null
    private var barcodeUpdatesJob: Job? = null
    private var bankCardJob: Job? = null
    private var qrCallbackJob: Job? = null
    private var saltJob: Job? = null
    private var timeJob: Job? = null
    private var statusJob: Job? = null

    private var screenBrightness: Float = 0f

    /**
     * When set, supplies the card number and id in place of the current card.
     */
    private var giftCard: GiftCardFromHistory? = null

    /**
     * Makes the next combined tick regenerate even below the threshold.
     */
    private var needsRefresh: Boolean = true

    // Emits whether the one-time barcode is used; without a stored value it emits true once salt updates succeed
    private val isOneTimeBarcodeFlow: Flow<Boolean> by lazy {
        flow {
            val saltExists = barcodeRepository.buildCheck != ""
            when {
                // A disabled agreement wins, emitting false even when salt is stored.
                AgreementType.isOneTimeBarcodeDisabled() -> emit(false)
                saltExists -> emit(true)
                else -> {
                    // Emits false first so a regular barcode is shown while the salt is fetched;
                    // the next collection emits true once an update has stored it.
                    needsRefresh = true
                    emit(false)
                    startSaltUpdates {
                        needsRefresh = true
                    }
                }
            }
        }
    }

    private val qrCallbackState: MutableLiveData<Loadable<String>> = MutableLiveData()
    private val timeState: MutableLiveData<Loadable<String>> = MutableLiveData()
    private val barcodeState: MutableLiveData<Loadable<BarCodeModel>> = MutableLiveData()
    private val bankCardState: MutableLiveData<BankCardData> = MutableLiveData()
    private val specialOfferState: MutableLiveData<SpecialOffersItem> = MutableLiveData()

    /**
     * Registers the QR callback and starts collecting bank cards for the view model's lifetime.
     */
    init {
        barcodeRepository.setCallback { setQrCallBack(it) }
        getLocalBankCardData()
    }

    fun getBarcodeState(): LiveData<Loadable<BarCodeModel>> {
        return barcodeState
    }

    fun getBankCardState(): LiveData<BankCardData> {
        return bankCardState
    }

    fun getQrCallbackState(): LiveData<Loadable<String>> {
        return qrCallbackState
    }

    fun getSpecialOfferState(): LiveData<SpecialOffersItem> {
        return specialOfferState
    }

    /**
     * Null until loadSpecialOffer posts an offer, or when no offer matched.
     */
    fun getSpecialOffer() = specialOfferState.value

    fun getTimeState(): LiveData<Loadable<String>> {
        return timeState
    }

    fun getQrCode(): String {
        return barcodeRepository.code
    }

    fun isBarcodeAvailable(): Boolean {
        return !barcodeRepository.isSetupRequired()
    }

    fun setScreenBrightness(value: Float) {
        screenBrightness = value
    }

    fun setGiftCard(value: GiftCardFromHistory?) {
        giftCard = value
    }

    // Formats the remaining time, showing at most 1:59
    private fun formatTime(date: Date, format: SimpleDateFormat, millis: Long): String {
        date.time = millis
        // A UTC calendar treats the millis as a duration, not local time. For example, 75000 gives
        // 1:15 and 130000 gives 1:59. 3660000 is also shown as 1:00, because the hour field is
        // ignored.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        format.timeZone = calendar.timeZone
        calendar.time = date
        val minute = calendar.get(Calendar.MINUTE)
        val sec = calendar.get(Calendar.SECOND)
        val min: Int
        val se: Int
        if (minute >= 2) {
            min = 1
            se = 59
        } else {
            min = minute
            se = sec
        }
        calendar.set(Calendar.MINUTE, min)
        calendar.set(Calendar.SECOND, se)
        return format.format(calendar.time)
    }

    private fun getLocalBankCardData() {
        viewModelScope.launch {
            bankCardRepository.bankCardsFlow()
                .catch { postMessage(DialogModel.ResIdMessage(R.string.msg_error_cant_load_card)) }
                .collect{ bankCardState.value = it.getOrNull(0) }
        }
    }

    private fun setQrCallBack(value: String) {
        // A value arriving while the previous post is still running is dropped.
        if (isJobInactive(qrCallbackJob))
            qrCallbackJob = launchLoadingJobWithoutHandler(Dispatchers.IO, qrCallbackState) {
                value
            }
    }

    private fun updateTime(value: String) {
        // A tick arriving while the previous post is still running is dropped.
        if (isJobInactive(timeJob))
            timeJob = launchLoadingJobWithoutHandler(Dispatchers.IO, timeState) {
                value
            }
    }

    private fun startSaltUpdates(callback: suspend () -> Unit) {
        if (isJobInactive(saltJob))
            // Each of the three failure handlers waits and then asks for another update through
            // the same guard.
            saltJob = launchLoadingErrorJob(context = Dispatchers.IO) {
                saltRepository.updateSalt(object : RequestErrorHandler {
                    override suspend fun networkUnavailableError() {
                        updateSaltWithDelay(callback)
                    }

                    override suspend fun requestFailedError() {
                        updateSaltWithDelay(callback)
                    }

                    override suspend fun requestWithError() {
                        updateSaltWithDelay(callback)
                    }
                }, callback)
            }
    }

    suspend fun updateSaltWithDelay(callback: suspend () -> Unit) {
        // 120000 ms is two minutes.
        delay(120000)
        startSaltUpdates(callback)
    }

    private suspend fun startBarcodeGenerating(oneTime: Flow<Boolean>) {
        val deltaFlow = barcodeRepository.generateDelta()
        // combine emits whenever either flow emits, pairing the latest delta with the latest
        // one-time flag.
        bitmapFlow = deltaFlow.combine(oneTime) { value, needUpdate ->
            val barcodeIdle = isJobInactive(barcodeJob)
            updateBarcode(value, needUpdate, barcodeStep, needsRefresh)
            if (barcodeIdle) needsRefresh = false
            value
        }.flowOn(Dispatchers.IO)
        // Built on bitmapFlow, so collecting the timer also drives barcode regeneration.
        timerFlow = bitmapFlow.map { delta ->
            formatTime(Date(), SimpleDateFormat("m:ss", Locale.getDefault()), delta)
        }.flowOn(Dispatchers.IO)
        // Collects timerFlow again whenever it completes, until isBarcodeUpdating is false. The
        // delay after each value slows consumption to at most one time update per second.
        while (isBarcodeUpdating) {
            timerFlow.collect {
                updateTime(it)
                delay(1000)
            }
        }
    }

    fun startBarcodeUpdates() {
        // Forces the first tick to regenerate and sets the loop flag before launching.
        needsRefresh = true
        isBarcodeUpdating = true
        if (isJobInactive(barcodeUpdatesJob))
            barcodeUpdatesJob = launchLoadingErrorJob(context = Dispatchers.IO) {
                startBarcodeGenerating(isOneTimeBarcodeFlow)
            }
    }

    fun stopBarcodeUpdates() {
        isBarcodeUpdating = false
        // Cancelling the job ends the timer collection and any pending delay.
        barcodeUpdatesJob?.cancel()
    }

    private suspend fun updateBarcode(value: Long, needUpdate: Boolean, step: Int, forceUpdate: Boolean) {
        // Regenerate only once the delta reaches 119 s, unless a refresh is forced
        if (value < 119000L && !forceUpdate) {
            return
        }
        // Prefers the gift card. With no gift card, the current card is loaded, and a null card
        // throws here.
        val cardNum = giftCard?.cardNum?:loadCard()!!.cardNum
        val cardId = giftCard?.id?.toString()?:loadCard()?.id.toString()
        if (isJobInactive(barcodeJob))
            barcodeJob = launchLoadingJobWithoutHandler(Dispatchers.IO, barcodeState) {
                // A regular barcode reads the barcodeStep field when the job runs, while a
                // one-time barcode uses the step captured at the tick.
                val barcode = if (!needUpdate)
                    barcodeRepository.generateBarcode(
                        cardNumber = cardNum,
                        brightness = screenBrightness,
                        visualType = barcodeStep
                    )
                else
                    barcodeRepository.generateOnetimeBarcode(
                        isBankCardUsed = isCardChecked(),
                        brightness = screenBrightness,
                        visualType = step,
                        cardNumber = cardNum,
                        userId = cardId
                    )
                BarCodeModel(barcode, needUpdate)
            }
    }

    private suspend fun loadCard() = cardRepository.getCurrentCard()

    private suspend fun isCardChecked(): Boolean {
        // False when there is no bank card data or its binding is not ACTIVE.
        return bankCardRepository.getBankCardData()?.bindingState == BankCardState.ACTIVE
    }

    fun loadSpecialOffer() {
        viewModelScope.launch {
            timeRepository.specialOffersFlow().collect {
                // Keeps birthday offers that still have usages left, can be activated and are not
                // active, then picks the highest viewPriority. The result is null when none
                // qualify.
                val happyBirthdayOffer = it
                    .filter { offer -> offer.type == SpecialOffersType.HAPPY_BIRTHDAY }
                    .filter { offer ->
                        offer.countOfUsages < offer.maxCountOfUsagesForPeriod &&
                            offer.availableToActivate && !offer.active
                    }.maxByOrNull { offer -> offer.viewPriority }

                specialOfferState.value = happyBirthdayOffer
            }
        }
    }

    fun updateStatusBarCode(value: Int) {
        if (isJobInactive(statusJob))
            statusJob = launchLoadingErrorJob(context = Dispatchers.IO) {
                // Adding 3 keeps the sum non-negative for a value of -1. From step 0, -1 gives
                // (0-1+3)%3 = 2, and from step 2, +1 gives 0.
                barcodeStep = (barcodeStep + value + 3) % 3
                needsRefresh = true
                // With needsRefresh set, the first value of this new collection regenerates the
                // barcode with the new step. statusJob stays active while collecting, so further
                // calls are ignored until the collection ends.
                bitmapFlow.collect()
            }
    }

    fun updateUserBankCard(bankCardData: BankCardData?) {
        if (bankCardData != null) {
            if (isJobInactive(bankCardJob))
                bankCardJob = launchLoadingErrorJob(context = Dispatchers.IO) {
                    // Only ACTIVE cards are saved, but every non-null card is passed to
                    // updateBankCard.
                    if (bankCardData.bindingState == BankCardState.ACTIVE) {
                        bankCardRepository.saveBankCard(bankCardData)
                    }
                    bankCardRepository.updateBankCard(bankCardData)
                    needsRefresh = true
                    // Taking one timer value runs one combine step, which regenerates the barcode
                    // with the updated card state, and then the collection is cancelled.
                    timerFlow.first()
                }
        }
    }

}
