/*
 * Wraps the create-card form, rooted at a CoordinatorLayout, in an object that exposes the
 * agreement checkbox and text, the get-code button, the name and phone fields, the info text and
 * the form layout. bind resolves eight ids in order and stops at the first one that findViewById
 * cannot find. Only when all eight are present does it build the instance through the private
 * constructor. Fields are public and final, so callers read views directly from the binding once
 * bind returns.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;
import com.google.android.material.button.MaterialButton;

public final class AuthCreateCardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final TextView agreeText;

  @NonNull
  public final MaterialButton getCodeButton;

  @NonNull
  public final LinearLayout createCardLayout;

  @NonNull
  public final AppCompatEditText nameText;

  @NonNull
  public final AppCompatEditText phoneNumberText;

  @NonNull
  public final TextView infoText;

  /**
   * Every argument comes from bind after its null check, which is why the parameters can be marked
   * non-null.
   */
  private AuthCreateCardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CheckBox agreeCheckBox, @NonNull TextView agreeText,
      @NonNull MaterialButton getCodeButton, @NonNull LinearLayout createCardLayout,
      @NonNull AppCompatEditText nameText, @NonNull AppCompatEditText phoneNumberText,
      @NonNull TextView infoText, @NonNull LinearLayout checkboxLayout) {
    this.rootView = rootView;
    this.agreeCheckBox = agreeCheckBox;
    this.agreeText = agreeText;
    this.getCodeButton = getCodeButton;
    this.createCardLayout = createCardLayout;
    this.nameText = nameText;
    this.phoneNumberText = phoneNumberText;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * findViewById searches rootView and all of its descendants, so the children may sit at any
   * depth. rootView itself must still be a CoordinatorLayout for the final cast to succeed.
   */
  @NonNull
  public static AuthCreateCardBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block sends control to the throw below, with id still set to the lookup
    // that returned null.
    missingId: {
      id = R.id.authCreateCardAgreeCheckBox;
      CheckBox agreeCheckBox = (CheckBox) rootView.findViewById(id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.authCreateCardAgreeText;
      TextView agreeText = (TextView) rootView.findViewById(id);
      if (agreeText == null) {
        break missingId;
      }

      id = R.id.authCreateCardGetCodeButton;
      MaterialButton getCodeButton = (MaterialButton) rootView.findViewById(id);
      if (getCodeButton == null) {
        break missingId;
      }

      id = R.id.auth_create_card_layout;
      LinearLayout createCardLayout = (LinearLayout) rootView.findViewById(id);
      if (createCardLayout == null) {
        break missingId;
      }

      id = R.id.authCreateCardNameText;
      AppCompatEditText nameText = (AppCompatEditText) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.authCreateCardPhoneNumberText;
      AppCompatEditText phoneNumberText = (AppCompatEditText) rootView.findViewById(id);
      if (phoneNumberText == null) {
        break missingId;
      }

      id = R.id.authInfoText;
      TextView infoText = (TextView) rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      // The checkbox layout is a required view like the others. A null here aborts binding even
      // when the first seven lookups succeeded.
      id = R.id.checkbox_layout;
      LinearLayout checkboxLayout = (LinearLayout) rootView.findViewById(id);
      if (checkboxLayout == null) {
        break missingId;
      }

      // The cast of the root runs only after all eight lookups pass, so a wrongly typed root fails
      // with ClassCastException rather than a missing-view error.
      return new AuthCreateCardBinding((CoordinatorLayout) rootView, agreeCheckBox, agreeText,
          getCodeButton, createCardLayout, nameText, phoneNumberText, infoText, checkboxLayout);
    }
    // The message uses the full resource name of the id that failed, which makes it possible to
    // match against the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
