/*
 * Carries a stars balance from the server, 0.0 unless one is given.
 */
package com.zalderia.staff.api.responses

data class StarsBalanceResponse(val balance: Double = 0.0)
