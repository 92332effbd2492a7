/*
 * Binds a notification view rooted at a RelativeLayout, exposing a card view together with title
 * and body text views. bind looks up the three children in order and then casts the root itself.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalderia.barslona.R;
import com.google.android.material.card.MaterialCardView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView notificationCard;

  @NonNull
  public final TextView notificationText;

  @NonNull
  public final TextView notificationTitle;

  /**
   * The last parameter receives the same object as rootView, because bind passes the cast root for
   * both.
   */
  private NotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView notificationCard, @NonNull TextView notificationText,
      @NonNull TextView notificationTitle, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.notificationCard = notificationCard;
    this.notificationText = notificationText;
    this.notificationTitle = notificationTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.notification_card;
      MaterialCardView notificationCard = (MaterialCardView) rootView.findViewById(id);
      if (notificationCard == null) {
        break missingId;
      }

      id = R.id.notification_text_view;
      TextView notificationText = (TextView) rootView.findViewById(id);
      if (notificationText == null) {
        break missingId;
      }

      id = R.id.notification_title;
      TextView notificationTitle = (TextView) rootView.findViewById(id);
      if (notificationTitle == null) {
        break missingId;
      }

      // The root cast happens only after every lookup has succeeded, so a wrongly typed root
      // throws ClassCastException once all three ids are found.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new NotificationBinding((RelativeLayout) rootView, notificationCard, notificationText,
          notificationTitle, rootLayout);
    }
    // The exception names the first of the three ids that resolved to null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
