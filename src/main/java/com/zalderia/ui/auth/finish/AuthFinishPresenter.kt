/*
 * Turns fragment clicks into navigation commands on the view state. It also loads the user and the
 * card on the IO dispatcher and hands each result to the view.
 */
package com.zalderia.ui.auth.finish

import com.zalderia.base.mvp.BasePresenter
import com.zalderia.base.mvp.userRepository
import com.zalderia.base.core.coroutines.asyncUi
import com.zalderia.registration.CardUc
import com.zalderia.staff.room.tables.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

class AuthFinishPresenter : BasePresenter<AuthFinishView>() {
    private val cardRepository by inject<CardUc>()

    fun onProfileClick() {
        viewState.openProfile()
    }

    fun onBarcodeClick() {
        viewState.openBarcode()
    }

    fun requestAuthUserData() = asyncUi {
        // A null from getUser is replaced by a fresh User, so onUserLoaded always gets a non-null
        // value.
        val user = withContext(Dispatchers.IO) { userRepository.getUser() } ?: User()
        viewState.onUserLoaded(user)
    }

    fun requestCardBalance() = asyncUi {
        // Whatever refreshCard returns, including null, goes straight to showCard.
        val card = withContext(Dispatchers.IO) { cardRepository.refreshCard() }

        viewState.showCard(card)
    }
}
