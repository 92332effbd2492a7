/*
 * Binds the views of an already inflated card-loading layout. bind looks up four required children
 * by id under the given root, casts each to its widget type, and stores them with the root in
 * final fields. If a child is absent, bind stops at the first missing one and throws
 * NullPointerException naming its resource. Otherwise getRoot returns the same view that was
 * passed to bind.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * This binding has no inflate; callers pass an already inflated view whose root is a ScrollView.
 */
public final class AuthLoadingCardBinding implements ViewBinding {
  @NonNull
  public final MaterialButton authLoadingCardButton;

  @NonNull
  public final TextInputEditText cardNumberText;

  @NonNull
  public final TextInputEditText rrnText;

  @NonNull
  public final LinearLayout existingCardLayout;

  private AuthLoadingCardBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton authLoadingCardButton, @NonNull TextInputEditText cardNumberText,
      @NonNull TextInputEditText rrnText, @NonNull LinearLayout existingCardLayout) {
    this.rootView = rootView;
    this.authLoadingCardButton = authLoadingCardButton;
    this.cardNumberText = cardNumberText;
    this.rrnText = rrnText;
    this.existingCardLayout = existingCardLayout;
  }

  /**
   * Set only by the constructor to the view given to bind, cast to ScrollView, and returned
   * unchanged by getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthLoadingCardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Every null check breaks out of this labeled block straight to the throw below; only reaching
    // the return inside avoids it. Lookups run in a fixed order, so if both the button and the
    // existing-card layout are absent, the button's id is the one reported.
    missingId: {
      id = R.id.auth_loading_card_button;
      MaterialButton authLoadingCardButton = (MaterialButton) rootView.findViewById(id);
      if (authLoadingCardButton == null) {
        break missingId;
      }

      id = R.id.auth_loading_card_number_text;
      TextInputEditText cardNumberText = (TextInputEditText) rootView.findViewById(id);
      if (cardNumberText == null) {
        break missingId;
      }

      id = R.id.auth_loading_card_rrn_text;
      TextInputEditText rrnText = (TextInputEditText) rootView.findViewById(id);
      if (rrnText == null) {
        break missingId;
      }

      id = R.id.auth_loading_existing_card_layout;
      LinearLayout existingCardLayout = (LinearLayout) rootView.findViewById(id);
      if (existingCardLayout == null) {
        break missingId;
      }

      // A root that is not a ScrollView throws ClassCastException.
      return new AuthLoadingCardBinding((ScrollView) rootView, authLoadingCardButton, cardNumberText,
          rrnText, existingCardLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
