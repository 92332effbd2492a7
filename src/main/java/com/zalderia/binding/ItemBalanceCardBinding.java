/*
 * Binds the balance card layout, a LinearLayout holding an icon, a label and a value, to typed
 * fields. inflate creates the layout, optionally adds it to a parent, and hands the root to bind.
 * bind looks up the three children in order and throws a NullPointerException naming the first one
 * that is missing.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;

public final class ItemBalanceCardBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView balanceIcon;

  @NonNull
  public final TextView balanceLabel;

  @NonNull
  public final TextView balanceValue;

  private ItemBalanceCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView balanceIcon,
      @NonNull TextView balanceLabel, @NonNull TextView balanceValue) {
    this.rootView = rootView;
    this.balanceIcon = balanceIcon;
    this.balanceLabel = balanceLabel;
    this.balanceValue = balanceValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBalanceCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // A null from any lookup breaks to the throw below, with id set to the view that was not
    // found, such as R.id.balance_value when only the value text is missing.
    missingId: {
      id = R.id.balance_icon;
      ImageView balanceIcon = rootView.findViewById(id);
      if (balanceIcon == null) {
        break missingId;
      }

      id = R.id.balance_label;
      TextView balanceLabel = rootView.findViewById(id);
      if (balanceLabel == null) {
        break missingId;
      }

      id = R.id.balance_value;
      TextView balanceValue = rootView.findViewById(id);
      if (balanceValue == null) {
        break missingId;
      }

      // bind must receive the layout root, because this cast throws ClassCastException for
      // anything that is not a LinearLayout.
      return new ItemBalanceCardBinding((LinearLayout) rootView, balanceIcon, balanceLabel,
          balanceValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemBalanceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the card root, which bind needs. The
    // parent, which may be null, only supplies layout parameters.
    View root = inflater.inflate(R.layout.item_balance_card, parent, false);
    // parent is marked Nullable, but if attachToParent is true a null parent fails on addView, so
    // callers must pass both together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
