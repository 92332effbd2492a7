/*
 * Backs the main screen by exposing LiveData for the bonus card, gift cards, the news and film
 * lists, a birthday special offer and the star-bonus hint, plus plain getters for content and
 * stars modes. Loads run as coroutines whose Job fields are checked with isJobInactive, so a new
 * load starts only when that check passes. A connectivity observer is registered with
 * observeForever in init and removed in onCleared, and each reconnect triggers a special-units
 * reload whose outcome lands in the bonus card status. Stars mode is fixed at construction and can
 * only be switched off afterwards through hideStarBonuses, which also persists that choice.
 */
package com.zalderia.ui.mainscreen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.zalderia.App
import com.zalderia.UserSession
import com.zalderia.booking.ConnectionMonitor
import com.zalderia.booking.FeatureFlags
import com.zalderia.model.offers.SpecialOffersType
import com.zalderia.giftcard.repository.GiftCardRepository
import com.zalderia.usecases.cards.CardsRepository
import com.zalderia.usecases.offers.TimeDataSource
import com.zalderia.registration.CardUc
import com.zalderia.staff.domain.Card
import com.zalderia.staff.domain.GiftCardFromHistory
import com.zalderia.staff.domain.SpecialOffersItem
import com.zalderia.staff.models.Loadable
import com.zalderia.staff.models.mainscreen.MainScreenItemModel
import com.zalderia.staff.utils.prefs.PreferenceManager
import com.zalderia.staff.utils.prefs.PreferenceState
import com.zalderia.ui.base.viewmodel.BaseViewModel
import com.zalderia.ui.base.viewmodel.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import org.koin.core.component.inject

class MainScreenViewModel : BaseViewModel() {
    enum class ContentMode {
        HIDE_ALL,
        SHOW_ALL,
        SHOW_ONLY_BONUS_CARD
    }

    enum class StarsMode {
        HIDE,
        SHOW_STARS
    }

    private val preferences: PreferenceManager by inject()
    private val bonusCardUseCase: CardUc by inject()
    private val giftCardUseCase: GiftCardRepository by inject()
    private val karoFilmUseCase: CardsRepository by inject()
    private val specialUnitsUseCase: TimeDataSource by inject()

    private var bonusCardJob: Job? = null
    private var giftCardJob: Job? = null
    private var connectionJob: Job? = null

    private val bonusCardStatus = MutableLiveData<Resource<Loadable<Unit>>>()

    /**
     * Read once at construction; loadBonusCard reads the same flag again on every call, so the two
     * can disagree if the flag changes at runtime.
     */
    private val starBonusesEnabled = FeatureFlags.isEnabled("starBonuses")

    private var contentMode = ContentMode.HIDE_ALL
    /**
     * Evaluated once during construction, which works because preferences is declared above;
     * SHOW_STARS needs a registration phone, the flag on and the hint not yet shown.
     */
    private var starsMode = when {
        isStarsSupported() && starBonusesEnabled && !isStarBonusesHintShown() -> StarsMode.SHOW_STARS
        else -> StarsMode.HIDE
    }

    /**
     * Lazy, but first touched by the init block, so it is created together with the view model.
     */
    val connectionLiveData by lazy { ConnectionMonitor(App.getAppContext()) }
    private val ratePopupIsShown = PreferenceState(preferences, "ratePopupIsShown", false)
    private val starBonusHintShown = MutableLiveData<Boolean>()

    private val bonusCard = MutableLiveData<Loadable<Card?>>()
    private val giftCards = MutableLiveData<Loadable<List<GiftCardFromHistory>>>()
    private val mainScreenItems = MutableLiveData<List<MainScreenItemModel>>()
    private val specialOffer = MutableLiveData<SpecialOffersItem?>()

    fun getBonusCard(): LiveData<Loadable<Card?>> = bonusCard
    fun getStarsMode() = starsMode
    fun getContentMode() = contentMode

    fun getGiftCards(): LiveData<Loadable<List<GiftCardFromHistory>>> = giftCards

    fun getMainScreenItems(): LiveData<List<MainScreenItemModel>> = mainScreenItems

    fun loadMainScreenContent(
        newsTitle: String,
        karoTitle: String
    ) {
        viewModelScope.launch {
            // combine emits only after both flows have produced a value, then again on each new
            // value from either; e.g. news plus an empty film list gives one item, while films
            // with ordering 3 and 1 give two items with films ordered 1, 3.
            combine(
                karoFilmUseCase.getNews(),
                karoFilmUseCase.getKaroFilms()
            ) { news, karoFilms ->
                when {
                    karoFilms.isNullOrEmpty() -> listOf(MainScreenItemModel(newsTitle, news))
                    else -> listOf(
                        MainScreenItemModel(newsTitle, news),
                        MainScreenItemModel(karoTitle, karoFilms.sortedBy { it.ordering })
                    )
                }
            }.collect {
                mainScreenItems.value = it
            }
        }

        viewModelScope.launch {
            // Keeps birthday offers still under their usage limit and picks the highest
            // viewPriority; e.g. eligible priorities 2 and 5 yield 5, an offer with 3 of 3 usages
            // is dropped, and no eligible offer sets null.
            specialUnitsUseCase.getSpecialOffers()
                .collect { offerList ->
                    specialOffer.value = offerList.filter { it.type == SpecialOffersType.HAPPY_BIRTHDAY }
                        .filter { it.countOfUsages < it.maxCountOfUsagesForPeriod }
                        .maxByOrNull { it.viewPriority }
                }
        }
    }

    fun getRatePopupIsShown(): PreferenceState<Boolean> {
        return ratePopupIsShown
    }

    /**
     * Returns the stored selection if it is still in the list, otherwise falls back to the first
     * card and persists its id; null until gift cards are loaded and non-empty.
     */
    fun getSelectedGiftCard(): GiftCardFromHistory? {
        val cards = giftCards.value?.data
        if (cards != null && cards.isNotEmpty()) {
            val selectedCard = cards.find { it.id == preferences.selectedGiftCardId }
            return selectedCard ?: selectFirstGiftCard(cards)
        }
        return null
    }

    fun getSpecialOffer(): LiveData<SpecialOffersItem?> = specialOffer

    fun getSpecialOfferValue(): SpecialOffersItem? = specialOffer.value

    fun getStarBonusHintShown(): LiveData<Boolean> = starBonusHintShown

    fun getBonusCardStatusLiveData(): LiveData<Resource<Loadable<Unit>>> = bonusCardStatus

    fun loadBonusCard() {
        // The job is replaced only when isJobInactive passes for the previous one, so repeated
        // calls during a load do not start a second one.
        if (bonusCardJob.isJobInactive()) {
            bonusCardJob =
                loadWithoutHandler(
                    Dispatchers.IO,
                    bonusCard
                ) { bonusCardUseCase.refreshCard(FeatureFlags.isEnabled("starBonuses")) }
        }
    }

    fun loadGiftCard() {
        if (giftCardJob.isJobInactive()) {
            giftCardJob = loadWithoutHandler(Dispatchers.IO, giftCards) { giftCardUseCase.loadGiftCards() }
        }
    }

    /**
     * Shares giftCardJob and the giftCards target with loadGiftCard, so while one of these jobs is
     * running a call to the other is ignored.
     */
    fun loadLocalGiftCard() {
        if (giftCardJob.isJobInactive()) {
            giftCardJob = loadWithoutHandler(Dispatchers.IO, giftCards) { giftCardUseCase.loadLocalGiftCards() }
        }
    }

    /**
     * Plain field rather than LiveData, so observers are not notified; the screen must read
     * getContentMode itself.
     */
    fun setContentMode(state: ContentMode) {
        contentMode = state
    }

    // Reloads special units once the connection is back
    private val connectionObserver = Observer<Boolean> { isConnected ->
        if (isConnected && connectionJob.isJobInactive()) {
            // Runs on every reconnect that passes the job check, and the specialUnits flag is
            // re-read each time, so an off flag just completes the job without loading.
            connectionJob =
                loadWithHandler(Dispatchers.IO, bonusCardStatus) {
                    if (FeatureFlags.isEnabled("specialUnits")) specialUnitsUseCase.loadSpecialUnits()
                }
        }
    }

    init {
        // observeForever has no lifecycle owner, so the matching removeObserver in onCleared is
        // what keeps the monitor from holding this view model.
        connectionLiveData.observeForever(connectionObserver)
    }

    override fun onCleared() {
        super.onCleared()
        connectionLiveData.removeObserver(connectionObserver)
    }

    /**
     * Persisting the hint flag makes later instances start in HIDE mode, and the LiveData emission
     * tells the current screen to update.
     */
    fun hideStarBonuses() {
        starsMode = StarsMode.HIDE
        markStarBonusesHintShown()
        starBonusHintShown.value = true
    }

    private fun isStarBonusesHintShown() = preferences.getBoolean("is_star_bonuses_hint_shown", false)

    private fun isStarsSupported() = UserSession.hasRegistrationPhone()

    private fun selectFirstGiftCard(cards: List<GiftCardFromHistory>): GiftCardFromHistory {
        // Indexing is safe only because the sole caller checks the list is non-empty first.
        val firstCard = cards[0]
        preferences.selectedGiftCardId = firstCard.id
        return firstCard
    }

    private fun markStarBonusesHintShown() {
        preferences.putBoolean("is_star_bonuses_hint_shown", true)
    }
}
