package com.zalderia.ui.addresses;

import moxy.PresenterBinder;
import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single presenter binding for AddressesParentFragment.
 */
public class AddressesPresenterFactory extends PresenterBinder<AddressesParentFragment> {

    public class AddressesPresenterBinding extends a<AddressesParentFragment> {

        public AddressesPresenterBinding() {
            super("presenter", null, AddressesPresenter.class);
        }

        @Override
        public void a(AddressesParentFragment target, MvpPresenter presenter) {
            // Throws ClassCastException if given a presenter that is not an AddressesPresenter.
            target.presenter3 = (AddressesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> d(AddressesParentFragment target) {
            // Builds a new AddressesPresenter on every call; the target is not read.
            return new AddressesPresenter();
        }
    }

    @Override
    public List<a<AddressesParentFragment>> a() {
        // Capacity 1 matches the one binding added below.
        List<a<AddressesParentFragment>> presenterBindings = new ArrayList<>(1);
        presenterBindings.add(new AddressesPresenterBinding());
        return presenterBindings;
    }
}
