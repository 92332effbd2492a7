/*
 * Binds one shopping cart row: a divider, the product image, name and price texts, and a
 * ProductCounterView. inflate builds the row and calls bind, which requires six children, an info
 * container among them, and then wraps the RelativeLayout root.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;
import com.zalderia.ui.delivery.customview.ProductCounterView;

public final class ShopCartItemBinding implements ViewBinding {
    public final View divider;
    public final ProductCounterView counterView;
    public final ImageView productImage;
    public final TextView productName;
    public final TextView productPrice;
    private final RelativeLayout root;

    /**
     * infoContainer must exist for bind to succeed but is not kept in any field. The remaining
     * parameters map one to one onto the fields, with productCounterView going into counterView.
     */
    private ShopCartItemBinding(RelativeLayout root, View divider, ImageView productImage, LinearLayout infoContainer, ProductCounterView productCounterView, TextView productName, TextView productPrice) {
        this.root = root;
        this.divider = divider;
        this.productImage = productImage;
        this.counterView = productCounterView;
        this.productName = productName;
        this.productPrice = productPrice;
    }

    /**
     * Inflates detached so bind gets the row root; with attachToParent true the row is added to
     * parent, which must then be non-null.
     */
    public static ShopCartItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.shop_cart_item, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static ShopCartItemBinding bind(View rootView) {
        // id advances with each lookup so the message names the first missing child. The order is
        // divider, image, info container, counter, name, price, so a row missing only its price
        // reports text_product_price.
        int id = R.id.divider;
        View divider = rootView.findViewById(R.id.divider);
        if (divider != null) {
            id = R.id.image_product;
            ImageView productImage = (ImageView) rootView.findViewById(R.id.image_product);
            if (productImage != null) {
                id = R.id.info_container;
                LinearLayout infoContainer = (LinearLayout) rootView.findViewById(R.id.info_container);
                if (infoContainer != null) {
                    id = R.id.product_counter_view;
                    ProductCounterView productCounterView = (ProductCounterView) rootView.findViewById(R.id.product_counter_view);
                    if (productCounterView != null) {
                        id = R.id.text_product_name;
                        TextView productName = (TextView) rootView.findViewById(R.id.text_product_name);
                        if (productName != null) {
                            id = R.id.text_product_price;
                            TextView productPrice = (TextView) rootView.findViewById(R.id.text_product_price);
                            if (productPrice != null) {
                                // The root cast comes after all six lookups succeed; a root of
                                // another type throws ClassCastException instead of the
                                // missing-view message.
                                return new ShopCartItemBinding((RelativeLayout) rootView, divider, productImage, infoContainer, productCounterView, productName, productPrice);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public RelativeLayout getRoot() {
        return this.root;
    }
}
