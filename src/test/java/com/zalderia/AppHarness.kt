package com.zalderia

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.navigation.Navigation
import com.squareup.okhttp.OkHttpClient
import com.squareup.okhttp.OkUrlFactory
import com.zalderia.barslona.R
import com.zalderia.staff.api.tools.RetrofitFactory
import com.zalderia.stubs.backend.StubBackend
import com.zalderia.ui.activities.MainActivity
import com.zalderia.mainthread.MainThreadSubjectHolder
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Drives the app as a person would under Robolectric: the stand-in backend runs on a free local port,
 * the app's base URLs point at it, and MainActivity starts through App like on a phone.
 */
object AppHarness {
    val port: Int by lazy {
        StubBackend.start(0).also { System.setProperty("zalderia.backend", "http://127.0.0.1:$it/") }
            .also { graphToStandIn() }
    }

    /**
     * Facebook's Graph API is https at graph.<domain>, fixed in its SDK: its requests go to the stand-in as well,
     * through Android's own HttpURLConnection (OkHttp's), which the SDK is written for.
     */
    private fun graphToStandIn() {
        val https = URL("https://localhost/") // the JVM's own handler, for every other host
        runCatching {
            URL.setURLStreamHandlerFactory { protocol ->
                if (protocol != "https") null else object : URLStreamHandler() {
                    override fun openConnection(u: URL): URLConnection =
                        if (u.host.startsWith("graph.")) OkUrlFactory(OkHttpClient()).open(URL(RetrofitFactory.redirect(u.toString())))
                        else URL(https, u.toString()).openConnection()
                }
            }
        }
    }

    fun launch(intent: Intent? = null): ActivityController<MainActivity> {
        port
        // The app closes without Play services (BaseActivity.isPlayServicesAvailable): this device has them.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.google.android.gms" })
        // Its network reaches the Internet (ConnectivityHelper asks for that capability).
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { idle() }
    }

    /** Launches the MainActivity that [activity] started (Robolectric leaves starting it to the test). */
    fun follow(activity: Activity): ActivityController<MainActivity> =
        launch(shadowOf(activity).also { s -> waitUntil { s.peekNextStartedActivity() != null } }.nextStartedActivity
            ?: error("no activity was started from ${screen(activity)}"))

    /** The resource name of the screen that the activity shows, for failure messages. */
    private fun screen(activity: Activity): String? =
        runCatching { destination(activity)?.let(activity.resources::getResourceName) }.getOrNull()

    /** A first start: skips the intro and returns the MainActivity that the app then starts (the sign-in screens). */
    fun passIntro(): MainActivity {
        val intro = launch().get()
        skipIntro(intro)
        return follow(intro).get().also { idle(1000) }
    }

    /** Skips the intro once it shows: its buttons work only when the server config has come. */
    fun skipIntro(intro: Activity) {
        val skip = intro.findViewById<View>(R.id.page_btn_skip)
        waitUntil { skip.hasOnClickListeners() }
        skip.performClick()
    }

    /**
     * Signs up as a user does from the sign-in screen (name, phone, consent, the SMS code that the stand-in sent) and
     * leaves the finish screen, if shown: returns the MainActivity that the app then starts for the signed-in user.
     */
    fun signIn(activity: MainActivity = passIntro(), phone: String = "9110001122", name: String = "Anna"): ActivityController<MainActivity> {
        activity.viewModel.openAuth()
        idle()
        activity.findViewById<View>(R.id.authStartCreateCardButton).performClick()
        idle()
        activity.findViewById<EditText>(R.id.authCreateCardNameText).setText(name)
        activity.findViewById<EditText>(R.id.authCreateCardPhoneNumberText).setText(phone)
        activity.findViewById<CheckBox>(R.id.authCreateCardAgreeCheckBox).isChecked = true
        val sent = StubBackend.outbox().size
        activity.findViewById<View>(R.id.authCreateCardGetCodeButton).performClick()
        // The screen may show before this SMS is out: an earlier code of the phone would be wrong.
        waitUntil { StubBackend.outbox().drop(sent).any { it.phone == "7$phone" } && activity.findViewById<View>(R.id.authCheckCodeText) != null }
        activity.findViewById<EditText>(R.id.authCheckCodeText).setText(StubBackend.lastCode("7$phone"))
        activity.findViewById<View>(R.id.auth_check_code_continue_button).performClick()
        // A new card ends on the finish screen, which Back leaves; a known phone's card starts the main screen at once.
        val finished = { destination(activity) == R.id.authFinishFragment }
        check(waitUntil { finished() || shadowOf(activity).peekNextStartedActivity() != null }) { "sign-in ended on ${screen(activity)}" }
        if (finished()) activity.onBackPressed()
        return follow(activity).also { idle(1500) }
    }

    /** Stops Koin at once (AppReset does it before each test's App anyway). */
    fun close() = stopKoin()

    /** Runs the main looper while the app's background work (network, database) comes back to it. */
    fun idle(millis: Long = 500) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    fun waitUntil(millis: Long = 30000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            idle(50)
            if (condition()) return true
        }
        return false
    }

    /** The id of the navigation destination that the activity shows. */
    fun destination(activity: Activity): Int? =
        Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination?.id

    /** The texts that the screen shows, top to bottom. */
    fun texts(activity: Activity): List<String> =
        mutableListOf<String>().also { collect(activity.window.decorView, it) }

    fun waitForText(activity: Activity, text: String, millis: Long = 10000): Boolean =
        waitUntil(millis) { texts(activity).any { it.contains(text) } }

    /** Taps the button of the dialog on top that shows this text. */
    fun tapDialog(text: String) {
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).let { d ->
            listOf(-1, -2, -3).map(d::getButton).first { it.text == text }
        }.performClick()
        idle()
    }

    /** Taps the view that shows this text, as a user does. */
    fun clickText(activity: Activity, text: String) {
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        (find(activity.window.decorView) ?: error("no view shows $text")).performClick()
        idle()
    }

    /** The texts of the dialog on top, if one shows (dialogs have windows of their own). */
    fun dialogTexts(): List<String> = mutableListOf<String>().also { out ->
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { collect(it.window!!.decorView, out) }
    }

    private fun collect(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && !view.text.isNullOrBlank()) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }
}

/**
 * Robolectric keeps one class loader for all tests, and each test's App starts Koin and fills the app's singletons
 * anew: before each test's App, this stops the last Koin, lets the singletons' `by inject()` resolve again from the
 * next one, drops the push bus with the activities that the last test left on it and FileProvider's cached roots.
 * (Registered in src/test/resources/META-INF/services.)
 */
class AppReset : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        stopKoin()
        for (name in listOf("com.zalderia.UserSession", "com.zalderia.booking.IntroGate",
            "com.zalderia.service.geopush.GeoPushWorker")) {
            for (field in Class.forName(name).declaredFields.filter { Lazy::class.java.isAssignableFrom(it.type) }) {
                val lazy = field.apply { isAccessible = true }.get(null) as Lazy<*>
                if (!lazy.isInitialized()) continue
                val type = lazy.value!!::class
                set(lazy, "initializer", { GlobalContext.get().get<Any>(type) })
                set(lazy, "_value", Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null))
            }
        }
        set(null, "INSTANCE", null, MainThreadSubjectHolder::class.java)
        // A new process's FileProvider has no roots yet: each test's app has folders of its own.
        set(null, "sCache", HashMap<String, Any>(), FileProvider::class.java)
    }

    private fun set(target: Any?, name: String, value: Any?, type: Class<*> = target!!.javaClass) =
        type.getDeclaredField(name).apply { isAccessible = true }.set(target, value)
}
