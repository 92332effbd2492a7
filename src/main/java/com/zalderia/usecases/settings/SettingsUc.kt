package com.zalderia.usecases.settings

import java.security.MessageDigest

class SettingsUc {

    // SHA-256 of the text, as lower-case hex
    fun hash(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray())
            .joinToString("") { "%02x".format(it) }
}
