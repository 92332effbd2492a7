package com.zalderia.ui.mainscreen

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.zalderia.AppHarness
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScratchTest {
    @Test
    fun scratch() {
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("preferences", 0).edit().putBoolean("isIntroPassed", true).commit()
        val activity = AppHarness.launch().get()
        AppHarness.idle(4000)
        println("== screen:")
        AppHarness.texts(activity).forEach { println("  $it") }
    }
}
