package com.zalderia.ui.webview

import android.webkit.WebViewClient

/** The app's web view clients start from here; each overrides the callbacks it needs. */
open class BaseWebViewClient : WebViewClient()
