/*
 * Enum with one constant, PLACE, pairing an int code with a string key.
 */
package com.zalderia.extras

enum class ExtraKey(private val code: Int, private val key: String) {
    PLACE(0, "extra.place");

    fun getCode(): Int = code

    fun getKey(): String = key

}
