/*
 * Shows a vertical list of news items and films passed in as arguments, and handles taps and share
 * presses on them. newInstance packs the list into the arguments, onCreate copies it into
 * dataItems, and onViewCreated hands dataItems to a MainScreenAdapter wired to the two click
 * handlers. Each handler first reports an analytics event, then either opens the item or shares
 * it. Sharing loads the image with Picasso, saves the bitmap to a Uri and starts a chooser. Items
 * of other Parcelable types are ignored by both handlers.
 */
package com.zalderia.ui.mainscreen

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.App
import com.zalderia.analytics.models.KaroFilmsItemParams
import com.zalderia.analytics.models.NewsItemParams
import com.zalderia.barslona.R
import com.zalderia.booking.extensions.saveToUri
import com.zalderia.booking.extensions.inject
import com.zalderia.booking.extensions.toImageUrl
import com.zalderia.binding.RecyclerListBinding as MainContentLayoutBinding

import com.zalderia.staff.api.tools.RetrofitFactory
import com.zalderia.staff.domain.KaroFilm
import com.zalderia.staff.domain.NewsItem
import com.zalderia.tracking.KaroFilmAnalyticsEvent
import com.zalderia.tracking.NewsAnalyticsEvent
import com.zalderia.ui.activities.MainActivity
import com.zalderia.ui.mainscreen.adapter.MainScreenAdapter
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class MainContentFragment : Fragment(R.layout.main_content_layout) {

	companion object {
		/**
		 * The list is copied into an ArrayList under the "data_arg" key, which onCreate reads
		 * back, so the two keys must stay the same.
		 */
		fun newInstance(data: List<Parcelable>): MainContentFragment = MainContentFragment().apply {
			arguments = Bundle().apply {
				putParcelableArrayList("data_arg", ArrayList(data))
			}
		}
	}

	//--------------------------------------------------------------------------------------------------
	// Binding
	//--------------------------------------------------------------------------------------------------
	private val binding: MainContentLayoutBinding by viewBinding(MainContentLayoutBinding::bind)

	/**
	 * Created on first use and kept for the fragment's lifetime, so a recreated view reuses the
	 * same adapter; the constructor takes the tap handler first and the share handler second.
	 */
	private val viewModel by lazy {
		MainScreenAdapter(::itemClickListener, ::shareButtonClickListener)
	}

	private fun itemClickListener(item: Parcelable) {
		when (item) {
			is NewsItem -> {
				App.getAnalyticsTracker()?.trackEvent(
					NewsAnalyticsEvent.CLICK_NEWS_ITEM_ON_MAIN_SCREEN,
					NewsItemParams.from(item)
				)
				(activity as? MainActivity)?.showNewsItem(item)
			}
			is KaroFilm -> {
				App.getAnalyticsTracker()?.trackEvent(
					KaroFilmAnalyticsEvent.CLICK_KARO_FILMS_ITEM_ON_MAIN_SCREEN,
					KaroFilmsItemParams.from(item)
				)
				// The film page address is the karo_film_url string with the id appended directly,
				// with no separator, so id 42 gives that string followed by 42.
				startActivity(
					Intent(Intent.ACTION_VIEW, Uri.parse(resources.getString(R.string.karo_film_url) + item.id))
				)
			}
		}
	}

	//--------------------------------------------------------------------------------------------------
	// sharing
	//--------------------------------------------------------------------------------------------------
	private fun shareKaroFilm(film: KaroFilm) {
		// An empty desktop path yields an empty image string, which shareWithImage skips, so such
		// a film is not shared at all.
		val image = if (film.desktop.isNotEmpty()) {
			RetrofitFactory.redirect(resources.getString(R.string.karo_image_url) + film.desktop)
		} else {
			""
		}
		val link = resources.getString(R.string.karo_film_url) + film.id
		shareWithImage(image, film.name, link)
	}

	private fun shareNewsItem(item: NewsItem) {
		val image = item.images?.firstOrNull()?.toImageUrl()
		// The item's content is used as the link, and shareWithImage decodes it from HTML before
		// it goes into the share text.
		val link = item.content
		shareWithImage(image, item.title, link)
	}

	private fun <T: Parcelable> shareButtonClickListener(item: T) {
		when (item) {
			is NewsItem -> {
				App.getAnalyticsTracker()?.trackEvent(
					NewsAnalyticsEvent.SHARE_NEWS_ITEM_ON_MAIN_SCREEN,
					NewsItemParams.from(item)
				)
				shareNewsItem(item)
			}
			is KaroFilm -> {
				App.getAnalyticsTracker()?.trackEvent(
					KaroFilmAnalyticsEvent.SHARE_KARO_FILMS_ITEM_ON_MAIN_SCREEN,
					KaroFilmsItemParams.from(item)
				)
				shareKaroFilm(item)
			}
		}
	}

	// Loads the image and shares it together with the title and the HTML-decoded text
	private fun shareWithImage(image: String?, title: String?, link: String) {
		// Nothing is shared when the image is null or empty; otherwise the share starts only after
		// Picasso delivers the bitmap, and a failed load shares nothing.
		image?.takeIf { it.isNotEmpty() }?.let { image ->
			Picasso.with(requireContext()).load(image)
				.into(object : Target {
					override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
					}

					override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
						val shareIntent = Intent(Intent.ACTION_SEND).apply {
							type = "*/*"
							addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
							// The text is the title, a newline, then the link decoded from HTML; a
							// null title appears as the word null.
							putExtra(Intent.EXTRA_TEXT, "${title}\n${HtmlCompat.fromHtml(link, HtmlCompat.FROM_HTML_MODE_LEGACY)}")
							val loadedUri = bitmap.saveToUri()
							putExtra(Intent.EXTRA_STREAM, loadedUri)
						}
						// The load finishes asynchronously, so if the fragment has lost its
						// context by then the share is dropped rather than starting an activity.
						val ctx = context ?: return
						startActivity(Intent.createChooser(shareIntent, ctx.resources.getString(R.string.share)))
					}

					override fun onBitmapFailed(errorDrawable: Drawable?) {
					}
				})
		}
	}



	//--------------------------------------------------------------------------------------------------
	// Data
	//--------------------------------------------------------------------------------------------------
	private val dataItems = ArrayList<Parcelable>()

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Bound from this view: a page re-attached by a new pager adapter gets its new view at once,
		// before the delegate's posted clear drops the old binding.
		with(MainContentLayoutBinding.bind(view).recyclerView) {
			clearOnScrollListeners()
			layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
			// dataItems was filled in onCreate, which runs before onViewCreated, so the adapter
			// receives the full argument list here.
			viewModel.setItems(dataItems)
			adapter = viewModel
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		inject()
		val data =
			arguments?.getParcelableArrayList<Parcelable>("data_arg").orEmpty()
		// Missing arguments give an empty list, and the screen then shows no items.
		dataItems.addAll(data)
	}
}
