/*
 * Checks that an inviter named by the Play install-referrer service reaches StubBackend when a new
 * user signs in. The test first creates the inviting customer through the backend API and records
 * that customer's balance. Before signIn it registers a fake referrer service with the shadow
 * package manager, so the app can bind to it while starting. It then waits for the inviter's
 * balance to rise.
 */
package com.zalderia.ui.activities

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Bundle
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import com.zalderia.AppHarness
import com.zalderia.stubs.backend.StubBackend
import com.zalderia.ui.auth.AuthSteps
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 31: the inviter named by the Play install referrer is sent with the new card and gets the referral bonus. */
@RunWith(RobolectricTestRunner::class)
class InstallReferrerTest {
    @After
    fun tearDown() = AppHarness.close()

    @Test
    fun theInviterFromTheInstallReferrerIsSentWithTheNewCard() {
        AuthSteps.customer("9110005007")
        // The earlier balance is kept so that the final check needs only a rise, not a fixed
        // amount.
        val before = StubBackend.card("79110005007")!!["balance"].asDouble
        playStoreAnswers("utm_source=invite&referrer=79110005007")

        AppHarness.signIn(phone = "9110005008")
        // waitUntil returns whether its condition came true in time, and assertTrue fails the test
        // otherwise.
        assertTrue(AppHarness.waitUntil { StubBackend.card("79110005007")!!["balance"].asDouble > before })
    }

    /** The device's Play Store, whose referrer service (a host) answers with this referrer. */
    private fun playStoreAnswers(referrer: String) {
        val app = RuntimeEnvironment.getApplication()
        val service = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        val action = "com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"
        shadowOf(app.packageManager).apply {
            // The package is registered as installed, with a service and intent filter for the
            // bind action, so that a lookup for that action finds this component.
            installPackage(PackageInfo().apply { packageName = service.packageName; longVersionCode = 81000000 })
            addServiceIfNotPresent(service)
            addIntentFilterForService(service, IntentFilter(action))
        }
        // Binding an intent with that action and component yields this Stub, whose method returns
        // a Bundle with install_referrer set to the given text.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent(action).setComponent(service), service,
            object : IGetInstallReferrerService.Stub() {
                override fun c(request: Bundle) = Bundle().apply { putString("install_referrer", referrer) }
            })
    }
}
