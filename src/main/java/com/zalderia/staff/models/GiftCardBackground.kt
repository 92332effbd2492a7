/*
 * A background image entry, made of an id that defaults to 0 and its url.
 */
package com.zalderia.staff.models

data class GiftCardBackground(val id: Long = 0, val url: String)
