/*
 * Gives Moxy a single PresenterField for MapFragment. Moxy obtains the MapPresenter through the
 * fragment's own providePresenter, then bind writes that instance into the fragment's presenter
 * field.
 */
package com.zalderia.ui.map;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * Binds the "presenter" field of {@link MapFragment} to its presenter.
 */
public class MapFragment$$PresentersBinder extends PresenterBinder<MapFragment> {

    @Override
    public List<PresenterField<? super MapFragment>> getPresenterFields() {
        // A new list is built on each call, sized for the one binding it holds.
        List<PresenterField<? super MapFragment>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterBinding());
        return presenters;
    }

    public class PresenterBinding extends PresenterField<MapFragment> {

        public PresenterBinding() {
            super("presenter", null, MapPresenter.class);
        }

        @Override
        public void bind(MapFragment target, MvpPresenter presenter) {
            // The cast throws ClassCastException for any presenter that is not a MapPresenter.
            target.presenter = (MapPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MapFragment target) {
            return target.providePresenter();
        }
    }
}
