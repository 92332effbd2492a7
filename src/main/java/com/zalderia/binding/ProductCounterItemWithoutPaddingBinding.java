/*
 * Binds a product quantity counter, rooted at a RelativeLayout, to typed fields: an add text,
 * minus and plus image buttons, a counter row and a count text. inflate creates the layout,
 * optionally adds it to a parent, and passes the root to bind. bind looks up all five views in
 * order, stores every one, and throws a NullPointerException naming the first missing id.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;

public final class ProductCounterItemWithoutPaddingBinding implements ViewBinding {

  private final RelativeLayout rootView;

  /**
   * The add control is a TextView, not a Button. It is stored separately from the minus and plus
   * ImageButtons.
   */
  public final TextView btnAdd;

  public final ImageButton btnMinus;

  public final ImageButton btnPlus;

  /**
   * The LinearLayout found by id counter_form, stored alongside its own children.
   */
  public final LinearLayout counterForm;

  public final TextView textCount;

  private ProductCounterItemWithoutPaddingBinding(RelativeLayout rootView, TextView btnAdd,
      ImageButton btnMinus, ImageButton btnPlus, LinearLayout counterForm, TextView textCount) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.counterForm = counterForm;
    this.textCount = textCount;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ProductCounterItemWithoutPaddingBinding bind(View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Each null lookup breaks out of this block to the throw. With btn_plus absent, id is left at
    // R.id.btn_plus and the exception names that id.
    missingId: {
      id = R.id.btn_add;
      TextView btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_minus;
      ImageButton btnMinus = rootView.findViewById(id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btn_plus;
      ImageButton btnPlus = rootView.findViewById(id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.counter_form;
      LinearLayout counterForm = rootView.findViewById(id);
      if (counterForm == null) {
        break missingId;
      }

      id = R.id.text_count;
      TextView textCount = rootView.findViewById(id);
      if (textCount == null) {
        break missingId;
      }

      // bind expects the counter's root, because this cast throws ClassCastException for anything
      // but a RelativeLayout.
      return new ProductCounterItemWithoutPaddingBinding((RelativeLayout) rootView, btnAdd,
          btnMinus, btnPlus, counterForm, textCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ProductCounterItemWithoutPaddingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the counter root for bind. The parent only
    // supplies layout parameters here.
    View root = inflater.inflate(R.layout.product_counter_item_without_padding, parent, false);
    // Attaching happens by hand after inflation. With attachToParent true, a null parent fails on
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
