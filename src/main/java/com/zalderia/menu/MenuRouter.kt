/*
 * Turns taps on menu link items into navigation: the item's numeric type picks in-app navigation,
 * an external browser intent or an in-app web view. In-app items are matched by id against keys
 * resolved through FeatureFlags.ExtraFieldDefaults, and many branches log an analytics event
 * before calling one of the public open methods. Several of those methods check the session's
 * authorization or a registered phone in UserSession, and send the user to the auth graph when the
 * check fails. Most targets go through navController with a guard against navigating to the screen
 * already shown; the activity's own navigateTo is used for action-based routes.
 */
package com.zalderia.menu

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import com.zalderia.App
import com.zalderia.analytics.AnalyticsEvent3
import com.zalderia.barslona.R
import com.zalderia.booking.FeatureFlags
import com.zalderia.booking.agreement.AgreementType
import com.zalderia.registration.CardUc
import com.zalderia.navigation.MenuDirections
import com.zalderia.UserSession
import com.zalderia.ui.activities.WebViewActivity
import com.zalderia.ui.mainscreen.MainScreenDirections
import com.zalderia.ui.widgets.LinkItem
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Holds the hosting activity and its NavController, so one instance is tied to a single activity's
 * lifetime.
 */
class MenuRouter(
    private val activity: BottomNavActivity,
    private val navController: NavController
) : KoinComponent {
    /**
     * Resolved lazily by Koin on first access, which happens only inside the "main" branch's
     * background coroutine.
     */
    private val manager: CardUc by inject()

    /**
     * Type 0 routes by item id, 1 opens linkUrl in an external app, and 2 opens it in
     * WebViewActivity; any other type is silently ignored because the when has no else branch.
     */
    fun handleItemClick(item: LinkItem) {
        when (item.type) {
            0 -> handleMainItem(item)
            1 -> handleLinkItem(item)
            2 -> handleWebItem(item)
        }
    }

    private fun handleEpay() {
        if (activity.appComponent.isAuthorized) {
            requireAuth()
        } else {
            openAuth()
        }
    }

    private fun handleLinkItem(item: LinkItem) {
        openUrlInBrowser(item.linkUrl)
    }

    private fun handleMainItem(item: LinkItem) {
        val defaults = FeatureFlags.ExtraFieldDefaults
        // Branches are tried top to bottom, so if two keys resolved to the same id only the
        // earlier branch runs, and an id matching no key does nothing. Analytics calls use a safe
        // call, so a null tracker skips the event but still navigates.
        when (item.id) {
            defaults.idOf("main") -> {
                // Card count is loaded in the background, navigation happens on the main thread
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    // Because the coroutine runs in the activity's lifecycleScope, it is cancelled
                    // when the activity is destroyed, and openMainTab is then never reached.
                    val cardsCount = manager.countCards()
                    withContext(Dispatchers.Main) {
                        openMainTab(cardsCount)
                    }
                }
            }

            defaults.idOf("navigation_menu_all") -> {
                openMenuAll()
            }

            defaults.idOf("places") -> {
                openPlaces()
            }

            defaults.idOf("places_map") -> {
                App.analyticsTracker?.logEvent(AnalyticsEvent3.CLICK_MAP_IN_MENU)
                openPlacesMap()
            }

            defaults.idOf("account") -> {
                openAccount()
            }

            defaults.idOf("news") -> {
                openNews()
            }

            defaults.idOf("history") -> {
                openHistory()
            }

            defaults.idOf("extraPayment") -> {
                openBankCard()
            }

            defaults.idOf("shopping_center_map") -> {
                App.analyticsTracker?.logEvent(AnalyticsEvent3.CLICK_SHOPPING_CENTER_MAP_IN_MENU)
                // Title and link are passed through so openShoppingCenterMap can fall back to a
                // plain link screen.
                openShoppingCenterMap(item.title, item.linkUrl)
            }

            defaults.idOf("delivery") -> {
                openDelivery(item.linkUrl)
            }

            defaults.idOf("okhtaLab") -> {
                App.analyticsTracker?.logEvent(AnalyticsEvent3.CLICK_OKHTA_LAB_IN_MENU)
                openNavigationLink(item.title, item.linkUrl)
            }

            defaults.idOf("okhtaKids") -> {
                App.analyticsTracker?.logEvent(AnalyticsEvent3.CLICK_OKHTA_KIDS_IN_MENU)
                openNavigationLink(item.title, item.linkUrl)
            }

            defaults.idOf("cinema") -> {
                App.analyticsTracker?.logEvent(AnalyticsEvent3.CLICK_CINEMA_IN_MENU)
                // The true flag is forwarded into the link destination's arguments as
                // isCinemaHall.
                openNavigationLink(item.title, item.linkUrl, true)
            }

            defaults.idOf("contacts") -> {
                App.analyticsTracker?.logEvent(AnalyticsEvent3.CLICK_CONTACTS_IN_MENU)
                openContacts()
            }

            defaults.idOf("location") -> {
                App.analyticsTracker?.logEvent(AnalyticsEvent3.CLICK_LOCATION_IN_MENU)
                openNavigationLink(item.title, item.linkUrl)
            }

            defaults.idOf("parking") -> {
                App.analyticsTracker?.logEvent(AnalyticsEvent3.CLICK_PARKING_IN_MENU)
                openParking()
            }

            defaults.idOf("bonus_program") -> {
                App.analyticsTracker?.logEvent(AnalyticsEvent3.CLICK_BONUS_PROGRAM_IN_MENU)
                openNavigationLink(item.title, item.linkUrl)
            }

            defaults.idOf("starBonuses") -> {
                App.analyticsTracker?.logEvent(AnalyticsEvent3.CLICK_STARS_CATALOG_IN_MENU)
                openNavigationLink(item.title, item.linkUrl)
            }

            defaults.idOf("externalGiftCard") -> {
                openExternalGiftCard(item.linkUrl)
            }

            defaults.idOf("about") -> {
                App.analyticsTracker?.logEvent(AnalyticsEvent3.CLICK_ABOUT_IN_MENU)
                openAbout()
            }

            defaults.idOf("refer") -> {
                App.analyticsTracker?.logEvent(AnalyticsEvent3.CLICK_REFER_IN_MENU)
                openRefer()
            }

            defaults.idOf("cashback") -> {
                App.analyticsTracker?.logEvent(AnalyticsEvent3.CLICK_CASHBACK_IN_MENU)
                openCashback()
            }

            defaults.idOf("bonuses") -> {
                handleBonuses()
            }

            defaults.idOf("epay") -> {
                handleEpay()
            }
        }
    }

    /**
     * AgreementType.isEnabled() decides between the card-info screen and the bonuses screen; an
     * unauthorized user gets neither.
     */
    private fun handleBonuses(){
        if (activity.appComponent.isAuthorized) {
            if (AgreementType.isEnabled()) {
                openCardInfo()
            } else {
                openBonuses()
            }
        }
    }

    private fun handleWebItem(item: LinkItem) {
        openWebView(item.title, item.linkUrl)
    }

    // Skips navigation when the destination is already shown
    fun navigateTo(destId: Int, args: Bundle? = null) {
        // Comparing against currentDestination prevents a double tap from stacking a second copy
        // of the same screen on the back stack.
        if (navController.currentDestination?.id == destId) return
        navController.navigate(destId, args)
    }

    fun navigateToDirection(direction: NavDirections) {
        // Same guard as navigateTo, but keyed on the direction's actionId.
        if (navController.currentDestination?.id == direction.actionId) return
        navController.navigate(direction)
    }

    /**
     * Delegates to the activity rather than navController, then re-enables the bottom navigation
     * bar.
     */
    fun navigateWithAction(action: NavDirections) {
        activity.navigateTo(action)
        activity.bottomNavEnabled = true
    }

    fun openAuth() {
        navigateTo(R.id.auth_graph)
    }

    fun openAbout() {
        navigateTo(R.id.about)
    }

    fun openAccount() {
        // Unauthorized users land on the auth graph instead of the profile.
        if (activity.appComponent.isAuthorized) {
            navigateTo(R.id.profile)
        } else {
            openAuth()
        }
    }

    fun openBankCard() {
        // Access to the bank card screen is gated on a registration phone, not on isAuthorized.
        if (UserSession.hasRegistrationPhone()) {
            navigateTo(R.id.bankCard)
        } else {
            openAuth()
        }
    }

    fun openBonuses() {
        navigateTo(R.id.bonuses)
    }

    fun openCardInfo() {
        navigateTo(R.id.cardInfoFragment)
    }

    fun openContacts() {
        navigateTo(R.id.contacts)
    }

    fun openDelivery(url: String?) {
        App.analyticsTracker?.logEvent(AnalyticsEvent3.CLICK_DELIVERY_IN_MENU)
        // A null or empty url opens the app's own delivery flow. This method logs its
        // own analytics event, so the menu branch does not log it.
        val deliveryUrl = if (url.isNullOrEmpty()) {
            // This return leaves openDelivery with navigateTo's Unit result, so deliveryUrl is
            // only ever assigned a non-null url and openUrl never sees null.
            return navigateTo(R.id.restaurants_fragment)
        } else {
            url
        }
        openUrl(deliveryUrl)
    }

    fun openExternalGiftCard(url: String) {
        openUrl(url)
    }

    fun openMenuAll() {
        navigateTo(R.id.navigation_menu_all)
    }

    fun openNavigationLink(title: String, link: String, isCinemaHall: Boolean = false) {
        // Builds a generated Safe Args direction carrying the title, link and cinema flag for the
        // link screen.
        navigateToDirection(MenuDirections.actionOpenLink(title, link, isCinemaHall))
    }

    fun openParking() {
        navigateTo(R.id.parking)
    }

    fun openPlaces() {
        navigateTo(R.id.places)
    }

    fun requireAuth() {
        if (!activity.appComponent.isAuthorized) {
            openAuth()
        }
    }

    /**
     * Only a user with a registration phone and no cards is sent to auth restore: with a phone and
     * cardsCount 0 the restore flow opens, with a phone and 3 cards main opens, and without a
     * phone main opens whatever the count. Both main routes take the activity's
     * createScreenArguments() bundle.
     */
    fun openMainTab(cardsCount: Int) {
        if (!UserSession.hasRegistrationPhone()) {
            navigateTo(R.id.main, activity.createScreenArguments())
        } else if (cardsCount == 0) {
            navigateToAuthRestore()
        } else {
            navigateTo(R.id.main, activity.createScreenArguments())
        }
    }

    fun openNews() {

    }

    fun navigateToAuthRestore() {
        // The string argument is passed straight into the generated direction, and the activity
        // performs the navigation, so navigateTo's current-destination guard is not applied here.
        val directions = MainScreenDirections.actionAuthFragmentRestore("authFragmentRestore")
        activity.navigateTo(directions)
    }

    fun openCashback() {

    }

    fun openHistory() {

    }

    fun openPlacesMap() {
        navigateTo(R.id.places_map)
    }

    fun openRefer() {
        navigateTo(R.id.refer)
    }

    fun openShoppingCenterMap(title: String, link: String) {
        // A non-empty mall map url selects the dedicated map fragment; otherwise the menu item's
        // own title and link are shown on the generic link screen.
        if (FeatureFlags.ExtraFieldDefaults.getMollMapUrl().isNotEmpty()) {
            navigateTo(R.id.mollMapFragment)
        } else {
            openNavigationLink(title, link)
        }
    }

    // Adds a scheme when the url has none before opening it externally
    fun openUrl(url: String) {
        val newUrl =
            if (!url.startsWith("https://") && !url.startsWith("http://")) "http://$url" else url
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(newUrl))
        activity.startActivity(intent)
    }

    fun openWebView(title: String, url: String) {
        WebViewActivity.start(activity, title = title, url = url)
    }

    /**
     * Unlike openUrl, the link is parsed exactly as given with no scheme added, and if no
     * installed app handles the resulting Uri, startActivity throws ActivityNotFoundException.
     */
    fun openUrlInBrowser(linkUrl: String) {
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(linkUrl)
        activity.startActivity(i)
    }

    // Opens the link outside the app, as given (a geo: link too); the title is not shown there.
    fun openExternalLink(title: String, link: String) = openUrlInBrowser(link)
}
