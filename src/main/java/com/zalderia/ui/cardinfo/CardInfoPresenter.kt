/*
 * Loads the bank card and then the current bonus card on the IO dispatcher inside uiSafe, and
 * passes both to the view. History clicks go straight to the view's openHistory.
 */
package com.zalderia.ui.cardinfo

import com.zalderia.base.mvp.BasePresenter
import com.zalderia.usecases.bankcard.BankCardRepository
import com.zalderia.registration.CardUc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

class CardInfoPresenter : BasePresenter<CardInfoView>() {

    private val cardRepository: CardUc by inject()
    private val bankCardRepository: BankCardRepository by inject()

    /**
     * Holds the last started load so getCardsInfo can hand it to canLaunch before starting
     * another.
     */
    private var job: Job? = null

    fun onHistoryClicked() {
        view.openHistory()
    }

    override fun onViewReady() {
        getCardsInfo()
    }

    fun getCardsInfo() {
        if (!canLaunch(job)) return

        job = uiSafe {
            // The two loads run one after the other, not in parallel.
            val bankCard = withContext(Dispatchers.IO) { bankCardRepository.loadBankCard(this@CardInfoPresenter) }
            val bonusCard = withContext(Dispatchers.IO) { cardRepository.getCurrentCard() }

            view.showCardInfo(bankCard, bonusCard)
        }
    }
}
