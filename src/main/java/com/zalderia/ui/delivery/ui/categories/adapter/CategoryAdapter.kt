/*
 * Feeds product categories into a RecyclerView. onCreateViewHolder inflates one category row per
 * holder, and bind fills that row with the category's name and its first image, which Picasso
 * loads.
 */
package com.zalderia.ui.delivery.ui.categories.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalderia.barslona.R
import com.zalderia.ui.adapter.BaseListAdapter
import com.zalderia.binding.CategoryItemBinding
import com.zalderia.staff.room.tables.CategoryOfProducts
import com.squareup.picasso.Picasso

class CategoryAdapter : BaseListAdapter<CategoryOfProducts>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<CategoryOfProducts> {
        val inflater = LayoutInflater.from(parent.context)
        val binding = CategoryItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    private inner class ViewHolder(private val binding: CategoryItemBinding) : ItemViewHolder<CategoryOfProducts>(binding.root) {
        override fun bind(model: CategoryOfProducts) {
            binding.run {
                categoryName.text = model.name
                // Picasso shows the logo while the image loads and again if loading fails, then
                // fits and center-crops the image to the view. first() throws on an empty list, so
                // each category needs at least one image.
                Picasso.with(itemView.context)
                    .load(model.images.first())
                    .placeholder(R.drawable.ic_logo)
                    .error(R.drawable.ic_logo)
                    .fit()
                    .centerCrop()
                    .into(categoryImage)
            }
        }

    }
}
