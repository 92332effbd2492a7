/*
 * Shows product rows with name, weight, price, a quantity counter and an image, and passes each
 * counter tap for the bound product to one of three callbacks given by the owner.
 * ProductViewHolder fills a row from a ProductItem on every bind, and updateItem swaps a stored
 * item for a newer one with the same name.
 */
package com.zalderia.ui.delivery.ui.productlist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalderia.barslona.R
import com.zalderia.ui.adapter.BaseListAdapter
import com.zalderia.image.RoundedCornerTransform
import com.zalderia.binding.ProductItemBinding
import com.zalderia.staff.room.tables.ProductItem
import com.squareup.picasso.Picasso

internal class ProductListAdapter(
    private val onItemAddedCallback: (ProductItem) -> Unit,
    private val onItemAmountIncreased: (ProductItem) -> Unit,
    private val onItemAmountDecreased: (ProductItem) -> Unit
) : BaseListAdapter<ProductItem>() {

    /**
     * Every view type gets the same ProductViewHolder; the row is inflated with attachToParent
     * false because RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<ProductItem> {
        return ProductViewHolder(ProductItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    fun updateItem(item: ProductItem) {
        // indexOfLast means that when two items share a name, only the later one is replaced; with
        // no match the index is -1 and nothing changes.
        val index = getItems().indexOfLast { it.name == item.name }
        if (index >= 0) {
            getItems()[index] = item
        }
    }

    private inner class ProductViewHolder(private val binding: ProductItemBinding) :
        ItemViewHolder<ProductItem>(binding.root) {

        /**
         * Listeners are set again on each bind so they capture the current model, and a recycled
         * holder reports the product it now shows rather than an earlier one.
         */
        override fun bind(model: ProductItem) {
            with(binding) {
                nameText.text = model.name

                // Weight and price are passed as format arguments to string resources.
                weightText.text = root.resources.getString(R.string.dlivery_product_weight_text, model.weight)
                priceText.text = root.resources.getString(R.string.dlivery_product_price_text, model.price)

                with(counterView) {
                    setTextCount(model.productCount)
                    setAddBtnClickListener { onItemAddedCallback(model) }
                    setBtnPlusClickListener { onItemAmountIncreased(model) }
                    setBtnMinusClickListener { onItemAmountDecreased(model) }
                }

                // Load the first product image with rounded corners
                val picasso = Picasso.with(itemView.context)
                // firstOrNull gives null for an empty list, and ?. gives null when images is null.
                val imageUrl = model.images?.firstOrNull()
                // A null or empty image list skips the load and shows the logo.
                if (imageUrl != null) {
                    picasso.load(imageUrl)
                        .placeholder(R.drawable.ic_logo)
                        .error(R.drawable.ic_logo)
                        .transform(RoundedCornerTransform(4, 0))
                        .fit()
                        .centerCrop()
                        .into(productImage)
                } else {
                    // Cancelling clears any load still pending from this view's previous item,
                    // which could otherwise replace the logo once it finishes.
                    picasso.cancelRequest(productImage)
                    productImage.setImageResource(R.drawable.ic_logo)
                }
            }
        }
    }
}
