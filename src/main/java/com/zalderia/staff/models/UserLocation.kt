/*
 * A latitude and longitude pair, held as two non-null doubles.
 */
package com.zalderia.staff.models

data class UserLocation(val lat: Double, val lng: Double)
