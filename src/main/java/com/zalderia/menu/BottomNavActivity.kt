/*
 * Hosts a navigation graph and keeps the toolbar, back icon, bottom bar and soft-input mode in
 * step with whichever destination is current. setupNavGraph inflates the graph, picks the start
 * destination and registers a listener that runs applyDestinationUi on every destination change.
 * setupBottomMenu fills the bottom bar and records tab ids in tabIds, which applyDestinationUi
 * later reads to decide whether the bar stays visible. Both go through navController, so they must
 * run after setContentView. News and place items open as full-screen dialogs, and the latest one
 * of each kind is kept so it can be dismissed before the next opens.
 */
package com.zalderia.menu

import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.zalderia.barslona.R
import com.zalderia.booking.FeatureFlags
import com.zalderia.config.AppConfig
import com.zalderia.booking.IntroGate
import com.zalderia.booking.extensions.ResourceUtils
import com.zalderia.UserSession
import com.zalderia.staff.domain.NewsItem
import com.zalderia.staff.room.tables.Place
import com.zalderia.ui.main.MainActivityViewModel
import com.zalderia.ui.mainscreen.MainScreenFragment
import com.zalderia.ui.widgets.FullScreenDialogFragment
import com.zalderia.ui.widgets.LinkItem
import com.zalderia.ui.widgets.NavigationMenuItems
import com.zalderia.ui.widgets.NewsFullScreenDialog
import com.zalderia.ui.widgets.PlaceFullScreenDialog
import com.google.android.material.bottomnavigation.BottomNavigationView

abstract class BottomNavActivity : BaseActivity() {

    companion object {
        // Destinations that hide the bottom menu and resize the window for the keyboard
        private val fullscreenFragmentIds: Set<Int> = setOf(
            R.id.authBankCardFragment,
            R.id.authCheckCodeFragment,
            R.id.authCreateCardFragment,
            R.id.authFinishFragment,
            R.id.authLoadExistingCardFragment,
            R.id.authProfileFragment,
            R.id.authRestoreRegistrationFragment,
            R.id.authSendPhoneNumberFragment,
            R.id.authStartFragment,
            R.id.starsScannerFragment,
            R.id.parkingCameraFragment,
            R.id.parkingManualInputFragment,
            R.id.introFragment
        )

        /**
         * The getter asks AppConfig on every access, so the value is never cached here.
         */
        val isGeoPushEnabled: Boolean
            get() = AppConfig.isGeoPushEnabled()
    }

    /**
     * Latest dialog of each kind, held so that showNewsItem, showPlaceItem and dismissDialogs can
     * close it.
     */
    private var newsDialog: FullScreenDialogFragment? = null
    private var placeDialog: FullScreenDialogFragment? = null
    /**
     * Menu-item ids added by setupBottomMenu, plus navigation_menu_all. While the set is empty, as
     * with the default menu, applyDestinationUi hides the bar only for fullscreenFragmentIds.
     */
    private var tabIds = mutableSetOf<Int>()
    protected abstract val bottomNavigationView: BottomNavigationView
    abstract val appComponent: MainActivityViewModel
    var bottomNavEnabled = false

    /**
     * Lazy, so navController is resolved on first use and not during construction.
     */
    val viewModel: MenuRouter by lazy {
        MenuRouter(
            activity = this,
            navController = navController
        )
    }

    /**
     * Registered by setupNavGraph; it forwards only the destination id.
     */
    private val destinationChangedListener =
        NavController.OnDestinationChangedListener { _, destination, _ ->
            applyDestinationUi(destination.id)
        }
    /**
     * The nav host fragment exists only once setContentView has run, so the first access must
     * come after it.
     */
    private val navController: NavController by lazy {
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    }
    /**
     * Lazy caches the first result, including null if the nav host fragment was not yet in the
     * layout.
     */
    protected val navHostFragmentManager: FragmentManager? by lazy {
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager
    }

    /**
     * Expects a NewsItem or a Place. A NewsItem goes under "news_tag" to NewsFullScreenDialog. Any
     * other value is cast to Place and goes under "places_tag" to PlaceFullScreenDialog.
     */
    private fun showDetailDialog(item: Parcelable) {
        val isNewsType = item is NewsItem

        val bundle = Bundle().apply {

            if (isNewsType) putParcelable(
                "news_tag",
                item as NewsItem
            ) else putParcelable("places_tag", item as Place)
        }

        if (isNewsType) {
            val fragment = NewsFullScreenDialog()
            showDialog(fragment, bundle)
            newsDialog = fragment

        } else {
            val fragment = PlaceFullScreenDialog()
            showDialog(fragment, bundle)
            placeDialog = fragment
        }
    }

    private fun applyDestinationUi(destinationId: Int) {
        // Fullscreen destinations resize the window so input fields stay above the keyboard; all
        // others pan.
        window?.setSoftInputMode(
            if (fullscreenFragmentIds.contains(destinationId))
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            else
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )

        try {
            // Any exception is swallowed, leaving the previous title in place.
            setToolbarTitle(navController.currentDestination?.label ?: "")
        } catch (e: Exception) {

        }

        // For example, with tabIds {A, navigation_menu_all}, destination B hides the bar. With
        // tabIds empty, only the fullscreen ids hide it.
        val shouldHideBottomMenu =
            (tabIds.isNotEmpty() && !tabIds.contains(destinationId))
                    || fullscreenFragmentIds.contains(destinationId)

        val shouldShowBottomMenu = !shouldHideBottomMenu

        if (shouldShowBottomMenu) {
            showBottomNavigation()
            setNavigationIcon(null)
        } else {
            showBottomNavigation(false)

            // The bar is hidden here, so a navigation icon is chosen: back arrow by default, close
            // for completion screens.
            when (destinationId) {
                R.id.successfulPaymentFragment -> {
                    // Payment success is the one hidden-bar case that brings the bar back and
                    // shows no icon.
                    showBottomNavigation()
                    setNavigationIcon(null)
                }

                R.id.authFinishFragment -> {
                    // The close icon appears only when a user name is already stored; otherwise no
                    // icon.
                    if (UserSession.hasUserName()) {
                        setNavigationIcon(R.drawable.ic_close)
                    } else {
                        setNavigationIcon(null)
                    }
                }

                R.id.shareGiftCardFragment,
                R.id.bookingSuccessFragment,
                R.id.starsSuccessfulBuyFragment -> {
                    setNavigationIcon(R.drawable.ic_close)
                }

                else -> {
                    setNavigationIcon(R.drawable.ic_back)
                }
            }
        }
        // Toolbar visibility is decided separately, after the title and bottom bar have been
        // handled.
        when (destinationId) {
            R.id.specialOffersFragment, R.id.navigation_menu_all, R.id.introFragment, R.id.parkingCameraFragment, R.id.main ->
                setToolbarVisible(false)

            R.id.places -> {
                // The places title comes from the feature-flag item when one exists, else from the
                // partners string resource.
                val title = FeatureFlags.findItem(FeatureFlags.codeOf("places"))
                    ?.title ?: resources.getString(R.string.bottom_menu_partners)
                setToolbarTitle(title)
                setToolbarVisible()
            }

            R.id.starsShowcaseFragment,
            R.id.starsGoodFragment,
            R.id.starsGetGoodFragment,
            R.id.starsSuccessfulBuyFragment,
            R.id.starsScannerFragment -> setToolbarVisible(false)

            else -> setToolbarVisible()
        }
    }

    fun showBottomNavigation(visible: Boolean = true) {
        bottomNavigationView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Same as showBottomNavigation, under another name.
     */
    fun setBottomNavigationVisible(visible: Boolean = true) = showBottomNavigation(visible)

    /**
     * The viewModel property already compiles to a JVM getViewModel(), so this function needs
     * another JVM name to avoid a clash.
     */
    @JvmName("navigator")
    fun getViewModel(): MenuRouter = viewModel

    /**
     * Leaving the intro for sign-in passes it for good.
     */
    fun openAuth() {
        // The intro flag is set before MenuRouter opens auth.
        IntroGate.setIntroPassed()
        viewModel.openAuth()
    }

    /**
     * Starts the activity again in the main theme; RedirectActivity opens auth for the source.
     */
    fun openAuthWithSource(source: String) {
        IntroGate.setIntroPassed()
        redirectTo(source)
    }

    /**
     * A new transaction is used each call; both dialog kinds share the same tag.
     */
    private fun showDialog(fullScreenDialog: FullScreenDialogFragment, bundle: Bundle) {
        val ft = supportFragmentManager.beginTransaction()
        fullScreenDialog.arguments = bundle
        fullScreenDialog.show(ft, "FullScreenDialog")
    }

    /**
     * Either reference may be null, in which case that dismiss is skipped.
     */
    fun dismissDialogs() {
        newsDialog?.dismiss()
        placeDialog?.dismiss()
    }

    /**
     * Passed as start arguments by setupNavGraph. A stored registration phone gives AUTHORIZED,
     * anything else NO_AUTHORIZED.
     */
    fun createScreenArguments() = Bundle().apply {
        putSerializable(
            "screenType",
            when {
                UserSession.hasRegistrationPhone() -> MainScreenFragment.AuthState.AUTHORIZED
                else -> MainScreenFragment.AuthState.NO_AUTHORIZED
            }
        )
    }

    /**
     * Expects the nav host to hold at least one child fragment, since index 0 of an empty list
     * throws.
     */
    protected fun getPrimaryFragment(): Fragment? {
        val fragmentManager = navHostFragmentManager
        if (fragmentManager != null) {
            val fragmentList = fragmentManager.fragments
            if (fragmentList != null) {
                return fragmentList[0]
            }
        }
        return null
    }

    protected fun setupBottomMenu(menuItems: NavigationMenuItems) {
        val bottomNavigationView = bottomNavigationView

        // A populated menu means setup already ran; returning avoids adding duplicate items.
        if (bottomNavigationView.menu.size() > 0) return

        // More than four tabs (or none) falls back to the default menu
        if (menuItems.bottomMenuItems.isEmpty() || menuItems.bottomMenuItems.size > 4) {
            bottomNavigationView.inflateMenu(R.menu.m_bottom_default)
            NavigationUI.setupWithNavController(
                bottomNavigationView,
                navController
            )
            toolbar?.setNavigationOnClickListener {
                onBackPressed()
            }
            return
        }

        // Items follow bottomMenuItems order, and ids with no matching tab item are skipped. The
        // menu id is found by resource name and falls back to 0 when no resource matches.
        menuItems.bottomMenuItems.forEach { item ->
            val tabItem: LinkItem =
                menuItems.tabItems.firstOrNull { it.stringId == item } ?: return@forEach
            val menuItem = bottomNavigationView.menu.add(
                Menu.NONE,
                ResourceUtils.getResourceId(
                    this,
                    tabItem.stringId,
                    "id"
                )
                    ?: 0,
                Menu.NONE,
                tabItem.title
            )
            menuItem.setIcon(tabItem.iconId)

            // The bonuses tab sends users without a registration phone to auth instead. The
            // delivery tab and every other tab go straight to handleItemClick.
            when (tabItem.type) {
                FeatureFlags.codeOf("delivery") -> {
                    menuItem.setOnMenuItemClickListener {
                        viewModel.handleItemClick(tabItem)
                        true
                    }
                }

                FeatureFlags.codeOf("bonuses") -> {
                    menuItem.setOnMenuItemClickListener {
                        if (!UserSession.hasRegistrationPhone()) {
                            viewModel.openAuth()
                        } else {
                            viewModel.handleItemClick(tabItem)
                        }
                        true
                    }
                }

                else -> menuItem.setOnMenuItemClickListener {
                    viewModel.handleItemClick(tabItem)
                    true
                }
            }

            // Only ids that resolve are recorded, so a tab added with id 0 is not counted as a tab
            // by applyDestinationUi.
            ResourceUtils.getResourceId(
                this,
                tabItem.stringId,
                "id"
            )?.let { tabIds.add(it) }
        }
        // The all-items entry is appended last, after at most four tabs.
        val menuAllItem = bottomNavigationView.menu.add(
            Menu.NONE,
            R.id.navigation_menu_all,
            Menu.NONE,
            getString(R.string.bottom_menu_all)
        )
        menuAllItem.setIcon(R.drawable.ic_menu_all)
        // Built as a LinkItem of type 0 with the all-tabs title, so it travels through
        // handleItemClick like the other tabs.
        val allTab = LinkItem.builder().apply {
            this.setType(0)
            setTitle(getString(R.string.navigation_all_tabs))
        }.build()

        menuAllItem.setOnMenuItemClickListener {
            viewModel.handleItemClick(allTab)
            true
        }
        tabIds.add(R.id.navigation_menu_all)
        // Wired only after every item exists, so the menu ids can be matched against graph
        // destinations.
        NavigationUI.setupWithNavController(
            bottomNavigationView,
            navController
        )
        // The toolbar navigation icon acts as back.
        toolbar?.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    /**
     * The start destination is the intro while IntroGate requires it, otherwise main; the screen
     * arguments become the start arguments.
     */
    protected fun setupNavGraph() {
        navController.navInflater.inflate(R.xml.main_graph).apply {
            setStartDestination(
                when {
                    IntroGate.shouldShowIntro() -> R.id.introFragment
                    else -> R.id.main
                }
            )
        }.also { graph ->
            navController.setGraph(graph, createScreenArguments())
        }
        // Added after setGraph; the listener then fires at once for the current destination, so
        // the initial UI is applied.
        navController.addOnDestinationChangedListener(destinationChangedListener)
    }

    /**
     * An IllegalArgumentException from navigate is ignored, so an action unknown at the current
     * destination does nothing.
     */
    fun navigateTo(direction: NavDirections) {
        try {
            navController.navigate(direction)
        } catch (e: IllegalArgumentException) {

        }
    }

    /**
     * With no stored dialog, the CLOSED state fails the type check and nothing is dismissed.
     */
    fun showNewsItem(newsItem: NewsItem) {
        // Dismiss a dialog that is still open before showing the next one
        (newsDialog ?: FullScreenDialogFragment.DialogState.CLOSED)?.let {
            if (it is FullScreenDialogFragment) it.dismiss()
        }
        showDetailDialog(newsItem)
    }

    /**
     * Same pattern as showNewsItem, applied to the stored place dialog.
     */
    fun showPlaceItem(placeItem: Place) {
        (placeDialog ?: FullScreenDialogFragment.DialogState.CLOSED)?.let {
            if (it is FullScreenDialogFragment) it.dismiss()
        }
        showDetailDialog(placeItem)
    }
}
