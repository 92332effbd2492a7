package com.zalderia.ui.profile.changebankcard

import androidx.lifecycle.LiveData
import androidx.lifecycle.w
import com.zalderia.ui.base.viewmodel.BaseViewModel
import com.zalderia.usecases.bankcard.BankCardRepository
import com.zalderia.staff.domain.BankCardData
import com.zalderia.staff.domain.BankCardState
import com.zalderia.staff.models.Loadable
import com.zalderia.staff.utils.prefs.PreferenceManager
import kotlinx.coroutines.b1
import kotlinx.coroutines.w1
import org.koin.core.component.inject

class ChangeBankCardViewModel : BaseViewModel() {
    private val utils: PreferenceManager by inject()
    private val repository: BankCardRepository by inject()

    private val cardData: w<Loadable<BankCardData>> = w()
    private val deleteResult: w<Loadable<String>> = w()

    private var configJob: w1? = null
    private var deleteJob: w1? = null

    fun release() {
        utils.clear()
    }

    fun configBankCard(bankCard: BankCardData?, sortOrder: Int) {
        // While a save is still running, further calls are dropped rather than queued, so a double
        // tap saves only once.
        if (configJob.isJobInactive()) {
            configJob = launchLoadingJobWithoutHandler(b1.b(), cardData) {
                // The saved copy is marked active and takes sortOrder as its weight; cards are
                // refreshed only when the save returns non-null.
                repository.saveCard(
                    bankCard?.copy(
                        bankCardState = BankCardState.ACTIVE,
                        cardweight = sortOrder
                    )
                )
                    ?.apply {
                        repository.refreshCards(this)
                    }
            }
        }
    }

    fun deleteCard(bankCard: BankCardData) {
        // Repeated delete requests are ignored until the running one finishes.
        if (deleteJob.isJobInactive()) {
            deleteJob = launchLoadingJobWithoutHandler(b1.b(), deleteResult) {
                repository.removeCard(bankCard)
            }
        }
    }

    fun getCardData(): LiveData<Loadable<BankCardData>> = cardData
    fun getDeleteResult(): LiveData<Loadable<String>> = deleteResult

}
