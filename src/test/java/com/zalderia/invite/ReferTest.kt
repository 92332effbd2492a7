package com.zalderia.invite

import com.zalderia.AppHarness
import com.zalderia.barslona.R
import com.zalderia.invite.repository.InviteRepository
import com.zalderia.ui.addresses.PlacesSteps
import com.zalderia.ui.auth.AuthSteps
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Job 31: a user who invited a friend opens the menu's referral list and sees the friend counted on level 1; the table keeps the last list. */
@RunWith(RobolectricTestRunner::class)
class ReferTest {
    @After
    fun tearDown() = AppHarness.close()

    @Test
    fun theInviterSeesTheirReferralsByLevel() {
        val main = AppHarness.signIn(phone = "9110017001").get()
        // The friend's own phone names the inviter (PUT rest/refer), as the app sends it after its card is made.
        val password = AuthSteps.customer("9110017002")
        (URL("http://127.0.0.1:${AppHarness.port}/mobile/rest/refer").openConnection() as HttpURLConnection).apply {
            requestMethod = "PUT"
            doOutput = true
            setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString("79110017002:$password".toByteArray()))
            setRequestProperty("Content-Type", "application/json")
            outputStream.use { it.write("""{"referrerId":79110017001}""".toByteArray()) }
            assertEquals(200, responseCode)
        }

        PlacesSteps.tab(main, "All")
        AppHarness.clickText(main, "Invited friends")
        assertEquals(R.id.refer, AppHarness.destination(main))
        assertTrue(AppHarness.texts(main).toString(), AppHarness.waitForText(main, ": 1 invited, 100 bonuses"))
        assertTrue(AppHarness.texts(main).contains("Level 2\nNobody yet"))
        // a second visit leaves the served list in the table, not both lists
        PlacesSteps.tab(main, "All")
        AppHarness.clickText(main, "Invited friends")
        assertTrue(AppHarness.waitForText(main, ": 1 invited, 100 bonuses"))
        assertEquals(listOf(1, 2), runBlocking { GlobalContext.get().get<InviteRepository>().getAllRefers() }.map { it.level })
    }
}
