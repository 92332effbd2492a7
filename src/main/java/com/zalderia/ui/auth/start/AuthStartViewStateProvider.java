package com.zalderia.ui.auth.start;

import moxy.MvpView;
import moxy.ViewStateProvider;

public class AuthStartViewStateProvider extends ViewStateProvider {
    /**
     * Returns a fresh AuthStartViewState on every call.
     */
    @Override
    public moxy.viewstate.MvpViewState<? extends MvpView> a() {
        return new AuthStartViewState();
    }
}
