/*
 * Shows either news items or films in a RecyclerView, choosing one holder kind for the whole list
 * from the type of the first item. setItems replaces the backing list and then triggers a full
 * refresh. When it is given nothing, it stores a single NewsItem instead, so onCreateViewHolder,
 * which needs at least one item, has something to inspect. Both click callbacks are passed
 * unchanged to every holder's bind.
 */
package com.zalderia.ui.mainscreen.adapter

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalderia.base.list.holder.BaseViewHolder
import com.zalderia.binding.KaroFilmsItemBinding as ItemKaroFilmsRecyclerBinding
import com.zalderia.binding.MainRecyclerItemBinding
import com.zalderia.staff.domain.KaroFilm
import com.zalderia.staff.domain.NewsItem
import com.zalderia.ui.mainscreen.holder.KaroFilmViewHolder
import com.zalderia.ui.mainscreen.holder.NewsItemViewHolder

class MainScreenAdapter(private val itemClick: (Parcelable) -> Unit, private val shareClick: (Parcelable) -> Unit) :
        RecyclerView.Adapter<BaseViewHolder<Parcelable>>() {

    /**
     * Backing list, changed only by setItems; after the first setItems call it always holds at
     * least one element.
     */
    private val items = mutableListOf<Parcelable>()

    override fun onBindViewHolder(holder: BaseViewHolder<Parcelable>, position: Int) {
        holder.bind(items[position], itemClick, shareClick)
    }

    /**
     * The holder kind follows items[0] only and viewType is not read, so every row gets the same
     * holder class as the first item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Parcelable> {
        when {
            items.isEmpty() -> {
                throw RuntimeException("Need to create ViewHolder for item")
            }
            items.firstOrNull() is NewsItem  -> {
                val view = MainRecyclerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return NewsItemViewHolder(view) as BaseViewHolder<Parcelable>
            }
            items.firstOrNull() is KaroFilm  -> {
                val view = ItemKaroFilmsRecyclerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return KaroFilmViewHolder(view) as BaseViewHolder<Parcelable>
            }
            else -> {
                throw RuntimeException("Need to create ViewHolder for item")
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Returns 1 for a KaroFilm and 0 for anything else; RecyclerView keeps holders of different
     * view types in separate recycling pools.
     */
    override fun getItemViewType(position: Int): Int = if (items[position] is KaroFilm) 1 else 0

    /**
     * Replaces rather than appends; notifyDataSetChanged makes every visible row rebind.
     */
    fun setItems(newList: List<Parcelable>) {
        items.clear()
        // An empty list is shown as a single empty news item (placeholder)
        if (newList.isNotEmpty())
            items.addAll(newList)
        else
            items.add(NewsItem())
        notifyDataSetChanged()
    }
}
