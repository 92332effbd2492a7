/*
 * Binds a layout consisting of a single ImageView root, so bind performs no child lookup. The root
 * is cast and stored both as rootView and as newsImage, and the two are the same object.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;

public final class NewsItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView newsImage;

  private NewsItemBinding(@NonNull ImageView rootView, @NonNull ImageView newsImage) {
    this.rootView = rootView;
    this.newsImage = newsImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the ImageView root itself rather than parent, which
    // bind then casts.
    View root = inflater.inflate(R.layout.item_news_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemBinding bind(@NonNull View rootView) {
    // A null root is rejected explicitly with the message "rootView" before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the layout's root is not an ImageView.
    ImageView newsImage = (ImageView) rootView;

    return new NewsItemBinding((ImageView) rootView, newsImage);
  }
}
