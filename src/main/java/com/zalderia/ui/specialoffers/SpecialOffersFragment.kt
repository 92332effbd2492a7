/*
 * Shows one special offer picked by the id in the navigation arguments. The user can switch its
 * activation on or off, read extra conditions in a bottom sheet and share it. onViewCreated hides
 * the sheet, hands the id to the view model and observes its item and loading state to fill the
 * views, then wires the clicks. The share and activation handlers read the view model's
 * currentSpecialOffer and do nothing while it is null. Sharing keeps its image-load target in
 * shareTarget until the chooser opens.
 */
package com.zalderia.ui.specialoffers

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.webkit.URLUtil
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.App
import com.zalderia.analytics.models.SpecialOffersItemParams
import com.zalderia.barslona.R
import com.zalderia.booking.extensions.ImageLoader
import com.zalderia.booking.extensions.dp
import com.zalderia.booking.extensions.updateMargin
import com.zalderia.booking.showDoubleActionTextDialog
import com.zalderia.booking.showSingleActionFragmentDialog
import com.zalderia.booking.showSingleActionTextDialog
import com.zalderia.booking.utils.saveBitmapToUri
import com.zalderia.binding.SpecialOfferBinding

import com.zalderia.staff.domain.SpecialOffersItem
import com.zalderia.staff.exception.CustomException
import com.zalderia.analytics.AnalyticsEvent
import com.zalderia.ui.base.fragment.BaseFragment as BaseFragment2
import com.zalderia.ui.base.viewmodel.LoadableObserver
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class SpecialOffersFragment : BaseFragment2(R.layout.fragment_special_offers) {
    override val viewModel: SpecialOffersViewModel by viewModels()
    private val args by navArgs<SpecialOffersFragmentArgs>()
    /**
     * Read from the navigation arguments once, on first access, and reused after that.
     */
    private val specialOfferId by lazy { args.specialOfferId }
    private val binding by viewBinding(SpecialOfferBinding::bind)
    /**
     * Holds the image target in a field so that it stays reachable while Picasso loads the logo.
     * startShareChooser clears it.
     */
    private var shareTarget: Target? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupBottomSheet()
        observeViewModel()
        setupClickListeners()
    }

    /**
     * The loader is hidden here because the onSuccess branch does not run on failure. API error
     * codes are mapped through SpecialOffersItem.convertCode: SPECIAL_UNIT_ACTIVATION_ERROR shows
     * special_offers_some_error, and every other code shows the generic message.
     */
    private fun handleChangeActivationErrors(error: CustomException) {
        binding.loader.isVisible = false
        handleCustomException(
            error,
            onInternetError = {
                showSingleActionTextDialog(
                    message = getString(R.string.error_connection)
                )
            },
            onApiError = { errorCode, _ ->
                val resMessage = when (SpecialOffersItem.convertCode(errorCode)) {
                    SpecialOffersItem.SpecialOffersErrorCode.SPECIAL_UNIT_ACTIVATION_ERROR -> R.string.special_offers_some_error
                    else -> R.string.error_something_went_wrong
                }
                showSingleActionFragmentDialog(
                    messageRes = resMessage
                )
            },
            onAnyError = {
                showSingleActionFragmentDialog(
                    messageRes = R.string.error_something_went_wrong
                )
            }
        )
    }

    private fun setupBottomSheet() {
        // Inside this block, each bare state assignment sets the state of this bottom sheet
        // behavior, including the ones in the click listeners.
        with(BottomSheetBehavior.from(binding.offerBottomSheet.root)) {
            state = BottomSheetBehavior.STATE_HIDDEN
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            // The rounded background is only built when the sheet reaches the
                            // expanded state.
                            ViewCompat.setBackground(bottomSheet, createBottomSheetBackground(bottomSheet))
                        }
                        BottomSheetBehavior.STATE_HIDDEN -> {
                            // Also covers the case where the user drags the sheet closed, which
                            // hides the dim background view as well.
                            binding.showBackgroundView.isVisible = false
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })

            // detailsText opens the sheet and shows the dim background, while a tap on
            // containerLayout closes both.
            binding.detailsText.setOnClickListener {
                state = BottomSheetBehavior.STATE_EXPANDED
                binding.showBackgroundView.isVisible = true
            }

            binding.containerLayout.setOnClickListener {
                state = BottomSheetBehavior.STATE_HIDDEN
                binding.showBackgroundView.isVisible = false
            }
        }
    }

    private fun observeViewModel() = with(viewModel) {
        setSpecialOfferId(specialOfferId)
        specialOffer.observe(viewLifecycleOwner, object : Observer<SpecialOffersItem> {
            override fun onChanged(item: SpecialOffersItem?) {
                // URLUtil.isValidUrl returns false for a null logo, so a null item or a missing
                // logo falls back to the bundled banner.
                val logo = item?.logo

                if (URLUtil.isValidUrl(logo)) {
                    ImageLoader.load(logo, binding.logoImage)
                } else {
                    binding.logoImage.setImageResource(R.drawable.special_offers_banner_happy_birthday)
                }

                // When item is null, only the logo changes and the text and switch keep their
                // previous values.
                item?.apply {
                    with(binding) {
                        titleText.text = title
                        descriptionText.setText(description)
                        offerBottomSheet.additionalConditions.text = additionalConditions

                        // If the offer cannot be activated, enabledView and the date hint are
                        // shown and the activation hint is hidden. If it can, the reverse applies.
                        enabledView.isVisible = item.availableToActivate.not()
                        activationInfoText.isVisible = item.availableToActivate
                        errorDateText.isVisible = item.availableToActivate.not()

                        // The hint is formatted with two day counts, before and after, taken from
                        // the item.
                        errorDateText.text = getString(
                            R.string.special_offers_date_activate,
                            item.daysAvailableToActiveBefore,
                            item.daysAvailableToActiveAfter
                        )
                        // The switch state is read later by the activation click and by
                        // changeActivationSpecialOffers to pick the dialog text and the analytics
                        // event.
                        activationSwitch.isChecked = item.active

                        activationInfoText.text =
                            if (item.active) {
                                getString(R.string.special_offers_deactivate)
                            } else {
                                getString(R.string.special_offers_activate)
                            }
                    }
                }
            }
        })

        // A loading state shows the loader and a success state hides it. Errors go to
        // handleChangeActivationErrors.
        loadable.observe(viewLifecycleOwner, LoadableObserver { loadable ->
            handleLoadable(
                loadable,
                onLoading = {
                    binding.loader.isVisible = true
                },
                onSuccess = {
                    binding.loader.isVisible = false
                },
                onError = ::handleChangeActivationErrors
            )
        })
    }

    /**
     * The top margin is the 16.dp value plus the top system window inset. For example, if 16.dp is
     * 42 and the inset is 63, the margin is 105.
     */
    private fun setupClickListeners() {
        // Keeps the close button below the status bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout) { _: View?, insets: WindowInsetsCompat ->
            binding.closeButton.updateMargin(
                top = 16.dp.toInt() + insets.systemWindowInsetTop
            )
            insets
        }

        // The switch only changes through this confirmation. If it is checked, the deactivate text
        // is shown. Continue runs changeActivationSpecialOffers and Cancel does nothing.
        binding.specialChangeActivation.setOnClickListener {
            showDoubleActionTextDialog(
                message = getString(
                    if (binding.activationSwitch.isChecked) {
                        R.string.special_offers_text_dialog_deactivate
                    } else {
                        R.string.special_offers_text_dialog_activate
                    }
                ),
                positiveText = getString(R.string.action_continue),
                negativeText = getString(R.string.action_cancel),
                positiveAction = ::changeActivationSpecialOffers,
                negativeAction = { }
            )
        }

        binding.closeButton.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.shareButton.setOnClickListener {
            // The analytics event is sent before the share starts.
            viewModel.currentSpecialOffer?.let {
                App.getKoinApp()?.trackEvent(
                    AnalyticsEvent.SHARE_PROMOTION_ON_SPECIAL_OFFERS_SCREEN,
                    SpecialOffersItemParams.from(it)
                )
                shareSpecialOffer(it)
            }
        }
    }

    /**
     * Builds a SEND intent with the title and description as text. If the logo is a valid URL, the
     * chooser waits for Picasso to load it; if not, the chooser opens at once.
     */
    private fun shareSpecialOffer(item: SpecialOffersItem) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            // A wildcard type is used because the intent may carry plain text alone or text with
            // an image stream.
            this.type = "*/*"
            this.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The description is parsed from HTML to styled text, so tags do not appear in the
            // message. The title and description are separated by a newline.
            val message = "${item.title}\n${HtmlCompat.fromHtml(item.description, HtmlCompat.FROM_HTML_MODE_LEGACY)}"
            this.putExtra(Intent.EXTRA_TEXT, message)

            if (URLUtil.isValidUrl(item.logo)) {
                // EXTRA_STREAM is added only if the logo bitmap loads. If it fails, only the text
                // is shared. The chooser opens once the load has finished.
                val target = object : Target {
                    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                        // The read permission flag set above applies to the stream URI that
                        // saveBitmapToUri returns.
                        this@apply.putExtra(Intent.EXTRA_STREAM, saveBitmapToUri(bitmap))
                        startShareChooser(this@apply)
                    }

                    override fun onBitmapFailed(errorDrawable: Drawable?) {
                        startShareChooser(this@apply)
                    }
                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
                }
                shareTarget = target
                Picasso.with(requireContext()).load(item.logo).into(target)
            }
        }
        // Exactly one path opens the chooser. For a valid logo it happens from the Picasso
        // callbacks; for any other value it happens here.
        if (!URLUtil.isValidUrl(item.logo)) startShareChooser(intent)
    }

    private fun startShareChooser(intent: Intent) {
        // The isAdded check covers image callbacks that arrive after the fragment has been
        // detached, where requireContext would throw.
        shareTarget = null
        if (isAdded) startActivity(Intent.createChooser(intent, requireContext().resources.getString(R.string.share)))
    }

    /**
     * The event is chosen from the switch before the toggle. A checked switch means the offer is
     * currently active, so the switch-off event is sent.
     */
    private fun changeActivationSpecialOffers() {
        viewModel.currentSpecialOffer?.let {
            App.getKoinApp()?.trackEvent(
                if (binding.activationSwitch.isChecked) {
                    AnalyticsEvent.SWITCH_OFF_PROMOTION_ITEM_ON_SPECIAL_OFFERS_SCREEN
                } else {
                    AnalyticsEvent.SWITCH_ON_PROMOTION_ITEM_ON_SPECIAL_OFFERS_SCREEN
                },
                SpecialOffersItemParams.from(it)
            )
            viewModel.changeActivation()
        }
    }

    /**
     * Builds a drawable with 16.dp top corners and copies the fill, tint, stroke and elevation
     * from the sheet's current background.
     */
    private fun createBottomSheetBackground(view: View): MaterialShapeDrawable {
        val shapeAppearanceModel = ShapeAppearanceModel.builder(
            context,
            0,
            R.style.CustomBottomSheet
        )
            .setTopLeftCornerSize(16.dp)
            .setTopRightCornerSize(16.dp)
            .build()

        // The cast throws if the sheet background is not a MaterialShapeDrawable.
        val baseMaterialShapeDrawable = view.background as MaterialShapeDrawable
        val newMaterialShapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)
        // This is required to be called when building a MaterialShapeDrawable manually.
        newMaterialShapeDrawable.initializeElevationOverlay(context)

        // Copy the previous fill and tint states.
        newMaterialShapeDrawable.fillColor = baseMaterialShapeDrawable.fillColor
        newMaterialShapeDrawable.tintList = baseMaterialShapeDrawable.tintList
        newMaterialShapeDrawable.strokeColor = baseMaterialShapeDrawable.strokeColor
        newMaterialShapeDrawable.strokeWidth = baseMaterialShapeDrawable.strokeWidth
        newMaterialShapeDrawable.elevation = baseMaterialShapeDrawable.elevation

        return newMaterialShapeDrawable
    }
}
