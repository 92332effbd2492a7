package com.zalderia.booking

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.zalderia.staff.models.clonesmodels.OkhtaOnboardingPageModel
import com.zalderia.staff.models.clonesmodels.ProfileExtraField
import com.zalderia.staff.models.clonesmodels.TemporarilyClosedPartners
import com.zalderia.staff.models.clonesmodels.WorkTimeIntervalModel
import com.zalderia.staff.utils.prefs.PreferenceManager
import com.zalderia.ui.widgets.LinkItem
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

data class ContactsModel(
    val phone: String = "",
    val mail: String = "",
    val address: String = "",
    val website: String = "",
    val vkUrl: String = "",
    val instagramUrl: String = "",
    val facebookUrl: String = "",
    val whatsappUrl: String = "",
    val telegramUrl: String = ""
)

data class OpenHoursModel(
    val titleRu: String = "",
    val titleEng: String = "",
    val type: String = "",
    val workTimeIntervalModel: List<WorkTimeIntervalModel>? = null
)

data class GiftStarBonuses(
    val forExtraPayment: Double? = null
)

/**
 * What the server config (pref "serverConfig") switches on, and the content it carries:
 * - features/NAME: true or "enable" turns a feature on (extraPayment, starBonuses, specialUnits …)
 * - params/…: appName, brandName, bannerUrl, mollMapUrl, networkId
 * - menu/tabs: LinkItems as {id, type, title, link, stringId, icon (drawable name)}; menu/bottom:
 *   the stringIds of the bottom tabs
 * - contacts, openHours, temporarilyClosed, giftStarBonuses, onboarding ({title, text}),
 *   profileExtraFields ({key, title})
 */
object FeatureFlags : KoinComponent {

    private val gson = Gson()

    private fun config(path: String): JsonElement? = get<PreferenceManager>().getConfigElement(path)

    private fun param(name: String): String = get<PreferenceManager>().getConfigParam("params/$name", "")

    private inline fun <reified T> read(path: String): T? =
        config(path)?.let { gson.fromJson<T>(it, object : TypeToken<T>() {}.type) }

    /**
     * True once a server config is stored.
     */
    val isEnabled: Boolean
        get() = get<PreferenceManager>().getString("serverConfig", "").isNotEmpty()

    fun isEnabled(name: String): Boolean {
        val value = config("features/$name") ?: return false
        return value.isJsonPrimitive && (value.asString == "true" || value.asString == "enable")
    }

    val tabItems: List<LinkItem>
        get() {
            val context = get<Context>()
            return config("menu/tabs")?.takeIf { it.isJsonArray }?.asJsonArray?.map {
                val item = it.asJsonObject
                fun text(key: String) = item.get(key)?.takeUnless { v -> v.isJsonNull }?.asString.orEmpty()
                LinkItem(
                    id = text("id").toIntOrNull() ?: 0,
                    type = text("type").toIntOrNull() ?: 0,
                    title = text("title"),
                    linkUrl = text("link"),
                    stringId = text("stringId"),
                    iconId = context.resources.getIdentifier(text("icon"), "drawable", context.packageName)
                )
            }.orEmpty()
        }

    val bottomMenuItems: List<String>
        get() = read<List<String>>("menu/bottom").orEmpty()

    val bannerUrl: String
        get() = param("bannerUrl")

    /**
     * The brand name shown in texts; empty when the config has none.
     */
    val text: String
        get() = param("brandName")

    val giftStarBonuses: GiftStarBonuses?
        get() = read<GiftStarBonuses>("giftStarBonuses")

    fun getAppName(): String = param("appName")

    fun getContactsModel(): ContactsModel? = read<ContactsModel>("contacts")

    fun getOpenHours(): List<OpenHoursModel>? = read<List<OpenHoursModel>>("openHours")

    fun getTemporarilyClosed(): TemporarilyClosedPartners? = read<TemporarilyClosedPartners>("temporarilyClosed")

    /**
     * The "location" menu entry, which the contacts' address opens.
     */
    fun getLinkItem(): LinkItem? = tabItems.firstOrNull { it.stringId == "location" }

    /**
     * The id the config gives the menu entry with this stringId, or 0 when it has none.
     */
    fun codeOf(stringId: String): Int = tabItems.firstOrNull { it.stringId == stringId }?.id ?: 0

    /**
     * Null for 0, the code of an entry the config lacks.
     */
    fun findItem(id: Int): LinkItem? = if (id == 0) null else tabItems.firstOrNull { it.id == id }

    object ExtraFieldDefaults {

        val defaults: List<ProfileExtraField>
            get() = getProfileExtraFields()

        fun isEnabled(name: String): Boolean = FeatureFlags.isEnabled(name)

        fun idOf(stringId: String): Int = codeOf(stringId)

        fun getProfileExtraFields(): List<ProfileExtraField> =
            read<List<ProfileExtraField>>("profileExtraFields").orEmpty()

        fun getOnboardingPages(): List<OkhtaOnboardingPageModel>? =
            read<List<OkhtaOnboardingPageModel>>("onboarding")

        fun getMollMapUrl(): String = param("mollMapUrl")

        fun currentNetworkId(): Int? = param("networkId").toIntOrNull()
    }
}
