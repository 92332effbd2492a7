/*
 * Binds a LinearLayout that holds a hint text and three included notification-switch layouts. Each
 * included root is wrapped in its own NotificationSwitchBinding, so callers reach the inner views
 * through geoNotification, infoNotification and pushNotification. bind finds each included root by
 * id, binds it at once and moves on. All four ids must be present.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;

public final class NotificationLayoutsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NotificationSwitchBinding geoNotification;

  @NonNull
  public final NotificationSwitchBinding infoNotification;

  @NonNull
  public final NotificationSwitchBinding pushNotification;

  private NotificationLayoutsBinding(@NonNull LinearLayout rootView,
      @NonNull NotificationSwitchBinding geoNotification,
      @NonNull NotificationSwitchBinding infoNotification,
      @NonNull TextView profileHintText,
      @NonNull NotificationSwitchBinding pushNotification) {
    this.rootView = rootView;
    this.geoNotification = geoNotification;
    this.infoNotification = infoNotification;
    this.pushNotification = pushNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only a null from findViewById leads to the missing-id message here. Anything
   * NotificationSwitchBinding.bind throws passes through unchanged. Since the geo include is bound
   * before info_notification_layout is looked up, a failure inside the geo include appears even
   * when the info layout is also missing.
   */
  @NonNull
  public static NotificationLayoutsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.geo_notification_layout;
      View geoNotification = rootView.findViewById(id);
      if (geoNotification == null) {
        break missingId;
      }
      NotificationSwitchBinding binding_geoNotification = NotificationSwitchBinding.bind(geoNotification);

      id = R.id.info_notification_layout;
      View infoNotification = rootView.findViewById(id);
      if (infoNotification == null) {
        break missingId;
      }
      NotificationSwitchBinding binding_infoNotification = NotificationSwitchBinding.bind(infoNotification);

      id = R.id.profile_hint_text;
      TextView profileHintText = rootView.findViewById(id);
      if (profileHintText == null) {
        break missingId;
      }

      id = R.id.push_notification_layout;
      View pushNotification = rootView.findViewById(id);
      if (pushNotification == null) {
        break missingId;
      }
      NotificationSwitchBinding binding_pushNotification = NotificationSwitchBinding.bind(pushNotification);

      // The LinearLayout cast comes last. A root of the wrong type is detected only after every
      // lookup and nested bind has succeeded.
      return new NotificationLayoutsBinding((LinearLayout) rootView, binding_geoNotification,
          binding_infoNotification, profileHintText, binding_pushNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
