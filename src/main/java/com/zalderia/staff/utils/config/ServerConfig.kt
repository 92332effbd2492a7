/*
 * Supplies the server base URL, the files URL and two credential sets read from preferences. The
 * base URL is a fixed address passed through RetrofitFactory.redirect and does not read
 * preferences. The files URL is built from the base URL. Service credentials always return a value
 * by using defaults. Registration credentials return null unless both stored values are present.
 */
package com.zalderia.staff.utils.config

import com.zalderia.staff.api.tools.RetrofitFactory
import com.zalderia.staff.api.tools.UsernamePasswordCredentials
import com.zalderia.staff.utils.prefs.PreferenceManager

/**
 * Конфигурация сервера - URL и credentials
 */
object ServerConfig {

    /**
     * URL сервера
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun getBaseUrl(preferenceManager: PreferenceManager): String {
        return RetrofitFactory.redirect("http://203.0.113.10:8083/mobile/")
    }

    /**
     * URL файлов
     */
    fun getFilesUrl(preferenceManager: PreferenceManager): String {
        // The "files/" suffix is appended directly, so it forms its own path segment only if the
        // base URL ends with a slash.
        return "${getBaseUrl(preferenceManager)}files/"
    }

    /**
     * Credentials для service-level запросов (логин/пароль)
     */
    fun getServiceCredentials(preferenceManager: PreferenceManager): UsernamePasswordCredentials {
        // Missing preference values fall back to the given defaults, so a credential object is
        // always built.
        val login = preferenceManager.getString("params/serviceLogin", "admin")
        val password = preferenceManager.getString("params/servicePassword", "admin")
        return UsernamePasswordCredentials(login, password)
    }

    /**
     * Credentials для user-level запросов (телефон/пароль)
     */
    fun getRegistrationCredentials(preferenceManager: PreferenceManager): UsernamePasswordCredentials? {
        val phone = preferenceManager.getStringValue("registrationPhone", "")
        val password = preferenceManager.getStringValue("registrationPassword", "")
        // Returns null if either the phone or the password is empty, so callers must handle the
        // missing-registration case.
        return if (phone.isNotEmpty() && password.isNotEmpty()) {
            UsernamePasswordCredentials(phone, password)
        } else {
            null
        }
    }
}
