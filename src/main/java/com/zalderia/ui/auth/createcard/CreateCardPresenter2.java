package com.zalderia.ui.auth.createcard;

import com.zalderia.staff.room.tables.User;

/**
 * View state for {@link AuthCreateCardView}: records each call as a command
 * and forwards it to the attached views.
 */
public class CreateCardPresenter2 extends g.b.a.n.a<AuthCreateCardView> implements  AuthCreateCardView {

    /**
     * Every method here keeps one order. f.b runs before the O() check, so it happens even on the
     * early return. f.a runs only after each view in g has had the call.
     */
    @Override
    public void showErrorMessage(final String errorMessage) {
        g.b.a.n.b<AuthCreateCardView> command = new ErrorMessageCommand(errorMessage);
        f.b(command);
        if(O()) {
            return;
        }
        for (AuthCreateCardView view : g) {
            view.showErrorMessage(errorMessage);
        }
        f.a(command);

    }

    @Override
    public void openCheckCodeScreen() {
        g.b.a.n.b<AuthCreateCardView> command = new CheckCodeScreenCommand();
        f.b(command);
        if(O()) {
            return;
        }
        for (AuthCreateCardView view : g) {
            view.openCheckCodeScreen();
        }
        f.a(command);

    }

    @Override
    public void showCantResendToast() {
        g.b.a.n.b<AuthCreateCardView> command = new CantResendToastCommand();
        f.b(command);
        if(O()) {
            return;
        }
        for (AuthCreateCardView view : g) {
            view.showCantResendToast();
        }
        f.a(command);

    }

    @Override
    public void showNetworkOfflineError() {
        g.b.a.n.b<AuthCreateCardView> command = new NetworkOfflineErrorCommand();
        f.b(command);
        if(O()) {
            return;
        }
        for (AuthCreateCardView view : g) {
            view.showNetworkOfflineError();
        }
        f.a(command);

    }

    @Override
    public void onUserResponse(final User user) {
        // The command keeps the user reference as given. A replay passes that same object, or null
        // if null came in.
        g.b.a.n.b<AuthCreateCardView> command = new UserResponseCommand(user);
        f.b(command);
        if(O()) {
            return;
        }
        for (AuthCreateCardView view : g) {
            view.onUserResponse(user);
        }
        f.a(command);

    }

    /**
     * Wrapped in a command tagged "disableGetCodeButton"; replaying it calls showLoading.
     */
    @Override
    public void showLoading() {
        g.b.a.n.b<AuthCreateCardView> command = new DisableGetCodeButtonCommand();
        f.b(command);
        if(O()) {
            return;
        }
        for (AuthCreateCardView view : g) {
            view.showLoading();
        }
        f.a(command);

    }

    /**
     * Wrapped in a command tagged "enableGetCodeButton"; replaying it calls showError.
     */
    @Override
    public void showError() {
        g.b.a.n.b<AuthCreateCardView> command = new EnableGetCodeButtonCommand();
        f.b(command);
        if(O()) {
            return;
        }
        for (AuthCreateCardView view : g) {
            view.showError();
        }
        f.a(command);

    }

    /**
     * Wrapped in a command tagged "smsCodeSent"; replaying it calls hideLoading.
     */
    @Override
    public void hideLoading() {
        g.b.a.n.b<AuthCreateCardView> command = new SmsCodeSentCommand();
        f.b(command);
        if(O()) {
            return;
        }
        for (AuthCreateCardView view : g) {
            view.hideLoading();
        }
        f.a(command);

    }

    /**
     * Each command passes a tag string and g.b.a.n.d.c.class to its superclass. a(view) repeats
     * the original call on one view.
     */
    public class UserResponseCommand extends g.b.a.n.b<AuthCreateCardView> {
        public final User user;
        UserResponseCommand(User user) {
            super("onUserResponse", g.b.a.n.d.c.class);
            this.user = user;
        }

        @Override
        public void a(AuthCreateCardView view) {
            view.onUserResponse(user);
        }
    }

    public class ErrorMessageCommand extends g.b.a.n.b<AuthCreateCardView> {
        public final String errorMessage;
        ErrorMessageCommand(String errorMessage) {
            super("showErrorMessage", g.b.a.n.d.c.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void a(AuthCreateCardView view) {
            view.showErrorMessage(errorMessage);
        }
    }

    /**
     * The tag "showCheckCodeScreen" differs from the method name openCheckCodeScreen. The tag, not
     * the method name, goes to the superclass.
     */
    public class CheckCodeScreenCommand extends g.b.a.n.b<AuthCreateCardView> {
        CheckCodeScreenCommand() {
            super("showCheckCodeScreen", g.b.a.n.d.c.class);
        }

        @Override
        public void a(AuthCreateCardView view) {
            view.openCheckCodeScreen();
        }
    }

    public class CantResendToastCommand extends g.b.a.n.b<AuthCreateCardView> {
        CantResendToastCommand() {
            super("showCantResendToast", g.b.a.n.d.c.class);
        }

        @Override
        public void a(AuthCreateCardView view) {
            view.showCantResendToast();
        }
    }

    /**
     * The tag "networkIsOfflineError" is shared with the same-named commands on the other auth
     * screens.
     */
    public class NetworkOfflineErrorCommand extends g.b.a.n.b<AuthCreateCardView> {
        NetworkOfflineErrorCommand() {
            super("networkIsOfflineError", g.b.a.n.d.c.class);
        }

        @Override
        public void a(AuthCreateCardView view) {
            view.showNetworkOfflineError();
        }
    }

    public class DisableGetCodeButtonCommand extends g.b.a.n.b<AuthCreateCardView> {
        DisableGetCodeButtonCommand() {
            super("disableGetCodeButton", g.b.a.n.d.c.class);
        }

        @Override
        public void a(AuthCreateCardView view) {
            view.showLoading();
        }
    }

    public class EnableGetCodeButtonCommand extends g.b.a.n.b<AuthCreateCardView> {
        EnableGetCodeButtonCommand() {
            super("enableGetCodeButton", g.b.a.n.d.c.class);
        }

        @Override
        public void a(AuthCreateCardView view) {
            view.showError();
        }
    }

    public class SmsCodeSentCommand extends g.b.a.n.b<AuthCreateCardView> {
        SmsCodeSentCommand() {
            super("smsCodeSent", g.b.a.n.d.c.class);
        }

        @Override
        public void a(AuthCreateCardView view) {
            view.hideLoading();
        }
    }

}
