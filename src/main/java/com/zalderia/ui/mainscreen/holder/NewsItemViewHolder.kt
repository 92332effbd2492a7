/*
 * Binds a NewsItem to a row in one of two modes. An item with no content, title, network id,
 * points or images is shown as an inert placeholder, and any other item is shown as a clickable
 * card. The placeholder mode clears both listeners and turns off clicking and focus, so a recycled
 * row drops callbacks left by a real item. The card mode restores them and then shows or hides
 * each part by emptiness.
 */
package com.zalderia.ui.mainscreen.holder

import androidx.core.text.HtmlCompat
import com.zalderia.base.list.holder.BaseViewHolder
import com.zalderia.binding.MainRecyclerItemBinding
import com.zalderia.booking.extensions.ImageLoader
import com.zalderia.booking.extensions.ViewUtils
import com.zalderia.staff.domain.NewsItem

class NewsItemViewHolder(private val binding: MainRecyclerItemBinding) : BaseViewHolder<NewsItem>(binding.root) {

    /**
     * All five checks must hold; a title alone, or an empty but non-null images list, makes the
     * item a real one.
     */
    private fun isEmptyItem(item: NewsItem): Boolean {
        return item.content.isEmpty()
                && item.title.isEmpty()
                && item.networkId == null
                && item.points == null
                && item.images == null
    }

    override fun bind(item: NewsItem, itemClick: (NewsItem) -> Unit, shareClick: (NewsItem) -> Unit) {
        if (isEmptyItem(item)) {
            binding.root.setOnClickListener(null)
            binding.shareButton.setOnClickListener(null)
            binding.root.isClickable = false
            binding.root.isFocusable = false
            ViewUtils.hide(binding.layout)
            ViewUtils.show(binding.placeholderLayout)
        } else {
            binding.root.isClickable = true
            binding.root.isFocusable = true
            // These lambdas capture this bind's item, so a reused row reports the item it
            // currently shows.
            binding.root.setOnClickListener { itemClick(item) }
            binding.shareButton.setOnClickListener { shareClick(item) }

            ViewUtils.show(binding.layout)
            ViewUtils.hide(binding.placeholderLayout)

            if (item.title.isEmpty()) {
                ViewUtils.hide(binding.title)
            } else {
                ViewUtils.show(binding.title)
                binding.title.text = item.title
            }

            if (item.content.isEmpty()) {
                ViewUtils.hide(binding.description)
            } else {
                ViewUtils.show(binding.description)
                HtmlCompat.fromHtml(item.content, HtmlCompat.FROM_HTML_MODE_COMPACT, null, NewsDescriptionTagHandler(binding.description))
            }

            // Uses the first image only, and passes null to the loader when images is null or
            // empty.
            ImageLoader.load(item.images?.firstOrNull()?.let { ImageLoader.buildUrl(it) }, binding.image)
        }
    }

}
