/*
 * Binds the phone-number entry layout to typed fields. The static bind searches the given view
 * tree for six views by id, in a fixed order. It then wraps the CoordinatorLayout root and four of
 * those views in an instance whose fields never change. The constructor is private, so bind is the
 * only way in, and it must be handed the layout's root view. If any lookup returns null, bind
 * throws a NullPointerException that names the first id that was not found.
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

public final class AuthSendPhoneNumberBinding implements ViewBinding {

  /**
   * Returned by getRoot; it is the same object bind received, cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView agreeText;

  @NonNull
  public final MaterialButton sendButton;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final AppCompatEditText phoneNumberText;

  private AuthSendPhoneNumberBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView agreeText, @NonNull TextView banner, @NonNull MaterialButton button,
      @NonNull CheckBox checkbox, @NonNull AppCompatEditText edittext,
      @NonNull LinearLayout relLayout) {
    this.rootView = rootView;
    this.agreeText = agreeText;
    this.sendButton = button;
    this.checkbox = checkbox;
    this.phoneNumberText = edittext;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthSendPhoneNumberBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // A labelled block: each failed lookup breaks out past the return and lands on the throw, with
    // id still set to that lookup. For example, a missing checkbox leaves id at
    // R.id.auth_send_phone_number_checkbox.
    missingId: {
      id = R.id.auth_send_phone_number_agree_text;
      TextView agreeText = rootView.findViewById(id);
      if (agreeText == null) {
        break missingId;
      }

      // The banner and checkbox_layout lookups are checked like the others, so removing either
      // view from the layout makes bind fail.
      id = R.id.auth_send_phone_number_banner;
      TextView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.auth_send_phone_number_button;
      MaterialButton button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.auth_send_phone_number_checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.auth_send_phone_number_text;
      AppCompatEditText edittext = rootView.findViewById(id);
      if (edittext == null) {
        break missingId;
      }

      id = R.id.checkbox_layout;
      LinearLayout relLayout = rootView.findViewById(id);
      if (relLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a CoordinatorLayout, so
      // callers must pass the layout root and not a child.
      return new AuthSendPhoneNumberBinding((CoordinatorLayout) rootView, agreeText, banner, button,
          checkbox, edittext, relLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // a readable id name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
