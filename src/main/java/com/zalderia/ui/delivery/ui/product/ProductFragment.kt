/*
 * Displays one product taken from the navigation arguments, lets the user change its count, and
 * passes the add-to-cart tap to ProductPresenter, which answers through the ProductView methods.
 * onViewCreated builds the collapsing toolbar, fills the text fields and wires the buttons, all
 * from the same ProductItem instance, so the counter buttons change the very object the presenter
 * later reads. onResume re-applies the toolbar state, and both the home item and closeScreen pop
 * the back stack.
 */
package com.zalderia.ui.delivery.ui.product

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.barslona.R
import com.zalderia.binding.ProductDetailBinding
import com.zalderia.booking.ToolbarCollapseHelper
import com.zalderia.base.DeliveryBaseFragment
import com.zalderia.staff.room.tables.ProductItem
import com.squareup.picasso.Picasso

class ProductFragment : DeliveryBaseFragment(R.layout.fragment_product), ProductView {

    private val binding by viewBinding(ProductDetailBinding::bind)
    private val args: ProductFragmentArgs by navArgs()
    /**
     * Lazy, so the arguments are read on first use inside onViewCreated, and every listener
     * afterwards shares this one ProductItem.
     */
    private val productItem by lazy { args.product }

    /**
     * Stays null until setupToolbar runs; updateToolbarState does nothing while it is null.
     */
    private var toolbarHelper: ToolbarCollapseHelper? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(productItem)
        bindProductInfo(productItem)
        setupActions(productItem)
    }

    lateinit var presenter: ProductPresenter
    override fun onResume() {
        super.onResume()
        updateToolbarState()
    }

    /**
     * Treats the toolbar's up arrow as leaving the screen; every other item falls through to the
     * base implementation.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            closeScreen()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun showWrongProductCountError() {
        showError(R.string.error_adding_wrong_product_count)
    }

    override fun closeScreen() {
        findNavController().popBackStack()
    }

    fun providePresenter() = ProductPresenter()

    /**
     * Price and weight go through format string resources; when the fragment has no context, those
     * two fields are set to null text.
     */
    private fun bindProductInfo(productItem: ProductItem) {
        binding.categoryText.text = productItem.category
        binding.nameText.text = productItem.name
        binding.priceText.text =
            context?.resources?.getString(R.string.dlivery_product_price_text, productItem.price)

        binding.descriptionText.text = productItem.description
        binding.weightText.text =
            context?.resources?.getString(R.string.dlivery_product_weight_text, productItem.weight)
        binding.counterView.setTextCount(productItem.productCount)
    }

    private fun setupActions(productItem: ProductItem) {
        binding.counterView.setBtnPlusClickListener {
            val currentCount = productItem.productCount
            productItem.productCount = currentCount + 1
        }
        binding.counterView.setBtnMinusClickListener {
            val currentCount = productItem.productCount
            // The count never drops below zero: from 1 a tap gives 0, from 0 nothing changes, and
            // a count of 0 makes addToCart show the count error.
            if (currentCount > 0) {
                productItem.productCount = currentCount - 1
            }
        }
        binding.addToCartButton.setOnClickListener {
            presenter.addToCart(productItem)
        }
    }

    private fun setupToolbar(productItem: ProductItem) {
        val ctx = requireContext()
        val helper = ToolbarCollapseHelper(
            context = ctx,
            appBarLayout = binding.appBar,
            collapsingToolbar = binding.collapsingToolbar,
            title = "",
            primaryIcon = null,
            secondaryIcon = null,
        )
        // The offset listener is bound before the helper is stored, so updateToolbarState only
        // ever sees a helper that is already listening.
        helper.bindOffsetListener()
        toolbarHelper = helper

        // The first product image is shown in the collapsing toolbar
        productItem.images?.firstOrNull()?.let { imageUrl ->
            Picasso.with(context)
                .load(imageUrl)
                .placeholder(R.drawable.ic_logo)
                .error(R.drawable.ic_logo)
                .into(binding.toolbarImage)
        }
    }

    private fun updateToolbarState() {
        toolbarHelper?.let { helper ->
            if (helper.hasIcons()) {
                helper.showExpandedState()
            } else {
                helper.showCollapsedState()
            }
        }
    }
}
