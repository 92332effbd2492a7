/*
 * Supplies the view state as a new CardInfoViewState each time one is requested.
 */
package com.zalderia.ui.cardinfo;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CardInfoPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CardInfoViewState();
    }
}
