package com.zalderia.ui.auth.loadexistingcard;

/**
 * View state for {@link AuthLoadExistingCardView}: records each call as a command
 * and forwards it to the attached views.
 */
public class LoadExistingCardPresenter extends g.b.a.n.a<AuthLoadExistingCardView> implements  AuthLoadExistingCardView {

    /**
     * All methods below keep one order. f.b runs before the O() check and still happens when the
     * method returns early. f.a runs only after each view in g has been called.
     */
    @Override
    public void showEmptyCardNumberError() {
        g.b.a.n.b<AuthLoadExistingCardView> command = new CardNumberEmptyCommand();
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
        g.b.a.n.b<AuthLoadExistingCardView> command = new RrnFieldShortLengthCommand();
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
        g.b.a.n.b<AuthLoadExistingCardView> command = new NetworkOfflineErrorCommand();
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
        g.b.a.n.b<AuthLoadExistingCardView> command = new CardFieldShortLengthCommand();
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
        g.b.a.n.b<AuthLoadExistingCardView> command = new RrnNumberEmptyCommand();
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
        final g.b.a.n.b<AuthLoadExistingCardView> command = new ErrorFromServerCommand( code );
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
        final g.b.a.n.b<AuthLoadExistingCardView> command = new OpenAuthFinishCommand();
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
    public class OpenAuthFinishCommand extends g.b.a.n.b<AuthLoadExistingCardView> {
        OpenAuthFinishCommand() {
            super("openAuthFinishFragment", g.b.a.n.d.c.class);
        }

        @Override
        public void a(AuthLoadExistingCardView view) {
            view.navigateToFinish();
        }
    }

    /**
     * The tag "showErrorMessageFromServer" differs from the method name showCreateCardError.
     */
    public class ErrorFromServerCommand extends g.b.a.n.b<AuthLoadExistingCardView> {
        public final int errorCode;
        ErrorFromServerCommand(int errorCode) {
            super("showErrorMessageFromServer", g.b.a.n.d.c.class);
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
    public class CardNumberEmptyCommand extends g.b.a.n.b<AuthLoadExistingCardView> {
        CardNumberEmptyCommand() {
            super("showCardNumberFieldIsEmptyError", g.b.a.n.d.c.class);
        }

        @Override
        public void a(AuthLoadExistingCardView view) {
            view.showEmptyCardNumberError();
        }
    }

    /**
     * The tag "showRrnNumberFieldIsEmptyError" differs from the method name showEmptyRrnError.
     */
    public class RrnNumberEmptyCommand extends g.b.a.n.b<AuthLoadExistingCardView> {
        RrnNumberEmptyCommand() {
            super("showRrnNumberFieldIsEmptyError", g.b.a.n.d.c.class);
        }

        @Override
        public void a(AuthLoadExistingCardView view) {
            view.showEmptyRrnError();
        }
    }

    /**
     * The tag "showRrnFieldShortLengthError" differs from the method name showRrnTooShortError.
     */
    public class RrnFieldShortLengthCommand extends g.b.a.n.b<AuthLoadExistingCardView> {
        RrnFieldShortLengthCommand() {
            super("showRrnFieldShortLengthError", g.b.a.n.d.c.class);
        }

        @Override
        public void a(AuthLoadExistingCardView view) {
            view.showRrnTooShortError();
        }
    }

    /**
     * The tag "showCardFieldShortLengthError" differs from the method name showCardTooShortError.
     */
    public class CardFieldShortLengthCommand extends g.b.a.n.b<AuthLoadExistingCardView> {
        CardFieldShortLengthCommand() {
            super("showCardFieldShortLengthError", g.b.a.n.d.c.class);
        }

        @Override
        public void a(AuthLoadExistingCardView view) {
            view.showCardTooShortError();
        }
    }

    public class NetworkOfflineErrorCommand extends g.b.a.n.b<AuthLoadExistingCardView> {
        NetworkOfflineErrorCommand() {
            super("networkIsOfflineError", g.b.a.n.d.c.class);
        }

        @Override
        public void a(AuthLoadExistingCardView view) {
            view.showNetworkOfflineError();
        }
    }

}
