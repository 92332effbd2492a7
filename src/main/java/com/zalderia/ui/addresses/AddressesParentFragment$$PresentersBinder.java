/*
 * Connects AddressesParentFragment to its presenter through Moxy: getPresenterFields hands over
 * one field binding, whose providePresenter creates the AddressesParentPresenter and whose bind
 * then writes it into the fragment's presenter field.
 */
package com.zalderia.ui.addresses;

import moxy.PresenterBinder;
import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

public class AddressesParentFragment$$PresentersBinder extends PresenterBinder<AddressesParentFragment> {

    public class AddressesPresenterBinding extends PresenterField<AddressesParentFragment> {

        public AddressesPresenterBinding() {
            // The tag "presenter" and the class given here describe the field that bind fills; the
            // id is left null.
            super("presenter", null, AddressesParentPresenter.class);
        }

        @Override
        public void bind(AddressesParentFragment target, MvpPresenter presenter) {
            // Throws ClassCastException if given a presenter that is not an AddressesParentPresenter.
            target.presenter = (AddressesParentPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AddressesParentFragment target) {
            // Builds a new AddressesParentPresenter on every call; the target is not read.
            return new AddressesParentPresenter();
        }
    }

    @Override
    public List<PresenterField<? super AddressesParentFragment>> getPresenterFields() {
        // Each call builds a new one-element list, so changing it does not affect later calls.
        List<PresenterField<? super AddressesParentFragment>> presenterBindings = new ArrayList<>(1);
        presenterBindings.add(new AddressesPresenterBinding());
        return presenterBindings;
    }
}
