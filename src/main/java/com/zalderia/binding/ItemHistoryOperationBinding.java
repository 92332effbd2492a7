/*
 * Binds one row of an operation history list. The row holds a date text plus an earned block and a
 * spent block, each a RelativeLayout with a label and a value text. inflate creates the row from
 * its layout and hands it to bind. bind finds the seven views in order and throws naming the first
 * missing id; otherwise it casts the root to LinearLayout and keeps every found view in a final
 * field.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.Nullable;

import com.zalderia.barslona.R;

public final class ItemHistoryOperationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout amountEarnLayout;

  @NonNull
  public final TextView amountEarnText;

  @NonNull
  public final TextView amountEarnValue;

  @NonNull
  public final RelativeLayout amountSpentLayout;

  @NonNull
  public final TextView amountSpentText;

  @NonNull
  public final TextView amountSpentValue;

  @NonNull
  public final TextView dateOperation;

  private ItemHistoryOperationBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout amountEarnLayout, @NonNull TextView amountEarnText,
      @NonNull TextView amountEarnValue, @NonNull RelativeLayout amountSpentLayout,
      @NonNull TextView amountSpentText, @NonNull TextView amountSpentValue,
      @NonNull TextView dateOperation) {
    this.rootView = rootView;
    this.amountEarnLayout = amountEarnLayout;
    this.amountEarnText = amountEarnText;
    this.amountEarnValue = amountEarnValue;
    this.amountSpentLayout = amountSpentLayout;
    this.amountSpentText = amountSpentText;
    this.amountSpentValue = amountSpentValue;
    this.dateOperation = dateOperation;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the row layout and returns its binding, leaving to the caller whether the new row is
   * added to parent.
   */
  @NonNull
  public static ItemHistoryOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still build layout params
    // from it. With true the inflater would return the parent rather than the row, and bind would
    // then search and cast the wrong view.
    View root = inflater.inflate(R.layout.item_history_operation, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryOperationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out to the error below when its view is missing.
    missingId: {
      id = R.id.amountEarnLayout;
      RelativeLayout amountEarnLayout = rootView.findViewById(id);
      if (amountEarnLayout == null) {
        break missingId;
      }

      id = R.id.amountEarnText;
      TextView amountEarnText = rootView.findViewById(id);
      if (amountEarnText == null) {
        break missingId;
      }

      id = R.id.amountEarnValue;
      TextView amountEarnValue = rootView.findViewById(id);
      if (amountEarnValue == null) {
        break missingId;
      }

      id = R.id.amountSpentLayout;
      RelativeLayout amountSpentLayout = rootView.findViewById(id);
      if (amountSpentLayout == null) {
        break missingId;
      }

      id = R.id.amountSpentText;
      TextView amountSpentText = rootView.findViewById(id);
      if (amountSpentText == null) {
        break missingId;
      }

      id = R.id.amountSpentValue;
      TextView amountSpentValue = rootView.findViewById(id);
      if (amountSpentValue == null) {
        break missingId;
      }

      id = R.id.date_operation;
      TextView dateOperation = rootView.findViewById(id);
      if (dateOperation == null) {
        break missingId;
      }

      // All seven found views are stored. The cast to LinearLayout throws ClassCastException if
      // the row root is another type.
      return new ItemHistoryOperationBinding((LinearLayout) rootView, amountEarnLayout,
          amountEarnText, amountEarnValue, amountSpentLayout, amountSpentText, amountSpentValue,
          dateOperation);
    }
    // Converts the failing id to its resource name, for example one ending in id/date_operation
    // when the date view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
