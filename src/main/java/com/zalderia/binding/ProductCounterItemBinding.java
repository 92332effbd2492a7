/*
 * Inflates or binds a product counter row: a TextView add button, minus and plus ImageButtons, a
 * LinearLayout counter form and a count text. inflate builds the layout against the parent for its
 * layout params, adds it to the parent only if requested, then calls bind. bind looks up each
 * child by id in that order and throws NullPointerException naming the first one missing. All five
 * found views are stored, and the root is cast to RelativeLayout last.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.Nullable;

import com.zalderia.barslona.R;

/**
 * Binding for R.layout.product_counter_item; the root is a RelativeLayout.
 */
public final class ProductCounterItemBinding implements ViewBinding {
  /**
   * Declared as TextView, so the add control only needs to be a TextView or a subclass of it, such
   * as a Button, in the layout.
   */
  @NonNull
  public final TextView addButton;

  @NonNull
  public final ImageButton minusButton;

  @NonNull
  public final ImageButton plusButton;

  @NonNull
  public final LinearLayout counterForm;

  @NonNull
  public final TextView textCount;

  private ProductCounterItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addButton, @NonNull ImageButton minusButton,
      @NonNull ImageButton plusButton, @NonNull LinearLayout counterForm,
      @NonNull TextView textCount) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.minusButton = minusButton;
    this.plusButton = plusButton;
    this.counterForm = counterForm;
    this.textCount = textCount;
  }

  @NonNull
  private final RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCounterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens just below and only for
    // attachToParent true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.product_counter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductCounterItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A null result at any step skips the remaining lookups and the constructor and jumps to the
    // message below. For example, with btn_plus missing, counter_form and text_count are never
    // looked up.
    missingId: {
      id = R.id.btn_add;
      TextView addButton = (TextView) rootView.findViewById(id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.btn_minus;
      ImageButton minusButton = (ImageButton) rootView.findViewById(id);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.btn_plus;
      ImageButton plusButton = (ImageButton) rootView.findViewById(id);
      if (plusButton == null) {
        break missingId;
      }

      id = R.id.counter_form;
      LinearLayout counterForm = (LinearLayout) rootView.findViewById(id);
      if (counterForm == null) {
        break missingId;
      }

      id = R.id.text_count;
      TextView textCount = (TextView) rootView.findViewById(id);
      if (textCount == null) {
        break missingId;
      }

      return new ProductCounterItemBinding((RelativeLayout) rootView, addButton, minusButton,
          plusButton, counterForm, textCount);
    }
    // id still holds the id that was not found, and getResourceName makes it readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
