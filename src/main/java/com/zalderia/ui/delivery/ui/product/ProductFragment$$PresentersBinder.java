/*
 * Tells Moxy which presenter the product fragment holds. getPresenterFields returns a single field
 * binding; its providePresenter builds a ProductPresenter and its bind stores that presenter in
 * the fragment's presenter field.
 */
package com.zalderia.ui.delivery.ui.product;

import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the presenter field of {@link ProductFragment}.
 */
public class ProductFragment$$PresentersBinder extends PresenterBinder<ProductFragment> {
    @Override
    public List<PresenterField<? super ProductFragment>> getPresenterFields() {
        List<PresenterField<? super ProductFragment>> presenters =
                new ArrayList<>(1);
        presenters.add(new ProductPresenterBinding());
        return presenters;
    }
    public class ProductPresenterBinding extends PresenterField<ProductFragment> {
        public ProductPresenterBinding() {
            // The tag "presenter" names the fragment field that bind assigns, and the class must
            // match the cast made there.
            super("presenter",
                    null,
                    ProductPresenter.class);
        }
        @Override
        public void bind(ProductFragment target, moxy.MvpPresenter presenter) {
            target.presenter = (ProductPresenter) presenter;
        }
        @Override
        public moxy.MvpPresenter<?> providePresenter(ProductFragment target) {
            // Takes no arguments, so nothing from the fragment reaches the new presenter.
            return new ProductPresenter();
        }
    }
}
