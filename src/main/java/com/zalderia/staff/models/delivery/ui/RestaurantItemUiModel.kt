/*
 * Four display strings for a restaurant entry, with the image also referenced by a string.
 */
package com.zalderia.staff.models.delivery.ui

data class RestaurantItemUiModel(
    val name: String,
    val cuisine: String,
    val deliveryTime: String,
    val imageId: String
)
