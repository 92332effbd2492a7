package com.zalderia

import com.zalderia.booking.agreement.AgreementType
import com.zalderia.staff.utils.prefs.PreferenceManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object UserSession : KoinComponent {
  private val prefs: PreferenceManager by inject()

  /**
   * Returns "" when no phone is stored.
   */
  fun getRegistrationPhone(): String = prefs.getString("registrationPhone", "")

  fun hasRegistrationPhone(): Boolean {
    val value = prefs.getString("registrationPhone", "")

    // An empty string counts as no phone.
    return value.isNotEmpty()
  }

  fun hasUserName(): Boolean {
    val value = prefs.getString("userName", "")

    return value.isNotEmpty()
  }

  fun setUserName(value: String?) {
    // Null is stored as "", so hasUserName then returns false.
    prefs.putString("userName", value ?: "")
  }

  /**
   * The signed-in flow (bonus card loaded, card widget opens the card) runs once a phone is
   * registered.
   */
  fun isNewFlowEnabled(): Boolean = hasRegistrationPhone()

  /**
   * With a plastic card the card is registered with a purchase's RRN; that is done once the
   * created card was shown. Other programmes need no RRN registration.
   */
  fun hasRrnRegistration(): Boolean = !AgreementType.isPlasticCard() || prefs.isCardCreatedShown
}
