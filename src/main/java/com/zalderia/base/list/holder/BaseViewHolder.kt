package com.zalderia.base.list.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A list row that shows one item and reports taps on it and on its share button.
 */
abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: T, itemClick: (T) -> Unit, shareClick: (T) -> Unit)
}
