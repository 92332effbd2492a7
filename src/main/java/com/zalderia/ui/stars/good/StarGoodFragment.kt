/*
 * Shows one purchasable item, passed in through navigation arguments, and lets a user with a
 * registration phone buy it. onViewCreated first sets up the header, chips and buy button, then
 * observes two view-model LiveData streams. One stream brings the loaded item, which is bound into
 * the description views. The other brings the purchase result, which is mapped to a navigation
 * direction. Both streams share the loader and the buy button, and updateLoading re-enables buying
 * only once neither stream is loading.
 */
package com.zalderia.ui.stars.good

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.navigation.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.UserSession
import com.zalderia.barslona.R
import com.zalderia.binding.StarsGoodBinding
import com.zalderia.booking.showDoubleActionTextDialog
import com.zalderia.booking.showSingleActionFragmentDialog
import com.zalderia.booking.showSingleActionTextDialog
import com.zalderia.booking.extensions.hide
import com.zalderia.booking.extensions.show
import com.zalderia.booking.view.showLabeled
import com.zalderia.ui.base.fragment.BaseFragment as BaseFragment2
import com.zalderia.network.error.ApiError
import com.zalderia.staff.api.tools.PicassoTrustAll
import com.zalderia.staff.models.Loadable
import com.zalderia.staff.models.clonesmodels.BuyStarGoodModel
import com.zalderia.staff.models.clonesmodels.Currency
import com.zalderia.staff.models.clonesmodels.StarGood
import com.zalderia.ui.stars.good.StarGoodViewModel.StarGoodViewModelFactory
import com.zalderia.ui.widgets.AppBarStateListener
import com.zalderia.ui.widgets.AppBarStateListener.AppBarState
import com.google.android.material.appbar.AppBarLayout

internal class StarGoodFragment :
  BaseFragment2(R.layout.fragment_star_good) {

  /**
   * The binding is made from requireView(), so it can only be used while the view exists, from
   * onViewCreated on.
   */
  private val binding: StarsGoodBinding by viewBinding { StarsGoodBinding.bind(requireView()) }
  private val args: StarGoodArgs by navArgs()
  /**
   * The argument copy of the item supplies the id that keys the view model and the name and image
   * for the header. The description views use the copy loaded by the view model instead.
   */
  private val good by lazy { args.good }

  private val starViewModel by viewModels<StarGoodViewModel> {
    // The factory receives the item id, so the view model is built for this one item.
    StarGoodViewModelFactory(good.id)
  }

  /**
   * Hands the same instance to the base fragment.
   */
  override val viewModel: StarGoodViewModel get() = starViewModel

  private fun bindGood(good: StarGood) {

    // Resource id 0 means no drawable, so CARD_BONUS shows no icon. The currency icon goes at the
    // start of the label here, and at the end of the price value below.
    binding.description.priceLabel.setCompoundDrawablesWithIntrinsicBounds(
      when (good.currency) {
        Currency.STAR -> R.drawable.ic_star_outline_22dp
        Currency.BONUS -> R.drawable.ic_money_outline_22dp
        Currency.CARD_BONUS -> 0
      },
      0,
      0,
      0
    )

    with(binding.description.price) {
      text = good.price.toString()
      setCompoundDrawablesWithIntrinsicBounds(
        0,
        0,
        when (good.currency) {
          Currency.STAR -> R.drawable.ic_star_yellow
          Currency.BONUS -> R.drawable.ic_money_filled
          Currency.CARD_BONUS -> 0
        },
        0
      )
    }

    with(binding.description.category) {
      text = good.category
    }

    // Each optional row is filled and shown only when its value is non-empty. An empty value
    // leaves the row as the layout defines it.
    showOptionalField(good.bonusPercent, binding.description.bonusesLabel, binding.description.bonuses)
    showOptionalField(good.partner, binding.description.partnerLabel, binding.description.partner)
    showOptionalField(good.partnerUrl, binding.description.siteLabel, binding.description.site)
    showOptionalField(good.activationDate, binding.description.validityLabel, binding.description.validity)

    with(binding.description.info) {
      // The description and how-to-get texts are rendered as HTML.
      text = HtmlCompat.fromHtml(good.description, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
    with(binding.howToGet) {
      text = HtmlCompat.fromHtml(good.howToGet, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
    with(binding.buyButton) {
      // The label follows the same phone check as the click handler, so users without a phone see
      // the auth action. With a phone, the currency label is inserted into stars_good_buy;
      // CARD_BONUS inserts the empty string.
      text = if (UserSession.hasRegistrationPhone()) {
        val labelRes = when (good.currency) {
          Currency.STAR -> R.string.stars_good_buy_for_stars
          Currency.BONUS -> R.string.stars_good_buy_for_bonuses
          Currency.CARD_BONUS -> R.string.empty
        }

        getString(R.string.stars_good_buy, getString(labelRes))
      } else {
        getString(R.string.action_auth)
      }
    }
  }

  // Maps known purchase error codes to localized messages; other messages pass through unchanged.
  private fun translateError(error: String?): String? {
    // A null message stays null.
    error ?: return error
    return when (error) {
      "CERTIFICATE_IS_ALREADY_SOLD" -> {
        getString(R.string.stars_good_message_certificate_is_sold)
      }
      "PURCHASE_LIMIT_EXCEPTION" -> {
        getString(R.string.stars_good_message_purchase_limit_exhausted)
      }
      "CERTIFICATE_IS_NOT_FOUND" -> {
        getString(R.string.stars_good_message_certificate_not_found)
      }
      "NOT_ENOUGH_STARS" -> {
        getString(R.string.stars_good_message_not_enough_stars)
      }
      else -> error
    }
  }

  private fun observeViewModel() {
    with(starViewModel) {
      // In each observer the first lambda disables buying and shows the loader. The second handles
      // data, where null data is treated as a generic error. The third handles ApiError.
      goodLiveData.observe(viewLifecycleOwner) { input ->
        input.updateUi(
          { showBuyDisabled() },
          { it: StarGood? ->
            if (it != null) {
              bindGood(it)
            } else {
              showSingleActionFragmentDialog(
                messageRes = R.string.error_happened
              )
            }
            updateLoading()
          },
          { error: ApiError ->
            updateLoading()
            // Server text is shown as-is for item loading, unlike the purchase errors below, which
            // go through translateError.
            handleCustomException(
              error,
              { showSingleActionFragmentDialog(messageRes = R.string.error_connection) },
              { _, text -> showSingleActionTextDialog(message = text) },
              { showSingleActionFragmentDialog(messageRes = R.string.error_unknown) }
            )
          }
        )
      }

      buyLiveData.observe(viewLifecycleOwner) { model ->
        model.updateUi(
          { showBuyDisabled() },
          { it: BuyStarGoodModel? ->
            if (it != null) {
              // On success this branch skips updateLoading, so the button stays disabled and the
              // loader visible while navigation happens.
              val direction = BuyGoodResultMapper.map(it)
              navigateToDirection(direction)
            } else {
              updateLoading()
              showSingleActionFragmentDialog(
                messageRes = R.string.error_happened
              )
            }
          },
          { error: ApiError ->
            updateLoading()
            handleCustomException(
              error,
              { showSingleActionFragmentDialog(messageRes = R.string.error_connection) },
              { _, text -> showSingleActionTextDialog(message = translateError(text)) },
              { showSingleActionFragmentDialog(messageRes = R.string.error_unknown) }
            )
          }
        )
      }
    }
  }

  private fun setupHeader() {
    with(binding.toolbar) {
      // Pads the app bar by the status-bar inset so its content sits below the system bar.
      ViewCompat.setOnApplyWindowInsetsListener(appBar) { v, insets ->
        v.updatePadding(top = insets.systemWindowInsetTop)
        insets
      }

      toolbar.apply {
        setNavigationIcon(R.drawable.ic_close_white_with_background)
        setNavigationOnClickListener {
          findNavController().navigateUp()
        }
      }

      // The title is parsed once. It is shown in the large name view while expanded and in the
      // collapsing toolbar once collapsed.
      val title = HtmlCompat.fromHtml(good.name, HtmlCompat.FROM_HTML_MODE_LEGACY)

      // Name and toolbar title swap on COLLAPSED and DRAGGING_TO_EXPANDED. The close icon swaps on
      // DRAGGING_TO_COLLAPSED and EXPANDED. So while dragging toward expanded, the plain icon
      // stays until the bar is fully expanded.
      appBar.addOnOffsetChangedListener(object : AppBarStateListener() {
        override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarState) {
          if (state == AppBarState.COLLAPSED) {
            binding.name.hide()
            collapsingToolbar.title = title
          }
          if (state == AppBarState.DRAGGING_TO_EXPANDED) {
            binding.name.show()
            collapsingToolbar.title = ""
          }
          if (state == AppBarState.DRAGGING_TO_COLLAPSED) {
            toolbar.setNavigationIcon(R.drawable.ic_close)
          }
          if (state == AppBarState.EXPANDED) {
            toolbar.setNavigationIcon(R.drawable.ic_close_white_with_background)
          }
        }
      })

      with(binding.name) {
        text = title
      }

      // With an empty URL no load is started and the placeholder is set directly. Otherwise the
      // image is resized to 1600×1200 and center-cropped.
      if (good.imageUrl.isNotEmpty()) {
        PicassoTrustAll.getInstance(requireContext())
          .load(good.imageUrl)
          .resize(1600, 1200)
          .centerCrop()
          .placeholder(R.drawable.no_image_placeholder)
          .into(image)
      } else {
        image.setImageResource(R.drawable.no_image_placeholder)
      }
    }
  }

  private fun setupBuyControls() {
    // The header is set up from here, so it depends on this method being called.
    setupHeader()
    // The description and how-to-get panes are shown one at a time. Any other chip id leaves both
    // unchanged.
    binding.chipGroup.setOnCheckedChangeListener { _, id ->
      if (id == R.id.stars_good_description_chip) {
        binding.description.root.show()
        binding.howToGet.hide()
      }
      if (id == R.id.stars_good_how_to_get_chip) {
        binding.description.root.hide()
        binding.howToGet.show()
      }
    }
    binding.buyButton.setOnClickListener {
      if (UserSession.hasRegistrationPhone()) {
        // Tapping does nothing until the item has loaded. For a STAR item priced 50, the dialog
        // text is stars_good_buy_confirm with "50 " plus the stars confirm label.
        starViewModel.goodLiveData.value?.data?.let { loadedGood ->
          // The confirmation text uses the price and currency of the loaded item.
          val labelRes = when (loadedGood.currency) {
            Currency.STAR -> R.string.stars_good_buy_confirm_for_stars
            Currency.BONUS -> R.string.stars_good_buy_confirm_for_bonuses
            Currency.CARD_BONUS -> R.string.empty
          }

          showDoubleActionTextDialog(
            message = getString(R.string.stars_good_buy_confirm, "${loadedGood.price} ${getString(labelRes)}"),
            positiveText = getString(R.string.action_continue),
            negativeText = getString(R.string.action_cancel),
            positiveAction = {
              starViewModel.buy(loadedGood)
            },
            negativeAction = {}
          )
        }
      } else {
        // Without a registration phone the user is sent to authentication instead of buying.
        getMainNavigator().openAuth()
      }
    }
  }

  /**
   * Only updateLoading undoes this, once no stream reports LOADING.
   */
  private fun showBuyDisabled() {
    with(binding.buyButton) {
      isEnabled = false
    }
    binding.loader.show()
  }

  private fun showOptionalField(value: String, label: View, valueView: TextView) {
    if (value.isNotEmpty()) {
      with(valueView) {
        text = value
      }
      label.showLabeled(valueView)
    }
  }

  private fun updateLoading() {
    // A null value counts as not loading. For example, an item in SUCCESS and a purchase in
    // LOADING keep the button disabled and the loader shown.
    val loadingTaskExists = listOf(
      starViewModel.goodLiveData.value,
      starViewModel.buyLiveData.value
    ).any { it?.status == Loadable.Status.LOADING }

    if (!loadingTaskExists) {
      binding.loader.hide()
      binding.buyButton.isEnabled = true
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Controls and listeners are set up before the observers are registered, so the views the
    // callbacks touch are already configured.
    setupBuyControls()
    observeViewModel()
  }
}
