/*
 * Gives moxy the view state for AddressesParentPresenter, a new AddressesViewStateDispatcher on
 * each getViewState call.
 */
package com.zalderia.ui.addresses;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class AddressesParentPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new AddressesViewStateDispatcher();
    }
}
