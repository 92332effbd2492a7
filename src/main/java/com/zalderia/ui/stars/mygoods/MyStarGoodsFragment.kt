/*
 * Shows the star goods a user has bought, for the phone number passed in the navigation arguments,
 * which also builds the view model. When the view is created, the adapter is attached to the list,
 * the showcase button is wired up, and the screen starts observing starGoods. The handlers passed
 * to updateUi show the loader, fill the list or show the empty state, or report an error. Tapping
 * a row opens the get-good screen for that item. updateLoader reads the current live-data status,
 * so the loader is hidden only when no request is still running.
 */
package com.zalderia.ui.stars.mygoods

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.barslona.R
import com.zalderia.ui.base.fragment.BaseFragment as BaseFragment2
import com.zalderia.databinding.FragmentStarMyGoodsBinding
import com.zalderia.booking.showSingleActionFragmentDialog
import com.zalderia.booking.showSingleActionTextDialog
import com.zalderia.booking.extensions.hide
import com.zalderia.booking.extensions.inject
import com.zalderia.booking.extensions.show
import com.zalderia.staff.models.Loadable
import com.zalderia.staff.models.clonesmodels.BoughtStarGoodsModel

class MyStarGoodsFragment : BaseFragment2(R.layout.fragment_star_my_goods) {

    private val args: MyStarGoodsFragmentArgs by navArgs()

    /**
     * The factory reads args.phoneNumber, so the navigation arguments must be present when
     * viewModel is first accessed, or fromBundle throws.
     */
    override val viewModel: StarGoodsViewModel by viewModels {
        StarGoodsViewModel.StarGoodsViewModelFactory(args.phoneNumber)
    }

    private val binding by viewBinding {
        FragmentStarMyGoodsBinding.bind(it.requireView())
    }

    private val adapter: StarGoodsAdapter by lazy {
        StarGoodsAdapter(::openGetGoodFragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before observing starts, so the first list it receives already
        // has a RecyclerView and layout manager to render into.
        adapter.attachTo(binding.starsMyGoodsList)
        binding.starsMyGoodsToShowcase.setOnClickListener {
            navigateToDirection(MyStarGoodsFragmentDirections.actionToShowcase())
        }
        viewModel.starGoods.observe(viewLifecycleOwner) { loadable ->
            updateUi(loadable,
                { showLoader() },
                { goods ->
                    // Without purchased goods the list is replaced by the empty state
                    if (goods.isNullOrEmpty()) {
                        hide(
                            binding.starsMyGoodsLabel,
                            binding.starsMyGoodsList
                        )
                        show(binding.starsMyGoodsEmpty, binding.starsMyGoodsToShowcase)

                    } else adapter.submitList(goods)
                    // Both the empty and the filled branches end here, so the loader is cleared
                    // after any successful result.
                    updateLoader()
                }
            ) { error ->
                updateLoader()
                // API errors show the message that came with the error and ignore its code, while
                // network and other failures show fixed string resources.
                handleCustomException(
                    error,
                    onAnyError = {
                        showSingleActionFragmentDialog(messageRes = R.string.error_unknown)
                    },
                    onApiError = { code, message ->
                        showSingleActionTextDialog(message = message)
                    },
                    onInternetError = {
                        showSingleActionFragmentDialog(messageRes = R.string.error_connection)
                    }
                )
            }
        }
    }

    /**
     * The item goes into the navigation bundle through MyStarGoodsFragmentDirections, so it must
     * be Parcelable or Serializable or navigation throws.
     */
    private fun openGetGoodFragment(starGood: BoughtStarGoodsModel.StarGoodItem) {
        navigateToDirection(MyStarGoodsFragmentDirections.actionToGetGood(starGood))
    }

    private fun showLoader() {
        show(binding.starsMyGoodsLoader)
    }

    // The loader stays visible while a request is still running
    private fun updateLoader() {
        // A null value gives a null status, which is not LOADING, so the loader is hidden in that
        // case too.
        if (viewModel.starGoods.value?.status != Loadable.Status.LOADING) {
            hide(binding.starsMyGoodsLoader)
        }
    }
}
