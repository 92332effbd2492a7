/*
 * Feeds a RecyclerView from a private list of web address strings, reusing the phone-number row
 * binding and view holder, which gets the click callback.
 */
package com.zalderia.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalderia.databinding.ItemPlacePhoneBinding

/**
 * The place's web addresses, one tappable line each (the same row as the phone numbers).
 */
class UrlAdapter(private val onItemClickListener: (String) -> Unit) : RecyclerView.Adapter<PhoneNumberViewHolder>() {

    private val urls: MutableList<String> = mutableListOf()

    override fun onBindViewHolder(holder: PhoneNumberViewHolder, position: Int) {
        holder.bind(urls[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhoneNumberViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemPlacePhoneBinding.inflate(layoutInflater, parent, false)
        return PhoneNumberViewHolder(binding, onItemClickListener)
    }

    fun setUrls(urlList: List<String>) {
        urls.clear()
        urls.addAll(urlList)
        // The list passed in is copied into urls, so later changes to it don't show, and every row
        // is redrawn with no item-level change tracking.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = urls.size
}
