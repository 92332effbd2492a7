/*
 * Handles the choices on the auth start screen. Each entry point resets session storage and the
 * plastic-card flag on Dispatchers.IO, then tells the view to navigate. Social sign-in data is
 * first saved as a User and then continues to card creation.
 */
package com.zalderia.ui.auth.start

import com.zalderia.base.mvp.BasePresenter
import com.zalderia.base.mvp.userRepository
import com.zalderia.staff.models.SocialInfo
import com.zalderia.staff.room.tables.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class StartPresenter : BasePresenter<AuthStartView>() {

    fun onFbLogoClicked() {
        launch {
            // The view call waits until this IO block returns, so navigation never starts before
            // the reset has finished.
            withContext(Dispatchers.IO) {
                resetSession()
            }

            view.openFacebookLogin()
        }
    }

    fun onVkLogoClicked() {
        launch {
            withContext(Dispatchers.IO) {
                resetSession()
            }

            view.openVkLogin()
        }
    }

    fun openNextScreen(screen: Screen) {
        when (screen) {
            Screen.SEND_PHONE -> launch {
                withContext(Dispatchers.IO) {
                    resetSession()
                }
                view.openSendPhoneScreen()
            }
            Screen.CREATE_CARD -> launch {
                withContext(Dispatchers.IO) {
                    resetSession()
                }
                view.openCreateCardScreen()
            }
            Screen.CREATE_CARD_RRN -> launch {
                withContext(Dispatchers.IO) {
                    resetSession()
                    // This runs after resetSession has set the same flag to false, so the RRN path
                    // ends with it true. Swapping the two calls would leave it false.
                    userRepository.updateHasPlasticCardAuthData(true)
                }
                view.openCreateCardRrnScreen()
            }
        }
    }

    fun saveUserWithSocialInfo(socialInfo: SocialInfo) {
        launch {
            withContext(Dispatchers.IO) {
                with(socialInfo) {
                    // Missing social fields are stored as empty strings instead of null.
                    User(
                        firstName = firstName ?: "",
                        surName = lastName ?: "",
                        phoneNumber = phoneNumber ?: "",
                        email = email ?: ""
                    )
                }.also {
                    userRepository.saveUser(it)
                }
            }
            // This runs only after the save completes. It launches another coroutine that resets
            // the session again before opening card creation.
            openNextScreen(Screen.CREATE_CARD)
        }
    }

    // Resets the stored session flags and user name before the next auth step.
    private suspend fun resetSession() = with(sessionStorage) {
        setLoggedIn(true)
        setSessionExpired(true)
        putString("userName", "")
        userRepository.updateHasPlasticCardAuthData(false)
    }

    /**
     * Selects which view method openNextScreen calls. Only CREATE_CARD_RRN also sets the
     * plastic-card auth flag to true.
     */
    enum class Screen {
        CREATE_CARD, SEND_PHONE,  CREATE_CARD_RRN
    }
}
