/*
 * Wraps the product list so JSON nests it under "good".
 */
package com.zalderia.staff.models.delivery.payment

import com.google.gson.annotations.SerializedName

data class PaymentGoodList(@SerializedName("good") val good: List<PaymentProductModel>)
