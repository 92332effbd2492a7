/*
 * Binds DeliveryCategoriesFragment's presenter field through one binding. The binding takes its
 * instance from the fragment's providePresenter and casts it to DeliveryCategoriesPresenter.
 */
package com.zalderia.ui.delivery.ui.categories;

import moxy.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class DeliveryCategoriesFragment$$PresentersBinder extends PresenterBinder<DeliveryCategoriesFragment> {

  @Override public List<moxy.presenter.PresenterField<? super DeliveryCategoriesFragment>> getPresenterFields() {
    List<moxy.presenter.PresenterField<? super DeliveryCategoriesFragment>> bindings = new ArrayList<>(1);
    bindings.add(new DeliveryCategoriesPresenterBinding());
    return bindings;
  }

  public class DeliveryCategoriesPresenterBinding
      extends moxy.presenter.PresenterField<DeliveryCategoriesFragment> {

    public DeliveryCategoriesPresenterBinding() {
      super("presenter", null, DeliveryCategoriesPresenter.class);
    }

    @Override public void bind(DeliveryCategoriesFragment target, moxy.MvpPresenter presenter) {
      // Assigning fails with ClassCastException when the provided presenter is not a
      // DeliveryCategoriesPresenter.
      target.presenter = (DeliveryCategoriesPresenter) presenter;
    }

    @Override public moxy.MvpPresenter<?> providePresenter(DeliveryCategoriesFragment target) {
      // The fragment's own providePresenter supplies the instance; this method of the same name
      // only forwards the target to it.
      return target.providePresenter();
    }
  }
}
