/*
 * The presenter calls this contract to show the bank and bonus card data and to open the history
 * screen.
 */
package com.zalderia.ui.cardinfo

import moxy.MvpView
import com.zalderia.base.mvp.view.ErrorView
import com.zalderia.staff.domain.BankCardData
import com.zalderia.staff.domain.Card

interface CardInfoView : MvpView, ErrorView {

    fun showCardInfo(bankCard: BankCardData?, cardInfo: Card?)

    fun openHistory()

}
