/*
 * RecyclerView adapter for news that keeps only items with at least one image and creates a
 * NewsViewHolder for each row, passing the click lambda through to it.
 */
package com.zalderia.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalderia.binding.NewsItemBinding as ItemNewsNewBinding
import com.zalderia.staff.domain.NewsItem

class NewsAdapter(private val onItemClickListener: (NewsItem) -> Unit) : RecyclerView.Adapter<NewsViewHolder>() {

    private val news: MutableList<NewsItem> = mutableListOf()

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        holder.bind(news[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemNewsNewBinding.inflate(layoutInflater, parent, false)
        return NewsViewHolder(binding, onItemClickListener)
    }

    fun setNews(news: List<NewsItem>) {
        // Replaces the previous contents rather than appending to them.
        if (this.news.isNotEmpty()) {
            this.news.clear()
        }
        // Items whose images are null or empty are dropped; of three items where one has no
        // images, getItemCount returns 2.
        news.forEach { newsItem ->
            newsItem.images?.let {
                if (it.isNotEmpty()) {
                    this.news.add(newsItem)
                }
            }
        }
        // Redraws every row, since the contents may have changed completely.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = news.size
}
