/*
 * Analytics params holding a gift card's balance and image URL.
 */
package com.zalderia.analytics.models

data class GiftCardParams(val balance: Any?, val imageUrl: String?)
