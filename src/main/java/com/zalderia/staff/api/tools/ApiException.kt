package com.zalderia.staff.api.tools

/** Thrown by repositories when the server answers with an error. */
class ApiException(val exception: Exception) : Exception(exception.message, exception)
