/*
 * Binds the parking banner view passed in by the caller, exposing the first-two-hours text, the
 * next-hours text, the QR code text and the scan button. bind finds six children by id in order,
 * throws on the first absent one, and only then builds the binding around the ConstraintLayout
 * root.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Keeps only the three texts and the scan button. The banner image and card
 * are still required by bind.
 */
public final class ParkingBannerBinding implements ViewBinding {
    /**
     * Set from the view with id parking_first_two_hours_text; like the other three public fields
     * it is final and is not null once bind returns.
     */
    public final TextView firstTwoHoursText;
    public final TextView nextHoursText;
    public final MaterialButton scanButton;
    public final TextView qrCodeText;

    private ParkingBannerBinding(ConstraintLayout rootView, ImageView parkingBannerImage, MaterialCardView parkingCard, TextView firstTwoHoursText, TextView nextHoursText, TextView qrCodeText, MaterialButton scanButton) {
        this.rootView = rootView;
        this.firstTwoHoursText = firstTwoHoursText;
        this.nextHoursText = nextHoursText;
        this.qrCodeText = qrCodeText;
        this.scanButton = scanButton;
    }

    /**
     * Holds the same object bind received and is what getRoot returns; a caller wanting the image
     * or the card must look them up on this root.
     */
    private final ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ParkingBannerBinding bind(View rootView) {
        // The chain checks the image, the card, the first-two-hours text, the next-hours text, the
        // QR text, then the scan button. id follows it, so a layout missing both hour texts
        // reports parking_first_two_hours_text, the earlier one.
        int id = R.id.parking_banner_image;
        ImageView parkingBannerImage = (ImageView) rootView.findViewById(R.id.parking_banner_image);
        if (parkingBannerImage != null) {
            id = R.id.parking_card;
            MaterialCardView parkingCard = (MaterialCardView) rootView.findViewById(R.id.parking_card);
            if (parkingCard != null) {
                id = R.id.parking_first_two_hours_text;
                TextView firstTwoHoursText = (TextView) rootView.findViewById(R.id.parking_first_two_hours_text);
                if (firstTwoHoursText != null) {
                    id = R.id.parking_next_hours_text;
                    TextView nextHoursText = (TextView) rootView.findViewById(R.id.parking_next_hours_text);
                    if (nextHoursText != null) {
                        id = R.id.parking_qr_code_text;
                        TextView qrCodeText = (TextView) rootView.findViewById(R.id.parking_qr_code_text);
                        if (qrCodeText != null) {
                            id = R.id.parking_scan_button;
                            MaterialButton scanButton = (MaterialButton) rootView.findViewById(R.id.parking_scan_button);
                            if (scanButton != null) {
                                // The root must be a ConstraintLayout or this cast throws
                                // ClassCastException.
                                return new ParkingBannerBinding((ConstraintLayout) rootView, parkingBannerImage, parkingCard, firstTwoHoursText, nextHoursText, qrCodeText, scanButton);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName resolves the int id to its resource name for the message; this line runs
        // only after some lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
