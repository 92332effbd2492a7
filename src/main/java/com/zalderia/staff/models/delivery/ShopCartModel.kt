/*
 * Keeps a mutable product list for one place, totals its price and rejects adding a product whose
 * id is already present.
 */
package com.zalderia.staff.models.delivery

import com.zalderia.staff.room.tables.ProductItem

class ShopCartModel(var products:  MutableList<ProductItem>, var placeId: String) {


    companion object{
        private const val CART_ERROR = "Product already in cart"
    }

    /**
     * Sums price times productCount, so a price of 2.5 with a count of 3 adds 7.5.
     */
    fun getPrice():Float{
        var sum  = 0f
        for( pr in products){
            // items without a price are skipped
            pr.price?.let { sum += it.toFloat() * pr.productCount }
        }
        return sum
    }

    @Throws(Exception::class)
    fun addProduct(product: ProductItem){
        if(products.find { it.id == product.id } != null)
            throw Exception(CART_ERROR)
        products.add(product)
    }

}
