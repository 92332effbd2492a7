/*
 * Builds on the bottom-navigation activity to route launch intents and check registration status.
 * onCreate and onNewIntent open a place dialog when a push extra asks for one. onStart, unless the
 * intro is pending, starts a coroutine that sends an incompletely registered user to the right
 * registration step. It then acts on the intent's data scheme and action, and finally replaces the
 * intent with an empty one so a later onStart does not repeat these steps. onStop cancels the
 * check.
 */
package com.zalderia.menu

import android.content.Intent
import android.os.Bundle
import com.zalderia.booking.IntroGate
import com.zalderia.registration.CardUc
import com.zalderia.extras.ExtraKey
import com.zalderia.staff.room.tables.Place
import com.zalderia.ui.mainscreen.MainScreenDirections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

abstract class RedirectActivity : BottomNavActivity() {

    private val registrationService: CardUc by inject()

    private var registrationCheckJob: Job? = null

    private fun handleIntent(intent: Intent?) {
        intent?.let {
            // The default of -1 is used when the extra is missing.
            val pushState = it.getIntExtra("push.state.extra", -1)
            if (pushState == ExtraKey.PLACE.getCode()) {
                val place = it.getParcelableExtra<Place>(ExtraKey.PLACE.getKey())
                place?.let { p -> showPlaceItem(p) }
            }
        }
    }

    private fun checkForRegistrationComplete() {
        // Any earlier check is cancelled first, so only one runs at a time.
        registrationCheckJob?.cancel()
        // Navigation runs on Main, while isCardNeedFill runs on Default.
        registrationCheckJob = CoroutineScope(Dispatchers.Main).launch {
            val isCardNeedFill = withContext(Dispatchers.Default) {
                registrationService.isCardNeedFill()
            }

            when {
                // Checks run in order and the first failing one picks the route: no phone, then no
                // RRN registration, then a card that needs filling. If all pass, nothing happens.
                !userSession.hasRegistrationPhone() -> {
                    viewModel.navigateWithAction(
                        MainScreenDirections
                            .fromRegistration("bank_registration")
                    )
                }

                !userSession.hasRrnRegistration() -> {
                    viewModel.navigateWithAction(
                        MainScreenDirections
                            .fromRegistration("rrn_registration")
                    )
                }

                isCardNeedFill -> {
                    viewModel.navigateWithAction(
                        MainScreenDirections
                            .fromRegistration("authFragmentProfile")
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The new intent is stored so that onStart reads it rather than the old one.
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onStop() {
        // The check lives only while the activity is started.
        registrationCheckJob?.cancel()
        registrationCheckJob = null
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        if (!IntroGate.shouldShowIntro()) {
            checkForRegistrationComplete()
        }

        intent?.data?.scheme?.let { intentData ->
            when (intentData) {
                "zalderia" -> viewModel.openBankCard()
                else -> {}
            }
        }

        when (intent?.action) {
            "com.zalderia.createNewCard", "intro_auth_action" -> viewModel.openAuth()
            "barcode_tag" -> viewModel.openBonuses()
            else -> {}
        }

        // Consume the launch intent so it is not handled again
        setIntent(Intent())
    }
}
