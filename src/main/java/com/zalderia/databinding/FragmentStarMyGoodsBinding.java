/*
 * Holds typed references to the views of a layout whose root is a FrameLayout: a label, a
 * RecyclerView list, an empty-state LinearLayout, a MaterialButton and a loader view. Instances
 * come only from the static bind, which finds each child by id under the given root and passes
 * them to the private constructor. getRoot hands that root back. There is no inflate method, so
 * callers inflate the layout themselves and pass its root in.
 */
package com.zalderia.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import com.zalderia.barslona.R;

public final class FragmentStarMyGoodsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView starsMyGoodsLabel;

  @NonNull
  public final RecyclerView starsMyGoodsList;

  @NonNull
  public final LinearLayout starsMyGoodsEmpty;

  @NonNull
  public final MaterialButton starsMyGoodsToShowcase;

  @NonNull
  public final View starsMyGoodsLoader;

  private FragmentStarMyGoodsBinding(@NonNull FrameLayout rootView, @NonNull TextView starsMyGoodsLabel, @NonNull RecyclerView starsMyGoodsList, @NonNull LinearLayout starsMyGoodsEmpty, @NonNull MaterialButton starsMyGoodsToShowcase, @NonNull View starsMyGoodsLoader) {
    this.rootView = rootView;
    this.starsMyGoodsLabel = starsMyGoodsLabel;
    this.starsMyGoodsList = starsMyGoodsList;
    this.starsMyGoodsEmpty = starsMyGoodsEmpty;
    this.starsMyGoodsToShowcase = starsMyGoodsToShowcase;
    this.starsMyGoodsLoader = starsMyGoodsLoader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStarMyGoodsBinding bind(@NonNull View rootView) {
    // id keeps the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Each null lookup breaks out of this labelled block. The block returns only when all five
    // views are found, so reaching the code after it always means one was missing.
    missingId: {
      id = R.id.stars_my_goods_label;
      TextView starsMyGoodsLabel = rootView.findViewById(id);
      if (starsMyGoodsLabel == null) {
        break missingId;
      }

      id = R.id.stars_my_goods_list;
      RecyclerView starsMyGoodsList = rootView.findViewById(id);
      if (starsMyGoodsList == null) {
        break missingId;
      }

      id = R.id.stars_my_goods_empty;
      LinearLayout starsMyGoodsEmpty = rootView.findViewById(id);
      if (starsMyGoodsEmpty == null) {
        break missingId;
      }

      id = R.id.stars_my_goods_to_showcase;
      MaterialButton starsMyGoodsToShowcase = rootView.findViewById(id);
      if (starsMyGoodsToShowcase == null) {
        break missingId;
      }

      id = R.id.stars_my_goods_loader;
      View starsMyGoodsLoader = rootView.findViewById(id);
      if (starsMyGoodsLoader == null) {
        break missingId;
      }

      // The root is cast, not checked, so a root that is not a FrameLayout fails here with
      // ClassCastException rather than with the missing-view error.
      return new FragmentStarMyGoodsBinding((FrameLayout) rootView, starsMyGoodsLabel, starsMyGoodsList, starsMyGoodsEmpty, starsMyGoodsToShowcase, starsMyGoodsLoader);
    }
    // getResourceName turns the numeric id into its resource name for the message. An id the
    // resources don't know would make this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
