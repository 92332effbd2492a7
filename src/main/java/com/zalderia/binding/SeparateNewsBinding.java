/*
 * Binds a news detail screen under a CoordinatorLayout root. bind finds the authorize button, the
 * WebView description, the name and places-title texts, the places RecyclerView and the toolbar
 * container, and wraps the toolbar in a SeparateNewsHeaderBinding. It passes all of them to the
 * private constructor, which keeps each one as a public field. The first id it cannot find ends
 * the lookups and is reported by resource name in a NullPointerException.
 */
package com.zalderia.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;
import com.google.android.material.button.MaterialButton;

public final class SeparateNewsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton authorizeButton;

  @NonNull
  public final WebView separateNewsDescription;

  @NonNull
  public final TextView separateNewsName;

  @NonNull
  public final RecyclerView separateNewsPlacesList;

  @NonNull
  public final TextView separateNewsPlacesTitle;

  /**
   * A nested binding rather than a view; the toolbar's own views are reached through it, starting
   * from the container found under the toolbar id.
   */
  @NonNull
  public final SeparateNewsHeaderBinding toolbar;

  private SeparateNewsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton authorizeButton, @NonNull WebView separateNewsDescription,
      @NonNull TextView separateNewsName, @NonNull RecyclerView separateNewsPlacesList,
      @NonNull TextView separateNewsPlacesTitle, @NonNull SeparateNewsHeaderBinding toolbar) {
    this.rootView = rootView;
    this.authorizeButton = authorizeButton;
    this.separateNewsDescription = separateNewsDescription;
    this.separateNewsName = separateNewsName;
    this.separateNewsPlacesList = separateNewsPlacesList;
    this.separateNewsPlacesTitle = separateNewsPlacesTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeparateNewsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.authorize_button;
      MaterialButton authorizeButton = rootView.findViewById(id);
      if (authorizeButton == null) {
        break missingId;
      }

      id = R.id.separate_news_description;
      WebView separateNewsDescription = rootView.findViewById(id);
      if (separateNewsDescription == null) {
        break missingId;
      }

      id = R.id.separate_news_name;
      TextView separateNewsName = rootView.findViewById(id);
      if (separateNewsName == null) {
        break missingId;
      }

      // This id is separate_news_placesList, while the title uses separate_news_places_title. The
      // two follow different naming styles, and neither matches the field names exactly.
      id = R.id.separate_news_placesList;
      RecyclerView separateNewsPlacesList = rootView.findViewById(id);
      if (separateNewsPlacesList == null) {
        break missingId;
      }

      id = R.id.separate_news_places_title;
      TextView separateNewsPlacesTitle = rootView.findViewById(id);
      if (separateNewsPlacesTitle == null) {
        break missingId;
      }

      // This is the last lookup, so a missing toolbar is reported only when every earlier id is
      // present.
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The header binding runs only after the toolbar container is found. Anything it throws
      // leaves this method directly, without the missing-id message.
      SeparateNewsHeaderBinding binding_toolbar = SeparateNewsHeaderBinding.bind(toolbar);

      // The root is cast only here, after all lookups and the nested bind have succeeded.
      return new SeparateNewsBinding((CoordinatorLayout) rootView, authorizeButton,
          separateNewsDescription, separateNewsName, separateNewsPlacesList,
          separateNewsPlacesTitle, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
