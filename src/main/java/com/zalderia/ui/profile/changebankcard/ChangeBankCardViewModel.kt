/*
 * Saves or deletes a bank card on IO loading jobs and exposes each outcome as its own LiveData for
 * the screen to observe. Saving marks a copy of the card ACTIVE, stores it and then refreshes the
 * repository's cards with the saved value; a held job per operation gates repeat calls.
 */
package com.zalderia.ui.profile.changebankcard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalderia.ui.base.viewmodel.BaseViewModel
import com.zalderia.usecases.bankcard.BankCardRepository
import com.zalderia.staff.domain.BankCardData
import com.zalderia.staff.domain.BankCardState
import com.zalderia.staff.models.Loadable
import com.zalderia.staff.utils.prefs.PreferenceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.koin.core.component.inject

class ChangeBankCardViewModel : BaseViewModel() {
    private val utils: PreferenceManager by inject()
    private val repository: BankCardRepository by inject()

    private val cardData: MutableLiveData<Loadable<BankCardData?>> = MutableLiveData()
    private val deleteResult: MutableLiveData<Loadable<String>> = MutableLiveData()

    /**
     * Separate handles let a save and a delete run at once while blocking a second call of the
     * same kind until that job is inactive.
     */
    private var configJob: Job? = null
    private var deleteJob: Job? = null

    fun release() {
        utils.clear()
    }

    fun configBankCard(bankCard: BankCardData?, sortOrder: Int) {
        if (configJob.isJobInactive()) {
            configJob = launchLoadingJobWithoutHandler(Dispatchers.IO, cardData) {
                // A null card is passed on as null; refreshCards runs only when saveCard returns
                // non-null, and apply keeps that saved card as the job's result.
                repository.saveCard(
                    bankCard?.copy(
                        bindingState = BankCardState.ACTIVE,
                        limitPay = sortOrder
                    )
                )
                    ?.apply {
                        repository.refreshCards(this)
                    }
            }
        }
    }

    fun deleteCard(bankCard: BankCardData) {
        if (deleteJob.isJobInactive()) {
            deleteJob = launchLoadingJobWithoutHandler(Dispatchers.IO, deleteResult) {
                repository.removeCard(bankCard)
            }
        }
    }

    fun getCardData(): LiveData<Loadable<BankCardData?>> = cardData
    fun getDeleteResult(): LiveData<Loadable<String>> = deleteResult

}
