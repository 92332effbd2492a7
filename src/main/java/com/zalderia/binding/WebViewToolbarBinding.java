/*
 * Binds a FrameLayout root that holds a toolbar and a WebView. bind casts the root, finds the
 * toolbar container by toolbar_web_view and wraps it in a DefaultToolbarBinding, and then finds
 * webView. It throws with the resource name of the first id it cannot find.
 */
package com.zalderia.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;

public final class WebViewToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final WebView webView;

  /**
   * rootLayout is the same object as rootView and is not stored.
   */
  private WebViewToolbarBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootLayout, @NonNull DefaultToolbarBinding toolbar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Casting first means a root of another type fails with ClassCastException before any id is
      // checked.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.toolbar_web_view;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Built before webView is looked up. Anything thrown here bypasses the missing-id message
      // below.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new WebViewToolbarBinding((FrameLayout) rootView, rootLayout, binding_toolbar, webView
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
