/*
 * Binds a notification setting row to typed fields: a hint image, a SwitchMaterial and a text view
 * under a ConstraintLayout root. The static bind looks up the three views in order and stores all
 * of them. It throws a NullPointerException naming the first id whose lookup returns null.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class NotificationSwitchBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView hintImage;

  @NonNull
  public final SwitchMaterial notificationSwitch;

  @NonNull
  public final AppCompatTextView notificationText;

  private NotificationSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull SwitchMaterial switchMaterial,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.hintImage = imageView;
    this.notificationSwitch = switchMaterial;
    this.notificationText = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSwitchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Each null lookup breaks out of this block to the throw. A missing switch, for example,
    // leaves id at R.id.notification_switch.
    missingId: {
      id = R.id.hint_image;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.notification_switch;
      // The generic findViewById casts to SwitchMaterial on assignment, so a view with this id of
      // another class throws ClassCastException here instead.
      SwitchMaterial switchMaterial = rootView.findViewById(id);
      if (switchMaterial == null) {
        break missingId;
      }

      id = R.id.notification_text;
      AppCompatTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be the ConstraintLayout root of this layout.
      return new NotificationSwitchBinding((ConstraintLayout) rootView, imageView, switchMaterial,
          textView);
    }
    // Converts the numeric id into its resource name so the message shows something like
    // package:id/notification_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
