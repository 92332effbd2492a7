/*
 * Shows cart products as rows with an image, name, price and a counter, and the counter's plus and
 * minus buttons hand that row's product to the two callbacks given to the constructor. The caller
 * pushes count changes back in through updateProduct, which either replaces a row in place or
 * drops it when its count reaches zero. Each row has a divider that is hidden on the last row, so
 * removing a row also rebinds the row above it.
 */
package com.zalderia.ui.delivery.ui.cart.shopcart.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalderia.barslona.R
import com.zalderia.ui.adapter.BaseListAdapter
import com.zalderia.booking.extensions.hide
import com.zalderia.booking.extensions.show
import com.zalderia.binding.ShopCartItemBinding
import com.zalderia.staff.room.tables.ProductItem
import com.squareup.picasso.Picasso

class ShopCartAdapter(
  private val listenerAdd: (ProductItem) -> Unit,
  private val listenerMinus: (ProductItem) -> Unit
) : BaseListAdapter<ProductItem>() {

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): BaseListAdapter.ItemViewHolder<ProductItem> {
    val binding = ShopCartItemBinding.inflate(
      LayoutInflater.from(parent.context),
      parent, false
    )
    return ShopCartViewHolder(binding)
  }

  override fun onBindViewHolder(
    holder: BaseListAdapter.ItemViewHolder<ProductItem>,
    position: Int,
    payloads: MutableList<Any>
  ) {
    super.onBindViewHolder(holder, position, payloads)
    // Only the row at the list's last index loses its divider; with 3 items, position 2 hides it
    // and positions 0 and 1 show it. The cast holds because onCreateViewHolder only ever creates
    // ShopCartViewHolder.
    if (holder.adapterPosition == getItems().lastIndex) {
      (holder as ShopCartViewHolder).itemDivider.hide()
    } else {
      (holder as ShopCartViewHolder).itemDivider.show()
    }
  }

  fun updateProduct(item: ProductItem) {
    // Rows are matched by id rather than by equality, so an updated copy with a new count still
    // finds its row; an id that is not in the list gives -1 and the update is ignored.
    val pos = getItems().indexOfFirst { it.id == item.id }

    if (pos != -1) {
      if (item.productCount == 0) {
        getItems().removeAt(pos)
        notifyItemRemoved(pos)

        // Rebind the preceding item so its divider state is refreshed
        if (pos - 1 >= 0) {
          notifyItemChanged(pos - 1)
        }
      } else {
        getItems()[pos] = item
        notifyItemChanged(pos, item)
      }
    }
  }

  private inner class ShopCartViewHolder(
    private val binding: ShopCartItemBinding
  ) : BaseListAdapter.ItemViewHolder<ProductItem>(binding.root) {

    lateinit var itemDivider: View

    override fun bind(model: ProductItem) {
      val images = model.images
      val name = model.name
      val price = model.price
      val productCount = model.productCount

      if (images.isNullOrEmpty()) {
        Picasso.with(itemView.context)
          .load(R.drawable.ic_logo)
          .into(binding.productImage)
      } else {
        Picasso.with(itemView.context)
          .load(images.first())
          .apply {
            placeholder(R.drawable.ic_remove_grey_24dp)
            error(R.drawable.ic_remove_grey_24dp)
          }
          .into(binding.productImage)
      }

      // itemDivider is lateinit and is read in onBindViewHolder, so it has to be assigned here
      // before that read.
      itemDivider = binding.divider

      with(binding) {
        productName.text = name
        productPrice.text = itemView.context.resources.getString(
            R.string.dlivery_product_price_text, price
        )

        counterView.setTextCount(productCount)
        // These lambdas capture the model from this bind, and a later bind replaces them, so a
        // click always reports the product the row currently shows.
        counterView.setBtnPlusClickListener { listenerAdd(model) }
        counterView.setBtnMinusClickListener { listenerMinus(model) }
      }
    }

  }
}
