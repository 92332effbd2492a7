/*
 * Carries only a state text from the server, null when none is given.
 */
package com.zalderia.staff.api.responses

data class StateResponse(val state: String? = null)
