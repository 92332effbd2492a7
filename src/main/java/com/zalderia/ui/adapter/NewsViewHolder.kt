/*
 * Shows one news item as an image that Picasso, obtained through PicassoTrustAll, loads from the
 * first image's URL, then fits, center-crops and rounds. The row is hidden if loading fails and
 * revealed if it succeeds, and a tap on the row calls the supplied lambda with the item.
 */
package com.zalderia.ui.adapter

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalderia.barslona.R
import com.zalderia.binding.NewsItemBinding as ItemNewsNewBinding
import com.zalderia.staff.api.tools.PicassoTrustAll
import com.zalderia.staff.domain.NewsItem
import com.zalderia.booking.extensions.ImageLoader
import com.zalderia.booking.extensions.ResourceUtils
import com.zalderia.booking.extensions.ViewUtils
import com.zalderia.image.RoundedCornerTransform
import com.squareup.picasso.Callback

class NewsViewHolder(
    private val binding: ItemNewsNewBinding,
    private val onNewsClickListener: (NewsItem) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(newsItem: NewsItem) {
        val picasso = PicassoTrustAll.getInstance(binding.root.context)
        // Only the first image is used; when images is null or empty, a null path is passed to
        // Picasso.
        val request = picasso.load(newsItem.images?.firstOrNull()?.let(ImageLoader::buildImageUrl))
        // fit waits until the ImageView has been measured and sizes the bitmap to it, which
        // centerCrop needs in order to know the target size.
        request.fit()
        request.centerCrop()
        request.placeholder(
            ContextCompat.getDrawable(binding.root.context, R.drawable.news_placeholder)
        )
        // Corners of 4 dp with no inset, applied to the already fitted and cropped bitmap.
        request.transform(RoundedCornerTransform(4, 0))
        request.into(binding.newsImage, object : Callback {
            // On failure the whole row is hidden, not just the image.
            override fun onError() {
                ViewUtils.hide(itemView)
            }

            override fun onSuccess() {
                // The row is shown through ResourceUtils.showAnimated only once the image is in
                // place.
                ResourceUtils.showAnimated(
                    binding.root.context,
                    itemView,
                    true,
                    0
                )
            }
        })

        // Set again on every bind, so a reused holder reports its current item.
        itemView.setOnClickListener { onNewsClickListener(newsItem) }
    }
}
