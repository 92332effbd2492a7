package com.zalderia.ui.adapter

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalderia.barslona.R
import com.zalderia.databinding.ItemNewsNewBinding
import com.zalderia.staff.api.tools.PicassoTrustAll
import com.zalderia.staff.domain.NewsItem
import com.zalderia.utils.extensions.ImageLoader
import com.zalderia.utils.extensions.ResourceUtils
import com.zalderia.utils.extensions.ViewUtils
import com.zalderia.image.RoundedCornerTransform
import com.squareup.picasso.e_2

class NewsViewHolder(
    private val binding: ItemNewsNewBinding,
    private val onNewsClickListener: (NewsItem) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(newsItem: NewsItem) {
        val picasso = PicassoTrustAll.getInstance(binding.root.context)
        val request = picasso.l(newsItem.images?.firstOrNull()?.let(ImageLoader::buildImageUrl))
        request.e()
        request.a()
        request.l(
            ContextCompat.getDrawable(binding.root.context, R.drawable.news_placeholder)
        )
        request.n(RoundedCornerTransform(4, 0))
        request.h(binding.newsImage, object : e_2 {
            override fun a() {
                ViewUtils.hide(itemView)
            }

            override fun b() {
                ResourceUtils.showAnimated(
                    binding.root.context,
                    itemView,
                    true,
                    0
                )
            }
        })

        itemView.setOnClickListener { onNewsClickListener(newsItem) }
    }
}
