package com.zalderia.staff.api.tools

/** Thrown when the server refuses the stored credentials. */
class AuthException(message: String? = null) : Exception(message)
