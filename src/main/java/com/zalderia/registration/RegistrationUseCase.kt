/*
 * Coordinates the registration steps: saving a card, requesting and checking SMS codes, editing
 * the stored user and sending the stored inviter id. Each method hands its work to one or more of
 * five repositories, and any state lives in them. The last SMS request time is kept in
 * registrationRepository: requestSmsCodeAsync and clearSmsTime write it, and isSmsCooldownOver
 * reads it. The card methods copy the user's phone onto the card first, then send the referrer
 * either always or only when a check on the returned card's code fails.
 */
package com.zalderia.registration

import android.util.Log
import com.zalderia.repository.card.CardRepository
import com.zalderia.repository.config.ConfigRepository
import com.zalderia.invite.repository.InviteRepository
import com.zalderia.repository.registration.RegistrationRepository
import com.zalderia.data.repository.user.UserRepository
import com.zalderia.staff.api.responses.PasswordResponse
import com.zalderia.staff.api.tools.UsernamePasswordCredentials
import com.zalderia.staff.domain.Card
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.models.SocialInfo
import com.zalderia.staff.room.tables.User
import com.zalderia.staff.utils.Validators

class RegistrationUseCase(
    private val cardRepository: CardRepository,
    private val configRepository: ConfigRepository,
    private val inviteRepository: InviteRepository,
    private val registrationRepository: RegistrationRepository,
    private val userRepository: UserRepository
) {

    suspend fun createCardWithProfile(
        card: Card,
        errorHandler: RequestErrorHandler,
        isVerified: suspend () -> Unit = {}
    ): Card? {
        // The phone is copied onto the card before saving, so the saved card carries the stored
        // user's number.
        card.phone = userRepository.getPhone()
        val resultCard = cardRepository.saveCard(card, errorHandler, isVerified)
        // The referrer is applied only when the returned code does not pass validation
        if (resultCard != null &&
            !Validators.validatePhoneType(resultCard.code.toInt())
        ) {
            applyReferrer(errorHandler)
            // Both branches return the repository's card unchanged, so the referrer step only adds
            // a side effect and never alters the result.
            return resultCard
        }
        return resultCard
    }

    suspend fun createCardWithSocialInfo(
        card: Card?,
        info: SocialInfo?,
        errorHandler: RequestErrorHandler
    ): Card? {
        // Pure delegation: null card or info values are passed through as given.
        return cardRepository.attachSocialInfo(card, info, errorHandler)
    }

    suspend fun createCardWithCheckAndProfile(
        card: Card,
        cardNumber: String,
        cardNumberDate: String,
        isVerified: suspend () -> Unit = {},
        errorHandler: RequestErrorHandler
    ): Card? {
        val resultCard =
            cardRepository.updateCardDetails(card, cardNumber, cardNumberDate, isVerified, errorHandler)
        // Same rule as createCardWithProfile: the referrer is sent only for a non-null card whose
        // code fails validatePhoneType.
        if (resultCard != null &&
            !Validators.validatePhoneType(resultCard.code.toInt())
        ) {
            applyReferrer(errorHandler)
            return resultCard
        }
        return resultCard
    }

    suspend fun createCardWithProfileBank(
        card: Card,
        errorHandler: RequestErrorHandler,
        isVerified: suspend () -> Unit = {}
    ): Card? {
        /** Create Card now **/
        card.phone = userRepository.getPhone()
        val resultCard = cardRepository.executeCardAction(card, errorHandler, isVerified)
        // Unlike the other card methods, the referrer is sent on every call, even when
        // executeCardAction returns null.
        applyReferrer(errorHandler)
        return resultCard
    }

    suspend fun getPhoneNumber(): String? {
        return userRepository.getUser()?.phoneNumber
    }

    /**
     * Alias of getPhoneNumber; both return null when no user is stored.
     */
    suspend fun phoneNumber(): String? = getPhoneNumber()

    suspend fun getUser(): User? {
        return userRepository.getUser()
    }

    suspend fun loadConfig(
        isVerified: suspend () -> Unit = {},
        errorHandler: RequestErrorHandler
    ): String? {
        // Returns whatever updateSalt yields; loadSalt calls this with the default no-op
        // isVerified callback.
        return configRepository.updateSalt(isVerified, errorHandler)
    }

    suspend fun loadSalt(errorHandler: RequestErrorHandler): String? = loadConfig(errorHandler = errorHandler)

    fun clearSmsTime() {
        // Saving 0 makes the cooldown interval equal to the current clock time, so the next check
        // passes for any realistic cooldown.
        registrationRepository.setResendTimeout(0L)
    }

    /**
     * The time is saved before the request is sent, so the cooldown starts even if the request
     * then fails.
     */
    suspend fun requestSmsCodeAsync(
        phoneNumber: String,
        errorHandler: RequestErrorHandler,
        onSuccess: suspend () -> Unit = {}
    ) {
        // Save the time of the request
        saveSmsTime()
        // Send request
        registrationRepository.requestSmsCode(phoneNumber, errorHandler, onSuccess)
    }

    suspend fun saveUser(user: User) {
        userRepository.saveUser(user)
    }

    fun saveCredentialsAndUser(credentials: UsernamePasswordCredentials, userData: User) {
        userRepository.saveCredentials(credentials, userData)
    }

    suspend fun loginWithPassword(
        checkCode: String,
        phone: String,
        errorHandler: RequestErrorHandler
    ): PasswordResponse? {
        // Returns the repository's response as is, which may be null.
        return registrationRepository.sendCheckCode(checkCode, phone, errorHandler)
    }


    /**
     * Cooldown example: saved at 1000 ms, now 31000 ms, so the interval is 30000 and a 30000 ms
     * cooldown counts as over because the check uses >=. After clearSmsTime the saved time is 0,
     * so the interval equals the current clock time.
     */
    fun isSmsCooldownOver(millis: Long): Boolean {
        val interval = System.currentTimeMillis() - registrationRepository.getResendTimeout()
        return interval >= millis
    }

    /** Invite **/
    suspend internal fun applyReferrer(errorHandler: RequestErrorHandler) {
        // getInviterId is read only after isInvited is true, so nothing is sent for users without
        // an invite.
        if (!inviteRepository.isInvited()) {
            Log.i("BMS", "No referrer found")
            return
        }
        val inviterId = inviteRepository.getInviterId()
        Log.i("BMS", "Found referrer $inviterId")
        // Failures of this send are reported through the caller's errorHandler.
        inviteRepository.sendReferrerWithHandler(inviterId, errorHandler)
    }

    /**
     * Same invite check as applyReferrer, but sends through sendReferrerQuietly with no error
     * handler.
     */
    suspend internal fun applyReferrerWithoutHandler() {
        if (!inviteRepository.isInvited()) {
            Log.i("BMS", "No referrer found")
            return
        }
        val inviterId = inviteRepository.getInviterId()
        Log.i("BMS", "Found referrer $inviterId")
        inviteRepository.sendReferrerQuietly(inviterId)
    }

    private fun saveSmsTime() {
        // Stores the wall-clock time in milliseconds that isSmsCooldownOver subtracts from the
        // current time.
        registrationRepository.setResendTimeout(System.currentTimeMillis())
    }

    suspend fun updateCardWithProfile(card: Card) {
        card.phone = userRepository.getPhone()
        // The phone is set on the card before it is passed to removeCard; the referrer is then
        // sent without an error handler.
        cardRepository.removeCard(card)
        applyReferrerWithoutHandler()
    }

    suspend fun updateFirstNameAuthData(firstname: String) {
        // Falls back to a new User when none is stored, so updateUser always gets a copy with only
        // this one field changed; the three update methods below follow the same pattern.
        val user = userRepository.getUser() ?: User()
        userRepository.updateUser(user.copy(firstName = firstname))
    }

    suspend fun updatePhoneNumberAuthData(phone: String) {
        val user = userRepository.getUser() ?: User()
        userRepository.updateUser(user.copy(phoneNumber = phone))
    }

    suspend fun updateBankCardNumber(cardNumber: String) {
        val user = userRepository.getUser() ?: User()
        userRepository.updateUser(user.copy(plasticCardNumber = cardNumber))
    }

    suspend fun updateHasPlasticCardAuthData(hasPlasticCard: Boolean) {
        val user = userRepository.getUser() ?: User()
        userRepository.updateUser(user.copy(hasPlasticCard = hasPlasticCard))
    }
}
