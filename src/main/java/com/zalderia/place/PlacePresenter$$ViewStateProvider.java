/*
 * Gives Moxy a new PlaceView$$State to hold PlacePresenter's queued view commands.
 */
package com.zalderia.place;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class PlacePresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PlaceView$$State();
    }
}
