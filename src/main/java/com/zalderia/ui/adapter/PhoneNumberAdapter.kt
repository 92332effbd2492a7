/*
 * RecyclerView adapter that shows a list of phone number strings with one PhoneNumberViewHolder
 * per row, each reporting taps through the lambda given to the constructor.
 */
package com.zalderia.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalderia.databinding.ItemPlacePhoneBinding

class PhoneNumberAdapter(private val onItemClickListener: (String) -> Unit) : RecyclerView.Adapter<PhoneNumberViewHolder>() {

    private val numbers: MutableList<String> = mutableListOf()

    override fun onBindViewHolder(holder: PhoneNumberViewHolder, position: Int) {
        holder.bind(numbers[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhoneNumberViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemPlacePhoneBinding.inflate(layoutInflater, parent, false)
        return PhoneNumberViewHolder(binding, onItemClickListener)
    }

    /**
     * Copies the given list into the adapter's own storage in place of the earlier numbers and
     * redraws everything; an empty list clears the view.
     */
    fun setNumbers(numbersList: List<String>) {
        if (numbers.isNotEmpty()) {
            numbers.clear()
        }
        numbers.addAll(numbersList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = numbers.size
}
