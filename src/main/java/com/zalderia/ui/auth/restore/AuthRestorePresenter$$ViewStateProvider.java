/*
 * Supplies a view state: each getViewState call returns a new RestoreViewDispatcher instance.
 */
package com.zalderia.ui.auth.restore;

import moxy.MvpView;
import moxy.ViewStateProvider;

public class AuthRestorePresenter$$ViewStateProvider extends ViewStateProvider {
    @Override public moxy.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new RestoreViewDispatcher();
    }
}
