/*
 * Hands Moxy a new MapView2$$State for MapPresenter on each getViewState call.
 */
package com.zalderia.ui.map;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class MapPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new MapView2$$State();
    }
}
