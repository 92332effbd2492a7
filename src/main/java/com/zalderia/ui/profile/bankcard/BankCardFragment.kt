/*
 * Shows the user's bank cards and starts card binding in a web view activity. LiveData from the
 * view model drive the screen: the card list fills the adapter and toggles the add button, the URL
 * state opens the binding web view only while no card is listed, and the card state hides the
 * shimmer. The add button asks the view model for a URL. When the web view returns, the request
 * code decides whether to reload the cards or leave the screen after a gift card payment.
 * lastCardCount is saved before the web view opens, so fillCardData can spot a newly added card
 * and report it to analytics.
 */
package com.zalderia.ui.profile.bankcard

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.App
import com.zalderia.base.mvp.NetworkState
import com.zalderia.analytics.AnalyticsEvent
import com.zalderia.analytics.PrefKey
import com.zalderia.barslona.R
import com.zalderia.booking.FeatureFlags
import com.zalderia.booking.extensions.AmountFormatter
import com.zalderia.booking.extensions.beGone
import com.zalderia.booking.extensions.show
import com.zalderia.ui.base.fragment.BaseFragment
import com.zalderia.binding.ProfileBankCardsBinding
import com.zalderia.mainthread.MainThreadSubjectHolder
import com.zalderia.mainthread.ReservationState
import com.zalderia.NavActions
import com.zalderia.network.error.ApiError
import com.zalderia.staff.domain.BankCardData
import com.zalderia.staff.models.Loadable
import com.zalderia.ui.activities.WebViewNoCustomTab

class BankCardFragment : BaseFragment(R.layout.fragment_bank_card) {

    private val binding by viewBinding(ProfileBankCardsBinding::bind)
    override val viewModel: BankCardViewModel by viewModels()
    private val navArgs by navArgs<BankCardFragmentArgs>()

    private val adapter by lazy { BankCardAdapter(::openChangeBankCardFragment) }

    /**
     * Adapter item count saved just before the binding web view opens. fillCardData compares
     * against it to spot a newly added card; -1 until a list is shown, so the first list is no add.
     */
    private var lastCardCount = -1

    /**
     * Forwards to the three-argument handleLoadable with this Loadable as its first argument, so
     * observers can call it in receiver style; handleError below does the same for ApiError.
     */
    private fun <T> Loadable<T>.handleLoadable(onSuccess: (T?) -> Unit, onError: (ApiError) -> Unit) =
        handleLoadable(this, onSuccess = onSuccess, onError = onError)

    private fun ApiError.handleError(onRetry: () -> Unit, onFailure: (Int, String?) -> Unit) =
        handleError(this, onRetry, onFailure)

    private fun observeViewModel() {
        // After a card update, success only hides the shimmer, since the list itself arrives
        // through getBankCards; retryable and failed errors each show their own toast.
        viewModel.getCardState().observe(viewLifecycleOwner) { state ->
            state.handleLoadable(
                onSuccess = { setShimmerVisible(false) },
                onError = { error ->
                    error.handleError(
                        onRetry = { showSimpleToast(getString(R.string.error_connection)) },
                        onFailure = { _, _ ->
                            showSimpleToast(getString(R.string.msg_error_cant_update_card))
                        }
                    )
                }
            )
        }
        // A delivered URL is used only while the list is empty; if cards are already shown it is
        // ignored.
        viewModel.getUrlState().observe(viewLifecycleOwner) { state ->
            state.handleLoadable(
                onSuccess = {
                    if (!hasCards()) launchBindCardWebView(it)
                },
                onError = { error ->
                    error.handleError(
                        onRetry = { showSimpleToast(getString(R.string.error_connection)) },
                        onFailure = { _, _ ->
                            showSimpleToast(getString(R.string.msg_error_cant_bind_card))
                        }
                    )
                }
            )
        }
        viewModel.getBankCards().observe(viewLifecycleOwner, ::fillCardData)
    }

    /**
     * When mainFlag is false, the user gets a connection error toast and stays on this screen.
     */
    private fun openChangeBankCardFragment(data: BankCardData) {
        val action = NavActions.toChangeBankCard(data)
        if (!mainFlag) {
            this.showToast(R.string.error_connection)
            return
        }
        navigateToDirection(action)
    }

    private fun launchBindCardWebView(url: String?) {
        // A null or empty URL shows an error instead of opening the web view, and lastCardCount is
        // left unchanged.
        if (url.isNullOrEmpty()) {
            showToast(R.string.msg_error_cant_get_url)
            return
        }
        // Baseline for the list that arrives after returning: for example, 1 card now and 2
        // afterwards counts as an added card.
        lastCardCount = adapter.itemCount
        val options = ActivityOptions.makeSceneTransitionAnimation(
            requireActivity(),
            binding.bankCardMainContent,
            getString(R.string.bind_card_transition_container)
        )
        val title = getString(R.string.card_binding)
        // The request code tells onActivityResult where the binding was started from
        if (arguments == null || navArgs.openState != OpenStates.FROM_GIFT_CARD_PAYMENT) {
            startActivityForResult(
                WebViewNoCustomTab.createIntent(requireContext(), title, url, true),
                233,
                options?.toBundle()
            )
        } else {
            startActivityForResult(
                WebViewNoCustomTab.createIntent(requireContext(), title, url, true),
                213,
                options?.toBundle()
            )
        }
    }

    /**
     * With visible true, the shimmer appears only while the list is empty, so a reload keeps
     * existing cards on screen; false always hides it.
     */
    private fun setShimmerVisible(visible: Boolean = true) {
        if (visible) {
            if (!hasCards()) {
                binding.shimmerContent.root.show()
            }
        } else {
            binding.shimmerContent.root.beGone()
        }
    }

    private fun hasCards() = adapter.hasCards()

    private fun fillCardData(cards: List<BankCardData>?) {
        // A null list counts as empty.
        val isNotEmpty = cards?.isNotEmpty() ?: false

        if (isNotEmpty) {
            binding.addBankCardButton.text = getString(R.string.profile_action_add_bank_card)

            adapter.setCards(cards)
            // An add is tracked only when a baseline exists and the list grew. For example, a
            // baseline of 1 and a new size of 2 tracks the event, sets the pref and clears
            // settings. The first list (baseline -1) or a list of the same size does neither.
            if (lastCardCount >= 0 && adapter.itemCount > lastCardCount) {
                App.getAnalyticsTracker()
                    ?.trackEvent(AnalyticsEvent.ADD_BANK_CARD)
                App.getAnalyticsTracker()
                    ?.setPref(PrefKey.BANK_CARD_IS_ADDED, true)
                viewModel.clearSettings()
            }

            // Moves the baseline to the current size, so a repeated list of the same size is not
            // counted again.
            lastCardCount = adapter.itemCount
        } else {
            // Both calls leave the adapter empty: clearCards posts a range removal, and setCards
            // with null or empty input adds nothing and then redraws.
            adapter.clearCards()
            adapter.setCards(cards)
            binding.addBankCardButton.text = getString(R.string.profile_action_add_bank_card)
        }

        setShimmerVisible(false)
        // The add button is shown only while no card is listed.
        binding.addBankCardButton.visibility =
            if (isNotEmpty) View.GONE else View.VISIBLE
    }

    override fun onStart() {
        super.onStart()
        // The listener is set again on each start; the click requests a binding URL, whose result
        // arrives through getUrlState.
        binding.addBankCardButton.setOnClickListener { viewModel.loadUrl() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shown before any list arrives, while the adapter is still empty.
        setShimmerVisible()
        binding.bankCardRecycler.adapter = adapter
        binding.bindOperationInfo.hintText.text = getString(R.string.bind_card_operation_info)
        binding.userCanBindAnyCard.hintText.text = getString(R.string.can_bind_any_card)
        binding.appDoesntCollectCardInfo.hintText.text = getString(R.string.app_doesnt_collect_user_data)
        binding.bindCardInfo.hintText.text = getString(R.string.bank_card_binding_info)
        // The bonus hint appears only when the flag carries an extra-payment amount, which is
        // formatted into the text.
        FeatureFlags.giftStarBonuses?.forExtraPayment?.let {
            binding.bindCardToGetBonus.root.show()
            binding.bindCardToGetBonus.hintText.text =
                getString(R.string.bind_card_to_get_stars, AmountFormatter.format(it))
        }
        observeViewModel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d(
            "bank.card.fragment",
            "onActivityResult: request: $requestCode, result: $resultCode"
        )

        when (requestCode) {
            // Card binding started from the profile
            233 -> {
                // The shimmer is shown only when online; the cards are then requested again,
                // whatever the result code.
                if (NetworkState.isOnline()) setShimmerVisible()
                viewModel.updateCard()
            }
            // Card binding started from a gift card payment
            213 -> {
                // Only a successful binding resets the reservation state to Idle and returns to
                // the previous screen; any other result leaves this fragment open.
                if (resultCode == Activity.RESULT_OK) {
                    MainThreadSubjectHolder.getInstance().deliver(ReservationState.Idle)
                    findNavController().navigateUp()
                }
            }
        }
    }
}
