/*
 * Shows one place's details screen: it reads a Place from the fragment arguments, fills the name
 * and address, picks an image or plain header, and asks the presenter to load each section. The
 * presenter answers through the PlaceView callbacks, which fill rating, news, phones, links, rules
 * and description from the same place field and show or hide their views. Adapters are built in
 * onCreate and attached to their lists only when those callbacks run. Clicks on links, phones,
 * directions, booking and share are sent to analytics before the intent or navigation starts.
 */
package com.zalderia.place

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.App
import com.zalderia.analytics.models.NewsItemParams
import com.zalderia.analytics.models.PlaceParams
import com.zalderia.barslona.R
import com.zalderia.booking.NewsUtils
import com.zalderia.booking.ToolbarCollapseHelper
import com.zalderia.ui.adapter.NewsAdapter
import com.zalderia.ui.adapter.PhoneNumberAdapter
import com.zalderia.ui.adapter.UrlAdapter
import com.zalderia.booking.extensions.gone
import com.zalderia.booking.utils.setBottomPadding
import com.zalderia.booking.utils.visible
import com.zalderia.binding.PlaceDetailsBinding
import com.zalderia.base.BaseFragment
import com.zalderia.screens.place.images.PlaceImagesAdapter
import com.zalderia.staff.domain.NewsItem
import com.zalderia.staff.room.tables.Place
import com.zalderia.analytics.AnalyticsEvent
import com.zalderia.tracking.NewsAnalyticsEvent
import com.zalderia.ui.activities.MainActivity
import com.zalderia.ui.addresses.AddressesParentFragmentDirections
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class PlaceFragment : BaseFragment(R.layout.fragment_place), PlaceView {

    @InjectPresenter
    lateinit var presenter: PlacePresenter
    /**
     * The binding comes from FragmentBindingFactory, which uses requireView, so it can only be
     * read while the fragment has a view.
     */
    private val binding: PlaceDetailsBinding by viewBinding(FragmentBindingFactory())
    private lateinit var place: Place
    private lateinit var placeNewsAdapter: NewsAdapter
    private lateinit var placePhoneAdapter: PhoneNumberAdapter
    private lateinit var placeUrlsAdapter: UrlAdapter

    /**
     * Set only by newInstance and never saved in the arguments, so a fragment that the system
     * recreates has it uninitialized; both call sites check isInitialized first.
     */
    private lateinit var backClickListener: () -> Unit

    companion object {
        fun newInstance(place: Place, listener: () -> Unit): PlaceFragment {
            val fragment = PlaceFragment()
            fragment.arguments = Bundle().apply {
                // The place travels as a Parcelable under the key "place", which onViewCreated
                // reads back.
                putParcelable("place", place)
            }
            fragment.backClickListener = listener
            return fragment
        }
    }

    @ProvidePresenter
    fun createPresenter(): PlacePresenter = PlacePresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adapters are made here rather than with the view, so they are kept when the view is
        // rebuilt; the news click assumes the host activity is a MainActivity and throws
        // otherwise.
        placeNewsAdapter = NewsAdapter(onItemClickListener = {
            App.analyticsTracker?.trackNewsEvent(
                NewsAnalyticsEvent.CLICK_NEWS_ITEM_ON_PLACE_SCREEN,
                NewsItemParams.mapper.map(it)
            )
            (activity as MainActivity).showNewsItem(it)
        })
        placePhoneAdapter = PhoneNumberAdapter(onItemClickListener = {
            openContacts(it)
        })
        placeUrlsAdapter = UrlAdapter(onItemClickListener = {
            openBrowser(it)
        })
    }

    override fun showRating() {
        // A null or empty rating shows a full 5 stars; otherwise the string is parsed, so "4.5"
        // gives 4.5.
        place.rating.let {
            if (it.isNullOrEmpty()) {
                binding.ratingBar.rating = 5f
            } else {
                binding.ratingBar.rating = place.rating?.toFloat() ?: 0f
            }
        }

    }

    private fun setPictures(images: List<String>?) {
        if (images.isNullOrEmpty()) {
            showNoImageHeader()
        } else {
            showImageHeader(images)
        }
    }

    private fun openBrowser(url: String) {
        App.analyticsTracker?.track(
            AnalyticsEvent.CLICK_LINK_ON_PLACE_SCREEN,
            PlaceParams.mapper.map(place)
        )
        val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://" + url))
        startActivity(webIntent)
    }

    private fun openContacts(phone: String) {
        App.analyticsTracker?.track(
            AnalyticsEvent.CALL_PLACE_ON_PLACE_SCREEN,
            PlaceParams.mapper.map(place)
        )
        dialPhone(phone)
    }

    private fun setupToolbar(toolbar: Toolbar) {
        // Called once for whichever header is shown, since each call inflates the menu again onto
        // the given toolbar.
        toolbar.inflateMenu(R.menu.m_place)
        toolbar.setNavigationIcon(R.drawable.ic_close_with_state)
        toolbar.setNavigationOnClickListener {
            if (::backClickListener.isInitialized) backClickListener()
        }
        toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.place_share_button -> presenter.onShareClick()
            }
            // Returning false reports the menu click as not consumed; the share action has already
            // been handed to the presenter.
            false
        }
    }

    private fun showImageHeader(images: List<String>) {
        val appBarLayout = binding.appBar
        gone(appBarLayout.toolbarNoImage)
        visible(appBarLayout.collapsingToolbar)

        // Header pictures use a 16:9 aspect ratio of the screen width
        val pictureHeight = resources.displayMetrics.widthPixels / 16 * 9
        // Integer division runs before the multiply, so a screen 1080 px wide gives 1080 / 16 =
        // 67, times 9 = 603 px rather than 607.
        appBarLayout.collapsingToolbar.layoutParams.height = pictureHeight

        val imagesAdapter = PlaceImagesAdapter(activity as Context, images)
        appBarLayout.viewPager.adapter = imagesAdapter

        // Page indicators are only wired when there is more than one image to swipe through.
        if (images.size > 1) {
            appBarLayout.imagesIndicators.setViewPager(appBarLayout.viewPager)
        }
        // This must run before the lookups below, because until the menu is inflated and the
        // navigation icon set, the share item and back icon given to the collapse helper would be
        // null.
        setupToolbar(appBarLayout.toolbar)
        val shareItem = appBarLayout.toolbar.menu?.findItem(R.id.place_share_button)
        val shareIcon = shareItem?.icon
        val backIcon = appBarLayout.toolbar.navigationIcon
        val helper = ToolbarCollapseHelper(
            requireContext(),
            appBarLayout.appBar, appBarLayout.collapsingToolbar,
            getString(R.string.place_title),
            shareIcon,
            backIcon
        )
        helper.bindOffsetListener()
    }

    private fun showNoImageHeader() {
        val appBarLayout = binding.appBar
        gone(appBarLayout.collapsingToolbar)
        visible(appBarLayout.toolbarNoImage)
        setupToolbar(appBarLayout.toolbarNoImage)
    }

    override fun onDestroyView() {
        // Both click listeners are cleared before the view goes, so the views stop holding lambdas
        // that reach the presenter.
        binding.scheduleLayout.setOnClickListener(null)
        binding.addressLayout.setOnClickListener(null)
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Set on every start, so it is in place again after onDestroyView cleared it and the view
        // was rebuilt.
        binding.addressLayout.setOnClickListener { presenter.onDirectionsClick() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is attached to the app bar so both toolbars can be pushed below the status
        // bar.
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.appBar.appBar,
            InsetsListener(binding.appBar)
        )
        // A missing argument falls back to an empty Place; place is assigned before the presenter
        // calls because the PlaceView callbacks read this lateinit field.
        place = arguments?.getParcelable("place") ?: Place()
        binding.name.text = place.title
        binding.address.text = place.addressTextShort
        setPictures(place.pictures)
        presenter.loadPictures()
        presenter.loadDescription()
        presenter.loadRules()
        presenter.loadNumbers()
        // A null place id is sent as 0 to both of these loaders.
        presenter.loadPlaceId(place.id ?: 0)
        presenter.loadBookingId(place.id ?: 0)
        presenter.loadTelegram(place.telegramChatId)
    }

    override fun openDirections() {
        App.analyticsTracker?.track(
            AnalyticsEvent.DIRECTION_PLACE_ON_PLACE_SCREEN,
            PlaceParams.mapper.map(place)
        )
        // The same coordinates go into both the path and the query, so lat 1.5 and lng 2.5 give
        // geo:1.5,2.5?q=1.5,2.5.
        val uri = "geo:${place.lat},${place.lng}?q=${place.lat},${place.lng}"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        // The intent is pinned to one maps package; if resolveActivity returns null that app is
        // not installed, and a toast replaces startActivity, which would otherwise throw
        // ActivityNotFoundException.
        intent.setPackage("com.google.android.apps.maps")
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(intent)
        } else {
            Toast.makeText(
                context,
                "Google map app isn't available",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun showNews(news: List<NewsItem>) {
        binding.newsList.layoutManager = LinearLayoutManager(
            binding.newsList.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.newsList.adapter = placeNewsAdapter
        // The adapter always gets the list, but the whole block is shown only when the list is
        // non-empty and passes the validator.
        placeNewsAdapter.setNews(news)
        val expandedVis =
            if (news.isNotEmpty() && NewsUtils.NewsValidator.isValid(news)) View.VISIBLE else View.GONE
        binding.newsBlock.visibility = expandedVis
    }


    override fun showBookButton() {
        // Extra bottom padding keeps the end of the content clear of the book button, which is
        // made visible just below.
        binding.containerLayout.setBottomPadding(
            resources.getDimension(R.dimen.button_underlying_layout_padding_bottom_96).toInt()
        )
        val bookPlaceButton = binding.bookTableButton
        bookPlaceButton.visibility = View.VISIBLE
        bookPlaceButton.setOnClickListener {
            App.analyticsTracker?.track(
                AnalyticsEvent.CLICK_BOOK_ON_PLACE_SCREEN,
                PlaceParams.mapper.map(place)
            )
            // The back listener runs before navigating to booking, and a null place id is sent as
            // 0.
            if (::backClickListener.isInitialized) backClickListener()
            navigateToDirection(
                AddressesParentFragmentDirections.actionPlacesToBookingFragment(
                    place.id
                        ?: 0
                )
            )
        }
    }


    override fun showUrls() {
        binding.urlList.layoutManager = LinearLayoutManager(binding.urlList.context)
        binding.urlList.adapter = placeUrlsAdapter
        // An empty address list hides the list instead of filling the adapter.
        if (place.webAddresses.isNotEmpty()) {
            placeUrlsAdapter.setUrls(place.webAddresses)
        } else {
            gone(binding.urlList)
        }
    }

    override fun showPhones() {
        binding.numberRecycler.adapter = placePhoneAdapter
        binding.numberRecycler.layoutManager =
            LinearLayoutManager(binding.numberRecycler.context)
        place.phone?.let {
            // Numbers are stored as one string joined by ", ", so "a, b" becomes two entries; an
            // empty string splits into a single empty entry, which the check below catches by
            // hiding the list. A null phone leaves the list untouched.
            val phoneList = it.split(", ")
            if (phoneList.isNotEmpty() && phoneList[0] != "") {
                placePhoneAdapter.setNumbers(phoneList)
            } else {
                gone(binding.numberRecycler)
            }
        }
    }


    override fun sharePlace() {
        App.analyticsTracker?.track(
            AnalyticsEvent.SHARE_PLACE_ON_PLACE_SCREEN,
            PlaceParams.mapper.map(place)
        )
        val intent = Intent(Intent.ACTION_SEND)
        // Shares plain text built from the title and short address, offered through a system
        // chooser.
        intent.type = "text/plain"
        intent.putExtra(
            Intent.EXTRA_TEXT,
            getString(R.string.place_sharing_message, place.title, place.addressTextShort)
        )
        startActivity(
            Intent.createChooser(
                intent,
                requireContext().resources.getString(R.string.share)
            )
        )
    }

    override fun showRules(rules: String) {
        binding.rules.text = rules
    }

    override fun showDescription() {
        val partnerDescription = place.partnerDescription
        // The description and its divider line are shown or hidden together, depending on whether
        // a partner description exists.
        if (!partnerDescription.isNullOrEmpty()) {
            binding.description.text = partnerDescription
            visible(binding.description)
            visible(binding.line)
        } else {
            gone(binding.description)
            gone(binding.line)
        }
    }


}
