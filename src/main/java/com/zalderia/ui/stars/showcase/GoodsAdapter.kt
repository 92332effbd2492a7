/*
 * Binds showcase GoodItems into rows and reports taps back through the two constructor callbacks.
 * attach installs this adapter together with a vertical LinearLayoutManager. Lists submitted
 * through ListAdapter are diffed with GoodDiffCallback, so only changed rows are rebound.
 */
package com.zalderia.ui.stars.showcase

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zalderia.barslona.R
import com.zalderia.binding.ShowcaseGoodBinding
import com.zalderia.staff.api.tools.PicassoTrustAll
import com.zalderia.staff.models.clonesmodels.Currency
import com.zalderia.staff.models.clonesmodels.ShowcaseGoodsModel.GoodItem

/**
 * The goods of the showcase. A good that is not available yet is greyed out and its click goes to
 * onDisabledClick.
 */
class GoodsAdapter(
    private val onClick: (GoodItem) -> Unit,
    private val onDisabledClick: (GoodItem) -> Unit
) : ListAdapter<GoodItem, GoodsAdapter.GoodViewHolder>(GoodDiffCallback) {

    fun attach(target: RecyclerView) {
        target.adapter = this
        target.layoutManager = LinearLayoutManager(target.context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        GoodViewHolder(ShowcaseGoodBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: GoodViewHolder, position: Int) = holder.bind(getItem(position))

    inner class GoodViewHolder(private val binding: ShowcaseGoodBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: GoodItem) {
            val good = item.good
            // Names are HTML-parsed, so entities and tags render as styled text.
            binding.name.text = HtmlCompat.fromHtml(good.name, HtmlCompat.FROM_HTML_MODE_LEGACY)
            binding.price.text = good.price.toString()
            // The when covers every Currency value. CARD_BONUS maps to 0, which Android treats as
            // no drawable, so such a price shows without an icon.
            val currencyIcon = when (good.currency) {
                Currency.STAR -> R.drawable.ic_star_yellow
                Currency.BONUS -> R.drawable.ic_money_filled
                Currency.CARD_BONUS -> 0
            }
            // The icon goes in the right-hand (end) slot of the price text.
            binding.price.setCompoundDrawablesWithIntrinsicBounds(0, 0, currencyIcon, 0)
            // An empty URL skips loading and shows the placeholder at once. Otherwise the
            // placeholder shows until the image arrives.
            if (good.imageUrl.isNotEmpty()) {
                PicassoTrustAll.getInstance(binding.root.context).load(good.imageUrl)
                    .placeholder(R.drawable.no_image_placeholder)
                    .into(binding.image)
            } else {
                binding.image.setImageResource(R.drawable.no_image_placeholder)
            }
            // The overlay covers unavailable goods, but the row stays clickable.
            binding.disabledView.isVisible = !item.isAvailable
            // Availability is read from the item bound last, so rebinding with a changed item
            // switches which callback fires.
            binding.root.setOnClickListener { if (item.isAvailable) onClick(item) else onDisabledClick(item) }
        }
    }

    private object GoodDiffCallback : DiffUtil.ItemCallback<GoodItem>() {
        /**
         * Rows are matched by the good's id, so an updated good is rebound in place rather than
         * removed and inserted.
         */
        override fun areItemsTheSame(oldItem: GoodItem, newItem: GoodItem) = oldItem.good.id == newItem.good.id
        /**
         * Contents compare with ==, so the row is rebound whenever the old and new items are not
         * equal.
         */
        override fun areContentsTheSame(oldItem: GoodItem, newItem: GoodItem) = oldItem == newItem
    }
}
