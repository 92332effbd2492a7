package com.zalderia.data

import com.zalderia.AppHarness
import com.zalderia.staff.api.responses.PasswordResponse
import com.zalderia.stubs.backend.StubBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The app's own RemoteDataSource, as App's Koin modules build it, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class RemoteDataSourceTest {
    @After
    fun tearDown() = AppHarness.close()

    @Test
    fun phoneIsApprovedOnlyWithTheCodeSentToIt() = runBlocking {
        AppHarness.port
        val remote = GlobalContext.get().get<RemoteDataSource>()
        val phone = "79990001122"
        assertEquals(200, remote.getGuestByPhone(phone).await().code())
        val code = StubBackend.lastCode(phone)

        val wrong = remote.verifyCode(phone, if (code == "00000") "11111" else "00000").await().body()!!
        assertEquals(PasswordResponse.INCORRECT_ACTIVATION_CODE, wrong.code)

        val approved = remote.verifyCode(phone, code).await().body()!!
        assertFalse(approved.password.isNullOrEmpty())
    }
}
