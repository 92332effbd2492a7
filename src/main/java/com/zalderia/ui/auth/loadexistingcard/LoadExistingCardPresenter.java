/*
 * Records each AuthLoadExistingCardView call as a Moxy command and forwards that call to every
 * attached view. The calls cover input errors for the card number and rrn fields, a connection
 * error, a server error with a numeric code, and moving on to the finish screen. Every command
 * here uses the one-execution strategy. With no view attached, a command stays queued and reaches
 * the next view through apply; once delivered it is removed, so it is not shown twice.
 */
package com.zalderia.ui.auth.loadexistingcard;

/**
 * View state for {@link AuthLoadExistingCardView}: records each call as a command
 * and forwards it to the attached views.
 */
public class LoadExistingCardPresenter extends moxy.viewstate.MvpViewState<AuthLoadExistingCardView> implements  AuthLoadExistingCardView {

    /**
     * All methods below keep one order. viewCommands.beforeApply runs before the hasNotView() check and still happens when the
     * method returns early. viewCommands.afterApply runs only after each view in views has been called.
     */
    @Override
    public void showEmptyCardNumberError() {
        // This error carries no data; the command only records that the card number field was
        // empty.
        moxy.viewstate.ViewCommand<AuthLoadExistingCardView> command = new CardNumberEmptyCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }
        for (AuthLoadExistingCardView view : views) {
            view.showEmptyCardNumberError();
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void showRrnTooShortError() {
        // If the rrn and card-length errors are both raised before a view attaches, both stay
        // queued and are replayed in call order.
        moxy.viewstate.ViewCommand<AuthLoadExistingCardView> command = new RrnFieldShortLengthCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }

        for (AuthLoadExistingCardView view : views) {
            view.showRrnTooShortError();
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void showConnectionError() {
        // No view is attached yet when a connection error arrives early, so it waits in the queue
        // until one attaches.
        moxy.viewstate.ViewCommand<AuthLoadExistingCardView> command = new NetworkOfflineErrorCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }
        for (AuthLoadExistingCardView view : views) {
            view.showConnectionError();
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void showCardTooShortError() {
        moxy.viewstate.ViewCommand<AuthLoadExistingCardView> command = new CardFieldShortLengthCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }
        for (AuthLoadExistingCardView view : views) {
            view.showCardTooShortError();
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void showEmptyRrnError() {
        moxy.viewstate.ViewCommand<AuthLoadExistingCardView> command = new RrnNumberEmptyCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }
        for (AuthLoadExistingCardView view : views) {
            view.showEmptyRrnError();
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void showCreateCardError(int code) {
        // code is stored in ErrorFromServerCommand as an int, so a call with 7 replays as
        // showCreateCardError(7).
        final moxy.viewstate.ViewCommand<AuthLoadExistingCardView> command = new ErrorFromServerCommand( code );
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }
        for (AuthLoadExistingCardView view : views) {
            view.showCreateCardError(code);
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void navigateToFinish() {
        // The navigation is queued like the errors and is dropped once delivered, so a recreated
        // view does not move to the finish screen a second time.
        final moxy.viewstate.ViewCommand<AuthLoadExistingCardView> command = new OpenAuthFinishCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()) {
            return;
        }
        for (AuthLoadExistingCardView view : views) {
            view.navigateToFinish();
        }
        viewCommands.afterApply(command);

    }

    public class OpenAuthFinishCommand extends moxy.viewstate.ViewCommand<AuthLoadExistingCardView> {
        OpenAuthFinishCommand() {
            super("openAuthFinishFragment", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthLoadExistingCardView view) {
            view.navigateToFinish();
        }
    }

    public class ErrorFromServerCommand extends moxy.viewstate.ViewCommand<AuthLoadExistingCardView> {
        /**
         * The field is a primitive and final, so the stored code cannot change after construction.
         */
        public final int errorCode;
        ErrorFromServerCommand(int errorCode) {
            super("showErrorMessageFromServer", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
            this.errorCode = errorCode;
        }

        @Override
        public void apply(AuthLoadExistingCardView view) {
            // Replay passes errorCode, the value given to showCreateCardError.
            view.showCreateCardError(errorCode);
        }
    }

    public class CardNumberEmptyCommand extends moxy.viewstate.ViewCommand<AuthLoadExistingCardView> {
        CardNumberEmptyCommand() {
            super("showCardNumberFieldIsEmptyError", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthLoadExistingCardView view) {
            // Replaying this command calls showEmptyCardNumberError, the method that queued it.
            view.showEmptyCardNumberError();
        }
    }

    public class RrnNumberEmptyCommand extends moxy.viewstate.ViewCommand<AuthLoadExistingCardView> {
        RrnNumberEmptyCommand() {
            super("showRrnNumberFieldIsEmptyError", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthLoadExistingCardView view) {
            // Replay calls showEmptyRrnError, which is the method that created this command.
            view.showEmptyRrnError();
        }
    }

    public class RrnFieldShortLengthCommand extends moxy.viewstate.ViewCommand<AuthLoadExistingCardView> {
        RrnFieldShortLengthCommand() {
            super("showRrnFieldShortLengthError", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthLoadExistingCardView view) {
            view.showRrnTooShortError();
        }
    }

    public class CardFieldShortLengthCommand extends moxy.viewstate.ViewCommand<AuthLoadExistingCardView> {
        CardFieldShortLengthCommand() {
            super("showCardFieldShortLengthError", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthLoadExistingCardView view) {
            // Replaying calls showCardTooShortError, the method that queued the command.
            view.showCardTooShortError();
        }
    }

    public class NetworkOfflineErrorCommand extends moxy.viewstate.ViewCommand<AuthLoadExistingCardView> {
        NetworkOfflineErrorCommand() {
            // The tag networkIsOfflineError is shared with the connection-error commands of the
            // other two view states.
            super("networkIsOfflineError", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthLoadExistingCardView view) {
            view.showConnectionError();
        }
    }

}
