/*
 * Runs the main screen: a circular image pager with a slide timer, a bonus card widget with an
 * optional second card widget, a tabbed content pager and a special-offers banner. onViewCreated
 * takes the child views from the motion layout, wires them in a fixed order and subscribes to the
 * view model, whose LiveData streams reach the widgets through the base class's loadable handler.
 * The pager and the timer keep each other in step: a selected page updates the timer's open slide,
 * and the timer's current slide moves the pager. The motion layout's content mode is saved to the
 * view model on every transition and restored in onResume, which also schedules the stars tutorial
 * overlay.
 */
package com.zalderia.ui.mainscreen

import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import androidx.navigation.NavDirections
import androidx.navigation.navGraphViewModels
import androidx.viewpager.widget.ViewPager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.App
import com.zalderia.UserSession
import com.zalderia.analytics.models.BannerParams
import com.zalderia.barslona.R
import com.zalderia.ui.base.fragment.BaseFragment as BaseFragment2
import com.zalderia.ui.base.viewmodel.LoadableObserver
import com.zalderia.binding.FragmentMainBinding
import com.zalderia.binding.FeedbackDialogBinding
import com.zalderia.staff.api.requests.FeedbackRequest
import com.zalderia.ui.activities.MainActivity
import com.zalderia.staff.domain.GiftCardFromHistory
import com.zalderia.staff.domain.SpecialOffersItem
import com.zalderia.network.error.ApiError
import com.zalderia.staff.models.Loadable
import com.zalderia.staff.models.mainscreen.MainScreenItemModel
import com.zalderia.analytics.AnalyticsEvent
import com.zalderia.tracking.AnalyticsParamsEvent
import com.zalderia.ui.mainscreen.adapter.MainScreenPagerAdapter
import com.zalderia.ui.mainscreen.hint.StarBonusesHintFactory as StarsHintViewBuilder
import com.zalderia.ui.stars.mygoods.MyStarGoodsFragment
import com.zalderia.ui.stars.scanner.StarsScannerFragment
import com.zalderia.ui.widgets.CustomizableCircularViewPager
import com.zalderia.ui.widgets.PagerTimerView
import com.zalderia.ui.widgets.mainscreen_cardwidget.BaseMainCardWidget
import com.zalderia.ui.widgets.mainscreen_cardwidget.MainBonusCardWidget
import com.zalderia.ui.widgets.mainscreen_cardwidget.MainGiftCardWidget
import com.zalderia.ui.widgets.mainscreen_cardwidget.MainStarsCardWidget
import com.zalderia.booking.FeatureFlags
import com.zalderia.booking.agreement.AgreementType
import com.zalderia.booking.extensions.FragmentInjector
import com.zalderia.booking.extensions.dpToPx
import com.zalderia.booking.extensions.setTopOffset
import com.zalderia.utils.navigation.FragmentArgs
import com.zalderia.booking.showBottomSheetDialogRes
import com.zalderia.booking.showDoubleActionFragmentDialog
import com.google.android.material.appbar.AppBarLayout
import com.takusemba.spotlight.Spotlight
import kotlin.math.abs

class MainScreenFragment : BaseFragment2(R.layout.fragment_main) {

    /**
     * Scoped to the main_graph navigation graph, not to this fragment, so the content mode and
     * stars mode it holds survive view recreation and are read back in onResume.
     */
    override val viewModel: MainScreenViewModel by navGraphViewModels(R.id.main_graph)

    private val binding by viewBinding(FragmentMainBinding::bind)

    private lateinit var viewPager: CustomizableCircularViewPager
    private lateinit var timerView: PagerTimerView
    private lateinit var bonusCardWidget: MainBonusCardWidget
    /**
     * Either a gift card widget or a stars card widget; every use checks the type with an as?
     * cast, so code written for the other type does nothing.
     */
    private var secondCardWidget: BaseMainCardWidget? = null
    /**
     * The Spotlight overlay on screen, if any; it is finished by its own close callback or in
     * onDestroyView.
     */
    private var currentDialog: Spotlight? = null

    /**
     * Sizes both the timer and the circular pager in setupPagerTimer and supplies the value for
     * each page fragment by position.
     */
    private var imageModels = emptyList<Int>()

    // Always true in this build configuration.
    private val isNewsOnly by lazy { "".isEmpty() }

    /**
     * Carries page selection into the timer; the opposite direction, timer to pager, goes through
     * currentSlideLiveData in setupPagerTimer.
     */
    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {
            timerView.openSlide = position
        }
    }

    enum class AuthState {
        NO_AUTHORIZED, AUTHORIZED
    }

    /**
     * The lateinit views must be assigned in the with block before any setup call below, since
     * each setup method reads them and an unassigned lateinit throws.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Does nothing until the view model holds a special offer with a non-null id; the id is
        // widened to Long for the navigation argument.
        binding.specialOffersBanner.setOnClickListener {
            viewModel.getSpecialOfferValue()?.id?.let { id ->
                App.analyticsTracker?.trackEvent(AnalyticsEvent.CLICK_SPECIAL_OFFERS_BUTTON)
                dispatchNavigate(
                    MainScreenDirections.actionMainToSpecialOffers(
                        specialOfferId = id.toLong()
                    )
                )
            }
        }

        with(binding.motionLayout) {
            // Moves the collapsing toolbar up by the status bar inset and returns the insets
            // unconsumed so other views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
                binding.collapsingToolbar.setTopOffset(-insets.systemWindowInsetTop)
                insets
            }

            this@MainScreenFragment.viewPager = getViewPager()
            this@MainScreenFragment.timerView = getTimerView()
            this@MainScreenFragment.bonusCardWidget = getBonusCardWidget()
            this@MainScreenFragment.secondCardWidget = getSecondCardWidget()
            this@MainScreenFragment.imageModels = imageModels

            // Touches on the motion layout pause the slide timer while held and resume it on
            // release.
            setOnTouchCallback { isTouch ->
                onTouch(isTouch)
            }

            // Every finished scene transition stores the current content mode, which onResume
            // restores with setState.
            addTransitionListener("SCENE_TRANSITION_LISTENER") {
                viewModel.setContentMode(currentContentMode)
            }
        }

        // Loading starts before the shimmer is shown; the list reaches fillNewsAndKaroModelData
        // through the getMainScreenItems observer.
        viewModel.loadMainScreenContent(getString(R.string.main_content_news_tabs_title), getString(R.string.main_content_karo_tabs_title))
        setContentLoading()
        setupAppBarListener()
        setupBonusCardWidget()
        setupGiftCardWidget()
        setupPagerTimer()
        setupStarsCardWidget()
        observeViewModel()
        // Shown only with an active session and while the view model reports the rate popup as not
        // yet shown.
        if (viewModel.hasActiveSession() && !viewModel.getRatePopupIsShown().value) showFeedbackDialog()
    }

    /** The rating dialog, shown to a signed-in user once: OK sends the rating, text and recall choice. */
    private fun showFeedbackDialog() {
        // Requires MainActivity as host; the cast throws under any other activity.
        val app = (requireActivity() as MainActivity).appComponent
        // Toggled before the dialog appears, so the popup counts as shown even if the user
        // cancels.
        app.toggleRatePopup()
        val feedback = FeedbackDialogBinding.bind(layoutInflater.inflate(R.layout.dialog_feedback, null))
        val dialog = AlertDialog.Builder(requireContext()).setView(feedback.root).show()
        // Cancel closes the dialog without sending anything.
        feedback.cancelButton.setOnClickListener { dialog.dismiss() }
        feedback.okButton.setOnClickListener {
            app.postFeedback(FeedbackRequest(feedback.ratingBar.rating, feedback.feedbackText.text.toString(), feedback.recallCheckBox.isChecked))
            dialog.dismiss()
        }
    }

    override fun onDestroyView() {
        // The Spotlight overlay is built on the activity, not on this view, so it is finished here
        // to keep it from outliving the fragment's views.
        currentDialog?.finish()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Registered only while resumed; onPause unregisters it.
        FragmentInjector.register(this)
        // In the new flow both cards are reloaded on every resume, not only on first view
        // creation.
        if (UserSession.isNewFlowEnabled()) {
            viewModel.loadBonusCard()
            viewModel.loadGiftCard()
        }
        binding.motionLayout.setState(viewModel.getContentMode())

        // After a 300 ms delay the stored stars mode decides whether the tutorial hint runs; only
        // SHOW_STARS does anything.
        Handler().postDelayed({
            dispatchHandleAction(viewModel.getStarsMode())
        }, 300)
    }

    override fun onPause() {
        super.onPause()
        FragmentInjector.unregister(this)
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    //                                    Private Methods                                           //
    //////////////////////////////////////////////////////////////////////////////////////////////////

    private fun fillNewsAndKaroModelData(mainScreenItems: List<MainScreenItemModel>) {
        // Hides the shimmer and shows the content pager before the adapter is set.
        setContentLoading(false)
        setupViewPager(mainScreenItems)
    }

    /**
     * Placeholder tabs with empty data, used when the loaded list is empty: one news tab when
     * isNewsOnly is set, otherwise news and karo tabs.
     */
    private fun buildMainScreenItems(isNewsOnly: Boolean): List<MainScreenItemModel> {
        if (isNewsOnly) {
            return listOf(
                MainScreenItemModel(
                    tabPageTitle = getString(R.string.main_content_news_tabs_title),
                    data = listOf()
                )
            )
        } else {
            return listOf(
                MainScreenItemModel(
                    tabPageTitle = getString(R.string.main_content_news_tabs_title),
                    data = listOf()
                ),
                MainScreenItemModel(
                    tabPageTitle = getString(R.string.main_content_karo_tabs_title),
                    data = listOf()
                )
            )
        }
    }

    /**
     * Full display width in pixels, given to every page fragment of the image pager.
     */
    private fun dispatchGetScreenWidth(): Int {
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }

    private fun setupAppBarListener() {
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (appBarLayout == null) return@OnOffsetChangedListener
            // Zero only when the bar has scrolled its whole range; for example, a range of 300
            // with offset -300 gives 0 (collapsed values), while offset -120 gives -180 (expanded
            // values).
            val offsetRatio = abs(verticalOffset) - appBarLayout.totalScrollRange
            if (offsetRatio == 0) {
                binding.appBar.elevation =
                    resources.getDimension(R.dimen.main_appbar_elevation_collapsed)
                // Margins are 24 dp collapsed and 16 dp expanded, falling back to 0 once the
                // fragment is detached and context is null.
                binding.specialOffersBanner.setShadowMarginBottom(context?.dpToPx(24) ?: 0)
            } else {
                binding.appBar.elevation =
                    resources.getDimension(R.dimen.main_appbar_elevation_expanded)
                binding.specialOffersBanner.setShadowMarginBottom(context?.dpToPx(16) ?: 0)
            }
        })
    }

    private fun setupBonusCardWidget() {
        // The new flow sets only the card click and returns early, so the create and
        // already-have-card callbacks stay unset; in the old flow both buttons open
        // authentication.
        if (UserSession.isNewFlowEnabled()) {
            bonusCardWidget.setCardWidgetClicked {
                onCardWidgetClick()
            }
            return
        }
        bonusCardWidget.setCreateCardClickCallback {
            openAuth()
        }
        bonusCardWidget.setAlreadyHaveCardClickCallback {
            openAuth()
        }
    }

    private fun setupGiftCardWidget() {
        (secondCardWidget as? MainGiftCardWidget)?.apply {
            setClickCallbacks(
                createButtonCallback = ::openGiftCardCreatingFragment,
                cardClickCallback = ::openGiftCardFragment,
                changeClickCallback = ::openGiftCardChangeFragment
            )
        }
    }

    /**
     * A new adapter is made for each emission, and the tabs are bound again to follow it.
     */
    private fun setupViewPager(mainScreenItems: List<MainScreenItemModel>) {
        binding.contentViewPager.adapter = MainScreenPagerAdapter(
            childFragmentManager,
            if (mainScreenItems.isEmpty()) {
                buildMainScreenItems(isNewsOnly)
            } else {
                mainScreenItems
            }
        )

        binding.tabs.setupWithViewPager(binding.contentViewPager)
    }

    private fun observeViewModel() {
        if (UserSession.isNewFlowEnabled()) {
            // The same status stream is observed again below through LoadableObserver; this
            // observer only reloads the bonus card.
            viewModel.getBonusCardStatusLiveData().observe(viewLifecycleOwner) { viewModel.loadBonusCard() }

            viewModel.connectionLiveData.observe(viewLifecycleOwner) {
                // Reloads both cards whenever the connection stream reports true.
                if (it) {
                    viewModel.loadBonusCard()
                    viewModel.loadGiftCard()
                }
            }
        }
        viewModel.run {
            getMainScreenItems().observe(viewLifecycleOwner) { items: List<MainScreenItemModel> ->
                fillNewsAndKaroModelData(items)
            }

            getBonusCardStatusLiveData().observe(viewLifecycleOwner, LoadableObserver { loadable: Loadable<Unit> ->
                dispatchHandleLoadable(
                    loadable = loadable,
                    onLoading = {},
                    onSuccess = {},
                    onError = {}
                )
            })

            getSpecialOffer().observe(viewLifecycleOwner) {
                showSpecialOffersData(it)
            }

            // Loading turns the shimmer on; a non-null card fills the bonus widget, stops its
            // shimmer and, if the second widget is a stars card, passes the star count cut to Int
            // and the goods count.
            getBonusCard().observe(viewLifecycleOwner) { loadable ->

                dispatchHandleLoadable(
                    loadable = loadable,
                    onLoading = {
                        bonusCardWidget.enableShimmer()
                    },
                    onSuccess = { card ->
                        card?.apply {
                            bonusCardWidget.apply {
                                setupData(card)
                                enableShimmer(false)
                            }
                            (secondCardWidget as? MainStarsCardWidget)?.setStars(
                                count = card.stars.toInt(),
                                goodsCount = card.starGoodsCount
                            )
                        }
                    },
                    onError = {
                        bonusCardWidget.enableShimmer(false)
                        handleCustomException(
                            apiError = it,
                            onInternetError = {
                                dispatchShowError(getString(R.string.error_bonus_card_loading_no_connection))
                            },
                            onApiError = { _, _ ->
                                showDoubleActionFragmentDialog(
                                    titleRes = R.string.error_bonus_card_loading_server,
                                    positiveRes = R.string.error_button_try_again,
                                    negativeRes = R.string.action_close,
                                    positiveAction = {
                                        viewModel.loadBonusCard()
                                    },
                                    negativeAction = {}
                                )
                            }
                        )
                    }
                )
            }

            // On success the gift widget shows the view model's selected card and the number of
            // loaded cards as the type count.
            getGiftCards().observe(viewLifecycleOwner) { loadable: Loadable<List<GiftCardFromHistory>> ->

                dispatchHandleLoadable(
                    loadable = loadable,
                    onLoading = {
                        secondCardWidget?.enableShimmer()
                    },
                    onSuccess = { giftCards ->
                        (secondCardWidget as? MainGiftCardWidget)?.setGiftCards(
                            giftCard = viewModel.getSelectedGiftCard(),
                            typesCount = giftCards?.count()
                        )
                        secondCardWidget?.enableShimmer(false)
                    },
                    onError = {
                        handleCustomException(
                            apiError = it,
                            onInternetError = {
                                viewModel.loadLocalGiftCard()
                            },
                            onApiError = { _, _ ->
                                viewModel.loadLocalGiftCard()
                            },
                            onAnyError = {
                                (secondCardWidget as? MainGiftCardWidget)?.setGiftCards(giftCard = null)
                            }
                        )
                        secondCardWidget?.enableShimmer(false)
                    }
                )
            }

            // Once the hint has been handled, the listener added in showStarsHint is removed so
            // the overlay does not come back on later transitions.
            getStarBonusHintShown().observe(viewLifecycleOwner) {
                binding.motionLayout.removeTransitionListener("STARS_HINT_TRANSITION_LISTENER")
            }
        }
    }

    private fun setupStarsCardWidget() {
        (secondCardWidget as? MainStarsCardWidget)?.apply {
            setCallbacks(
                hintButtonCallback = ::openStarsScannerFragment,
                getStarsCallback = ::openStarsShowcaseFragment,
                starGoodsCallback = ::openStarsGoodsFragment,
                openCardCallback = ::openAuth,
                dialogButtonCallback = ::showStarsBottomSheet
            )
        }
    }

    private fun setupPagerTimer() {
        with(timerView) {
            // Both counts come from imageModels, so the timer's slide range matches the pager's
            // page count.
            maxSlideCount = imageModels.size
            with(viewPager) {
                setPageCount(imageModels.size)
                initAdapter(childFragmentManager) { position ->
                    val pageFragment = MainPagerItemFragment.newInstance(
                        imageModels[position],
                        dispatchGetScreenWidth()
                    )
                    // Page touches pause the timer only with more than one image; a single image
                    // never pauses it.
                    if (imageModels.size > 1) {
                        pageFragment.setOnTouchCallback { isTouch -> onTouch(isTouch) }
                    }
                    val bannerUrl = FeatureFlags.bannerUrl
                    // A click handler is attached only when a banner URL is set; the click is
                    // tracked with its page position and then opens the URL.
                    if (bannerUrl != "") {
                        pageFragment.setOnClickCallback {
                            // Banner clicks only count while the motion layout hides everything
                            if (viewModel.getContentMode() == MainScreenViewModel.ContentMode.HIDE_ALL) {
                                App.analyticsTracker?.trackEventWithParams(
                                    AnalyticsParamsEvent.CLICK_BANNER_ON_MAIN_SCREEN,
                                    BannerParams(position)
                                )
                                openUrl(bannerUrl)
                            }
                        }
                    }
                    pageFragment
                }
                addOnPageChangeListener(pageChangeListener)
            }
            // The timer's slide stream moves the pager with animation, completing the loop with
            // pageChangeListener.
            currentSlideLiveData.observe(viewLifecycleOwner) {
                viewPager.setCurrentItem(it, true)
            }
            timerView.binding.leftClickArea.setOnClickListener {
                this.onPrevious()
            }
            timerView.binding.rightClickArea.setOnClickListener {
                this.onNext()
            }
            // Started last, once the pager, listeners and click areas are in place.
            start()
        }
    }

    /**
     * Shimmer and content pager are always opposite; the default of true shows the shimmer.
     */
    private fun setContentLoading(isLoading: Boolean = true) {
        binding.contentViewPager.visibility = if (isLoading) View.GONE else View.VISIBLE
        binding.shimmer.root.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    //                                        Dispatchers                                           //
    //////////////////////////////////////////////////////////////////////////////////////////////////

    private fun showSpecialOffersData(item: SpecialOffersItem?) {
        // Banner and title are shown or hidden together according to whether an offer is present.
        binding.specialOffersBanner.visibility = if (item != null) View.VISIBLE else View.GONE
        binding.specialOffersTitle.visibility = if (item != null) View.VISIBLE else View.GONE
    }

    private fun showStarsBottomSheet() {
        // The brand name in the message falls back to the app name when the flag text is empty.
        val brandName = FeatureFlags.text.ifEmpty { getString(R.string.app_name) }
        showBottomSheetDialogRes(
            titleRes = R.string.stars_widget_title,
            messageRes = R.string.stars_widget_dialog_message,
            messageArguments = arrayOf(brandName)
        )
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    //                                        Navigation                                            //
    //////////////////////////////////////////////////////////////////////////////////////////////////

    private fun dispatchHandleAction(mode: MainScreenViewModel.StarsMode) {
        when (mode) {
            MainScreenViewModel.StarsMode.SHOW_STARS -> {
                showStarsHint()
            }
            else -> {
            }
        }
    }

    private fun showStarsHint() {
        // The hint needs the second widget; without one nothing happens.
        val widget = secondCardWidget ?: return

        // Runs once, just before the widget is next drawn, so its parent has a laid-out position
        // and size.
        OneShotPreDrawListener.add(widget) {
            // With all content shown the overlay starts at once; otherwise the injector is
            // blocked, and after 300 ms the overlay is tied to the next motion layout transition
            // while the widget, if it is a LinearLayout, receives a click.
            if (viewModel.getContentMode() == MainScreenViewModel.ContentMode.SHOW_ALL) {
                dispatchShowTutorialOverlay()
            } else {
                FragmentInjector.block(this)
                Handler().postDelayed({
                    // The view may already be destroyed when the delayed task runs.
                    if (view == null) return@postDelayed
                    binding.motionLayout.addTransitionListener("STARS_HINT_TRANSITION_LISTENER") {
                        dispatchShowTutorialOverlay()
                        FragmentInjector.unregister(this)
                    }
                    (secondCardWidget as? LinearLayout)?.callOnClick()
                }, 300)
            }
        }
    }

    private fun dispatchShowTutorialOverlay() {
        (secondCardWidget?.parent as? FrameLayout).apply {
            // Each value falls back to 0 when the widget's parent is not a FrameLayout, so the
            // hint is then placed at the origin with zero size.
            val x = this?.x?.toInt() ?: 0
            val y = this?.y?.toInt() ?: 0
            val w = this?.width ?: 0
            val h = this?.height ?: 0

            val params = StarCardWidgetParams(x, y, w, h)
            // Closing the hint finishes the overlay and tells the view model the star bonuses hint
            // is done.
            StarsHintViewBuilder.createWidget(requireContext(), params) {
                currentDialog?.finish()
                viewModel.hideStarBonuses()
            }.let { customView ->
                currentDialog = Spotlight.Builder(requireActivity()).apply {
                    setTargets(customView)
                    setBackgroundColorRes(R.color.black85alpha)
                    // A zero duration shows the overlay without an animation.
                    setDuration(0L)
                }.build()
                currentDialog?.start()
            }
        }
    }

    /**
     * Shared by the motion layout and the page fragments; true pauses the slide timer and false
     * resumes it.
     */
    private fun onTouch(isPaused: Boolean) {
        timerView.timerIsPaused = isPaused
    }

    private fun openStarsScannerFragment() {
        navigateToDirection(
            FragmentArgs.build(
                fragment = StarsScannerFragment::class
            )
        )
    }

    private fun openAuth() {
        navigateTo(R.id.auth_graph)
    }

    private fun openStarsShowcaseFragment() {
        App.analyticsTracker?.trackEvent(AnalyticsEvent.CLICK_STARS_CATALOG_ON_MAIN_SCREEN)
        dispatchNavigate(
            MainScreenDirections.actionMainToStarsShowcase()
        )
    }

    private fun openStarsGoodsFragment() {
        // Navigates only once the bonus card has loaded with a phone number, which is passed as
        // the phoneNumber argument.
        viewModel.getBonusCard().value?.data?.phone?.let { phone ->
            navigateToDirection(
                FragmentArgs.build(
                    MyStarGoodsFragment::class,
                    "phoneNumber" to phone
                )
            )
        }
    }

    private fun onCardWidgetClick() {
        // Accepted agreements lead to the card info screen, otherwise to the my-card screen; an
        // IllegalArgumentException from navigation is ignored, so the click then does nothing.
        try {
            if (AgreementType.isAccepted()) {
                navigateTo(R.id.cardInfoFragment)
            } else {
                dispatchNavigate(
                    MainScreenDirections.actionMainScreenToMyCard(
                        isFromMain = true
                    )
                )
            }
        } catch (e: IllegalArgumentException) {
            //do nothing;
        }
    }

    private fun openGiftCardFragment() {
        // With no selected gift card the click does nothing.
        val card = viewModel.getSelectedGiftCard()
        if (card != null) {
            dispatchNavigate(
                MainScreenDirections.actionMainScreenToMyCard(
                    isFromMain = true,
                    giftCard = card
                )
            )
        }
    }

    private fun openGiftCardCreatingFragment() {
        dispatchNavigate(MainScreenDirections.actionMainToGiftCardCreating())
    }

    // The base class's navigation, loadable and message handling under this screen's names
    private fun dispatchNavigate(direction: NavDirections) = navigateToDirection(direction)

    /**
     * Generic over the loadable's data type, so each observer gets a typed success value, which
     * may be null.
     */
    private fun <T> dispatchHandleLoadable(loadable: Loadable<T>, onLoading: () -> Unit, onSuccess: (T?) -> Unit, onError: (ApiError) -> Unit) =
        handleLoadable(loadable, onLoading, onSuccess, onError)

    private fun dispatchShowError(message: String) = showSimpleToast(message)

    private fun openGiftCardChangeFragment() {
        dispatchNavigate(MainScreenDirections.actionToChooseGiftCard())
    }
}
