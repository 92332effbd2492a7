package com.zalderia.staff.utils

import java.util.UUID

object ReferenceIdGenerator {

    /**
     * A new unique id for each call.
     */
    fun generateReferenceId(): String = UUID.randomUUID().toString()
}
