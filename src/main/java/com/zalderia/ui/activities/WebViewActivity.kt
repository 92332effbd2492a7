/*
 * Shows one URL in a WebView under a toolbar, taking the title and address from Intent extras that
 * start() fills in. onCreate sets the theme, inflates the layout, sets up the toolbar, then picks
 * a loading route: addresses ending in .pdf go through a viewer prefix, and all others load
 * directly. In the direct route, UrlOverrideClient closes the screen on zalderia links. The back
 * navigation listener is added in onResume and removed in onPause, so it exists only while the
 * screen is in the foreground.
 */
package com.zalderia.ui.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.barslona.R
import com.zalderia.binding.WebViewToolbarBinding as ActivityWebViewBinding
import com.zalderia.ui.webview.BaseWebViewClient

class WebViewActivity : AppCompatActivity() {
    /**
     * The binding is looked up lazily from the view with id layout_web_view, so it can only be
     * used after setContentView in onCreate.
     */
    private val binding by viewBinding { activity: ComponentActivity ->
        ActivityWebViewBinding.bind(ActivityCompat.requireViewById(activity, R.id.layout_web_view))
    }

    private fun setupToolbar(title: String?) {
        setSupportActionBar(binding.toolbar.toolbar)
        // A null title falls back to the fixed literal shown here.
        supportActionBar!!.title = title ?: "Браузер"
        binding.toolbar.toolbar.setNavigationIcon(R.drawable.ic_back)
    }

    private fun loadContent(url: String?) {
        // A missing URL extra leaves the WebView blank rather than failing.
        if (url == null) return
        when {
            // PDFs are shown through the Google Docs viewer
            url.endsWith(".pdf") -> {
                binding.webView.settings.javaScriptEnabled = true
                // The document address is appended as-is after the url= parameter that ends the
                // viewer prefix.
                binding.webView.loadUrl(PDF_VIEWER_PREFIX + url)
            }
            else -> {
                // Only this branch installs the client that intercepts the zalderia scheme.
                binding.webView.webViewClient = UrlOverrideClient()
                binding.webView.settings.javaScriptEnabled = true
                binding.webView.loadUrl(url)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate so it takes effect when the window is
        // created.
        setTheme(R.style.AppTheme_Main)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_web_view)
        val title = intent.getStringExtra(EXTRA_TITLE)
        val url = intent.getStringExtra(EXTRA_URL)
        intent.getBooleanExtra(EXTRA_BANK, false)
        setupToolbar(title)
        loadContent(url)
    }

    override fun onPause() {
        // Clearing the listener here pairs with onResume, which installs a fresh one each time the
        // screen returns.
        binding.toolbar.toolbar.setNavigationOnClickListener(null)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.toolbar.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    private inner class UrlOverrideClient : BaseWebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            val uri = Uri.parse(url)
            // The app's own scheme closes the screen
            if (uri.scheme == "zalderia") {
                finish()
                // Returning true tells the WebView the navigation was handled, so it never tries
                // to load the zalderia URL itself.
                return true
            }
            // Any other scheme returns false, so the WebView loads that page itself.
            return false
        }
    }


    companion object {
        const val EXTRA_TITLE = "com.zalderia.ui.activities.TITLE"
        const val EXTRA_URL = "com.zalderia.ui.activities.URL"
        private const val EXTRA_BANK = "com.zalderia.ui.activities.BANK"
        private const val PDF_VIEWER_PREFIX = "https://docs.google.com/gview?embedded=true&url="

        /**
         * start launches without asking for a result and never sets the bank extra, so onCreate
         * reads its false default.
         */
        fun start(activity: Activity, title: String, url: String) {
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_URL, url)
            activity.startActivity(intent)
        }
    }

}
