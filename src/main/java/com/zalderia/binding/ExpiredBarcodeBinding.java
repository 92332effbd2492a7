/*
 * Binds the expired-barcode screen, whose root must be a ScrollView. bind requires four children,
 * checked in order, and throws naming the first missing ID. Only the expiration timer text and the
 * close button are kept as fields.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;
import com.google.android.material.card.MaterialCardView;

public final class ExpiredBarcodeBinding implements ViewBinding {
	public final TextView barcodeExpirationTimer;

	public final Button closePaymentButton;

	/**
	 * Also receives the message text and the parking_card view. bind requires both, but the
	 * binding does not store them.
	 */
	private ExpiredBarcodeBinding(ScrollView rootView, TextView barcodeExpirationTimer, Button closePaymentButton, TextView expiredBarcodeMessage, MaterialCardView parkingCard) {
    this.rootView = rootView;
		this.barcodeExpirationTimer = barcodeExpirationTimer;
		this.closePaymentButton = closePaymentButton;
	}

    private final ScrollView rootView;

    @Override
    public ScrollView getRoot() {
      return rootView;
    }

	public static ExpiredBarcodeBinding bind(View rootView) {
		// Example: if barcode_expiration_timer and close_payment_button exist but
		// expired_barcode_message does not, id ends on expired_barcode_message and the exception
		// names it.
		int id = R.id.barcode_expiration_timer;
		TextView barcodeExpirationTimer = (TextView) rootView.findViewById(R.id.barcode_expiration_timer);
		if (barcodeExpirationTimer != null) {
			id = R.id.close_payment_button;
			Button closePaymentButton = (Button) rootView.findViewById(R.id.close_payment_button);
			if (closePaymentButton != null) {
				id = R.id.expired_barcode_message;
				TextView expiredBarcodeMessage = (TextView) rootView.findViewById(R.id.expired_barcode_message);
				if (expiredBarcodeMessage != null) {
					id = R.id.parking_card;
					com.google.android.material.card.MaterialCardView parkingCard = (com.google.android.material.card.MaterialCardView) rootView.findViewById(R.id.parking_card);
					if (parkingCard != null) {
						return new ExpiredBarcodeBinding((ScrollView) rootView, barcodeExpirationTimer, closePaymentButton, expiredBarcodeMessage, parkingCard);
					}
				}
			}
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
