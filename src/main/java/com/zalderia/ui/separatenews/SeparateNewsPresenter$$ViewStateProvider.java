/*
 * Gives the presenter a new SeparateNewsViewStateProxy as its view state on each call.
 */
package com.zalderia.ui.separatenews;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class SeparateNewsPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SeparateNewsViewStateProxy();
    }
}
