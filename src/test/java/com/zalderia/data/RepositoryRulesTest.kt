package com.zalderia.data

import com.zalderia.AppHarness
import com.zalderia.data.repository.user.UserRepository
import com.zalderia.network.error.ApiError
import com.zalderia.network.error.ExceptionType
import com.zalderia.place.repository.PlaceRepository
import com.zalderia.repository.card.CardRepository
import com.zalderia.staff.api.tools.UsernamePasswordCredentials
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.room.tables.User
import com.zalderia.stubs.backend.StubBackend
import com.zalderia.usecases.salt.SaltDataSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The repositories' error and cache rules, through the app's own Koin objects against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class RepositoryRulesTest {
    @After
    fun tearDown() = AppHarness.close()

    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    private class Calls : RequestErrorHandler {
        val seen = mutableListOf<String>()
        override suspend fun networkUnavailableError() { seen += "network" }
        override suspend fun requestFailedError() { seen += "failed" }
        override suspend fun anyNetworkError() { seen += "any" }
    }

    /** Gets a password for the phone from the stand-in and stores the login as the app does. */
    private suspend fun login(phone: String, password: String? = null) {
        AppHarness.port
        val remote = koin<RemoteDataSource>()
        remote.getGuestByPhone(phone).await()
        val real = remote.verifyCode(phone, StubBackend.lastCode(phone)!!).await().body()!!.password!!
        koin<UserRepository>().saveCredentials(UsernamePasswordCredentials(phone, password ?: real), User())
    }

    private suspend fun <T> failing(block: suspend () -> T): Throwable =
        runCatching { block() }.exceptionOrNull() ?: error("no failure")

    /** While the block runs, the app's base URLs lead to a port where nothing listens. */
    private suspend fun <T> offline(block: suspend () -> T): T {
        val backend = System.getProperty("zalderia.backend")
        System.setProperty("zalderia.backend", "http://127.0.0.1:1/")
        try { return block() } finally { System.setProperty("zalderia.backend", backend) }
    }

    @Test
    fun failuresAreSortedAsTheScreensShowThem() = runBlocking {
        val cards = koin<CardRepository>()
        login("79990002201")
        // no card yet: the answer's error code 3 is returned but not kept, and the stars call fails with 404
        assertEquals("3", cards.findCardByFlag(false)!!.code)
        assertNull(cards.getCurrentCard())
        val notFound = ApiError(failing { cards.findCardByFlag(true) })
        assertEquals(ExceptionType.API_EXCEPTION to 404, notFound.exceptionType to notFound.code)
        assertEquals(ExceptionType.INTERNET_EXCEPTION, ApiError(failing { offline { cards.findCardByFlag(false) } }).exceptionType)

        val calls = Calls()
        // a salt refused with 3 fails as any request does (the start sync, the barcode's retry): only the restore screen goes on from it
        assertNull(koin<SaltDataSource>().fetchSalt(calls))
        assertNull(offline { cards.getOperations(calls) })
        login("79990002202", password = "wrong")
        assertEquals(ExceptionType.AUTH_EXCEPTION, ApiError(failing { cards.findCardByFlag(false) }).exceptionType)
        assertNull(cards.getOperations(calls))
        assertEquals(listOf("failed", "any", "network", "any", "failed", "any"), calls.seen)
    }

    @Test
    fun storedPlacesOutliveAFailedRefresh() = runBlocking {
        AppHarness.port
        val places = koin<PlaceRepository>()
        val loaded = places.getPlaces(true, null)!!
        assertEquals(listOf("Cafe Aurora", "Pizza Nord", "Style Shop"), loaded.map { it.title })
        assertEquals("1002", loaded[1].gisFirmId)

        val calls = Calls()
        assertEquals(loaded, offline { places.getPlaces(true, calls) })
        assertEquals(listOf("network", "any", "network", "any"), calls.seen)
        assertEquals(loaded, offline { places.loadPlaces(false) })
        assertEquals(3, places.getPlaceCount())
        places.clearPlaces()
        assertEquals(0, places.getPlaceCount())
    }
}
