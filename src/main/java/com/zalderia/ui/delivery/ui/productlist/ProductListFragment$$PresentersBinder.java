/*
 * Tells Moxy how to fill the product list fragment's presenter field. getPresenterFields returns
 * one binding. That binding leaves construction to the fragment and casts whatever presenter Moxy
 * hands back into target.presenter.
 */
package com.zalderia.ui.delivery.ui.productlist;

import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the presenter field of {@link ProductListFragment}.
 */
public class ProductListFragment$$PresentersBinder extends PresenterBinder<ProductListFragment> {
    @Override
    public List<PresenterField<? super ProductListFragment>> getPresenterFields() {
        List<PresenterField<? super ProductListFragment>> presenters =
                new ArrayList<>(1);
        // This is the only entry, because the fragment has a single presenter field.
        presenters.add(new ProductListPresenterBinding());
        return presenters;
    }
    public class ProductListPresenterBinding extends PresenterField<ProductListFragment> {
        public ProductListPresenterBinding() {
            // The tag and class given here must agree with the field and cast in bind, or the
            // binding fails.
            super("presenter",
                    null,
                    ProductListPresenter.class);
        }

        /**
         * Throws ClassCastException if the presenter is not a ProductListPresenter. providePresenter() obtains it
         * from the fragment's createPresenter.
         */
        @Override
        public void bind(ProductListFragment target, moxy.MvpPresenter presenter) {
            target.presenter = (ProductListPresenter) presenter;
        }
        @Override
        public moxy.MvpPresenter<?> providePresenter(ProductListFragment target) {
            // Unlike the product and restaurants binders, this one lets the fragment decide how
            // the presenter is constructed.
            return target.createPresenter();
        }
    }
}
