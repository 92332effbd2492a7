/*
 * Supplies a view state: each getViewState call returns a new AuthStartViewState instance.
 */
package com.zalderia.ui.auth.start;

import moxy.MvpView;
import moxy.ViewStateProvider;

public class StartPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public moxy.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new AuthStartViewState();
    }
}
