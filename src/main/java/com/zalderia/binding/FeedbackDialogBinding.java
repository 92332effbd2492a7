/*
 * Binds a feedback form rooted at a LinearLayout, exposing cancel and ok buttons, a text field, a
 * rating bar and a checkbox. bind resolves the five ids in order and constructs the binding only
 * when every lookup succeeds; otherwise it throws, naming the first id it could not find.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;

public final class FeedbackDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final EditText feedbackText;

  @NonNull
  public final Button okButton;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final CheckBox recallCheckBox;

  private FeedbackDialogBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull EditText feedbackText, @NonNull Button okButton, @NonNull RatingBar ratingBar,
      @NonNull CheckBox recallCheckBox) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.feedbackText = feedbackText;
    this.okButton = okButton;
    this.ratingBar = ratingBar;
    this.recallCheckBox = recallCheckBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the LinearLayout at the top of the form's layout. findViewById also matches
   * rootView itself if it carries one of these ids, and it searches every descendant.
   */
  @NonNull
  public static FeedbackDialogBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block is the only path to the exception; a successful run
    // returns from inside it.
    missingId: {
      id = R.id.cancel;
      Button cancelButton = (Button) rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.feedback;
      EditText feedbackText = (EditText) rootView.findViewById(id);
      if (feedbackText == null) {
        break missingId;
      }

      id = R.id.ok;
      Button okButton = (Button) rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.rating;
      RatingBar ratingBar = (RatingBar) rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.recall;
      CheckBox recallCheckBox = (CheckBox) rootView.findViewById(id);
      if (recallCheckBox == null) {
        break missingId;
      }

      // The cast to LinearLayout happens last, so a wrongly typed root throws ClassCastException
      // only after all five views have been found.
      return new FeedbackDialogBinding((LinearLayout) rootView, cancelButton, feedbackText,
          okButton, ratingBar, recallCheckBox);
    }
    // The exception message is built from the resource name of the id that failed, not from the
    // view type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
