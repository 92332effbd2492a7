/*
 * Binds the booking form layout. bind finds each required child of the given root by ID in a fixed
 * order and builds the binding only when every lookup succeeds; otherwise it throws with the
 * resource name of the first missing ID. The root itself must be a ConstraintLayout, and a
 * separate ConstraintLayout found by booking_container is stored as container. The input layouts,
 * guideline and label texts must exist but are not stored. Instances come only from bind on an
 * already inflated view.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;
import com.zalderia.ui.widgets.PlusMinusNumberPicker;
import com.zalderia.ui.widgets.TextInputLayoutWithRightAlignError;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Each public field is non-null once an instance exists, because bind returns only after all of
 * its lookups succeed.
 */
public final class BookingBinding implements ViewBinding {
	public final MaterialButton bookTableButton;

	public final ConstraintLayout container;

	public final TextInputEditText dateEditText;

	public final TextInputEditText firstNameEditText;

	public final TextInputEditText phoneEditText;

	public final TextInputEditText timeEditText;

	public final PlusMinusNumberPicker numberOfPersonsPicker;

	public final TextView addressText;

	public final ProgressBar progressBar;

	/**
	 * Takes the root plus the 16 looked-up views in bind order, and assigns only nine of them to
	 * fields.
	 */
	private BookingBinding(ConstraintLayout rootView, MaterialButton bookTableButton,
			ConstraintLayout container, TextInputEditText dateEditText,
			TextInputEditText firstNameEditText, TextInputEditText phoneEditText,
			TextInputEditText timeEditText, Guideline dateTimeGuideline,
			PlusMinusNumberPicker numberOfPersonsPicker, TextView addressText,
			TextInputLayoutWithRightAlignError dateInputLayout,
			TextInputLayoutWithRightAlignError firstNameInputLayout,
			TextInputLayoutWithRightAlignError phoneInputLayout,
			TextInputLayoutWithRightAlignError timeInputLayout, TextView numberOfPersonsText,
			TextView restaurantAddressTitle, ProgressBar progressBar) {
    this.rootView = rootView;
		this.bookTableButton = bookTableButton;
		this.container = container;
		this.dateEditText = dateEditText;
		this.firstNameEditText = firstNameEditText;
		this.phoneEditText = phoneEditText;
		this.timeEditText = timeEditText;
		this.numberOfPersonsPicker = numberOfPersonsPicker;
		this.addressText = addressText;
		this.progressBar = progressBar;
	}

    /**
     * Same object as the view passed to bind, narrowed to ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
      return rootView;
    }

	/**
	 * Walks 16 lookups from booking_button_book_table to progress_bar. Each step sets id to the
	 * next ID before its lookup, so a failure leaves id on the view that was not found.
	 */
	public static BookingBinding bind(View rootView) {
		int id = R.id.booking_button_book_table;
		MaterialButton bookTableButton = (MaterialButton) rootView.findViewById(R.id.booking_button_book_table);
		if (bookTableButton != null) {
			id = R.id.booking_container;
			ConstraintLayout container = (ConstraintLayout) rootView.findViewById(R.id.booking_container);
			if (container != null) {
				id = R.id.booking_edit_text_date;
				TextInputEditText dateEditText = (TextInputEditText) rootView.findViewById(R.id.booking_edit_text_date);
				if (dateEditText != null) {
					id = R.id.booking_edit_text_first_name;
					TextInputEditText firstNameEditText = (TextInputEditText) rootView.findViewById(R.id.booking_edit_text_first_name);
					if (firstNameEditText != null) {
						id = R.id.booking_edit_text_phone_number;
						TextInputEditText phoneEditText = (TextInputEditText) rootView.findViewById(R.id.booking_edit_text_phone_number);
						if (phoneEditText != null) {
							id = R.id.booking_edit_text_time;
							TextInputEditText timeEditText = (TextInputEditText) rootView.findViewById(R.id.booking_edit_text_time);
							if (timeEditText != null) {
								id = R.id.booking_guideline_date_time;
								Guideline dateTimeGuideline = (Guideline) rootView.findViewById(R.id.booking_guideline_date_time);
								if (dateTimeGuideline != null) {
									id = R.id.booking_picker_number_of_persons;
									// A view with this ID but of a different class fails the cast
									// with ClassCastException, not with the missing-view message.
									PlusMinusNumberPicker numberOfPersonsPicker = (PlusMinusNumberPicker) rootView.findViewById(R.id.booking_picker_number_of_persons);
									if (numberOfPersonsPicker != null) {
										id = R.id.booking_text_address;
										TextView addressText = (TextView) rootView.findViewById(R.id.booking_text_address);
										if (addressText != null) {
											id = R.id.booking_text_input_date;
											// The four input layouts are required for bind to
											// succeed, although the binding exposes only the edit
											// text fields.
											TextInputLayoutWithRightAlignError dateInputLayout = (TextInputLayoutWithRightAlignError) rootView.findViewById(R.id.booking_text_input_date);
											if (dateInputLayout != null) {
												id = R.id.booking_text_input_first_name;
												TextInputLayoutWithRightAlignError firstNameInputLayout = (TextInputLayoutWithRightAlignError) rootView.findViewById(R.id.booking_text_input_first_name);
												if (firstNameInputLayout != null) {
													id = R.id.booking_text_input_phone_number;
													TextInputLayoutWithRightAlignError phoneInputLayout = (TextInputLayoutWithRightAlignError) rootView.findViewById(R.id.booking_text_input_phone_number);
													if (phoneInputLayout != null) {
														id = R.id.booking_text_input_time;
														TextInputLayoutWithRightAlignError timeInputLayout = (TextInputLayoutWithRightAlignError) rootView.findViewById(R.id.booking_text_input_time);
														if (timeInputLayout != null) {
															id = R.id.booking_text_number_of_persons;
															TextView numberOfPersonsText = (TextView) rootView.findViewById(R.id.booking_text_number_of_persons);
															if (numberOfPersonsText != null) {
																id = R.id.booking_text_restaurant_address_title;
																TextView restaurantAddressTitle = (TextView) rootView.findViewById(R.id.booking_text_restaurant_address_title);
																if (restaurantAddressTitle != null) {
																	id = R.id.progress_bar;
																	// Uses the unprefixed progress_bar ID. findViewById
																	// returns the first match it finds under rootView.
																	android.widget.ProgressBar progressBar = (android.widget.ProgressBar) rootView.findViewById(R.id.progress_bar);
																	if (progressBar != null) {
																		// The root is cast to ConstraintLayout only here,
																		// after every child lookup has succeeded.
																		return new BookingBinding((ConstraintLayout) rootView, bookTableButton, container, dateEditText, firstNameEditText, phoneEditText, timeEditText, dateTimeGuideline, numberOfPersonsPicker, addressText, dateInputLayout, firstNameInputLayout, phoneInputLayout, timeInputLayout, numberOfPersonsText, restaurantAddressTitle, progressBar);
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
		// Example: if booking_edit_text_phone_number is absent, lookups stop there with id set to
		// it. The exception names that ID, even though later views such as booking_edit_text_time
		// were never checked.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
