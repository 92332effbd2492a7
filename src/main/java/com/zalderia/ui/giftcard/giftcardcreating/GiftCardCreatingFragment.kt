/*
 * Lets the user pick a gift card amount, either from a horizontal list or by typing it, and choose
 * a card background from a slider. The rendered card is then saved as a JPG and handed to the
 * payment screen along with the balance. The fragment sends user actions to the view model, and
 * the view model pushes a full view state back, which renderState redraws. The list of backgrounds
 * arrives on its own stream, so backgroundsAdapter and onAmountsBound let the chosen background be
 * applied whether the state or the list shows up first.
 */
package com.zalderia.ui.giftcard.giftcardcreating

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.barslona.R
import com.zalderia.binding.GiftCardCreatingBinding
import com.zalderia.base.EventObserver
import com.zalderia.ui.base.fragment.BaseFragment as BaseFragment2
import com.zalderia.staff.exception.CustomException
import com.zalderia.staff.models.GiftCardBackground
import com.zalderia.ui.widgets.SpacingItemDecoration
import com.zalderia.ui.adapter.BaseListAdapter
import com.zalderia.booking.extensions.AmountFormatter
import com.zalderia.booking.extensions.FragmentInjector
import com.zalderia.booking.text.PluralsFormatter
import com.zalderia.image.BitmapFileSaver

class GiftCardCreatingFragment :
    BaseFragment2(
        R.layout.fragment_gift_card_creating
    ) {

    /**
     * The view model is scoped to this fragment, so it outlives each view that onDestroyView tears
     * down.
     */
    override val viewModel: GiftCardCreatingViewModel by viewModels()

    private val binding: GiftCardCreatingBinding by viewBinding(GiftCardCreatingBinding::bind)

    private val amountsAdapter: GiftCardAmountAdapter by lazy { GiftCardAmountAdapter() }

    /**
     * Stays null until the first non-null background list is rendered; each new list replaces the
     * adapter, and selectBackground allows for null.
     */
    private var backgroundsAdapter: GiftCardBackgroundAdapter? = null

    // Re-applies the background selection once the backgrounds adapter is set
    private var onAmountsBound: (() -> Unit)? = null

    /**
     * A lost connection gets its own message, while API errors and any other failure share the
     * server-or-unknown message.
     */
    private fun handleBackgroundLoadingErrors(err: CustomException) {
        handleCustomException(
            err,
            onInternetError = {
                showSimpleToast(getString(R.string.gift_card_creating_error_load_backgrounds_no_connection))
            },
            onApiError = { _, _ ->
                showSimpleToast(getString(R.string.gift_card_creating_error_load_backgrounds_server_or_unknown))
            },
            onAnyError = {
                showSimpleToast(getString(R.string.gift_card_creating_error_load_backgrounds_server_or_unknown))
            }
        )
    }

    private fun handleBalanceLoadingErrors(err: CustomException) {
        handleCustomException(
            err,
            onInternetError = {
                showSimpleToast(getString(R.string.gift_card_creating_error_load_balance_no_connection))
            },
            onApiError = { _, _ ->
                showSimpleToast(getString(R.string.gift_card_creating_error_load_balance_server_or_unknown))
            },
            onAnyError = {
                showSimpleToast(getString(R.string.gift_card_creating_error_load_balance_server_or_unknown))
            }
        )
    }

    private fun observeViewModel() {
        with(viewModel) {
            val vr = viewLifecycleOwner
            // Observers use viewLifecycleOwner, so they stop when the view is destroyed and are
            // not doubled when the view is recreated.
            viewState.observe(vr, ::renderState)

            // onSuccess does nothing for the two loadables; only failures reach the user, as
            // toasts.
            balanceLoadable.observe(vr, EventObserver { loadable ->
                handleLoadable(loadable, onSuccess = {
                }, onError = ::handleBalanceLoadingErrors)
            })

            backgroundLoadable.observe(vr, EventObserver { loadable ->
                handleLoadable(loadable, onSuccess = {
                }, onError = ::handleBackgroundLoadingErrors)
            })

            backgrounds.observe(vr, ::renderBackgrounds)
            // The event carries a pair of balance and uri; the balance goes out as a Float because
            // the navigation argument takes that type.
            navigationEvent.observe(vr, EventObserver { (balance, uri) ->
                navigateToDirection(
                    GiftCardCreatingFragmentDirections.actionToGiftCardPayment(
                        balance.toFloat(),
                        uri
                    )
                )
            })
        }
    }

    private fun setupViews() {
        with(binding) {
            hideKeyboardOnClick(layoutContainer)

            amountsButton.setOnClickListener {
                hideKeyboard()
                viewModel.onAmountsClicked()
            }

            enterAmountButton.setOnClickListener {
                viewModel.onEnterAmountClicked()
                with(amountEditText) {
                    showKeyboard(this)
                    // Puts the cursor after the existing text; a null text gives position 0.
                    setSelection(text?.length ?: 0)
                }
            }

            with(amountsRecycler) {
                adapter = amountsAdapter
                layoutManager =
                    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                val spacing = SpacingItemDecoration(
                    orientation = RecyclerView.HORIZONTAL, edgeSpacing = 0
                )
                addItemDecoration(spacing)
            }
            // Each list item is an amount as an Int; tapping one closes the keyboard and selects
            // it.
            amountsAdapter.setListener(object : BaseListAdapter.ItemClickListener<Int> {
                override fun onItemClick(item: Int, view: View) {
                    hideKeyboard()
                    viewModel.selectAmount(item)
                }

                // Returning false leaves long presses unhandled.
                override fun onItemLongClick(item: Int, view: View) = false
            })

            with(amountEditText) {
                addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        // renderState calls setText only while the field is unfocused, so this
                        // check keeps those programmatic updates from being sent back as
                        // selections. Text that is not a number maps to -1, for example "" or
                        // "12a" give -1 and "500" gives 500.
                        if (isFocused) {
                            viewModel.selectAmount(s.toString().toIntOrNull() ?: -1)
                        }
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }
                })
            }

            // The card widget's current bitmap, with amount and background drawn in, is written to
            // a JPG, and the resulting uri goes to the view model.
            continueButton.setOnClickListener {
                val cardBitmap = giftCardWidget.imageBitmap
                val uri =
                    BitmapFileSaver.saveToJpg(cardBitmap, requireContext(), "gift_card_background")
                viewModel.onBackgroundUploaded(uri)
            }
        }
    }

    private fun renderBackgrounds(backgrounds: List<GiftCardBackground>?) {
        if (backgrounds != null) {
            // Selecting a card in the adapter sends only its url to the view model.
            backgroundsAdapter = GiftCardBackgroundAdapter(backgrounds).apply {
                setOnBackgroundSelectedListener(object :
                    GiftCardBackgroundAdapter.OnBackgroundSelectedListener {
                    override fun onBackgroundSelected(item: GiftCardBackground) {
                        viewModel.selectBackground(item.url)
                    }
                })
            }
            binding.cardSlider.setAdapter(backgroundsAdapter)
            // A state rendered before this adapter existed could not select its background, so the
            // stored callback applies it now.
            onAmountsBound?.invoke()
        } else {
            showSimpleToast(getString(R.string.gift_card_creating_error_load_backgrounds_server_or_unknown))
        }
    }

    private fun renderState(state: GiftCardCreatingViewState) {
        with(binding) {
            // Joins the formatted balance with the matching plural word for bonuses.
            balanceText.text = getString(
                R.string.s_s,
                AmountFormatter.format(state.balance),
                PluralsFormatter.format(requireContext(), R.plurals.plurals_bonuses, R.string.default_bonuses, state.balance)
            )

            amountsButton.isSelected = state.isAmountsSelected
            enterAmountButton.isSelected = !state.isAmountsSelected

            // isInvisible keeps the recycler's space in the layout, whereas isGone removes the
            // input layout entirely.
            amountsRecycler.isInvisible = !state.isAmountsSelected
            amountInputLayout.isGone = state.isAmountsSelected

            amountsAdapter.replaceItems(state.amounts)
            val amount = state.amount

            with(amountEditText) {
                if (!isFocused) {
                    // A negative amount means nothing is selected, so the field is cleared; for
                    // example -1 shows "".
                    setText(if (amount >= 0) amount.toString() else "")
                }
            }
            amountsAdapter.setSelectedAmount(amount)

            if (state.isAmountValid) {
                amountInputLayout.error = null
            } else {
                amountInputLayout.showError(getString(R.string.gift_card_creating_error_invalid_amount))
            }

            // With no amount selected (negative), the card shows 0, for example -1 becomes 0f.
            giftCardWidget.setAmount(if (amount >= 0) amount.toFloat() else 0f, false)
            giftCardWidget.setCardBackground(state.backgroundUrl)

            selectBackground(state.backgroundUrl)

            // The callback is stored once, with the first rendered state's backgroundUrl, and
            // later states do not replace it until onDestroyView clears it.
            if (onAmountsBound == null) {
                onAmountsBound = {
                    selectBackground(state.backgroundUrl)
                }
            }
        }
    }

    /**
     * Does nothing when the adapter's selected background already has this url. If the url is
     * found at an index above 0, the slider scrolls there. Index 0, a url that is not found (-1)
     * or a missing adapter all fall through to registering the page listener instead. For example,
     * a match at index 3 scrolls, while a match at index 0 does not.
     */
    private fun selectBackground(backgroundUrl: String?) {
        val selectedBackground = backgroundsAdapter?.selectedBackground

        if (selectedBackground?.url != backgroundUrl) {
            val position =
                backgroundsAdapter?.backgrounds?.indexOfFirst { it.url == backgroundUrl }
            if (position != null && position > 0) {
                binding.cardSlider.scrollToPosition(position)
            } else {
                // Otherwise the page shown by the slider decides the background
                with(binding.cardSlider) {
                    setOnPageSelected { pos ->
                        val url = backgroundsAdapter?.backgrounds?.get(pos)?.url
                        this@GiftCardCreatingFragment.viewModel.selectBackground(url)
                        this@GiftCardCreatingFragment.viewModel.onBackgroundChanged(url)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Dropping the callback stops it from touching a binding that no longer exists and lets
        // the next view store a fresh one.
        onAmountsBound = null
        viewModel.onScreenDestroyed()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views and listeners are set up before observing, and onScreenCreated comes last, so the
        // first emitted state meets a ready UI.
        setupViews()
        observeViewModel()
        viewModel.onScreenCreated()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs in onCreate after super, before the view is created and before any code
        // that needs it.
        FragmentInjector.inject(this, 0)
    }
}
