/*
 * A user name and password pair that OkHttpProvider sends as Basic authorization.
 */
package com.zalderia.staff.api.tools

data class UsernamePasswordCredentials(
    val userName: String,
    val password: String
)
