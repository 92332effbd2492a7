/*
 * Shows purchased star goods as cards in a RecyclerView and reports a tapped card through the
 * callback given to the constructor. attachTo installs this adapter, a vertical
 * LinearLayoutManager and a spacing decoration on the target. Lists passed to submitList are
 * diffed by StarGoodDiffCallback: rows match by id and are rebound when items are not equal. Each
 * holder fills in the title, the price with a currency icon, the image and the click handler.
 */
package com.zalderia.ui.stars.mygoods

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zalderia.barslona.R
import com.zalderia.binding.ItemStarsGoodBinding
import com.zalderia.booking.extensions.dp
import com.zalderia.staff.api.tools.PicassoTrustAll
import com.zalderia.staff.models.clonesmodels.BoughtStarGoodsModel
import com.zalderia.staff.models.clonesmodels.Currency
import com.zalderia.ui.widgets.decorations.SpacingItemDecoration

class StarGoodsAdapter(
    private val onGoodClickListener: (BoughtStarGoodsModel.StarGoodItem) -> Unit
) : ListAdapter<BoughtStarGoodsModel.StarGoodItem, RecyclerView.ViewHolder>(
    StarGoodDiffCallback
) {

    fun attachTo(target: RecyclerView) {
        target.adapter = this
        target.layoutManager = LinearLayoutManager(target.context)
        // addItemDecoration adds a new decoration on each call, so calling attachTo twice on one
        // RecyclerView doubles the spacing.
        target.addItemDecoration(SpacingItemDecoration(10, true))
    }

    /**
     * Every holder comes from onCreateViewHolder, which only creates StarGoodViewHolder, so the
     * cast holds.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as StarGoodViewHolder).bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return StarGoodViewHolder(
            binding = ItemStarsGoodBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            onGoodClickListener = onGoodClickListener
        ).apply {
            itemView.elevation = 4.dp.toFloat()
        }
    }
    private class StarGoodViewHolder(
        private val binding: ItemStarsGoodBinding,
        private val onGoodClickListener: (BoughtStarGoodsModel.StarGoodItem) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: BoughtStarGoodsModel.StarGoodItem) {
            // The name is parsed as HTML, so markup in it renders as formatting rather than as
            // literal tags.
            binding.title.text = HtmlCompat.fromHtml(item.name, HtmlCompat.FROM_HTML_MODE_LEGACY)
            binding.price.text = item.price.toString()
            // This when is an expression, so it must cover every Currency value. CARD_BONUS maps
            // to 0, which leaves the price with no end drawable.
            val currencyIcon = when (item.currency) {
                Currency.STAR -> R.drawable.ic_star_yellow
                Currency.BONUS -> R.drawable.ic_money_filled
                Currency.CARD_BONUS -> 0
            }
            binding.price.setCompoundDrawablesWithIntrinsicBounds(0, 0, currencyIcon, 0)
            // An empty URL skips the network load, and the placeholder is set directly. This also
            // replaces any image left over from a row this view showed before.
            if (item.imageUrl.isNotEmpty()) {
                binding.root.context.let {
                    PicassoTrustAll.getInstance(it).load(item.imageUrl).run {
                        // The image is scaled to a 1600 by 1200 box, and centerCrop then fills
                        // that box, cropping whatever overflows.
                        resize(1600, 1200)
                        centerCrop()
                        placeholder(R.drawable.no_image_placeholder)
                        into(binding.image)
                    }
                }
            } else {
                binding.image.setImageResource(R.drawable.no_image_placeholder)
            }
            // The listener is replaced on each bind, so a recycled row reports the item it
            // currently shows.
            binding.root.setOnClickListener { onGoodClickListener(item) }
        }
    }

    private object StarGoodDiffCallback : DiffUtil.ItemCallback<BoughtStarGoodsModel.StarGoodItem>() {

        override fun areItemsTheSame(
            oldItem: BoughtStarGoodsModel.StarGoodItem,
            newItem: BoughtStarGoodsModel.StarGoodItem
        ): Boolean {
            // Rows are treated as the same good when their ids match, even if other fields
            // changed.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: BoughtStarGoodsModel.StarGoodItem,
            newItem: BoughtStarGoodsModel.StarGoodItem
        ): Boolean {
            // Uses StarGoodItem's equals, so a matched row is rebound whenever equals reports a
            // difference.
            return oldItem == newItem
        }
    }
}
