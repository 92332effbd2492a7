/*
 * Binds one phone number string to a row's text and makes a tap on the row pass that same number
 * to the callback.
 */
package com.zalderia.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.zalderia.databinding.ItemPlacePhoneBinding

class PhoneNumberViewHolder(
    private val binding: ItemPlacePhoneBinding,
    private val onNumberClickListener: (String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(number: String) {
        binding.placeNumber.text = number
        binding.root.setOnClickListener { onNumberClickListener(number) }
    }
}
