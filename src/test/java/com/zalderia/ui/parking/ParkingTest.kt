package com.zalderia.ui.parking

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zalderia.AppHarness
import com.zalderia.barslona.R
import com.zalderia.stubs.backend.StubBackend
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class ParkingTest {

    private fun http(method: String, path: String, body: String, auth: String? = null): String {
        val c = URL("http://127.0.0.1:${AppHarness.port}/mobile/$path").openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("Content-Type", "application/json")
        auth?.let { c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(it.toByteArray())) }
        c.doOutput = true
        c.outputStream.use { it.write(body.toByteArray()) }
        return c.inputStream.bufferedReader().readText()
    }

    private fun signIn(phone: String) {
        http("POST", "rest/phones/$phone/token", "{}")
        val pw = Regex("\"password\":\"([^\"]+)\"").find(http("POST", "rest/phones/$phone/approving", "{\"code\":\"${StubBackend.lastCode(phone)}\"}"))!!.groupValues[1]
        println(http("PUT", "rest/cards/mycard/byCardNum", "{\"cardNum\":\"7000111122223333\",\"rrn\":\"1234567890123456\",\"firstName\":\"Ann\"}", "$phone:$pw"))
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("preferences", 0).edit()
            .putString("registrationPhone", phone).putString("registrationPassword", pw).putString("userName", "Ann")
            .putBoolean("isIntroPassed", true).commit()
    }

    @Test
    fun explore() {
        AppHarness.port
        signIn("79110000001")
        val activity = AppHarness.launch().get()
        AppHarness.idle(3000)
        println("== main:"); AppHarness.texts(activity).forEach { println("  $it") }
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)?.menu?.performIdentifierAction(R.id.parking, 0)
        AppHarness.idle(2000)
        println("== parking:"); AppHarness.texts(activity).forEach { println("  $it") }
    }
}
