/*
 * Binds an already inflated star showcase filter panel inside a ConstraintLayout. The panel has a
 * price range made of two text inputs, currency and sort dropdowns, apply and reset controls, and
 * a total count text. bind checks seventeen children by id in a fixed order, each one required,
 * and throws naming the first absent view; it builds the binding only once all are found. Seven of
 * them are kept in public fields beside the root, while the puller, labels, input layouts, dash
 * and title are checked but not stored.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class StarsShowcaseFilterBinding implements ViewBinding {
    public final MaterialButton applyButton;
    /**
     * AutoCompleteTextView for the currency choice; it is final and set only from a non-null
     * lookup, so it is not null after bind.
     */
    public final AutoCompleteTextView currencyInput;
    /**
     * The upper bound input, while priceRangeStart is the lower one. bind looks up the end before
     * the start, so a layout missing both reports the end id.
     */
    public final TextInputEditText priceRangeEnd;
    public final TextInputEditText priceRangeStart;
    /**
     * This is the bound view itself, the same object getRoot returns.
     */
    public final ConstraintLayout root;
    /**
     * Typed as TextView, so the reset control can be any TextView subclass under that id, not only
     * a button.
     */
    public final TextView resetButton;
    public final AutoCompleteTextView sortInput;
    /**
     * The count text at the bottom of the chain; it is the last id checked, so its absence is
     * reported only if all sixteen earlier views exist.
     */
    public final TextView totalElements;

    /**
     * Nineteen parameters mirror the root twice plus every lookup in bind, but only rootView, root
     * and the seven public views are stored; rootView and root arrive as the same object.
     */
    private StarsShowcaseFilterBinding(ConstraintLayout rootView, ImageView puller, ConstraintLayout root, MaterialButton applyButton, AutoCompleteTextView currencyInput, TextView currencyLabel, TextInputLayout currencyLayout, View priceDash, TextView priceLabel, TextInputEditText priceRangeEnd, TextInputLayout priceRangeEndLayout, TextInputEditText priceRangeStart, TextInputLayout priceRangeStartLayout, TextView resetButton, AutoCompleteTextView sortInput, TextView sortLabel, TextInputLayout sortLayout, TextView title, TextView totalElements) {
        this.rootView = rootView;
        this.root = root;
        this.applyButton = applyButton;
        this.currencyInput = currencyInput;
        this.priceRangeEnd = priceRangeEnd;
        this.priceRangeStart = priceRangeStart;
        this.resetButton = resetButton;
        this.sortInput = sortInput;
        this.totalElements = totalElements;
    }

    private final ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static StarsShowcaseFilterBinding bind(View rootView) {
        // The puller is checked before the root is cast, so a missing puller yields the
        // missing-view message even when the root is not a ConstraintLayout.
        int id = R.id.puller;
        ImageView puller = (ImageView) rootView.findViewById(R.id.puller);
        if (puller != null) {
            // Cast right after the puller is found and before any other lookup, so a root of
            // another type throws ClassCastException here and the remaining sixteen ids are never
            // checked.
            ConstraintLayout root = (ConstraintLayout) rootView;
            id = R.id.stars_showcase_filter_apply;
            MaterialButton applyButton = (MaterialButton) rootView.findViewById(R.id.stars_showcase_filter_apply);
            if (applyButton != null) {
                // From here the ids run: currency, its label and layout, price dash and label,
                // range end and its layout, range start and its layout, reset, sort with its label
                // and layout, title, total. id is updated before each, so the message names the
                // first gap in that order.
                id = R.id.stars_showcase_filter_currency;
                AutoCompleteTextView currencyInput = (AutoCompleteTextView) rootView.findViewById(R.id.stars_showcase_filter_currency);
                if (currencyInput != null) {
                    id = R.id.stars_showcase_filter_currency_label;
                    TextView currencyLabel = (TextView) rootView.findViewById(R.id.stars_showcase_filter_currency_label);
                    if (currencyLabel != null) {
                        id = R.id.stars_showcase_filter_currency_layout;
                        TextInputLayout currencyLayout = (TextInputLayout) rootView.findViewById(R.id.stars_showcase_filter_currency_layout);
                        if (currencyLayout != null) {
                            id = R.id.stars_showcase_filter_price_dash;
                            View priceDash = rootView.findViewById(R.id.stars_showcase_filter_price_dash);
                            if (priceDash != null) {
                                id = R.id.stars_showcase_filter_price_label;
                                TextView priceLabel = (TextView) rootView.findViewById(R.id.stars_showcase_filter_price_label);
                                if (priceLabel != null) {
                                    id = R.id.stars_showcase_filter_price_range_end;
                                    // Each text input is checked before its TextInputLayout, so an
                                    // input missing along with its layout reports the input's id.
                                    TextInputEditText priceRangeEnd = (TextInputEditText) rootView.findViewById(R.id.stars_showcase_filter_price_range_end);
                                    if (priceRangeEnd != null) {
                                        id = R.id.stars_showcase_filter_price_range_end_layout;
                                        TextInputLayout priceRangeEndLayout = (TextInputLayout) rootView.findViewById(R.id.stars_showcase_filter_price_range_end_layout);
                                        if (priceRangeEndLayout != null) {
                                            id = R.id.stars_showcase_filter_price_range_start;
                                            TextInputEditText priceRangeStart = (TextInputEditText) rootView.findViewById(R.id.stars_showcase_filter_price_range_start);
                                            if (priceRangeStart != null) {
                                                id = R.id.stars_showcase_filter_price_range_start_layout;
                                                TextInputLayout priceRangeStartLayout = (TextInputLayout) rootView.findViewById(R.id.stars_showcase_filter_price_range_start_layout);
                                                if (priceRangeStartLayout != null) {
                                                    id = R.id.stars_showcase_filter_reset;
                                                    TextView resetButton = (TextView) rootView.findViewById(R.id.stars_showcase_filter_reset);
                                                    if (resetButton != null) {
                                                        id = R.id.stars_showcase_filter_sort;
                                                        AutoCompleteTextView sortInput = (AutoCompleteTextView) rootView.findViewById(R.id.stars_showcase_filter_sort);
                                                        if (sortInput != null) {
                                                            id = R.id.stars_showcase_filter_sort_label;
                                                            TextView sortLabel = (TextView) rootView.findViewById(R.id.stars_showcase_filter_sort_label);
                                                            if (sortLabel != null) {
                                                                id = R.id.stars_showcase_filter_sort_layout;
                                                                TextInputLayout sortLayout = (TextInputLayout) rootView.findViewById(R.id.stars_showcase_filter_sort_layout);
                                                                if (sortLayout != null) {
                                                                    id = R.id.stars_showcase_filter_title;
                                                                    TextView title = (TextView) rootView.findViewById(R.id.stars_showcase_filter_title);
                                                                    if (title != null) {
                                                                        id = R.id.stars_showcase_filter_total_elements;
                                                                        TextView totalElements = (TextView) rootView.findViewById(R.id.stars_showcase_filter_total_elements);
                                                                        if (totalElements != null) {
                                                                            // One variable fills both root slots; the other
                                                                            // arguments follow the lookup order, including the
                                                                            // ten views the constructor does not keep.
                                                                            return new StarsShowcaseFilterBinding(root, puller, root, applyButton, currencyInput, currencyLabel, currencyLayout, priceDash, priceLabel, priceRangeEnd, priceRangeEndLayout, priceRangeStart, priceRangeStartLayout, resetButton, sortInput, sortLabel, sortLayout, title, totalElements);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returned null; getResourceName converts the tracked id into
        // its resource name, naming stars_showcase_filter_title when only the title is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
