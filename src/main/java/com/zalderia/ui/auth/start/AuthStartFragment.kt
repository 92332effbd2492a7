/*
 * Runs the first authentication screen. View setup picks the banner and button texts and whether
 * the plastic-card button is shown, based on AgreementType. Button and logo clicks go to
 * StartPresenter, which calls back through the AuthStartView methods here to navigate or to start
 * OAuthActivity. A social-login result comes back through onActivityResult, and its SocialInfo is
 * handed to the presenter. Separately, the "action" navigation argument can forward straight to
 * another screen just after onCreate.
 */
package com.zalderia.ui.auth.start

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.barslona.R
import com.zalderia.binding.AuthStartBinding
import com.zalderia.booking.extensions.FragmentInjector
import com.zalderia.booking.agreement.AgreementType
import com.zalderia.base.BaseFragment
import com.zalderia.staff.models.SocialInfo
import com.zalderia.staff.models.SocialNetwork
import com.zalderia.ui.activities.OAuthActivity
import javax.inject.Inject

class AuthStartFragment : BaseFragment(R.layout.fragment_auth_start), AuthStartView {

    private val binding: AuthStartBinding by viewBinding(AuthStartBinding::bind)
    private val navArgs: AuthStartFragmentArgs by navArgs()

    @Inject
    internal lateinit var presenter: StartPresenter
    /**
     * This is assigned only in onActivityResult on an OK result, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var socialInfo: SocialInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is set only here, so the click listeners and onActivityResult depend on
        // this having run.
        FragmentInjector.inject(this)
        // Posted from onCreate: navigating while the navigation to this screen is still being
        // carried out leaves the forwarded screen short of resumed.
        Handler(Looper.getMainLooper()).post { navigateByAction() }
    }

    // Forwards to the screen requested by the navigation argument, if any.
    private fun navigateByAction() {
        // The default "-" and any unknown value fall into the empty else branch, which leaves this
        // screen showing.
        when (navArgs.action) {
            "rrn_registration" -> navigateTo(AuthStartFragmentDirections.actionToExistingCard())
            "bank_registration" -> navigateTo(AuthStartFragmentDirections.actionToBankCard())
            "authFragmentRestore" -> navigateTo(AuthStartFragmentDirections.actionToRestore())
            "authFragmentProfile" -> navigateTo(AuthStartFragmentDirections.actionToFinish())
            else -> {
            }
        }
    }

    /**
     * Both openCreateCardScreen and openCreateCardRrnScreen use this, so CREATE_CARD and
     * CREATE_CARD_RRN lead to the same destination.
     */
    private fun navigateToCreateCard() {
        navigateTo(R.id.action_start_to_create_card)
    }

    private fun setupTexts() {
        // The bank-card variant replaces all three texts together, so the banner and buttons
        // always come from the same set.
        if (AgreementType.isBankCard()) {
            binding.authStartBanner.setText(R.string.motivation_text_bank_card)
            binding.authStartCreateCardButton.setText(R.string.registration_bind_bank_card)
            binding.authStartCardExistButton.setText(R.string.enter_to_app)
        } else {
            binding.authStartBanner.setText(R.string.motivation_text)
            binding.authStartCreateCardButton.setText(R.string.registration_create_card)
            binding.authStartCardExistButton.setText(R.string.already_have_card)
        }
    }

    override fun openSendPhoneScreen() {
        navigateTo(R.id.action_start_to_send_phone)

    }

    override fun onDestroyView() {
        with(binding) {
            // The listeners are cleared before super so that no click can reach the presenter once
            // the view is gone; onStart sets them again.
            authStartCreateCardButton.setOnClickListener(null)
            authStartCardExistButton.setOnClickListener(null)
            authStartPlasticCardExistButton.setOnClickListener(null)
            vkLogo.setOnClickListener(null)
            fbLogo.setOnClickListener(null)
        }
        super.onDestroyView()
    }

    override fun openCreateCardScreen() = navigateToCreateCard()

    override fun onStart() {
        super.onStart()
        with(binding) {
            // Each click only reports a Screen value or a logo tap to the presenter, and this
            // fragment navigates only from the AuthStartView callbacks it receives.
            authStartCreateCardButton.setOnClickListener {
                presenter.openNextScreen(StartPresenter.Screen.CREATE_CARD)
            }
            authStartCardExistButton.setOnClickListener {
                presenter.openNextScreen(StartPresenter.Screen.SEND_PHONE)
            }
            authStartPlasticCardExistButton.setOnClickListener {
                presenter.openNextScreen(StartPresenter.Screen.CREATE_CARD_RRN)
            }
            vkLogo.setOnClickListener {
                presenter.onVkLogoClicked()
            }
            fbLogo.setOnClickListener {
                presenter.onFbLogoClicked()
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupTexts()
        // GONE rather than INVISIBLE, so the hidden button takes up no layout space when
        // isPlasticCard is false.
        binding.authStartPlasticCardExistButton.visibility =
            if (AgreementType.isPlasticCard()) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    override fun openCreateCardRrnScreen() = navigateToCreateCard()


    override fun openVkLogin() {
        // Both social logins start OAuthActivity with request code 100 and differ only in the
        // "intentNetwork" extra, so the result cannot tell them apart by code.
        val i = Intent(context, OAuthActivity::class.java)
        i.putExtra("intentNetwork", SocialNetwork.VK)
        startActivityForResult(i, 100)
    }

    override fun openFacebookLogin() {
        val i = Intent(context, OAuthActivity::class.java)
        i.putExtra("intentNetwork", SocialNetwork.FACEBOOK)
        startActivityForResult(i, 100)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with any other request code or a non-OK result code are ignored.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                // If the "SocialResponse" extra is missing, for example when data is null, an
                // empty SocialInfo() is saved and passed on instead.
                socialInfo = data?.extras?.getParcelable("SocialResponse") ?: SocialInfo()
                presenter.saveUserWithSocialInfo(socialInfo)
            }
        }
    }
}
