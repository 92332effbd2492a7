package com.zalderia.ui.auth.finish;

import com.zalderia.staff.domain.Card;
import com.zalderia.staff.room.tables.User;

/**
 * View state for {@link AuthFinishView}: records each call as a command
 * and forwards it to the attached views.
 */
public class FinishPresenter extends moxy.viewstate.MvpViewState<AuthFinishView> implements  AuthFinishView {

    /**
     * f.b runs before the O() check and so happens even on the early return. f.a runs only after
     * every view in g is called.
     */
    @Override
    public void openBarcode() {
        moxy.viewstate.ViewCommand<AuthFinishView> command = new OpenBarcodeFragmentCommand();
        f.b(command);
        if(O()) {
            return;
        }
        for (AuthFinishView view : g) {
            view.openBarcode();
        }
        f.a(command);

    }

    @Override
    public void openProfile() {
        moxy.viewstate.ViewCommand<AuthFinishView> command = new OpenProfileFragmentCommand();
        f.b(command);
        if(O()) {
            return;
        }
        for (AuthFinishView view : g) {
            view.openProfile();
        }
        f.a(command);

    }

    @Override
    public void showNetworkOfflineError() {
        moxy.viewstate.ViewCommand<AuthFinishView> command = new NetworkOfflineErrorCommand();
        f.b(command);
        if(O()) {
            return;
        }
        for (AuthFinishView view : g) {
            view.showNetworkOfflineError();
        }
        f.a(command);

    }

    /**
     * The user reference is stored as given; a replay passes the same object, or null.
     */
    @Override
    public void onUserResponse(User users) {
        moxy.viewstate.ViewCommand<AuthFinishView> command = new UserResponseCommand(users);
        f.b(command);
        if(O()) {
            return;
        }
        for (AuthFinishView view : g) {
            view.onUserResponse(users);
        }
        f.a(command);

    }

    /**
     * The card reference is stored as given and replayed unchanged, including null.
     */
    @Override
    public void showCard(Card card) {
        moxy.viewstate.ViewCommand<AuthFinishView> command = new CardResponseCommand(card);
        f.b(command);
        if(O()) {
            return;
        }
        for (AuthFinishView view : g) {
            view.showCard(card);
        }
        f.a(command);

    }

    /**
     * The two data commands pass moxy.viewstate.strategy.AddToEndStrategy.class. The navigation and error commands below pass
     * moxy.viewstate.strategy.OneExecutionStateStrategy.class.
     */
    public class UserResponseCommand extends moxy.viewstate.ViewCommand<AuthFinishView> {
        public final User user;
        UserResponseCommand(User user) {
            super("onUserResponse", moxy.viewstate.strategy.AddToEndStrategy.class);
            this.user = user;
        }

        @Override
        public void a(AuthFinishView view) {
            view.onUserResponse(user);
        }
    }

    public class CardResponseCommand extends moxy.viewstate.ViewCommand<AuthFinishView> {
        public final Card card;
        CardResponseCommand(Card card) {
            super("onCardResponse", moxy.viewstate.strategy.AddToEndStrategy.class);
            this.card = card;
        }

        @Override
        public void a(AuthFinishView view) {
            view.showCard(card);
        }
    }

    /**
     * The tag "openBarcodeFragment" differs from the method name openBarcode.
     */
    public class OpenBarcodeFragmentCommand extends moxy.viewstate.ViewCommand<AuthFinishView> {
        OpenBarcodeFragmentCommand() {
            super("openBarcodeFragment", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void a(AuthFinishView view) {
            view.openBarcode();
        }
    }

    public class OpenProfileFragmentCommand extends moxy.viewstate.ViewCommand<AuthFinishView> {
        OpenProfileFragmentCommand() {
            super("openProfileFragment", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void a(AuthFinishView view) {
            view.openProfile();
        }
    }

    public class NetworkOfflineErrorCommand extends moxy.viewstate.ViewCommand<AuthFinishView> {
        NetworkOfflineErrorCommand() {
            super("networkIsOfflineError", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void a(AuthFinishView view) {
            view.showNetworkOfflineError();
        }
    }

}
