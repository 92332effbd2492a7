/*
 * Fetches one category's products from the server and copies cart quantities onto them. A non-null
 * server list goes to applyCartCounts together with the caller's cart items. A null server result
 * is returned as null.
 */
package com.zalderia.usecases.productlist

import com.zalderia.repository.delivery.productlist.ProductListRepository
import com.zalderia.product.repository.ProductRepository
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.room.tables.ProductItem

class ProductListUcImpl(
    private val productListRepository: ProductListRepository,
    private val shopCartRepository: ProductRepository
) : ProductListUc {

    /**
     * Sets productCount in place on the fetched items, so the returned list is the same list that
     * was passed in. A product found in the cart takes that cart item's count, and any other
     * product gets 0. For example, cart {A: 3} with products A and B gives A = 3 and B = 0. If an
     * id appears twice in the cart, the first match wins.
     */
    private fun applyCartCounts(
        productList: List<ProductItem>,
        cartItems: List<ProductItem>
    ): List<ProductItem> {
        // With an empty cart, every product keeps the count it came with rather than being reset
        // to 0.
        if (cartItems.isEmpty()) return productList
        productList.forEach { product ->
            for (cartItem in cartItems) {
                if (product.id == cartItem.id) {
                    product.productCount = cartItem.productCount
                    break
                } else {
                    product.productCount = 0
                }
            }
        }
        return productList
    }

    override suspend fun getProductList(
        products: List<ProductItem>,
        categoryId: String,
        requestErrorHandler: RequestErrorHandler
    ): List<ProductItem>? {
        return productListRepository.getProductListFromServer(categoryId, requestErrorHandler)?.let {
            applyCartCounts(it, products)
        }
    }

}
