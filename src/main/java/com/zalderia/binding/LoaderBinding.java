/*
 * Binds a FrameLayout loader view that holds a single text view. The binding can come from an
 * existing view through bind, or from inflate, which inflates the segmented loader layout and then
 * calls bind on it.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;

public final class LoaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView loaderText;

  private LoaderBinding(@NonNull FrameLayout rootView, @NonNull TextView loaderText) {
    this.rootView = rootView;
    this.loaderText = loaderText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoaderBinding bind(@NonNull View rootView) {
    int id;
    // A missing loader text breaks out of this block to the throw, which names the id.
    missingId: {
      id = R.id.loader_text;
      TextView loaderText = (TextView) rootView.findViewById(id);
      if (loaderText == null) {
        break missingId;
      }

      return new LoaderBinding((FrameLayout) rootView, loaderText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LoaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the returned view as the loader's own FrameLayout, which the cast in bind
    // requires. Attaching to parent happens separately below.
    View root = inflater.inflate(R.layout.item_segmented_loader, parent, false);
    // If attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
