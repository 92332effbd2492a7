/*
 * View binding whose layout root is the list itself: bind casts the given view to RecyclerView and
 * stores that one object as both rootView and addressesRecyclerView.
 */
package com.zalderia.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;

/**
 * Binding of fragment_addresses_child: the root RecyclerView is the list.
 */
public final class AddressesView implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView addressesRecyclerView;

  private AddressesView(@NonNull RecyclerView rootView, @NonNull RecyclerView addressesRecyclerView) {
    this.rootView = rootView;
    this.addressesRecyclerView = addressesRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressesView bind(@NonNull View rootView) {
    // No lookup and no missing-view check here; a root of any other type fails with
    // ClassCastException.
    return new AddressesView((RecyclerView) rootView, (RecyclerView) rootView);
  }
}
