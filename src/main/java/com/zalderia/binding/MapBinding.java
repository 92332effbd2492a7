/*
 * Binds a map screen rooted at a CoordinatorLayout that contains a WebView, a ProgressBar and an
 * included marker-info popup, which is wrapped in a PopupMarkerInfoBinding. bind checks the
 * include first, then the progress bar, then the web view. It throws, naming the first id it
 * cannot find, and builds the binding only when all three are present.
 */
package com.zalderia.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;

public final class MapBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final PopupMarkerInfoBinding mapPopupInfo;

  @NonNull
  public final ProgressBar mapProgress;

  @NonNull
  public final WebView webView;

  private MapBinding(@NonNull CoordinatorLayout rootView, @NonNull PopupMarkerInfoBinding mapPopupInfo,
      @NonNull ProgressBar mapProgress, @NonNull WebView webView) {
    this.rootView = rootView;
    this.mapPopupInfo = mapPopupInfo;
    this.mapProgress = mapProgress;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.moll_map_popup_marker_info;
      // The include is fetched as a plain View; its inner structure is checked by the nested bind
      // on the next step.
      View moll_map_popup_marker_info = rootView.findViewById(id);
      if (moll_map_popup_marker_info == null) {
        break missingId;
      }
      // The nested bind receives the include's root. Any failure inside it surfaces as that
      // binding's own exception, before the progress bar and web view are looked up.
      PopupMarkerInfoBinding mapPopupInfo = PopupMarkerInfoBinding.bind(moll_map_popup_marker_info);

      id = R.id.progress_map;
      ProgressBar mapProgress = (ProgressBar) rootView.findViewById(id);
      if (mapProgress == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = (WebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a CoordinatorLayout throws
      // ClassCastException only after every lookup has succeeded.
      return new MapBinding((CoordinatorLayout) rootView, mapPopupInfo, mapProgress, webView);
    }
    // The missing id is reported by its resource name, for example the web_view entry if only that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
