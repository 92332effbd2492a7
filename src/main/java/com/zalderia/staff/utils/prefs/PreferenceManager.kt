package com.zalderia.staff.utils.prefs

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * The app's one SharedPreferences file. Config params ("params/...") are read from the server
 * config JSON stored under "serverConfig", walking the path one key per segment.
 */
class PreferenceManager(context: Context) {

    val preferences: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private val gson = Gson()

    /**
     * The on/off setting that setLocationEnabled writes.
     */
    val isInitialized: Boolean
        get() = getBoolean(LOCATION_ENABLED, false)

    var isAuthFinishShown: Boolean
        get() = getBoolean(AUTH_FINISH_SHOWN, false)
        set(value) = putBoolean(AUTH_FINISH_SHOWN, value)

    var isCardCreatedShown: Boolean
        get() = getBoolean(CARD_CREATED_SHOWN, false)
        set(value) = putBoolean(CARD_CREATED_SHOWN, value)

    var selectedGiftCardId: Long?
        get() = if (contains(SELECTED_GIFT_CARD_ID)) getLong(SELECTED_GIFT_CARD_ID, 0L) else null
        set(value) = if (value == null) remove(SELECTED_GIFT_CARD_ID) else putLong(SELECTED_GIFT_CARD_ID, value)

    fun setLocationEnabled(enabled: Boolean) = putBoolean(LOCATION_ENABLED, enabled)

    fun setNewUserVisible(visible: Boolean) = putBoolean(NEW_USER_VISIBLE, visible)

    fun setExistingCardVisible(visible: Boolean) = putBoolean(EXISTING_CARD_VISIBLE, visible)

    fun setLoggedIn(loggedIn: Boolean) = putBoolean(LOGGED_IN, loggedIn)

    fun setSessionExpired(expired: Boolean) = putBoolean(SESSION_EXPIRED, expired)

    fun hasBankCard(): Boolean = getBoolean(HAS_BANK_CARD, false)

    // The push id is registered once FCM's token was sent.
    fun isFcmChecked(): Boolean = getBoolean("isPushRegSent", false)

    /**
     * A stored null comes back as the default, and a null default as "". A path ("features/history")
     * that is not a key of its own is read from the stored server config.
     */
    fun getString(key: String, default: String?): String = preferences.getString(key, null)
        ?: if ('/' in key) getConfigParam(key, default ?: "") else default ?: ""

    fun getStringValue(key: String, default: String): String = getString(key, default)

    fun putString(key: String, value: String?) = preferences.edit().putString(key, value).apply()

    fun getBoolean(key: String, default: Boolean): Boolean = preferences.getBoolean(key, default)

    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun getInt(key: String, default: Int): Int = preferences.getInt(key, default)

    fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    fun getLong(key: String, default: Long): Long = preferences.getLong(key, default)

    fun putLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    // Doubles are kept as their raw long bits, so no precision is lost.
    fun getDouble(key: String, default: Double): Double =
        if (contains(key)) java.lang.Double.longBitsToDouble(getLong(key, 0L)) else default

    fun putDouble(key: String, value: Double) = putLong(key, java.lang.Double.doubleToRawLongBits(value))

    fun getIntList(key: String): ArrayList<Int>? {
        val value = preferences.getString(key, null) ?: return null
        return value.split(",").filter { it.isNotEmpty() }.mapTo(ArrayList()) { it.toInt() }
    }

    fun putIntList(key: String, value: List<Int>) = putString(key, value.joinToString(","))

    fun <T> getObject(key: String, type: Class<T>, default: T): T {
        val json = preferences.getString(key, null) ?: return default
        return gson.fromJson(json, type) ?: default
    }

    fun putObject(key: String, value: Any) = putString(key, gson.toJson(value))

    fun contains(key: String): Boolean = preferences.contains(key)

    // A key of its own or one of the stored server config (IntroFragment asks for "onboarding").
    fun hasValue(key: String): Boolean = contains(key) || getConfigElement(key) != null

    fun remove(key: String) = preferences.edit().remove(key).apply()

    /**
     * The bank-card screens' clear, once a card was bound or deleted: drops the stored bank-card
     * flag. The login, the server config and the settings stay, as those screens go on sending.
     */
    fun clear() = remove(HAS_BANK_CARD)

    /**
     * Writes pending edits to disk now.
     */
    fun save() {
        preferences.edit().commit()
    }

    fun getParam(path: String, default: String): String = getConfigParam(path, default)

    /**
     * Walks the stored server config along path ("params/geoPushParams/geoPushTitle"). A missing
     * config, key or a non-text value gives the default.
     */
    fun getConfigParam(path: String, default: String): String {
        val element = getConfigElement(path)
        return if (element != null && element.isJsonPrimitive) element.asString else default
    }

    /**
     * The part of the server config at path, or null when the config or a key is missing.
     */
    fun getConfigElement(path: String): JsonElement? {
        val config = getString(SERVER_CONFIG, "")
        if (config.isEmpty()) return null
        var element = try {
            JsonParser.parseString(config)
        } catch (e: RuntimeException) {
            return null
        }
        for (key in path.split("/")) {
            element = (element as? JsonObject)?.get(key) ?: return null
        }
        return element.takeUnless { it.isJsonNull }
    }

    companion object {
        private const val PREFS_NAME = "preferences"
        private const val SERVER_CONFIG = "serverConfig"
        private const val LOCATION_ENABLED = "locationEnabled"
        private const val AUTH_FINISH_SHOWN = "isAuthFinishShown"
        private const val CARD_CREATED_SHOWN = "isCardCreatedShown"
        private const val SELECTED_GIFT_CARD_ID = "selectedGiftCardId"
        private const val NEW_USER_VISIBLE = "isNewUserVisible"
        private const val EXISTING_CARD_VISIBLE = "isExistingCardVisible"
        private const val HAS_BANK_CARD = "hasBankCard"
        private const val LOGGED_IN = "isLoggedIn"
        private const val SESSION_EXPIRED = "isSessionExpired"
    }
}
