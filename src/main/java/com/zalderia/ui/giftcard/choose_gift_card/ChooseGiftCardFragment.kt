/*
 * Lists the gift cards loaded through the view model's giftCards LiveData and lets the user select
 * one that has a positive balance, then save its id through the view model. The current choice
 * lives in selectedGiftCard and is compared with viewModel.savedSelectedId, both to enable the
 * save button and to decide whether a back press asks about unsaved changes. A back callback
 * registered in onCreate intercepts back presses until popBack disables it and navigates up. A
 * back press with no change, the saved confirmation and the close action of the unsaved dialog all
 * leave through popBack.
 */
package com.zalderia.ui.giftcard.choose_gift_card

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.App
import com.zalderia.analytics.models.GiftCardParams
import com.zalderia.barslona.R
import com.zalderia.booking.showDoubleActionFragmentDialog
import com.zalderia.booking.showSingleActionFragmentDialog
import com.zalderia.booking.showSingleActionTextDialog
import com.zalderia.ui.adapter.BaseListAdapter.ItemClickListener
import com.zalderia.booking.extensions.ViewUtils
import com.zalderia.ui.base.fragment.BaseFragment as BaseFragment2
import com.zalderia.binding.GiftCardBinding
import com.zalderia.staff.domain.GiftCardFromHistory
import com.zalderia.tracking.AnalyticsEvent2
import com.zalderia.ui.giftcard.choose_gift_card.adapter.GiftCardAdapter

class ChooseGiftCardFragment : BaseFragment2(R.layout.fragment_choose_gift_card) {

    override val viewModel: GiftCardViewModel by viewModels()

    private val binding: GiftCardBinding by viewBinding(GiftCardBinding::bind)

    private val adapter: GiftCardAdapter by lazy { GiftCardAdapter() }
    private var selectedGiftCard: GiftCardFromHistory? = null

    /**
     * Lazy, so the activity is only looked up at first use in onCreate, when the fragment is
     * already attached.
     */
    private val onBackPressedDispatcher: OnBackPressedDispatcher by lazy {
        requireActivity().onBackPressedDispatcher
    }

    // Asks to save first when the selected card differs from the saved one.
    private var backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Leaves straight away when nothing is selected or when the selection matches the
            // saved id.
            if (selectedGiftCard == null || selectedGiftCard?.id == viewModel.savedSelectedId) {
                popBack()
            } else {
                showUnsavedDialog()
            }
        }
    }

    private fun popBack() {
        // Disabled first, so the callback stops intercepting back presses once leaving has
        // started.
        backCallback.isEnabled = false
        findNavController().navigateUp()
    }

    private fun showGiftCards(list: List<GiftCardFromHistory>) {
        // The adapter and layout manager are set again on every successful load, after which
        // replaceItems swaps in the new list.
        binding.giftCardList.adapter = adapter
        binding.giftCardList.layoutManager = LinearLayoutManager(requireContext())
        adapter.replaceItems(list)
    }

    private fun saveSelectedGiftCard() {
        selectedGiftCard?.let {
            // The id is stored only when a card is selected, but the confirmation still appears
            // either way. Because the dialog is not cancelable, the screen is left only through
            // its action.
            viewModel.saveSelectedId(it.id)
        }
        showSingleActionFragmentDialog(R.string.selected_gift_card_saved, action = {
            popBack()
        }, cancelable = false)
    }

    private fun setSelectedGiftCard(selected: GiftCardFromHistory?) {
        selectedGiftCard = selected
        // For example, with saved id 5, selecting card 5 disables the button and selecting card 7
        // enables it.
        binding.saveButton.isEnabled = selected != null && selected.id!=viewModel.savedSelectedId
    }

    private fun showUnsavedDialog() {
        showDoubleActionFragmentDialog(R.string.choose_gift_card_unsaved_label,
            positiveRes = R.string.action_save,
            negativeRes = R.string.action_close,
            positiveAction = { saveSelectedGiftCard() },
            negativeAction = { popBack() },
            cancelable = false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this fragment's lifecycle, so the dispatcher drops the callback when the
        // fragment is destroyed. The callback starts enabled because it is constructed with true.
        onBackPressedDispatcher.addCallback(this, backCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter.setListener(object : ItemClickListener<GiftCardFromHistory> {
            override fun onItemClick(model: GiftCardFromHistory, view: View) {
                // A tap on a card whose balance is zero or less changes nothing.
                if (model.balance.toDouble()>0) {
                    setSelectedGiftCard(model)
                    // Rebuilds the list from the latest loaded data and marks only the card whose
                    // id matches the selection. toList copies only the list, so onEach sets
                    // selected on the same card objects the LiveData holds. If no data is loaded,
                    // the list is emptied.
                    adapter.replaceItems(
                        viewModel.giftCards.value?.data?.toList()
                            ?.onEach { giftCard ->
                                giftCard.selected = selectedGiftCard != null && giftCard.id == selectedGiftCard?.id
                            } ?: emptyList())
                }
            }

            override fun onItemLongClick(model: GiftCardFromHistory, view: View): Boolean = false
        })

        binding.saveButton.setOnClickListener {
            // The analytics event is sent only when a card is selected, while saving and its
            // dialog follow in every case.
            selectedGiftCard?.let {
                App.koinApp?.track(AnalyticsEvent2.CHANGE_GIFT_CARD, GiftCardParams(it.balance, it.imageUrl))
            }
            saveSelectedGiftCard()
        }

        // On error the list stays invisible, as left by onLoading, and the error is shown.
        viewModel.giftCards.observe(viewLifecycleOwner, Observer { loadable ->
            handleLoadable(
                loadable,
                onLoading = {
                    ViewUtils.makeInvisible(binding.giftCardList)
                },
                onSuccess = {
                    ViewUtils.hide(binding.shimmerLayout)
                    ViewUtils.show(binding.giftCardList)
                    showGiftCards(it ?: emptyList())
                },
                onError = { error ->
                    ViewUtils.hide(binding.shimmerLayout)
                    handleApiError(error,
                        onNetworkError = { showMessage(R.string.error_connection) },
                        onOthers = { _, message -> showSingleActionTextDialog(message) })
                }
            )
        })
    }

}
