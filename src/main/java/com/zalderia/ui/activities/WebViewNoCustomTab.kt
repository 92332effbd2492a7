/*
 * Shows a URL in a WebView on a screen that opens with a Material container transform. It reports
 * RESULT_OK to its caller when the page navigates to the zalderia scheme. Callers build the Intent
 * with createIntent and launch it themselves. onCreate sets up the window transitions before
 * super.onCreate, then reads the title and URL extras, sets up the toolbar and loads the page. The
 * toolbar's home button is routed to back navigation through onOptionsItemSelected.
 */
package com.zalderia.ui.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.Window
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.barslona.R
import com.zalderia.binding.DefaultToolbarWebBinding as ActivityWebViewNoTabsBinding
import com.zalderia.ui.webview.BaseWebViewClient
import com.google.android.material.transition.platform.MaterialContainerTransform
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback

class WebViewNoCustomTab : AppCompatActivity() {
    /**
     * Bound lazily to layout_web_view_not_tabs, the same id used as the transition target, so it
     * is usable only after setContentView.
     */
    private val binding by viewBinding { activity: ComponentActivity ->
        ActivityWebViewNoTabsBinding.bind(ActivityCompat.requireViewById(activity, R.id.layout_web_view_not_tabs))
    }

    private fun setupToolbar(title: String) {
        setSupportActionBar(binding.toolbar.toolbar)
        // If there is no action bar, the title is skipped instead of throwing.
        supportActionBar?.title = title
        binding.toolbar.toolbar.setNavigationIcon(R.drawable.ic_back)
    }

    /**
     * Works on the binding's WebView: it enables JavaScript, starts loading, then installs the
     * client that intercepts the zalderia scheme.
     */
    private fun loadPage(url: String) = with(binding.webView) {
        settings.javaScriptEnabled = true
        loadUrl(url)
        webViewClient = UrlOverrideClient()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme_Main)
        // Content transitions must be requested before the content view is set, which is why this
        // comes before super.onCreate and setContentView.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        // Works with the container transforms below so the shared element can morph between the
        // two activities.
        setEnterSharedElementCallback(MaterialContainerTransformSharedElementCallback())
        val layout = R.id.layout_web_view_not_tabs
        window.run {
            sharedElementEnterTransition = MaterialContainerTransform().apply {
                // A scrim color of 0 is fully transparent, so the calling screen is not dimmed
                // during the 150 ms entry.
                scrimColor = 0
                addTarget(layout)
                duration = 150L
            }
            // The return transition keeps the default scrim and is slightly faster, at 125 ms.
            sharedElementReturnTransition = MaterialContainerTransform().apply {
                addTarget(layout)
                duration = 125L
            }
        }

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_web_view_no_tabs)
        // A missing title becomes an empty string, so the toolbar shows no text and the non-null
        // parameter of setupToolbar is still met.
        val title = intent.getStringExtra(EXTRA_TITLE) ?: ""
        setupToolbar(title)
        // Without a URL extra nothing is loaded and the WebView stays empty.
        intent.getStringExtra(EXTRA_URL)?.let {
            loadPage(it)
        }
        intent.getBooleanExtra(EXTRA_BANK, false)
        Log.d("WebViewNoTab", "here")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // android.R.id.home is the id the toolbar's navigation button reports once the toolbar
            // is the support action bar.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> false
        }
    }

    private inner class UrlOverrideClient : BaseWebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            val uri = Uri.parse(url)
            // The app's own scheme reports success and closes the screen
            if (uri.scheme == "zalderia") {
                // The result must be set before finish so the caller gets RESULT_OK; leaving by
                // back navigation keeps the default canceled result.
                setResult(Activity.RESULT_OK)
                finish()
                return true
            }
            return false
        }
    }

    companion object {
        private const val EXTRA_TITLE = "com.zalderia.ui.activities.TITLE"
        private const val EXTRA_URL = "com.zalderia.ui.activities.URL"
        private const val EXTRA_BANK = "com.zalderia.ui.activities.BANK"
        /**
         * Returns the Intent instead of starting it, so the caller can launch for a result and
         * receive RESULT_OK when a zalderia link closes the screen.
         */
        fun createIntent(ctx: Context, title: String, url: String, isBank: Boolean): Intent {
            // The keys hold the same string values as WebViewActivity's extras.
            return Intent(ctx, WebViewNoCustomTab::class.java).apply {
                putExtra(EXTRA_TITLE, title)
                putExtra(EXTRA_URL, url)
                putExtra(EXTRA_BANK, isBank)
            }
        }
    }
}
