/*
 * Binds a scanner screen whose root is a ConstraintLayout. It holds a camera PreviewView, back and
 * flash icons, a SegmentedLoader and a text view. bind looks up six children in order and throws
 * NullPointerException naming the first one missing. The mask image must exist but is not kept.
 * Callers inflate the layout themselves, since this class has no inflate method.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalderia.barslona.R;
import com.zalderia.ui.widgets.SegmentedLoader;

public final class ParkingScannerBinding implements ViewBinding {
  @NonNull
  public final TextView dontReadText;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView flashIcon;

  @NonNull
  public final SegmentedLoader loader;

  @NonNull
  public final PreviewView preview;

  /**
   * mask is required by bind but is not kept.
   */
  private ParkingScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dontReadText, @NonNull ImageView backIcon, @NonNull ImageView flashIcon,
      @NonNull SegmentedLoader loader, @NonNull ImageView mask, @NonNull PreviewView preview) {
    this.rootView = rootView;
    this.dontReadText = dontReadText;
    this.backIcon = backIcon;
    this.flashIcon = flashIcon;
    this.loader = loader;
    this.preview = preview;
  }

  @NonNull
  private final ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkingScannerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Any null check breaks to the throw after this block. Reaching the return means all six views
    // were found with their expected types, since a cast to the wrong type throws
    // ClassCastException instead.
    missingId: {
      id = R.id.parking_scanner_dont_read_text;
      TextView dontReadText = (TextView) rootView.findViewById(id);
      if (dontReadText == null) {
        break missingId;
      }

      id = R.id.parking_scanner_icon_back;
      ImageView backIcon = (ImageView) rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.parking_scanner_icon_flash;
      ImageView flashIcon = (ImageView) rootView.findViewById(id);
      if (flashIcon == null) {
        break missingId;
      }

      id = R.id.parking_scanner_loader;
      // SegmentedLoader comes from this app's widgets package, so the layout must use that class
      // or a subclass at this id for the cast to pass.
      SegmentedLoader loader = (SegmentedLoader) rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      // mask is checked so that a layout lacking it fails here, even though the binding exposes no
      // field for it.
      id = R.id.parking_scanner_mask;
      ImageView mask = (ImageView) rootView.findViewById(id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.parking_scanner_preview;
      PreviewView preview = (PreviewView) rootView.findViewById(id);
      if (preview == null) {
        break missingId;
      }

      return new ParkingScannerBinding((ConstraintLayout) rootView, dontReadText, backIcon,
          flashIcon, loader, mask, preview);
    }
    // The id left from the failed lookup is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
