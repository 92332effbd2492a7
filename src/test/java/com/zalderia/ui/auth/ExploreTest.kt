package com.zalderia.ui.auth

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import com.zalderia.AppHarness
import com.zalderia.barslona.R
import com.zalderia.stubs.backend.StubBackend
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExploreTest {
    fun nav(a: Activity) = ((a as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    fun dump(a: Activity, tag: String) {
        val d = nav(a).currentDestination
        val fm = (a as androidx.fragment.app.FragmentActivity).supportFragmentManager
        val frs = fm.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
        val dlg = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        val dt = dlg?.window?.decorView?.let { v -> val l = mutableListOf<String>(); fun c(x: View) { if (x is android.widget.TextView) l += x.text.toString(); if (x is android.view.ViewGroup) for (i in 0 until x.childCount) c(x.getChildAt(i)) }; c(v); l }
        println("== $tag dest=${d?.let { a.resources.getResourceEntryName(it.id) }} ${AppHarness.texts(a)} frags=${frs.map { it.javaClass.simpleName }} dialog=${dlg?.isShowing} $dt toast=${org.robolectric.shadows.ShadowToast.getTextOfLatestToast()}")
    }
    @org.junit.After fun tearDown() = AppHarness.close()
    fun net() {
        val cm = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, org.robolectric.shadows.ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }
    fun authStart(): Activity {
        net()
        var activity: Activity = AppHarness.launch().get()
        AppHarness.idle(1000)
        activity.findViewById<View>(R.id.page_btn_skip).performClick()
        AppHarness.idle(500)
        activity = AppHarness.launch(shadowOf(activity).nextStartedActivity).get()
        AppHarness.idle(1500)
        dump(activity, "relaunched")
        activity.onBackPressed()
        AppHarness.idle(500)
        dump(activity, "back")
        return activity
    }
    fun click(a: Activity, id: Int, wait: Long = 1500) { a.findViewById<View>(id).performClick(); AppHarness.idle(wait) }
    fun type(a: Activity, id: Int, t: String) { a.findViewById<EditText>(id).setText(t) }

    @Test
    fun createCardAndProfile() {
        val a = authStart()
        click(a, R.id.authStartCreateCardButton)
        dump(a, "create")
        type(a, R.id.authCreateCardNameText, "Anna")
        type(a, R.id.authCreateCardPhoneNumberText, "9110002233")
        a.findViewById<android.widget.CheckBox>(R.id.authCreateCardAgreeCheckBox).isChecked = true
        click(a, R.id.authCreateCardGetCodeButton, 2500)
        dump(a, "code")
        type(a, R.id.authCheckCodeText, StubBackend.lastCode("79110002233") ?: "none")
        click(a, R.id.auth_check_code_continue_button, 3000)
        dump(a, "finish")
        click(a, R.id.authFinishOpenProfileButton, 2000)
        dump(a, "profile")
        type(a, R.id.auth_profile_surname_text, "Petrova")
        type(a, R.id.auth_profile_email_text, "anna@example.org")
        clickText(a, "Yes")
        click(a, R.id.auth_profile_button_send, 3000)
        dump(a, "sent")
        val n = shadowOf(a).nextStartedActivity
        println("== started ${n}")
        val m = AppHarness.launch(n).get()
        AppHarness.idle(3000)
        dump(m, "main")
        m.findViewById<View>(R.id.bonus_card_widget_main)?.performClick()
        AppHarness.idle(3000)
        dump(m, "widget")
        nav(m).navigate(R.id.cardInfoFragment); AppHarness.idle(2000); dump(m, "cardinfo")
        nav(m).navigate(R.id.profile); AppHarness.idle(2000); dump(m, "profile")
    }

    fun clickText(a: Activity, t: String) {
        fun f(v: View): View? { if (v is android.widget.TextView && v.text.toString() == t) return v; if (v is android.view.ViewGroup) for (i in 0 until v.childCount) f(v.getChildAt(i))?.let { return it }; return null }
        f(a.window.decorView)!!.performClick(); AppHarness.idle(300)
    }
    @Test
    fun wrongCodeShortPhone() {
        val a = authStart()
        click(a, R.id.authStartCardExistButton)
        type(a, R.id.auth_send_phone_number_text, "91100")
        a.findViewById<android.widget.CheckBox>(R.id.auth_send_phone_number_checkbox).isChecked = true
        click(a, R.id.auth_send_phone_number_button)
        dump(a, "short")
        type(a, R.id.auth_send_phone_number_text, "9110003344")
        click(a, R.id.auth_send_phone_number_button)
        dump(a, "code")
        type(a, R.id.authCheckCodeText, "00000")
        click(a, R.id.auth_check_code_continue_button, 2500)
        dump(a, "wrong")
    }
}
