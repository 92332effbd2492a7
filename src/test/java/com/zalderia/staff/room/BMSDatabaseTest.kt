/*
 * Exercises the Room DAOs of BMSDatabase against an in-memory database that is built per test
 * instance and closed after each test. One test replaces the place rows inside a transaction and
 * reads them back by id, including the derived address and latitude properties. The other updates
 * and deletes bank cards matched by binding id, then reads what is left through a Flow.
 */
package com.zalderia.staff.room

import android.app.Application
import androidx.room.Room
import androidx.room.withTransaction
import androidx.test.core.app.ApplicationProvider
import com.zalderia.staff.domain.BankCardState
import com.zalderia.staff.room.tables.DatabaseBankCardData
import com.zalderia.staff.room.tables.Place
import com.zalderia.staff.room.tables.PlaceUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A plain Application: the database needs only a context, not the app's start-up.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BMSDatabaseTest {
    /**
     * JUnit creates a new instance for each test, so every test starts with an empty database.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), BMSDatabase::class.java).build()

    @After
    fun close() = db.close()

    @Test
    fun placesAreReplacedAndReadBackById() = runBlocking {
        val cafe = Place(
            id = 7, title = "Cafe", address = Place.Address(city = "Town", street = "Main st", house = "5", latitude = "55.5"),
            units = listOf(PlaceUnit(1, 7, "Hall")), pictures = listOf("a.png"), webAddresses = listOf("https://cafe"),
            booking = true, distance = 120.5, gisFirmId = "g1", networkId = 3
        )
        // as LocalDataSource.savePlaces: the old rows go, the new ones come in one transaction
        db.placeDao().insertAll(listOf(Place(id = 1, title = "Old")))
        // withTransaction makes the delete and the insert one unit, so no reader sees the table
        // empty in between.
        db.withTransaction {
            db.placeDao().deleteAll()
            db.placeDao().insertAll(listOf(cafe, Place(id = 8, title = "Shop")))
        }

        // The old row with id 1 is gone, and only the two new rows come back, in the order 7, 8.
        assertEquals(listOf(7, 8), db.placeDao().getAll().map { it.id })
        val read = db.placeDao().getPlace(7)!!
        // Equality covers the nested address, units, pictures and web addresses, so the stored
        // columns must round-trip all of them.
        assertEquals(cafe, read)
        // addressTextShort joins city, street and house with commas, and lat reads the latitude,
        // stored as the string "55.5", as a double.
        assertEquals("Town, Main st, 5", read.addressTextShort)
        assertEquals(55.5, read.lat, 0.0)
        assertEquals(listOf(PlaceUnit(1, 7, "Hall")), db.placeDao().getUnitsForPlace(7))
        assertNull(db.placeDao().getPlace(1))
    }

    @Test
    fun bankCardIsUpdatedAndDeletedByBindingId() = runBlocking {
        val dao = db.bankCardDao()
        val card = DatabaseBankCardData(1, "4111****1111", "VISA", "IVAN", "Bank", "12/30", BankCardState.INACTIVE, 500, "card")
        dao.insertAll(listOf(card, card.copy(bindingId = 2, cardMask = "5500****0004")))

        // update and delete match on bindingId. The ACTIVE copy replaces card 1, and a copy that
        // carries only bindingId 2 removes the second card even though its mask differs from the
        // stored one.
        dao.update(card.copy(bindingState = BankCardState.ACTIVE))
        dao.delete(card.copy(bindingId = 2))

        // first() takes the Flow's current list instead of waiting for later emissions.
        assertEquals(listOf(card.copy(bindingState = BankCardState.ACTIVE)), dao.getAllFlow().first())
    }
}
