package com.zalderia.staff.api.tools

/**
 * An error answer of the server: its code, message and, where the server gives one, a longer
 * description.
 */
class CommonException(
    val code: Int,
    override val message: String?,
    val detailedMessage: String? = null
) : Exception(message)
