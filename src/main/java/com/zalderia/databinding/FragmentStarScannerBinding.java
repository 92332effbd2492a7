/*
 * Wraps a ConstraintLayout-rooted layout that holds a CameraX PreviewView, two ImageViews, a
 * TextView and a loader view. bind looks the children up in a fixed order: preview, back, flash
 * icon, the TextView, then the loader. It stops at the first one that is absent, so the error
 * message names only that one, even if later ones are also missing.
 */
package com.zalderia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;

public final class FragmentStarScannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PreviewView scannerPreview;

  @NonNull
  public final ImageView scannerBack;

  @NonNull
  public final ImageView scannerIconFlash;

  @NonNull
  public final TextView scannerDontRead;

  @NonNull
  public final View scannerLoader;

  private FragmentStarScannerBinding(@NonNull ConstraintLayout rootView, @NonNull PreviewView scannerPreview, @NonNull ImageView scannerBack, @NonNull ImageView scannerIconFlash, @NonNull TextView scannerDontRead, @NonNull View scannerLoader) {
    this.rootView = rootView;
    this.scannerPreview = scannerPreview;
    this.scannerBack = scannerBack;
    this.scannerIconFlash = scannerIconFlash;
    this.scannerDontRead = scannerDontRead;
    this.scannerLoader = scannerLoader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStarScannerBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id that failed, for the message below.
    int id;
    // Leaving this block by break is the only way to reach the throw; the normal path returns from
    // inside it.
    missingId: {
      id = R.id.scanner_preview;
      PreviewView scannerPreview = rootView.findViewById(id);
      if (scannerPreview == null) {
        break missingId;
      }

      id = R.id.scanner_back;
      ImageView scannerBack = rootView.findViewById(id);
      if (scannerBack == null) {
        break missingId;
      }

      id = R.id.scanner_icon_flash;
      ImageView scannerIconFlash = rootView.findViewById(id);
      if (scannerIconFlash == null) {
        break missingId;
      }

      id = R.id.scanner_dont_read;
      TextView scannerDontRead = rootView.findViewById(id);
      if (scannerDontRead == null) {
        break missingId;
      }

      id = R.id.scanner_loader;
      View scannerLoader = rootView.findViewById(id);
      if (scannerLoader == null) {
        break missingId;
      }

      // The cast assumes the root view itself is the ConstraintLayout. Binding a child view
      // instead fails here with ClassCastException.
      return new FragmentStarScannerBinding((ConstraintLayout) rootView, scannerPreview, scannerBack, scannerIconFlash, scannerDontRead, scannerLoader);
    }
    // The failure is reported as NullPointerException, with the resource name of the missing id in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
