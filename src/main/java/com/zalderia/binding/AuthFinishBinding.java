/*
 * Gives typed access to a screen whose root is a ScrollView, exposing its main LinearLayout, an
 * open-profile button and two text views. bind resolves the four child ids in order. It returns a
 * binding only when all four are found, and otherwise throws an exception that names the first
 * missing id.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;
import com.google.android.material.button.MaterialButton;

public final class AuthFinishBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final MaterialButton openProfileButton;

  @NonNull
  public final TextView createCardText;

  @NonNull
  public final TextView forBonusesText;

  private AuthFinishBinding(@NonNull ScrollView rootView, @NonNull LinearLayout mainLayout,
      @NonNull MaterialButton openProfileButton, @NonNull TextView createCardText,
      @NonNull TextView forBonusesText) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.openProfileButton = openProfileButton;
    this.createCardText = createCardText;
    this.forBonusesText = forBonusesText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthFinishBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the throw, skipping the constructor call
    // entirely.
    missingId: {
      id = R.id.authFinishMainLayout;
      LinearLayout mainLayout = (LinearLayout) rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.authFinishOpenProfileButton;
      MaterialButton openProfileButton = (MaterialButton) rootView.findViewById(id);
      if (openProfileButton == null) {
        break missingId;
      }

      id = R.id.card_create_text;
      TextView createCardText = (TextView) rootView.findViewById(id);
      if (createCardText == null) {
        break missingId;
      }

      id = R.id.for_bonuses_text;
      TextView forBonusesText = (TextView) rootView.findViewById(id);
      if (forBonusesText == null) {
        break missingId;
      }

      // rootView must be the ScrollView at the top of the layout; any other type throws
      // ClassCastException here.
      return new AuthFinishBinding((ScrollView) rootView, mainLayout, openProfileButton,
          createCardText, forBonusesText);
    }
    // id still holds the value set just before the failed lookup, so the resource name identifies
    // exactly which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
