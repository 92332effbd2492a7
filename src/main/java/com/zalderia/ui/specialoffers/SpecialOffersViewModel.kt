/*
 * Shows one special offer, picked by id from the repository's offers flow, and toggles its
 * activation. setSpecialOfferId has to be called first: it starts the single collection that feeds
 * specialOffer. changeActivation then acts on whatever offer that collection delivered last, so
 * before any offer arrives it does nothing.
 */
package com.zalderia.ui.specialoffers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalderia.repository.specialoffers.SpecialOffersRepository
import com.zalderia.staff.domain.SpecialOffersItem
import com.zalderia.staff.models.Loadable
import com.zalderia.ui.base.viewmodel.BaseViewModel
import com.zalderia.ui.base.viewmodel.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.core.component.inject

/**
 * One special offer, as stored; changing its activation goes to the server, and the stored offer
 * it sends back shows the new state.
 */
class SpecialOffersViewModel : BaseViewModel() {

    private val specialOffersRepository: SpecialOffersRepository by inject()

    private val specialOfferLiveData = MutableLiveData<SpecialOffersItem>()
    private val loadableLiveData = MutableLiveData<Resource<Loadable<Unit>>>()

    private var offerJob: Job? = null
    private var activationJob: Job? = null

    val specialOffer: LiveData<SpecialOffersItem>
        get() = specialOfferLiveData

    val loadable: LiveData<Resource<Loadable<Unit>>>
        get() = loadableLiveData

    val currentSpecialOffer: SpecialOffersItem?
        get() = specialOfferLiveData.value

    fun setSpecialOfferId(id: Long) {
        // Only the first call starts collecting. While offerJob is set, later calls do nothing,
        // even with a different id.
        if (offerJob == null) {
            offerJob = launch {
                // Each emission searches the new list again. If no offer has the id, the offer
                // shown last stays in specialOfferLiveData.
                specialOffersRepository.getSpecialOffersFlow().collect { offers ->
                    offers.find { it.id == id }?.let { specialOfferLiveData.value = it }
                }
            }
        }
    }

    fun changeActivation() {
        // Returns silently when no offer has been delivered yet.
        val offer = currentSpecialOffer ?: return
        // While an activation request is still running, further taps start no second one.
        if (isJobInactive(activationJob)) {
            activationJob = launchLoadingJob(Dispatchers.IO, loadableLiveData) {
                specialOffersRepository.changeActivationSpecialOffersById(offer.id)
            }
        }
    }
}
