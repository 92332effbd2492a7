package com.zalderia.ui.booking

/** The place being booked, as the form shows it. */
data class PlaceInfo(val title: String, val address: String)

/** The card owner's name and phone that prefill the form. */
data class CardInfo(val firstName: String, val phone: String)

/** The form's starting date and number of persons. */
data class BookingFormState(val date: String, val numberOfPersons: Int)
