/*
 * Fills DeliveryCheckoutFragment's presenter field. getPresenterFields returns one binding, which
 * gets the presenter from the fragment's createPresenter and assigns it after a cast to
 * DeliveryCheckoutPresenter.
 */
package com.zalderia.ui.delivery.ui.checkout;

import moxy.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class DeliveryCheckoutFragment$$PresentersBinder extends PresenterBinder<DeliveryCheckoutFragment> {

  @Override
  public List<moxy.presenter.PresenterField<? super DeliveryCheckoutFragment>> getPresenterFields() {
    List<moxy.presenter.PresenterField<? super DeliveryCheckoutFragment>> bindings = new ArrayList<>(1);
    bindings.add(new DeliveryCheckoutPresenterBinding());
    return bindings;
  }

  public class DeliveryCheckoutPresenterBinding
      extends moxy.presenter.PresenterField<DeliveryCheckoutFragment> {

    public DeliveryCheckoutPresenterBinding() {
      super("presenter", null, DeliveryCheckoutPresenter.class);
    }

    @Override public void bind(DeliveryCheckoutFragment target, moxy.MvpPresenter presenter) {
      // A presenter of another type makes this cast throw ClassCastException.
      target.presenter = (DeliveryCheckoutPresenter) presenter;
    }

    @Override public moxy.MvpPresenter<?> providePresenter(DeliveryCheckoutFragment target) {
      // The fragment constructs the presenter, so any arguments it supplies there reach the
      // presenter.
      return target.createPresenter();
    }
  }
}
