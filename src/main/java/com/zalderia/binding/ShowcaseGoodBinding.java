/*
 * Binds one showcase item card, exposing a disabled overlay view, the image, the name and the
 * price. inflate creates the card and calls bind, which requires all four children and wraps the
 * MaterialCardView root.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;
import com.google.android.material.card.MaterialCardView;

public final class ShowcaseGoodBinding implements ViewBinding {
    /**
     * Typed only as View, so any view class under that id passes the lookup.
     */
    public final View disabledView;
    public final ImageView image;
    public final TextView name;
    private final MaterialCardView root;
    public final TextView price;

    private ShowcaseGoodBinding(MaterialCardView root, View disabledView, ImageView image, TextView name, TextView price) {
        this.root = root;
        this.disabledView = disabledView;
        this.image = image;
        this.name = name;
        this.price = price;
    }

    /**
     * Inflating detached and then adding the view keeps bind working on the card itself;
     * attachToParent true with a null parent throws from addView.
     */
    public static ShowcaseGoodBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.item_stars_showcase_good, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static ShowcaseGoodBinding bind(View rootView) {
        // id follows the lookups, so a card lacking both name and price reports
        // showcase_good_name, the earlier one.
        int id = R.id.showcase_good_disabled;
        View disabledView = rootView.findViewById(R.id.showcase_good_disabled);
        if (disabledView != null) {
            id = R.id.showcase_good_image;
            ImageView image = (ImageView) rootView.findViewById(R.id.showcase_good_image);
            if (image != null) {
                id = R.id.showcase_good_name;
                TextView name = (TextView) rootView.findViewById(R.id.showcase_good_name);
                if (name != null) {
                    id = R.id.showcase_good_price;
                    TextView price = (TextView) rootView.findViewById(R.id.showcase_good_price);
                    if (price != null) {
                        // The cast to MaterialCardView runs only when all four views exist; any
                        // other root type throws ClassCastException.
                        return new ShowcaseGoodBinding((MaterialCardView) rootView, disabledView, image, name, price);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public MaterialCardView getRoot() {
        return this.root;
    }
}
