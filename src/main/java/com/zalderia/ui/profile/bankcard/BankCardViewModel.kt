/*
 * Backs the bank card screen with three LiveData streams: the card list, mirrored from the
 * repository flow from construction on, the binding-form URL from loadUrl, and the loading state
 * of updateCard. Both requests run on Dispatchers.IO and keep their Job, so a new one starts only
 * when isJobInactive allows it.
 */
package com.zalderia.ui.profile.bankcard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalderia.usecases.bankcard.BankCardRepository
import com.zalderia.barslona.R
import com.zalderia.staff.domain.BankCardData
import com.zalderia.staff.models.Loadable
import com.zalderia.staff.utils.prefs.PreferenceManager
import com.zalderia.ui.base.viewmodel.BaseViewModel
import com.zalderia.ui.base.viewmodel.DialogModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class BankCardViewModel : BaseViewModel() {
    private val repository by inject<BankCardRepository>()
    private val settings by inject<PreferenceManager>()

    /**
     * Held so loadUrl and updateCard can check their last request before launching another.
     */
    private var loadUrlJob: Job? = null
    private var updateCardJob: Job? = null

    private val cardState = MutableLiveData<Loadable<Unit>>()
    private val urlState = MutableLiveData<Loadable<String>>()
    private val bankCards = MutableLiveData<List<BankCardData>>()

    init {
        loadLocalCards()
    }

    private fun loadLocalCards() {
        viewModelScope.launch {
            // An error from the flow ends collection and posts a dialog message, so later
            // repository changes no longer reach bankCards.
            repository.observeBankCards()
                .catch { emitError(DialogModel.ResIdMessage(R.string.msg_error_cant_load_card)) }
                .collect { bankCards.value = it }
        }
    }

    fun loadUrl() {
        if (loadUrlJob.isJobInactive()) loadUrlJob =
            launchLoadingJobWithoutHandler(Dispatchers.IO, urlState) {
                // Yields formUrl only for a non-null response with code 0; a null response, a null
                // URL or, for example, code 1 all produce an empty string.
                repository.requestBindingForm()?.takeIf { it.code == 0 }?.formUrl.orEmpty()
            }
    }

    fun clearSettings() {
        settings.clear()
    }

    fun updateCard() {
        // When offline, nothing is launched and cardState keeps its previous value.
        if (networkChecker.isOnline() && updateCardJob.isJobInactive())
            updateCardJob = launchLoadingJobWithoutHandler(Dispatchers.IO, cardState) {
                repository.updateBankCards()
            }
    }

    fun getUrlState(): LiveData<Loadable<String>> = urlState

    fun getBankCards(): LiveData<List<BankCardData>> = bankCards

    fun getCardState(): LiveData<Loadable<Unit>> = cardState
}
