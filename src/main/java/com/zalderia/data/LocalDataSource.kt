/*
 * Local persistence layer that puts a Room database and a key-value preference store behind one
 * class. Table-backed data is mostly replaced wholesale: each save deletes every row and then
 * inserts the new list, and some of these saves run inside a Room transaction. Flow getters stream
 * the live table contents to collectors. Preferences hold credentials, the server config JSON,
 * one-off flags and timestamps, and config parameters are read by slash path with a hard-coded
 * fallback. Location and geo-push state go through two helpers built on the same
 * PreferenceManager, cart items go through a helper over the product DAO, and clearUserData resets
 * the listed preference keys and empties every table.
 */
package com.zalderia.data

import android.content.Context
import android.util.Log
import androidx.room.withTransaction
import com.zalderia.geopush.GeoPushStorage
import com.zalderia.location.LocationStorage
import com.zalderia.staff.api.tools.UsernamePasswordCredentials
import com.zalderia.staff.domain.CreatingGiftCard
import com.zalderia.staff.models.GeoPushNotificationStatus
import com.zalderia.staff.models.Salt
import com.zalderia.staff.models.UserLocation
import com.zalderia.staff.room.BMSDatabase
import com.zalderia.staff.room.tables.DataBaseSpecialOffers
import com.zalderia.staff.room.tables.DatabaseBankCardData
import com.zalderia.staff.room.tables.DatabaseCard
import com.zalderia.staff.room.tables.DatabaseGiftCard
import com.zalderia.staff.room.tables.DatabaseKaroFilm
import com.zalderia.staff.room.tables.DatabaseNewsItem
import com.zalderia.staff.room.tables.GiftCardBackgroundEntity
import com.zalderia.staff.room.tables.Operation
import com.zalderia.staff.room.tables.Place
import com.zalderia.staff.room.tables.PlaceUnit
import com.zalderia.staff.room.tables.ProductItem
import com.zalderia.staff.room.tables.ProfileExtraFieldData
import com.zalderia.staff.room.tables.Refer
import com.zalderia.staff.room.tables.RestaurantModel
import com.zalderia.staff.room.tables.User
import com.zalderia.staff.utils.productcart.ProductCartHelper
import com.zalderia.staff.utils.prefs.PreferenceManager
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.Flow

class LocalDataSource(
    private val context: Context,
    private val prefsManager: PreferenceManager,
    private val database: BMSDatabase
) {
    /**
     * Both helpers wrap the same prefsManager instance, so whatever they store lives in the same
     * preference store as the keys written directly by this class.
     */
    private val locationCache = LocationStorage(prefsManager)
    private val geoPushPrefs = GeoPushStorage(prefsManager)
    /**
     * Built once from the product DAO, so every cart method below works through this single
     * helper.
     */
    private val productRepository = ProductCartHelper(this.database.productDao())

    fun getBankCardsFlow(): Flow<List<DatabaseBankCardData>> = database.bankCardDao().getAllFlow()
    suspend fun saveBankCards(bankCards: List<DatabaseBankCardData>) = database.bankCardDao().insertAll(bankCards)

    suspend fun deleteBankCard(cardData: DatabaseBankCardData) = database.bankCardDao().delete(cardData)

    suspend fun getBankCards() = database.bankCardDao().getAll()
    suspend fun updateBankCard(cardData: DatabaseBankCardData) = database.bankCardDao().update(cardData)

    fun getNews(): Flow<List<DatabaseNewsItem>> = database.karoFilmNewsDao().getAllNewsFlow()
    fun getKaroFilms(): Flow<List<DatabaseKaroFilm>> = database.karoFilmNewsDao().getAllFilmsFlow()
    /**
     * Delete and insert commit together, so collectors of getNews are notified only after the
     * commit and never receive the emptied table from between the two steps.
     */
    suspend fun saveNews(news: List<DatabaseNewsItem>): Unit = database.withTransaction {
        database.karoFilmNewsDao().apply {
            deleteAllNews()
            insertAllNews(news)
        }
    }

    suspend fun saveKaroFilms(films: List<DatabaseKaroFilm>): Unit = database.withTransaction {
        database.karoFilmNewsDao().apply {
            deleteAllFilms()
            insertAllFilms(films)
        }
    }

    /**
     * Takes only the first row, which matches saveUserData, because that method deletes every row
     * before inserting its one user.
     */
    suspend fun getUserData(): User? = database.userDao().getAll().firstOrNull()
    suspend fun saveUserData(user: User)  {
        database.userDao().apply {
            deleteAll()
            insert(user)
        }
    }
    fun getSpecialOffersFlow(): Flow<List<DataBaseSpecialOffers>> = database.specialOffersDao().getAllFlow()
    suspend fun saveSpecialOffers(offers: List<DataBaseSpecialOffers>): Unit = database.withTransaction {
        database.specialOffersDao().apply {
            deleteAll()
            insertAll(offers)
        }
    }

    fun getExtraFieldsFlow(): Flow<List<ProfileExtraFieldData>> = database.profileExtraFieldDao().getAllFlow()

    suspend fun deleteExtraFieldData(data: ProfileExtraFieldData) = database.profileExtraFieldDao().delete(data)

    suspend fun saveExtraFieldsData(fields: List<ProfileExtraFieldData>) {
        database.profileExtraFieldDao().apply {
            deleteAll()
            insertAll(fields)
        }
    }

    suspend fun getCardState(): DatabaseCard? = database.cardDao().getAll().firstOrNull()

    /**
     * Counts the rows by loading them all.
     */
    suspend fun getCountCard(): Int = database.cardDao().getAll().size
    /**
     * The five nullable text fields are set to empty strings on the caller's own object before it
     * is stored. For example, a card with a null email is saved with email "" and keeps ""
     * afterwards.
     */
    suspend fun saveCardState(card: DatabaseCard) {
        if (card.birthDate == null)
            card.birthDate = ""
        if (card.email == null)
            card.email = ""
        if (card.firstName == null)
            card.firstName = ""
        if (card.lastName == null)
            card.lastName = ""
        if (card.middleName == null)
            card.middleName = ""

        // Deleting first keeps the card table at a single row, which getCardState and
        // updateCardLocalAmount then read with firstOrNull.
        database.cardDao().apply {
            deleteAll()
            insert(card)
        }
    }


    fun getCardStateFlow(): Flow<List<DatabaseCard>> = database.cardDao().getAllFlow()
    suspend fun hasNoPlaces(): Boolean = database.placeDao().getAll().isEmpty()
    suspend fun getAllRefers(): List<Refer> = database.referDao().getAll()
    /**
     * A null list becomes an empty one, so passing null still clears every stored refer.
     */
    suspend fun saveRefers(refers: List<Refer>?) = database
        .referDao()
        .clearAllAndInsert(refers ?: emptyList())
    suspend fun getGiftCards(): List<DatabaseGiftCard> = database.giftCardDao().getAll()
    suspend fun saveGiftCards(refers: List<DatabaseGiftCard>) {
        database.giftCardDao().apply {
            deleteAll()
            insertAll(refers)
        }
    }

    suspend fun getPlaces(): List<Place> = database.placeDao().getAll()
    /**
     * setLastPlacesUpdateTime is reached only after insertAll returns, so a failed insert throws
     * before the timestamp is written.
     */
    suspend fun savePlaces(places: List<Place>) = database.withTransaction {
        database.placeDao().apply {
            deleteAll()
            insertAll(places)
        }
        setLastPlacesUpdateTime()
    }

    suspend fun clearPlaces() = database.placeDao().deleteAll()
    /**
     * A null result from the DAO becomes an empty list, so callers never handle null here.
     */
    suspend fun getPlaceUnits(placeId: Int): List<PlaceUnit> = database.placeDao().getUnitsForPlace(placeId).orEmpty()
    suspend fun getPlaceById(placeId: Int) = database.placeDao().getPlace(placeId)

    suspend fun getOperations(): List<Operation> = database.operationDao().getAll()
    suspend fun updateOperationList(list: List<Operation>) {
        database.operationDao().apply {
            deleteAll()
            insertAll(list)
        }
    }
    /**
     * Does nothing when no card row exists. Otherwise it overwrites the amount and stamps
     * updateTime with the current epoch milliseconds before writing the row back.
     */
    suspend fun updateCardLocalAmount(amount: Float) {
        val card = getCardState() ?: return
        card.amount = amount
        card.updateTime = System.currentTimeMillis()
        database.cardDao().update(card)
    }

    fun setLocationEnabled(enabled: Boolean) = prefsManager.setLocationEnabled(enabled)
    fun isInitialized(): Boolean = prefsManager.isInitialized

    fun saveBuildCheck(checksum: Salt) = prefsManager.putString("buildCheck", checksum.text)

    /**
     * Stays true until saveBuildCheck stores a non-empty text, and becomes true again after
     * clearUserData writes "".
     */
    fun isBuildCheckEmpty(): Boolean = prefsManager.getString("buildCheck", "").isEmpty()

    fun isFirstStart(): Boolean = prefsManager.getBoolean("firstStart", true)

    fun setFirstStartDone() = prefsManager.putBoolean("firstStart", false)

    fun getServerConfig(): String = prefsManager.getString("serverConfig", "")

    fun saveCredentials(data: UsernamePasswordCredentials, user: User){
        prefsManager.putString("registrationPhone", data.userName)
        prefsManager.putString("registrationPassword", data.password)
        prefsManager.putString("userName", user.firstName)
    }

    /**
     * Returns credentials only when both the phone and the password are non-empty. After
     * clearUserData blanks both keys, this returns null.
     */
    fun getRegistrationCredentials(): UsernamePasswordCredentials? {
        val username = prefsManager.getString("registrationPhone", "")
        val password = prefsManager.getString("registrationPassword", "")
        return if (username.isNotEmpty() && password.isNotEmpty())
            UsernamePasswordCredentials(username, password)
        else
            null
    }

    /**
     * Returns 0 when no code has been sent yet.
     */
    fun getLastCodeSentTimestamp(): Long = prefsManager.getLong("lastCodeSentTimestamp", 0L)
    fun setLastCodeSentTimestamp(timestamp: Long) = prefsManager.putLong("lastCodeSentTimestamp", timestamp)
    fun getInviterId(): Long {
        return prefsManager.getLong("inviter", 0)
    }

    fun setInviterId(inviterId: Long) {
        prefsManager.putLong("inviter", inviterId)
    }

    fun readConfigJson(): String {
        // Reads the bundled asset in full, and use closes the reader even if reading throws. If
        // the asset is missing, open throws an IOException to the caller.
        return context.assets.open("config.json").bufferedReader().use { it.readText() }
    }

    fun getFriendInviteTemplate(): String {
        return prefsManager.getConfigParam("params/friend_invite_template", "Бонусы и акции в этом приложении: [*]")
    }

    fun saveServerConfig(config: JsonObject) = setServerConfig(config.toString())

    /**
     * Unlike the other setters, this one is followed by an explicit save() on the preference
     * manager.
     */
    fun setServerConfig(config: String){
        prefsManager.putString("serverConfig", config)
        prefsManager.save()
    }
    fun isServerConfigEmpty(): Boolean = prefsManager.getString("serverConfig", null).isEmpty()

    fun hasKey(key: String): Boolean = prefsManager.contains(key)

    fun updateLastUpdateTime() = prefsManager.putLong("lastUpdateTime", System.currentTimeMillis())

    fun getLastUpdateTime(): Long = prefsManager.getLong("lastUpdateTime", 0)

    fun getDefaultGeoCoordinates(): String = prefsManager.getConfigParam("params/defaultGeoCoordinates", "")

    fun getGeoPushTitle(): String = prefsManager.getConfigParam("params/geoPushParams/geoPushTitle", "Hello!")

    /**
     * The authorized flag picks both the config key and its fallback. The \$ escapes keep
     * placeholders such as $first_name and $distance as literal text instead of Kotlin string
     * templates.
     */
    fun getGeoPushText(authorized: Boolean): String {
        return if (authorized)
            prefsManager.getConfigParam(
                "params/geoPushParams/geoPushText",
                "\$first_name! Получите бонусы за покупки по Вашей карте в \$retail_point_name: " +
                        "\$retail_point_address - \$distance метров. Баланс \$balance"
            )
        else
            prefsManager.getConfigParam(
                "params/geoPushParams/geoPushTextNotAuthozired",
                "Получите бонусы за покупки в \$retail_point_name: " +
                        "\$retail_point_address - \$distance метров"
            )
    }

    /**
     * toInt throws NumberFormatException if the config holds a non-numeric value. With no
     * configured value the fallback "5" yields 5, and the silent timeout below falls back to 30
     * the same way.
     */
    fun getGeoPushMaxPerDay(): Int = prefsManager.getConfigParam("params/geoPushParams/geoPushMaxPerDay", "5").toInt()
    fun getGeoPushSilentTimeout(): Int = prefsManager.getConfigParam("params/geoPushParams/geoPushSilentTimeout", "30").toInt()
    /**
     * Returns the raw string, unlike the two Int getters above, so any parsing is left to the
     * caller.
     */
    fun getGeoPushLocationUpdateInterval(): String = prefsManager.getConfigParam("params/geoPushParams/geoPushLocationUpdateInterval", "10")
    fun isLocationDialogWasShown(): Boolean = prefsManager.getBoolean("LOCATION_DIALOG_WAS_SHOWN", false)

    fun setLocationDialogShown() = prefsManager.putBoolean("LOCATION_DIALOG_WAS_SHOWN", true)

    fun getUserLocation(): UserLocation? = locationCache.getLastLocation()

    fun saveUserLocation(userLocation: UserLocation) = locationCache.saveLocation(userLocation)

    fun clearUserLocation() = locationCache.clearLocation()

    /**
     * Writes sentinel values ("", -1, false, 0) to the listed keys and then empties every Room
     * table. Keys not listed here, such as serverConfig, firstStart and inviter, keep their
     * values.
     */
    suspend fun clearUserData(){
        prefsManager.putString("registrationPhone", "")
        prefsManager.putString("registrationPassword", "")
        prefsManager.putString("buildCheck", "")
        prefsManager.putInt("lastUpdateVersion", -1)
        prefsManager.putBoolean("oldCreditional", false)
        prefsManager.putLong("drawableTimeUpdate", 0L)
        prefsManager.putBoolean("isImagesLoaded", false)
        prefsManager.putString("pushCode", "")
        prefsManager.putBoolean("isPushRegSent", false)

        database.apply {
            clearAllTables()
        }
    }
    /**
     * These members only forward to geoPushPrefs. resetGeoPushStatus calls markDialogShown, and
     * isGeoPushPending returns isDialogWasShown.
     */
    fun setGeoPushEnabled(enabled: Boolean) = geoPushPrefs.setGeoPushEnabled(enabled)
    fun resetGeoPushStatus() = geoPushPrefs.markDialogShown()
    fun isGeoPushPending(): Boolean = geoPushPrefs.isDialogWasShown()
    fun isGeoPushEnabled(): Boolean = geoPushPrefs.isGeoPushEnabled()
    fun getGeoPushStatus(): GeoPushNotificationStatus? = geoPushPrefs.getStatus()
    fun setGeoPushStatus(status: GeoPushNotificationStatus) = geoPushPrefs.saveStatus(status)
    /**
     * The fallback "" makes toIntOrNull return null, as does any non-numeric config value, so a
     * missing id comes back as null rather than throwing.
     */
    fun getNetworkId(): Int? = prefsManager.getConfigParam("params/networkId", "").toIntOrNull()

    fun isUserWentToAppSettings(): Boolean {
        return prefsManager.getBoolean("userWentToAppSettings", false)
    }

    fun setUserWentToAppSettings(value: Boolean) {
        prefsManager.putBoolean("userWentToAppSettings", value)
    }

    private fun setLastPlacesUpdateTime() {
        prefsManager.putLong("lastTimePlacesUpdated", System.currentTimeMillis())
    }
    /**
     * Returns -1 until savePlaces has run once, so callers can tell "never updated" apart from a
     * real timestamp.
     */
    fun getLastTimePlacesUpdated(): Long {
        return prefsManager.getLong("lastTimePlacesUpdated", -1)
    }

    /**
     * Hands back a fresh default CreatingGiftCard when nothing is stored, including right after
     * clearCreatingGiftCard removes the key.
     */
    fun getCreatingGiftCard(): CreatingGiftCard {
        return prefsManager.getObject("CREATING_GIFT_CARD", CreatingGiftCard::class.java, CreatingGiftCard())
    }

    fun saveCreatingGiftCard(cardPhoto: CreatingGiftCard) {
        prefsManager.putObject("CREATING_GIFT_CARD", cardPhoto)
    }

    fun clearCreatingGiftCard() {
        prefsManager.remove("CREATING_GIFT_CARD")
    }


    /**
     * Returns the list produced by the cart helper after the change and logs it under the
     * productItemDB tag. removeProductItem below follows the same pattern.
     */
    suspend fun updateProductItem(productId: ProductItem): List<ProductItem> {
        val list = productRepository.addOrUpdateProductItem(productId)
        Log.d("productItemDB", "updateProductItem: $productId, $list")
        return list
    }

    suspend fun removeProductItem(productItem: ProductItem): List<ProductItem> {
        val list = productRepository.removeProductItem(productItem)
        Log.d("productItemDB", "removeProductItem: $productItem, $list")
        return list
    }
    /**
     * Building the log message calls getAllProductsList, so each call runs a second query and
     * writes a second log line.
     */
    suspend fun getAllProductsByPlaceId(placeId: String): List<ProductItem> {
        val list = productRepository.getAllProductsByPlaceId(placeId)
        Log.d("productItemDB", "getAllProductsByPlaceId: $placeId, list: $list" +
                "\nall data: ${getAllProductsList()}")
        return list
    }

    suspend fun getAllProductsList(): List<ProductItem> {
        val list = productRepository.getAllProducts()
        Log.d("productItemDB", "getAllProductsList: $list")
        return list
    }

    /**
     * Clears the cart through the helper, then logs.
     */
    suspend fun clearAllProducts(){
       productRepository.clearCart()
        Log.d("productItemDB", "clearAllProducts")
    }

    /**
     * Replaces every stored restaurant with the given list through two separate DAO calls.
     */
    suspend fun saveDeliveryRestaurants(restaurants: List<RestaurantModel>) {
        database.restaurantDao().apply {
           deleteAll()
            insertAll(restaurants)
        }
    }

    fun getGiftCardBackgrounds(): Flow<List<GiftCardBackgroundEntity>> {
        return database.giftCardBackgroundDao().getAllFlow()
    }

    // Function to save (and replace) the list of backgrounds
    suspend fun saveGiftCardBackgrounds(backgrounds: List<GiftCardBackgroundEntity>) {
        // The transaction commits deleteAll and insertAll as one unit, so collectors of
        // getGiftCardBackgrounds get the new list and never an empty one in between.
        database.withTransaction {
            database.giftCardBackgroundDao().apply {
                deleteAll()
                insertAll(backgrounds)
            }
        }
    }
}
