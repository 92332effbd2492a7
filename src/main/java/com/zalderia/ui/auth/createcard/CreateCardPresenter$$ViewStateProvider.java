/*
 * Supplies a view state: each getViewState call returns a new AuthCreateCardView$$State instance.
 */
package com.zalderia.ui.auth.createcard;

import moxy.MvpView;
import moxy.ViewStateProvider;

public class CreateCardPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public moxy.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new AuthCreateCardView$$State();
    }

}
