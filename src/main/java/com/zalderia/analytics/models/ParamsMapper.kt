package com.zalderia.analytics.models

/**
 * Turns a screen's item into its analytics params.
 */
fun interface ParamsMapper<T, R> {
    fun map(item: T): R
}
