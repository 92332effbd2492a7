/*
 * Binds a shopping cart screen inside a NestedScrollView, with an order button, a cart list and
 * texts for the product count, order price and final price. bind checks thirteen ids in order and
 * throws naming the first missing one. For empty_form it also binds the found view with
 * EmptyCartBinding, so that nested layout must bind as well. Five of the found views end up in
 * fields; the rest, including the nested binding, are only handed to the constructor.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalderia.barslona.R;
import com.google.android.material.button.MaterialButton;

public final class ShopCartBinding implements ViewBinding {
  @NonNull
  public final MaterialButton makeOrderButton;

  @NonNull
  public final RecyclerView cartRecycler;

  @NonNull
  public final TextView productCountTitle;

  @NonNull
  public final TextView finalPriceText;

  @NonNull
  public final TextView orderPriceText;

  /**
   * Takes all thirteen results plus the root. emptyForm, mainCartForm, the title texts and the
   * generic views are accepted but not kept, so this binding gives no access to them.
   */
  private ShopCartBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnMakeOrder, @NonNull EmptyCartBinding emptyForm,
      @NonNull ConstraintLayout mainCartForm, @NonNull RecyclerView shopCartRecycler,
      @NonNull TextView textCartProductCountTitle, @NonNull TextView textOrderFinalPrice,
      @NonNull TextView textOrderFinalPriceTitle, @NonNull TextView textOrderPrice,
      @NonNull TextView textOrderPriceTitle, @NonNull TextView textView3, @NonNull View view10,
      @NonNull View view11, @NonNull View view12) {
    this.rootView = rootView;
    this.makeOrderButton = btnMakeOrder;
    this.cartRecycler = shopCartRecycler;
    this.productCountTitle = textCartProductCountTitle;
    // finalPriceText is the text_order_final_price value view, not its title, and orderPriceText
    // likewise is text_order_price; neither title view is stored.
    this.finalPriceText = textOrderFinalPrice;
    this.orderPriceText = textOrderPrice;
  }

  @NonNull
  private final NestedScrollView rootView;

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopCartBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out to the error below when its view is missing.
    missingId: {
      id = R.id.btn_make_order;
      MaterialButton btnMakeOrder = rootView.findViewById(id);
      if (btnMakeOrder == null) {
        break missingId;
      }

      id = R.id.empty_form;
      View emptyForm = rootView.findViewById(id);
      if (emptyForm == null) {
        break missingId;
      }
      // The nested bind runs right after the empty_form lookup, before the remaining ids are
      // checked. Any exception it throws passes out of this method unchanged and skips the later
      // lookups.
      EmptyCartBinding binding_emptyForm = EmptyCartBinding.bind(emptyForm);

      id = R.id.main_cart_form;
      ConstraintLayout mainCartForm = rootView.findViewById(id);
      if (mainCartForm == null) {
        break missingId;
      }

      id = R.id.shop_cart_recycler;
      RecyclerView shopCartRecycler = rootView.findViewById(id);
      if (shopCartRecycler == null) {
        break missingId;
      }

      id = R.id.text_cart_product_count_title;
      TextView textCartProductCountTitle = rootView.findViewById(id);
      if (textCartProductCountTitle == null) {
        break missingId;
      }

      id = R.id.text_order_final_price;
      TextView textOrderFinalPrice = rootView.findViewById(id);
      if (textOrderFinalPrice == null) {
        break missingId;
      }

      id = R.id.text_order_final_price_title;
      TextView textOrderFinalPriceTitle = rootView.findViewById(id);
      if (textOrderFinalPriceTitle == null) {
        break missingId;
      }

      id = R.id.text_order_price;
      TextView textOrderPrice = rootView.findViewById(id);
      if (textOrderPrice == null) {
        break missingId;
      }

      id = R.id.text_order_price_title;
      TextView textOrderPriceTitle = rootView.findViewById(id);
      if (textOrderPriceTitle == null) {
        break missingId;
      }

      // Generic ids such as textView3 and view10 to view12 are still required. Removing one of
      // them from the layout makes bind throw even though no field uses it.
      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.view10;
      View view10 = rootView.findViewById(id);
      if (view10 == null) {
        break missingId;
      }

      id = R.id.view11;
      View view11 = rootView.findViewById(id);
      if (view11 == null) {
        break missingId;
      }

      id = R.id.view12;
      View view12 = rootView.findViewById(id);
      if (view12 == null) {
        break missingId;
      }

      // The cast to NestedScrollView runs only after all lookups, so a wrong root type raises
      // ClassCastException instead of the missing-view error.
      return new ShopCartBinding((NestedScrollView) rootView, btnMakeOrder, binding_emptyForm,
          mainCartForm, shopCartRecycler, textCartProductCountTitle, textOrderFinalPrice,
          textOrderFinalPriceTitle, textOrderPrice, textOrderPriceTitle, textView3, view10, view11,
          view12);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
