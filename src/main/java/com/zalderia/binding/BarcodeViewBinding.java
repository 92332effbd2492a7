/*
 * Gives typed access to the views of an already inflated barcode screen: two arrows, a pager with
 * its circle indicator, a hint, a description, a timer, an extra-pay block with its text, and a
 * switch. bind looks up each of the ten children by id in a fixed order and requires all of them,
 * then wraps the LinearLayout root that getRoot returns. Holding the views in final fields lets
 * callers skip further findViewById calls.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;
import com.zalderia.ui.widgets.configed.GeneralSwitch;

import me.relex.circleindicator.CircleIndicator;

/**
 * Has no inflate method. The caller passes an inflated view whose root is a LinearLayout.
 */
public final class BarcodeViewBinding implements ViewBinding {
    public final AppCompatImageView arrowLeft;
    public final AppCompatImageView arrowRight;
    public final TextView barcodeBottomHint;
    public final ViewPager barcodeViewPager;
    public final TextView description;
    public final LinearLayout extraPay;
    public final TextView extraPayText;
    public final GeneralSwitch generalSwitch;
    public final CircleIndicator indicator;
    public final TextView timerText;

    /**
     * Parameters come in lookup order, not field order: timerTextView maps to timerText, and
     * description, passed last, fills the field declared after barcodeViewPager. Swapping the two
     * trailing TextView arguments at the call would still compile but would exchange the views.
     */
    private BarcodeViewBinding(LinearLayout rootView, AppCompatImageView arrowLeft, AppCompatImageView arrowRight, TextView barcodeBottomHint, ViewPager barcodeViewPager, LinearLayout extraPay, TextView extraPayText, GeneralSwitch generalSwitch, CircleIndicator indicator, TextView timerTextView, TextView description) {
        this.rootView = rootView;
        this.arrowLeft = arrowLeft;
        this.arrowRight = arrowRight;
        this.barcodeBottomHint = barcodeBottomHint;
        this.barcodeViewPager = barcodeViewPager;
        this.extraPay = extraPay;
        this.extraPayText = extraPayText;
        this.generalSwitch = generalSwitch;
        this.indicator = indicator;
        this.timerText = timerTextView;
        this.description = description;
    }

    /**
     * Declared after the constructor, but as a final field it is still assigned exactly once there
     * before any use.
     */
    private final LinearLayout rootView;

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Checks run in the order arrow_left, arrow_right, hint, pager, extraPay, extra_pay_text,
     * switch, indicator, timer, description. id tracks the current one, so the exception names the
     * first absent view in that order, even if later ones are also missing.
     */
    public static BarcodeViewBinding bind(View rootView) {
        int id = R.id.arrow_left;
        AppCompatImageView arrowLeft = (AppCompatImageView) rootView.findViewById(R.id.arrow_left);
        if (arrowLeft != null) {
            id = R.id.arrow_right;
            AppCompatImageView arrowRight = (AppCompatImageView) rootView.findViewById(R.id.arrow_right);
            if (arrowRight != null) {
                id = R.id.barcode_bottom_hint;
                TextView barcodeBottomHint = (TextView) rootView.findViewById(R.id.barcode_bottom_hint);
                if (barcodeBottomHint != null) {
                    id = R.id.barcode_view_pager;
                    ViewPager barcodeViewPager = (ViewPager) rootView.findViewById(R.id.barcode_view_pager);
                    if (barcodeViewPager != null) {
                        id = R.id.extraPay;
                        LinearLayout extraPay = (LinearLayout) rootView.findViewById(R.id.extraPay);
                        if (extraPay != null) {
                            id = R.id.extra_pay_text;
                            TextView extraPayText = (TextView) rootView.findViewById(R.id.extra_pay_text);
                            if (extraPayText != null) {
                                id = R.id.general_switch;
                                GeneralSwitch generalSwitch = (GeneralSwitch) rootView.findViewById(R.id.general_switch);
                                if (generalSwitch != null) {
                                    id = R.id.indicator;
                                    CircleIndicator indicator = (CircleIndicator) rootView.findViewById(R.id.indicator);
                                    if (indicator != null) {
                                        id = R.id.timer_text_view;
                                        TextView timerTextView = (TextView) rootView.findViewById(R.id.timer_text_view);
                                        if (timerTextView != null) {
                                            id = R.id.tv_description;
                                            TextView description = (TextView) rootView.findViewById(R.id.tv_description);
                                            if (description != null) {
                                                // The root cast happens only after all ten views are
                                                // found, so a root that is not a LinearLayout throws
                                                // ClassCastException here rather than the
                                                // missing-view exception.
                                                return new BarcodeViewBinding((LinearLayout) rootView, arrowLeft, arrowRight, barcodeBottomHint, barcodeViewPager, extraPay, extraPayText, generalSwitch, indicator, timerTextView, description);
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
        // Reached only when some lookup returned null; getResourceName turns the int id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
