/*
 * Loads the gift cards from GiftCardRepository once, when the view model is created, and publishes
 * them as a Loadable list through giftCards. The chosen card id is kept in PreferenceManager:
 * savedSelectedId reads it and saveSelectedId writes it.
 */
package com.zalderia.ui.giftcard.choose_gift_card

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalderia.giftcard.repository.GiftCardRepository
import com.zalderia.staff.domain.GiftCardFromHistory
import com.zalderia.staff.models.Loadable
import com.zalderia.staff.utils.prefs.PreferenceManager
import com.zalderia.ui.base.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import org.koin.core.component.inject

/** The gift cards received for this phone, loaded from the server, and the id chosen to show. */
class GiftCardViewModel : BaseViewModel() {

    private val preferences: PreferenceManager by inject()
    private val giftCardRepository: GiftCardRepository by inject()

    private val giftCardsLiveData = MutableLiveData<Loadable<List<GiftCardFromHistory>>>()

    val giftCards: LiveData<Loadable<List<GiftCardFromHistory>>>
        get() = giftCardsLiveData

    /**
     * Read from preferences on every access, so it reflects the latest saveSelectedId even within
     * the same view model.
     */
    val savedSelectedId: Long?
        get() = preferences.selectedGiftCardId

    init {
        // Starting the load in init runs it once per view model instance on Dispatchers.IO, and
        // its result goes into giftCardsLiveData as a Loadable.
        launchLoadingJobWithoutHandler(Dispatchers.IO, giftCardsLiveData) {
            giftCardRepository.loadGiftCards()
        }
    }

    fun saveSelectedId(id: Long) {
        preferences.selectedGiftCardId = id
    }
}
