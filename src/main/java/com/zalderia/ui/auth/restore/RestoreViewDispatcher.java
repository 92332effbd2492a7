/*
 * Records each AuthRestoreView call a presenter makes as a nested command and forwards it to the
 * attached restore screens, so that a screen attached later can catch up when the buffered
 * commands are replayed through their apply(...) methods. Every public method keeps one order:
 * build the command, call viewCommands.beforeApply, return if hasNotView(), call each view, then
 * call viewCommands.afterApply. Every command here uses OneExecutionStateStrategy, so nothing
 * stays buffered once attached views have received it, and calls made while no view is attached
 * are replayed once each, in call order.
 */
package com.zalderia.ui.auth.restore;

// Each call is wrapped in a command that is handed to the command buffer before
// the attached views receive it and handed back afterwards; with no views
// attached the command stays in the buffer.
public class RestoreViewDispatcher extends moxy.viewstate.MvpViewState<AuthRestoreView> implements
    AuthRestoreView {
        /**
         * Does nothing of its own. The implicit super() call still runs the MvpViewState setup
         * that creates views and viewCommands.
         */
        public RestoreViewDispatcher() {

        }

        @Override
        public void showMessage(String error) {
            // The command keeps the error text so that its apply(...) method can later repeat this
            // call on a view.
            RestoreShowErrorMessageEvent event =
                new RestoreShowErrorMessageEvent(error);
            // Under OneExecutionStateStrategy this adds the command to the buffer, and the later
            // afterApply removes it again.
            viewCommands.beforeApply(event);
            // Returning here skips both the view loop and viewCommands.afterApply(event). viewCommands.beforeApply(event) has already run,
            // so keep that call above this check.
            if (hasNotView()) return;

            // If a view throws here, afterApply is skipped and the command stays buffered.
            for (AuthRestoreView view : views) {
                view.showMessage(error);
            }
            viewCommands.afterApply(event);
        }

        @Override
        public void showConnectionError() {
            RestoreNetworkOfflineEvent event =
                new RestoreNetworkOfflineEvent();
            viewCommands.beforeApply(event);
            if (hasNotView()) return;

            for (AuthRestoreView view : views) {
                view.showConnectionError();
            }

            // Reached only after every view in views has received the call.
            viewCommands.afterApply(event);
        }

        @Override
        public void openMainScreen() {
            // openMainScreen is recorded as RestoreShowMainScreenEvent, tagged showMainScreen.
            RestoreShowMainScreenEvent event =
                new RestoreShowMainScreenEvent();
            viewCommands.beforeApply(event);
            if (hasNotView()) return;

            for (AuthRestoreView view : views) {
                view.openMainScreen();
            }
            viewCommands.afterApply(event);
        }

        @Override
        public void navigateToStart() {
            RestoreShowAuthStartScreenEvent event =
                new RestoreShowAuthStartScreenEvent();
            // If navigateToStart and then navigateToFinish are called while no view is attached, a
            // newly attached view gets both, start first and finish second, because each
            // one-execution command is replayed once in call order.
            viewCommands.beforeApply(event);
            if (hasNotView()) return;

            for (AuthRestoreView view : views) {
                view.navigateToStart();
            }
            viewCommands.afterApply(event);
        }

        @Override
        public void hideLoading() {
            RestoreHideLoadingEvent event =
                new RestoreHideLoadingEvent();
            // A hideLoading made with no view attached still replays after any earlier buffered
            // showLoading, so the attached view ends with hideLoading applied last.
            viewCommands.beforeApply(event);
            if (hasNotView()) return;

            for (AuthRestoreView view : views) {
                view.hideLoading();
            }
            viewCommands.afterApply(event);
        }

        @Override
        public void showLoading() {
            RestoreShowLoadingEvent event =
                new RestoreShowLoadingEvent();
            viewCommands.beforeApply(event);
            if (hasNotView()) return;

            for (AuthRestoreView view : views) {
                view.showLoading();
            }
            viewCommands.afterApply(event);
        }

        @Override
        public void navigateToFinish() {
            RestoreShowAuthFinishScreenEvent event =
                new RestoreShowAuthFinishScreenEvent();
            viewCommands.beforeApply(event);
            if (hasNotView()) return;

            for (AuthRestoreView view : views) {
                view.navigateToFinish();
            }
            viewCommands.afterApply(event);
        }

    public class RestoreShowAuthFinishScreenEvent
        extends moxy.viewstate.ViewCommand<AuthRestoreView> {
        RestoreShowAuthFinishScreenEvent() {
            // Its apply(...) calls navigateToFinish, the method it was recorded from.
            super("showAuthFinishScreen", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthRestoreView mvpView) {
            mvpView.navigateToFinish();
        }
    }

    public class RestoreShowMainScreenEvent
        extends moxy.viewstate.ViewCommand<AuthRestoreView> {
        /**
         * Its apply(...) calls openMainScreen, despite the tag showMainScreen.
         */
        RestoreShowMainScreenEvent() {super("showMainScreen", moxy.viewstate.strategy.OneExecutionStateStrategy.class);}

        @Override
        public void apply(AuthRestoreView mvpView) {
            mvpView.openMainScreen();
        }
    }

    public class RestoreShowAuthStartScreenEvent
        extends moxy.viewstate.ViewCommand<AuthRestoreView> {
        RestoreShowAuthStartScreenEvent() {
            super("showAuthStartScreen", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override public void apply(AuthRestoreView mvpView) {
            // Repeats navigateToStart on a view that attaches while the command is still buffered.
            mvpView.navigateToStart();
        }
    }

    public class RestoreNetworkOfflineEvent
        extends moxy.viewstate.ViewCommand<AuthRestoreView> {
        RestoreNetworkOfflineEvent() {
            // Its apply(...) calls showConnectionError, under the tag networkIsOfflineError.
            super("networkIsOfflineError", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthRestoreView mvpView) {
            mvpView.showConnectionError();
        }
    }

    public class RestoreHideLoadingEvent
        extends moxy.viewstate.ViewCommand<AuthRestoreView> {
        RestoreHideLoadingEvent() {
            super("hideLoadingIndicator", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthRestoreView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class RestoreShowErrorMessageEvent
        extends moxy.viewstate.ViewCommand<AuthRestoreView> {
        public final String message;

        RestoreShowErrorMessageEvent(String message) {
            // Same tag and strategy as ProfileShowErrorMessageEvent. apply(...) hands the stored
            // text, null included, to showMessage unchanged.
            super("showErrorMessage", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AuthRestoreView mvpView) {
            mvpView.showMessage(message);
        }
    }

    public class RestoreShowLoadingEvent
        extends moxy.viewstate.ViewCommand<AuthRestoreView> {
        RestoreShowLoadingEvent() {
            // Carries no data, so a replay simply calls showLoading once.
            super("showLoadingIndicator", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthRestoreView mvpView) {
            mvpView.showLoading();
        }
    }
}
