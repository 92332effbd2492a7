/*
 * Declares the phone sign-up steps: asking for an SMS code, checking an entered code against that
 * phone, and storing the time a code was last sent.
 */
package com.zalderia.repository.registration

import com.zalderia.staff.api.responses.PasswordResponse
import com.zalderia.staff.models.RequestErrorHandler

interface RegistrationRepository {

    suspend fun requestSmsCode(phone: String, handler: RequestErrorHandler, onSuccess: suspend () -> Unit?)

    suspend fun sendCheckCode(phone: String, code: String, handler: RequestErrorHandler): PasswordResponse?

    fun setResendTimeout(timestamp: Long)

    /**
     * Returns the time stored by setResendTimeout, not a remaining duration.
     */
    fun getResendTimeout(): Long
}
