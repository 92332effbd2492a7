package com.zalderia.ui.auth.checkcode;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Factory that creates {@link CheckCodeViewStateDispatcher} view state
 */
public class CheckCodeViewStateFactory extends ViewStateProvider {

    @Override
    public a<? extends MvpView> a() {
        // Returns a new dispatcher on each call.
        return new CheckCodeViewStateDispatcher();
    }
}
