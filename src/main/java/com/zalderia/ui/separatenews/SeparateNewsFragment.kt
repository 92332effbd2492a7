/*
 * Shows one news item: its title, its HTML content, a header toolbar, a list of linked places and
 * an optional sign-in button. The fragment is the view side of SeparateNewsPresenter.
 * onViewCreated hands the item to the presenter, binds the static fields and then asks the
 * presenter to load, and the presenter answers through the SeparateNewsView callbacks. Sharing
 * starts from either menu path, goes through presenter.share() and may come back to shareNews,
 * which downloads the header image and sends it with the text. The back action is a lambda
 * supplied through newInstance.
 */
package com.zalderia.ui.separatenews

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.os.Bundle
import android.os.StrictMode
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.App
import com.zalderia.analytics.models.PlaceParams
import com.zalderia.barslona.R
import com.zalderia.binding.SeparateNewsBinding
import com.zalderia.binding.SeparateNewsHeaderBinding
import com.zalderia.base.BaseFragment

import com.zalderia.staff.domain.NewsItem
import com.zalderia.staff.room.tables.Place
import com.zalderia.analytics.AnalyticsEvent
import com.zalderia.tracking.AnalyticsParamsEvent
import com.zalderia.ui.activities.MainActivity
import com.zalderia.ui.separatenews.adapter.PlaceAdapter
import com.zalderia.booking.BitmapUtils
import com.zalderia.booking.ToolbarCollapseHelper
import com.zalderia.booking.extensions.hide
import com.zalderia.booking.extensions.loadImage
import com.zalderia.booking.extensions.setTopInset
import com.zalderia.booking.extensions.show
import com.zalderia.booking.showDoubleActionTextDialog
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class SeparateNewsFragment : BaseFragment(R.layout.fragment_separatenews), SeparateNewsView {

    private lateinit var placeAdapter: PlaceAdapter

    /**
     * Read lazily from the arguments written by newInstance. A default NewsItem is used when there
     * are no arguments or no parcel under "newsItem", so the property never yields null.
     */
    private val newsItemDelegate = lazy { arguments?.getParcelable<NewsItem>("newsItem") ?: NewsItem() }

    /**
     * Stays null until setupCollapsingHelper runs, so toggleCollapsingHelper does nothing before
     * then.
     */
    private var collapsingHelper: ToolbarCollapseHelper? = null

    @InjectPresenter
    lateinit var presenter: SeparateNewsPresenter

    private var locationManager: LocationManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        // Each tapped place goes to openPlaceScreen, which logs it and navigates.
        placeAdapter = PlaceAdapter {
            openPlaceScreen(it)
        }

        (activity as AppCompatActivity).apply {
            // Installs a VM policy built with no options, replacing whatever VM policy was active
            // for the process.
            val builder = StrictMode.VmPolicy.Builder()
            StrictMode.setVmPolicy(builder.build())
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.place_share_button -> {
                presenter.share()
            }
        }
        // The share item is not consumed here; the superclass result is returned either way.
        return super.onOptionsItemSelected(item)
    }

    override fun showError(msg: String) {
        // Retry reloads the news through the presenter; the other button runs the same back action
        // as the toolbar close icon.
        showDoubleActionTextDialog(
            message = msg,
            positiveText = getString(R.string.error_button_try_again),
            negativeText = getString(R.string.back),
            positiveAction = { presenter.loadNews() },
            negativeAction = { backClickListener() }
        )
    }

    override fun setupCollapsingHelper(shareIcon: Drawable?, navigationIcon: Drawable?) {
        // Each call builds a new helper and replaces the one held before.
        collapsingHelper = ToolbarCollapseHelper(
            requireContext(),
            binding.toolbar.appBar,
            binding.toolbar.collapsingToolbar,
            getString(R.string.separatenews_title),
            shareIcon,
            navigationIcon
        ).apply {
            bindOffsetListener()
        }
    }

    override fun onStart() {
        super.onStart()
        // Restores the expanded or collapsed look every time the fragment becomes visible again,
        // once a helper exists.
        toggleCollapsingHelper()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Top system insets go to both toolbars, so whichever one is shown sits below the status
        // bar.
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.toolbar.appBar,
            ToolbarInsetsListener(binding.toolbar)
        )

        // The presenter must hold the item before bindNews, because bindNews calls
        // presenter.onNewsBound.
        presenter.setNews(newsItem)

        bindNews()

        presenter.loadNews()
    }

    @TargetApi(21)
    override fun setupImageToolbar() {
        // Hides the collapsing toolbar and gives the plain toolbar the menu and close icon.
        binding.toolbar.apply {
            collapsingToolbar.hide()
            toolbarNoImage.show()
            setupToolbar(toolbarNoImage)
        }
    }

    override fun loadHeaderImage() {
        loadImage(presenter.getImageUrl(newsItem.images), binding.toolbar.picture)
    }

    override fun shareNews() {
        val pictureLink= presenter.getImageUrl(newsItem.images)
        // The presenter supplies the link; when it is empty, no share is started.
        if(pictureLink!="") {
            Picasso.with(requireContext()).load(pictureLink).into(object : Target {
                override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    // The chooser receives the text (the title, a newline, then the presenter's
                    // share text) together with the bitmap saved as a stream URI, with read
                    // permission granted on that URI.
                    shareIntent.type = "*/*"
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "${newsItem.title}\n${presenter.getShareText()}")
                    shareIntent.putExtra(Intent.EXTRA_STREAM, BitmapUtils.saveBitmapToUri(bitmap))
                    startActivity(
                        Intent.createChooser(
                            shareIntent,
                            context!!.resources.getString(R.string.share)
                        )
                    )
                }

                override fun onBitmapFailed(errorDrawable: Drawable?) {

                }

                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

                }

            })
        }
    }

    override fun showPlaces(places: List<Place>) {
        placeAdapter.setPlaces(places)
        // The section title is hidden when there are no places, so an empty list shows no heading.
        binding.separateNewsPlacesTitle.visibility = when {
            places.isEmpty() -> View.GONE
            else -> View.VISIBLE
        }
    }

    override fun showWithoutImage() {
        binding.toolbar.apply {
            toolbarNoImage.hide()
            collapsingToolbar.show()

            // The menu must be inflated before the share icon can be looked up below.
            setupToolbar(toolbar)
            presenter.onToolbarReady()

            val shareIcon: Drawable? = toolbar.menu?.findItem(R.id.place_share_button)?.icon
            val navigationIcon = toolbar.navigationIcon

            // The presenter receives the live toolbar icons, which can later be passed back to
            // setupCollapsingHelper.
            presenter.setToolbarIcons(shareIcon, navigationIcon)
        }
    }

    @ProvidePresenter
    fun createPresenter() = SeparateNewsPresenter(requireContext())

    private fun openPlaceScreen(place: Place) {
        // The place is logged with analytics before the screen changes. The cast assumes the host
        // is MainActivity.
        App.getKoinApp()?.trackWithParams(
            AnalyticsParamsEvent.CLICK_PLACE_ON_NEWS_ITEM_SCREEN,
            PlaceParams.fromPlace(place)
        )
        (activity as MainActivity).showPlaceItem(place)
    }

    private fun setupAuthButton() {
        // When sign-in is not needed, the button keeps whatever visibility the layout gives it.
        if (presenter.isAuthorizationNeeded()) {
            binding.authorizeButton.show()
            binding.authorizeButton.setOnClickListener {
                // The click does nothing unless the host is MainActivity. When it is, open dialogs
                // are dismissed, the event is tracked and the sign-in screen opens.
                if (activity != null && activity is MainActivity) {
                    (activity as MainActivity).dismissDialogs()
                    App.getKoinApp()?.track(AnalyticsEvent.CLICK_AUTH_BUTTON_ON_NEWS_ITEM_SCREEN)
                    navigator.openAuth()
                }
            }
        }
    }

    private fun setupPlacesList() {
        binding.separateNewsPlacesList.apply {
            adapter = placeAdapter
            layoutManager = LinearLayoutManager(this@SeparateNewsFragment.context)
        }
    }

    private fun bindNews() {
        binding.run {
            separateNewsName.text = newsItem.title
            // The HTML is loaded with no base URL and no history URL, so relative links in the
            // content have nothing to resolve against.
            separateNewsDescription.loadDataWithBaseURL(
                null,
                newsItem.content,
                "text/html",
                "utf-8",
                null
            )
        }

        presenter.onNewsBound()

        setupPlacesList()
        setupAuthButton()
    }

    private fun setupToolbar(toolbar: Toolbar) {
        toolbar.inflateMenu(R.menu.m_place)

        toolbar.setNavigationIcon(R.drawable.ic_close_with_state)
        toolbar.setNavigationOnClickListener { backClickListener() }

        // Returning false leaves the click unconsumed, after presenter.share() has already run.
        toolbar.setOnMenuItemClickListener { menuItem: MenuItem ->
            when (menuItem.itemId) {
                R.id.place_share_button -> {
                    presenter.share()
                }
            }
            false
        }
    }

    private fun toggleCollapsingHelper() {
        collapsingHelper?.apply {
            // A helper that holds icons starts expanded; otherwise it starts collapsed.
            if (hasIcons()) {
                showExpandedState()
            } else {
                showCollapsedState()
            }
        }
    }

    private val binding by viewBinding { fragment: Fragment ->
        SeparateNewsBinding.bind(fragment.requireView())
    }

    private val newsItem: NewsItem
        get() = newsItemDelegate.value

    companion object {
        /**
         * The fragment must be created through this factory: backClickListener is lateinit and is
         * set only here, so any back action fails unless this has run.
         */
        fun newInstance(itemNews: NewsItem, listener: () -> Unit) =
            SeparateNewsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("newsItem", itemNews)
                }
                backClickListener = listener
                locationManager =
                    App.getInstance().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            }
    }

    private lateinit var backClickListener: () -> Unit

    private class ToolbarInsetsListener(
        private val headerBinding: SeparateNewsHeaderBinding
    ) : OnApplyWindowInsetsListener {
        /**
         * The insets are returned unchanged, so other views in the hierarchy still receive them.
         */
        override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            headerBinding.toolbarNoImage.setTopInset(insets.systemWindowInsetTop)
            headerBinding.toolbar.setTopInset(insets.systemWindowInsetTop)
            return insets
        }
    }
}
