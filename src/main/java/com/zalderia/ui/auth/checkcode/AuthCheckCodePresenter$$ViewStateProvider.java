/*
 * Supplies a view state: every getViewState call builds a new CheckCodeViewStateDispatcher, so
 * separate calls never share an instance.
 */
package com.zalderia.ui.auth.checkcode;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Factory that creates {@link CheckCodeViewStateDispatcher} view state
 */
public class AuthCheckCodePresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CheckCodeViewStateDispatcher();
    }
}
