package com.zalderia.ui.auth.loadexistingcard;

/**
 * View state for {@link AuthLoadExistingCardView}: records each call as a command
 * and forwards it to the attached views.
 */
public class LoadExistingCardPresenter extends moxy.viewstate.MvpViewState<AuthLoadExistingCardView> implements  AuthLoadExistingCardView {

    /**
     * All methods below keep one order. f.b runs before the O() check and still happens when the
     * method returns early. f.a runs only after each view in g has been called.
     */
    @Override
    public void showEmptyCardNumberError() {
        moxy.viewstate.ViewCommand<AuthLoadExistingCardView> command = new CardNumberEmptyCommand();
        f.b(command);
        if(O()) {
            return;
        }
        for (AuthLoadExistingCardView view : g) {
            view.showEmptyCardNumberError();
        }
        f.a(command);

    }

    @Override
    public void showRrnTooShortError() {
        moxy.viewstate.ViewCommand<AuthLoadExistingCardView> command = new RrnFieldShortLengthCommand();
        f.b(command);
        if(O()) {
            return;
        }

        for (AuthLoadExistingCardView view : g) {
            view.showRrnTooShortError();
        }
        f.a(command);

    }

    @Override
    public void showNetworkOfflineError() {
        moxy.viewstate.ViewCommand<AuthLoadExistingCardView> command = new NetworkOfflineErrorCommand();
        f.b(command);
        if(O()) {
            return;
        }
        for (AuthLoadExistingCardView view : g) {
            view.showNetworkOfflineError();
        }
        f.a(command);

    }

    @Override
    public void showCardTooShortError() {
        moxy.viewstate.ViewCommand<AuthLoadExistingCardView> command = new CardFieldShortLengthCommand();
        f.b(command);
        if(O()) {
            return;
        }
        for (AuthLoadExistingCardView view : g) {
            view.showCardTooShortError();
        }
        f.a(command);

    }

    @Override
    public void showEmptyRrnError() {
        moxy.viewstate.ViewCommand<AuthLoadExistingCardView> command = new RrnNumberEmptyCommand();
        f.b(command);
        if(O()) {
            return;
        }
        for (AuthLoadExistingCardView view : g) {
            view.showEmptyRrnError();
        }
        f.a(command);

    }

    /**
     * The int code is copied into the command. Every replay hands the same value to the view, e.g.
     * 404 stays 404.
     */
    @Override
    public void showCreateCardError(int code) {
        final moxy.viewstate.ViewCommand<AuthLoadExistingCardView> command = new ErrorFromServerCommand( code );
        f.b(command);
        if(O()) {
            return;
        }
        for (AuthLoadExistingCardView view : g) {
            view.showCreateCardError(code);
        }
        f.a(command);

    }

    @Override
    public void navigateToFinish() {
        final moxy.viewstate.ViewCommand<AuthLoadExistingCardView> command = new OpenAuthFinishCommand();
        f.b(command);
        if(O()) {
            return;
        }
        for (AuthLoadExistingCardView view : g) {
            view.navigateToFinish();
        }
        f.a(command);

    }

    /**
     * The tag "openAuthFinishFragment" differs from the method name navigateToFinish.
     */
    public class OpenAuthFinishCommand extends moxy.viewstate.ViewCommand<AuthLoadExistingCardView> {
        OpenAuthFinishCommand() {
            super("openAuthFinishFragment", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void a(AuthLoadExistingCardView view) {
            view.navigateToFinish();
        }
    }

    /**
     * The tag "showErrorMessageFromServer" differs from the method name showCreateCardError.
     */
    public class ErrorFromServerCommand extends moxy.viewstate.ViewCommand<AuthLoadExistingCardView> {
        public final int errorCode;
        ErrorFromServerCommand(int errorCode) {
            super("showErrorMessageFromServer", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
            this.errorCode = errorCode;
        }

        @Override
        public void a(AuthLoadExistingCardView view) {
            view.showCreateCardError(errorCode);
        }
    }

    /**
     * The tag "showCardNumberFieldIsEmptyError" differs from the method name
     * showEmptyCardNumberError.
     */
    public class CardNumberEmptyCommand extends moxy.viewstate.ViewCommand<AuthLoadExistingCardView> {
        CardNumberEmptyCommand() {
            super("showCardNumberFieldIsEmptyError", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void a(AuthLoadExistingCardView view) {
            view.showEmptyCardNumberError();
        }
    }

    /**
     * The tag "showRrnNumberFieldIsEmptyError" differs from the method name showEmptyRrnError.
     */
    public class RrnNumberEmptyCommand extends moxy.viewstate.ViewCommand<AuthLoadExistingCardView> {
        RrnNumberEmptyCommand() {
            super("showRrnNumberFieldIsEmptyError", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void a(AuthLoadExistingCardView view) {
            view.showEmptyRrnError();
        }
    }

    /**
     * The tag "showRrnFieldShortLengthError" differs from the method name showRrnTooShortError.
     */
    public class RrnFieldShortLengthCommand extends moxy.viewstate.ViewCommand<AuthLoadExistingCardView> {
        RrnFieldShortLengthCommand() {
            super("showRrnFieldShortLengthError", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void a(AuthLoadExistingCardView view) {
            view.showRrnTooShortError();
        }
    }

    /**
     * The tag "showCardFieldShortLengthError" differs from the method name showCardTooShortError.
     */
    public class CardFieldShortLengthCommand extends moxy.viewstate.ViewCommand<AuthLoadExistingCardView> {
        CardFieldShortLengthCommand() {
            super("showCardFieldShortLengthError", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void a(AuthLoadExistingCardView view) {
            view.showCardTooShortError();
        }
    }

    public class NetworkOfflineErrorCommand extends moxy.viewstate.ViewCommand<AuthLoadExistingCardView> {
        NetworkOfflineErrorCommand() {
            super("networkIsOfflineError", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void a(AuthLoadExistingCardView view) {
            view.showNetworkOfflineError();
        }
    }

}
