/*
 * Holds account settings that Gson fills reflectively, matching each private field to the
 * snake_case key in its @SerializedName.
 */
package com.zalderia.helpers.social.vk.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

data class AccountUserSettingsResponse(
    @SerializedName("first_name") @field:Keep private val firstName: String? = null,
    @SerializedName("last_name") @field:Keep private val lastName: String? = null,
    @SerializedName("bdate") @field:Keep private val bdate: String? = null,
    @SerializedName("bdate_visibility") @field:Keep private val bdateVisibility: Int? = null,
    @SerializedName("phone") @field:Keep private val phone: String? = null
) {
    fun getBdate(): String? = bdate
    fun getFirstName(): String? = firstName
    fun getLastName(): String? = lastName
    fun getPhone(): String? = phone
}
