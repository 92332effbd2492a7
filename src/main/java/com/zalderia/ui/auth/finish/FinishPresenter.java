/*
 * Records each AuthFinishView call as a Moxy command and forwards that call to every attached
 * view, with beforeApply and afterApply around the direct calls. Navigation and connection-error
 * commands use the one-execution strategy, so each is delivered once and then dropped. The user
 * and card commands use the add-to-end strategy and stay in the queue after delivery. A view that
 * attaches later is therefore given every user and card shown so far, in call order.
 */
package com.zalderia.ui.auth.finish;

import com.zalderia.staff.domain.Card;
import com.zalderia.staff.room.tables.User;

/**
 * View state for {@link AuthFinishView}: records each call as a command
 * and forwards it to the attached views.
 */
public class FinishPresenter extends moxy.viewstate.MvpViewState<AuthFinishView> implements  AuthFinishView {

    /**
     * viewCommands.beforeApply runs before the hasNotView() check and so happens even on the early return. viewCommands.afterApply runs only after
     * every view in views is called.
     */
    @Override
    public void openBarcode() {
        moxy.viewstate.ViewCommand<AuthFinishView> command = new OpenBarcodeFragmentCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }
        for (AuthFinishView view : views) {
            view.openBarcode();
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void openProfile() {
        moxy.viewstate.ViewCommand<AuthFinishView> command = new OpenProfileFragmentCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }
        for (AuthFinishView view : views) {
            view.openProfile();
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void showConnectionError() {
        moxy.viewstate.ViewCommand<AuthFinishView> command = new NetworkOfflineErrorCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }
        for (AuthFinishView view : views) {
            view.showConnectionError();
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void onUserLoaded(User users) {
        // Each call appends one more UserResponseCommand to the queue; after three calls, a newly
        // attached view receives onUserLoaded three times, oldest first.
        moxy.viewstate.ViewCommand<AuthFinishView> command = new UserResponseCommand(users);
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }
        for (AuthFinishView view : views) {
            view.onUserLoaded(users);
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void showCard(Card card) {
        // Like the user command, each card command stays queued after it is delivered, so repeated
        // showCard calls build up in the queue.
        moxy.viewstate.ViewCommand<AuthFinishView> command = new CardResponseCommand(card);
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }
        for (AuthFinishView view : views) {
            view.showCard(card);
        }
        viewCommands.afterApply(command);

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
        public void apply(AuthFinishView view) {
            // Replay passes the stored user, the value from the original onUserLoaded call.
            view.onUserLoaded(user);
        }
    }

    public class CardResponseCommand extends moxy.viewstate.ViewCommand<AuthFinishView> {
        public final Card card;
        CardResponseCommand(Card card) {
            super("onCardResponse", moxy.viewstate.strategy.AddToEndStrategy.class);
            this.card = card;
        }

        @Override
        public void apply(AuthFinishView view) {
            // The stored card is passed on replay, so the view is shown the card from the time of
            // the call.
            view.showCard(card);
        }
    }

    public class OpenBarcodeFragmentCommand extends moxy.viewstate.ViewCommand<AuthFinishView> {
        /**
         * Opening the barcode screen is delivered once; a view attached after delivery does not
         * open it again.
         */
        OpenBarcodeFragmentCommand() {
            super("openBarcodeFragment", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthFinishView view) {
            view.openBarcode();
        }
    }

    public class OpenProfileFragmentCommand extends moxy.viewstate.ViewCommand<AuthFinishView> {
        OpenProfileFragmentCommand() {
            // Profile navigation is dropped after delivery, so recreating the view does not open
            // the profile a second time.
            super("openProfileFragment", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthFinishView view) {
            view.openProfile();
        }
    }

    public class NetworkOfflineErrorCommand extends moxy.viewstate.ViewCommand<AuthFinishView> {
        NetworkOfflineErrorCommand() {
            super("networkIsOfflineError", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthFinishView view) {
            // Replay calls showConnectionError, the method that queued this command.
            view.showConnectionError();
        }
    }

}
