/*
 * Bootstraps the app process: onCreate records the instance, starts Koin with the app's modules,
 * tracks the NFC adapter's state, copies fixed build options into preferences, then initializes
 * Firebase and the VK SDK and creates the analytics tracker last. The companion gives the rest of
 * the app the instance, its context, a locale check and the tracker, several of them again under
 * alias names. Getters that go through app!! throw until onCreate has run, and the tracker
 * accessors return null until onCreate's final step.
 */
package com.zalderia

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.util.Log
import androidx.multidex.MultiDex
import com.zalderia.analytics.AnalyticsTracker
import com.zalderia.analytics.AnalyticsTrackerImpl
import com.zalderia.barslona.R
import com.zalderia.di.ContextModules
import com.zalderia.modules.AnalyticsModules
import com.zalderia.modules.DataModules
import com.zalderia.modules.NavigationModules
import com.zalderia.modules.PresentationModules
import com.zalderia.modules.RepositoryModules
import com.zalderia.modules.UseCaseModules
import com.zalderia.modules.ViewModelModules
import com.zalderia.core.feature.barcode.BarcodeFeatureState
import com.zalderia.staff.api.tools.RetrofitFactory
import com.zalderia.staff.utils.BuildOptions
import com.zalderia.staff.utils.prefs.PreferenceManager
import com.zalderia.ui.qrcode.nfc.NfcStateReceiver
import com.google.firebase.FirebaseApp
import com.vk.api.sdk.VK
import com.vk.api.sdk.VKApiConfig
import com.vk.api.sdk.VKDefaultValidationHandler
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import java.util.Locale

class App : Application() {
  companion object AppHelper {

    var app: App? = null
      private set

    val appContext: Context get() = app!!.applicationContext

    private val buildOptions: BuildOptions = BuildOptions(
      "https://api.example/mobile/",
      407,
      "com.example.client",
      "com.example.testserverapp",
      "https://www.google.com/",
      "",
      "https://www.google.com/"
    )
    /**
     * Compares the default locale's language name, as displayed in the default locale, with the
     * ru_lang string resource; because it reads appContext, it throws if called before onCreate.
     */
    val isRussianLocale: Boolean
      get() {
        val locale = Locale.getDefault()
        return locale.displayLanguage == appContext.getResources()
          .getString(R.string.ru_lang)
      }
    var koinApp: AnalyticsTracker? = null
      private set

    // Other names the callers read the same values under
    val appHelper get() = this
    val context: Context get() = appContext
    val analytics: AnalyticsTracker? get() = koinApp
    val analyticsTracker: AnalyticsTracker? get() = koinApp
    fun getInstance(): App = app!!
    fun getTracker() = koinApp
    fun isRussian() = isRussianLocale
    @JvmName("contextOf") fun getContext() = appContext
    @JvmName("appContextOf") fun getAppContext() = appContext
    @JvmName("analyticsOf") fun getAnalytics() = koinApp
    @JvmName("analyticsTrackerOf") fun getAnalyticsTracker() = koinApp
    @JvmName("koinAppOf") fun getKoinApp() = koinApp
  }

  private var nfcReceiver: NfcStateReceiver? = null

  override fun attachBaseContext(base: Context) {
    super.attachBaseContext(base)
    // Installed as soon as the base context is attached, before onCreate, so classes in secondary
    // dex files can be loaded by the time Koin and the SDKs start.
    MultiDex.install(this)
  }

  override fun onCreate() {
    super.onCreate()
    // Assigned first so the companion's context getters work for every step that follows.
    app = this
    startKoin {
      androidLogger(Level.ERROR)
      androidContext(this@App)
      modules(
        ContextModules(this@App).getModule(),
        RepositoryModules.module,
        ViewModelModules.module,
        UseCaseModules.module,
        DataModules.module,
        NavigationModules.module,
        AnalyticsModules.module,
        PresentationModules.module
      )
    }
    setupNfc()
    // saveBuildOptions resolves PreferenceManager through Koin with get(), so it must stay after
    // startKoin.
    saveBuildOptions()
    Log.i("App", "*************${getPackageName()} started***********")
    FirebaseApp.initializeApp(this)
    VK.initialize(this)
    val config = VKApiConfig(
      this,
      VK.getAppId(this),
      VKDefaultValidationHandler(this),
      lang = "ru",
      customApiEndpoint = lazy { RetrofitFactory.redirect(VKApiConfig.DEFAULT_API_ENDPOINT) }
    )
    VK.setConfig(config)
    // Until this assignment, koinApp and all of its aliases return null.
    koinApp = AnalyticsTrackerImpl()
  }

  override fun onTerminate() {
    super.onTerminate()
    val receiver = nfcReceiver
    // A receiver exists only when setupNfc found an NFC adapter, so devices without NFC skip
    // unregistering.
    if (receiver != null) {
      unregisterReceiver(receiver)
    }
  }

  private fun setupNfc() {
    val manager = getSystemService(NFC_SERVICE) as NfcManager
    val adapter = manager.getDefaultAdapter()
    // Without an adapter, no receiver is registered and BarcodeFeatureState.state keeps its
    // previous value; the log below records the state in both cases.
    if (adapter != null) {
      nfcReceiver = NfcStateReceiver()
      // Seeds the state from the adapter's current setting, so it is correct before the first
      // ACTION_ADAPTER_STATE_CHANGED broadcast reaches the receiver.
      BarcodeFeatureState.state =
        if (adapter.isEnabled()) BarcodeFeatureState.State.ENABLE else BarcodeFeatureState.State.DISABLE
      val filter = IntentFilter(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED)
      registerReceiver(nfcReceiver, filter)
    }
    Log.i("nfc_tag", BarcodeFeatureState.state.name)
  }

  private fun saveBuildOptions() {

    val preferenceManager: PreferenceManager = get()
    preferenceManager.apply {
      putInt("buildOptionVersion", buildOptions.versionCode)
      putString("buildOptionApi", buildOptions.apiEndpoint)
      putString("karoBaseURL", buildOptions.karoBaseUrl)
      // This writes the same apiEndpoint value already stored under buildOptionApi, so both keys
      // always hold equal values.
      putString("karoApiEndpoint", buildOptions.apiEndpoint)
      putString("starsShowcaseBaseUrl", buildOptions.starsShowcaseBaseUrl)
    }
  }
}
