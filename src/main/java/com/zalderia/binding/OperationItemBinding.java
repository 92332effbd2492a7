/*
 * Binds an operation row whose root is a LinearLayout and exposes seven TextViews: card payment,
 * bonuses earned and spent, place, status, sum and time. bind checks eighteen children in a fixed
 * order, each of them required, and throws NullPointerException naming the first one missing. Only
 * the first seven are stored; textView5 to textView9 and view4 to view9 are checked for presence,
 * but the constructor keeps no reference to them. There is no inflate method, so callers pass a
 * view already inflated from the layout.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;

public final class OperationItemBinding implements ViewBinding {
  @NonNull
  public final TextView bankCardPayment;

  @NonNull
  public final TextView bonusEarned;

  @NonNull
  public final TextView bonusSpent;

  @NonNull
  public final TextView placeName;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView sum;

  @NonNull
  public final TextView time;

  /**
   * The trailing eleven parameters mirror views that bind requires. They are accepted and
   * discarded, so removing one of those views from the layout still makes bind fail, even though
   * nothing here reads it.
   */
  private OperationItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bankCardPayment, @NonNull TextView bonusEarned,
      @NonNull TextView bonusSpent, @NonNull TextView placeName, @NonNull TextView status,
      @NonNull TextView sum, @NonNull TextView time, @NonNull TextView textView5,
      @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8,
      @NonNull TextView textView9, @NonNull View view4, @NonNull View view5, @NonNull View view6,
      @NonNull View view7, @NonNull View view8, @NonNull View view9) {
    this.rootView = rootView;
    this.bankCardPayment = bankCardPayment;
    this.bonusEarned = bonusEarned;
    this.bonusSpent = bonusSpent;
    this.placeName = placeName;
    this.status = status;
    this.sum = sum;
    this.time = time;
  }

  @NonNull
  private final LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperationItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in the order listed, so with several views missing the message names the
    // earliest one: for example, operation_time before textView5.
    missingId: {
      id = R.id.operation_bank_cart_payment;
      TextView bankCardPayment = (TextView) rootView.findViewById(id);
      if (bankCardPayment == null) {
        break missingId;
      }

      id = R.id.operation_bonus_earned;
      TextView bonusEarned = (TextView) rootView.findViewById(id);
      if (bonusEarned == null) {
        break missingId;
      }

      id = R.id.operation_bonus_spent;
      TextView bonusSpent = (TextView) rootView.findViewById(id);
      if (bonusSpent == null) {
        break missingId;
      }

      id = R.id.operation_place_name;
      TextView placeName = (TextView) rootView.findViewById(id);
      if (placeName == null) {
        break missingId;
      }

      id = R.id.operation_status;
      TextView status = (TextView) rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.operation_sum;
      TextView sum = (TextView) rootView.findViewById(id);
      if (sum == null) {
        break missingId;
      }

      id = R.id.operation_time;
      TextView time = (TextView) rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = (TextView) rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = (TextView) rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = (TextView) rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = (TextView) rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = (TextView) rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      // view4 to view9 are fetched as plain View with no cast, so any widget class carrying these
      // ids passes the check.
      id = R.id.view4;
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = rootView.findViewById(id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = rootView.findViewById(id);
      if (view6 == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = rootView.findViewById(id);
      if (view7 == null) {
        break missingId;
      }

      id = R.id.view8;
      View view8 = rootView.findViewById(id);
      if (view8 == null) {
        break missingId;
      }

      id = R.id.view9;
      View view9 = rootView.findViewById(id);
      if (view9 == null) {
        break missingId;
      }

      // The root cast runs last, after all eighteen lookups. A wrong root type therefore surfaces
      // as ClassCastException only when every child was found.
      return new OperationItemBinding((LinearLayout) rootView, bankCardPayment, bonusEarned,
          bonusSpent, placeName, status, sum, time, textView5, textView6, textView7, textView8,
          textView9, view4, view5, view6, view7, view8, view9);
    }
    // id holds the id of the failed lookup, and getResourceName turns it into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
