/*
 * Generic RecyclerView adapter that keeps items in a mutable list, binds each one to an
 * ItemViewHolder subclass and forwards clicks and long clicks to an optional listener. Subclasses
 * supply onCreateViewHolder and may override getItems to back the adapter with another list,
 * because every item access goes through getItems.
 */
package com.zalderia.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseListAdapter<P> : RecyclerView.Adapter<BaseListAdapter.ItemViewHolder<P>>() {
    private var items: MutableList<P> = ArrayList()
    private var listener: ItemClickListener<P>? = null

    /**
     * Appends to the end and redraws the whole list with notifyDataSetChanged rather than
     * notifying an inserted range.
     */
    fun addItems(dataList: List<P>) {
        getItems().addAll(dataList)
        notifyDataSetChanged()
    }

    fun setListener(callback: ItemClickListener<P>) {
        listener = callback
    }

    /**
     * Returns the live backing list typed as read-only, not a copy.
     */
    fun getItemList(): List<P> = getItems()

    /**
     * Clearing does not notify, so reusing addItems after it produces a single
     * notifyDataSetChanged.
     */
    fun replaceItems(itemsList: List<P>) {
        getItems().clear()
        addItems(itemsList)
    }

    protected open fun getItems(): MutableList<P> = items

    protected fun getListener(): ItemClickListener<P>? = listener

    override fun onBindViewHolder(holder: ItemViewHolder<P>, position: Int) {
        holder.bind(getItems()[position])
        // Both listeners are set again on every bind, so a recycled holder reports the item it now
        // shows.
        holder.itemView.setOnClickListener {
            listener?.onItemClick(
                item = getItems()[position],
                itemView = holder.itemView
            )
        }
        // With no listener set, the long click returns false and leaves the event unconsumed.
        holder.itemView.setOnLongClickListener {
            listener?.onItemLongClick(
                item = getItems()[position],
                itemView = holder.itemView
            ) ?: false
        }
    }

    override fun getItemCount(): Int = getItems().size

    abstract class ItemViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: T)
    }

    interface ItemClickListener<T> {
        fun onItemClick(item: T, itemView: View)
        fun onItemLongClick(item: T, itemView: View): Boolean
    }
}
