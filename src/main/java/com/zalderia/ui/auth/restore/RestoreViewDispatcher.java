package com.zalderia.ui.auth.restore;

// Each call is wrapped in a command that is handed to the command buffer before
// the attached views receive it and handed back afterwards; with no views
// attached the command stays in the buffer.
public class RestoreViewDispatcher extends moxy.viewstate.MvpViewState<AuthRestoreView> implements
    AuthRestoreView {
        /**
         * Takes no arguments and sets nothing of its own.
         */
        public RestoreViewDispatcher() {

        }

        @Override
        public void showErrorMessage(String error) {
            // The command keeps the error text so that its a(...) method can later repeat this
            // call on a view.
            RestoreShowErrorMessageEvent event =
                new RestoreShowErrorMessageEvent(error);
            f.b(event);
            // Returning here skips both the view loop and f.a(event). f.b(event) has already run,
            // so keep that call above this check.
            if (O()) return;

            for (AuthRestoreView view : g) {
                view.showErrorMessage(error);
            }
            f.a(event);
        }

        @Override
        public void showNetworkIsOfflineError() {
            RestoreNetworkOfflineEvent event =
                new RestoreNetworkOfflineEvent();
            f.b(event);
            if (O()) return;

            for (AuthRestoreView view : g) {
                view.showNetworkIsOfflineError();
            }

            // Reached only after every view in g has received the call.
            f.a(event);
        }

        @Override
        public void openMainScreen() {
            // The command is tagged showMainScreen but replays openMainScreen.
            RestoreShowMainScreenEvent event =
                new RestoreShowMainScreenEvent();
            f.b(event);
            if (O()) return;

            for (AuthRestoreView view : g) {
                view.openMainScreen();
            }
            f.a(event);
        }

        @Override
        public void navigateToStart() {
            // The command is tagged showAuthStartScreen but replays navigateToStart.
            RestoreShowAuthStartScreenEvent event =
                new RestoreShowAuthStartScreenEvent();
            f.b(event);
            if (O()) return;

            for (AuthRestoreView view : g) {
                view.navigateToStart();
            }
            f.a(event);
        }

        @Override
        public void hideLoadingIndicator() {
            RestoreHideLoadingEvent event =
                new RestoreHideLoadingEvent();
            f.b(event);
            if (O()) return;

            for (AuthRestoreView view : g) {
                view.hideLoadingIndicator();
            }
            f.a(event);
        }

        @Override
        public void showLoadingIndicator() {
            RestoreShowLoadingEvent event =
                new RestoreShowLoadingEvent();
            f.b(event);
            if (O()) return;

            for (AuthRestoreView view : g) {
                view.showLoadingIndicator();
            }
            f.a(event);
        }

        @Override
        public void navigateToFinish() {
            // The command is tagged showAuthFinishScreen but replays navigateToFinish.
            RestoreShowAuthFinishScreenEvent event =
                new RestoreShowAuthFinishScreenEvent();
            f.b(event);
            if (O()) return;

            for (AuthRestoreView view : g) {
                view.navigateToFinish();
            }
            f.a(event);
        }

    /**
     * Every command in this file passes d.c as its second argument.
     */
    public class RestoreShowAuthFinishScreenEvent
        extends moxy.viewstate.ViewCommand<AuthRestoreView> {
        RestoreShowAuthFinishScreenEvent() {
            super("showAuthFinishScreen", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void a(AuthRestoreView mvpView) {
            mvpView.navigateToFinish();
        }
    }

    public class RestoreShowMainScreenEvent
        extends moxy.viewstate.ViewCommand<AuthRestoreView> {
        RestoreShowMainScreenEvent() {super("showMainScreen", moxy.viewstate.strategy.OneExecutionStateStrategy.class);}

        @Override
        public void a(AuthRestoreView mvpView) {
            mvpView.openMainScreen();
        }
    }

    public class RestoreShowAuthStartScreenEvent
        extends moxy.viewstate.ViewCommand<AuthRestoreView> {
        RestoreShowAuthStartScreenEvent() {
            super("showAuthStartScreen", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override public void a(AuthRestoreView mvpView) {
            mvpView.navigateToStart();
        }
    }

    public class RestoreNetworkOfflineEvent
        extends moxy.viewstate.ViewCommand<AuthRestoreView> {
        RestoreNetworkOfflineEvent() {
            super("networkIsOfflineError", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void a(AuthRestoreView mvpView) {
            mvpView.showNetworkIsOfflineError();
        }
    }

    public class RestoreHideLoadingEvent
        extends moxy.viewstate.ViewCommand<AuthRestoreView> {
        RestoreHideLoadingEvent() {
            super("hideLoadingIndicator", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void a(AuthRestoreView mvpView) {
            mvpView.hideLoadingIndicator();
        }
    }

    public class RestoreShowErrorMessageEvent
        extends moxy.viewstate.ViewCommand<AuthRestoreView> {
        /**
         * Stored as given; a null message is replayed as null.
         */
        public final String message;

        RestoreShowErrorMessageEvent(String message) {
            super("showErrorMessage", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void a(AuthRestoreView mvpView) {
            mvpView.showErrorMessage(message);
        }
    }

    public class RestoreShowLoadingEvent
        extends moxy.viewstate.ViewCommand<AuthRestoreView> {
        RestoreShowLoadingEvent() {
            super("showLoadingIndicator", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void a(AuthRestoreView mvpView) {
            mvpView.showLoadingIndicator();
        }
    }
}
