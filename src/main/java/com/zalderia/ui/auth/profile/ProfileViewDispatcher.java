/*
 * Sits between a presenter and its profile screens: each AuthProfileView call made on it is
 * recorded as a nested ViewCommand and then forwarded to every attached view, so a screen attached
 * later can be brought up to date by replaying the buffered commands through their apply(...)
 * methods. Every public method keeps the same order: build the command, call
 * viewCommands.beforeApply, stop if hasNotView(), loop over views, then call
 * viewCommands.afterApply. The strategy class each command passes to its base constructor decides
 * what the buffer keeps. The extra-fields and user commands use AddToEndStrategy and pile up, the
 * birthday dialog uses AddToEndSingleStrategy and keeps only its newest copy, and the rest use
 * OneExecutionStateStrategy and are dropped once applied.
 */
package com.zalderia.ui.auth.profile;

import com.zalderia.staff.models.clonesmodels.ProfileExtraField;
import com.zalderia.staff.room.tables.ProfileExtraFieldData;
import com.zalderia.staff.room.tables.User;

import java.util.List;

// Each call is wrapped in a command that is handed to the command buffer before
// the attached views receive it and handed back afterwards; with no views
// attached the command stays in the buffer.
public class ProfileViewDispatcher extends moxy.viewstate.MvpViewState<AuthProfileView> implements
    AuthProfileView {

        @Override
        public void showError(String message) {
            // The command keeps the message so that its apply(...) method can later repeat this same
            // call on a view.
            ProfileShowErrorMessageEvent event =
                new ProfileShowErrorMessageEvent(message);
            viewCommands.beforeApply(event);
            // Returning here skips both the view loop and viewCommands.afterApply(event), but viewCommands.beforeApply(event) has already
            // run, so that call must stay above this check.
            if (hasNotView()) return;

            // Each view in views gets the same message in the set's iteration order; if one view
            // throws, the exception leaves the loop and afterApply is never reached, so the
            // command is not removed from the buffer.
            for (AuthProfileView view : views) {
                view.showError(message);
            }
            // Runs only after every view in views has received the call.
            viewCommands.afterApply(event);
        }

        @Override
        public void showProfileExtraFields(List<ProfileExtraField> infoList,
                                           List<ProfileExtraFieldData> extraFieldData) {
            // Both lists are stored by reference with no copy, so a later change to either list by
            // the caller also changes what apply(...) replays.
            ProfileShowExtraFieldsEvent event =
                new ProfileShowExtraFieldsEvent(infoList, extraFieldData);
            // Under AddToEndStrategy this step appends another command on every call and
            // afterApply removes nothing, so three calls made before a view attaches replay as
            // three showProfileExtraFields calls, in call order.
            viewCommands.beforeApply(event);
            if (hasNotView()) return;

            for (AuthProfileView view : views) {
                view.showProfileExtraFields(infoList, extraFieldData);
            }
            viewCommands.afterApply(event);
        }

        @Override
        public void showBirthdayDialog() {
            ProfileShowBirthDayDialogEvent event =
                new ProfileShowBirthDayDialogEvent();
            // AddToEndSingleStrategy first drops any earlier ProfileShowBirthDayDialogEvent from
            // the buffer and then adds this one. Two calls therefore leave one command, and a
            // reattached view gets one showBirthdayDialog call; it is replayed again on each later
            // reattach, because afterApply does not remove it.
            viewCommands.beforeApply(event);
            if (hasNotView()) return;

            for (AuthProfileView view : views) {
                view.showBirthdayDialog();
            }
            viewCommands.afterApply(event);
        }

        @Override
        public void showNetworkError() {
            // showNetworkError is recorded as ProfileShowMessageFieldsErrorEvent, whose apply(...)
            // calls showNetworkError again.
            ProfileShowMessageFieldsErrorEvent event =
                new ProfileShowMessageFieldsErrorEvent();
            viewCommands.beforeApply(event);
            if (hasNotView()) return;

            for (AuthProfileView view : views) {
                view.showNetworkError();
            }
            viewCommands.afterApply(event);
        }

        @Override
        public void showConnectionError() {
            // showConnectionError is recorded as ProfileNetworkOfflineEvent, tagged
            // networkIsOfflineError.
            ProfileNetworkOfflineEvent event =
                new ProfileNetworkOfflineEvent();
            viewCommands.beforeApply(event);
            if (hasNotView()) return;

            for (AuthProfileView view : views) {
                view.showConnectionError();
            }
            viewCommands.afterApply(event);
        }

        @Override
        public void showUser(User user) {
            ProfileUserResponseEvent event =
                new ProfileUserResponseEvent(user);
            // With AddToEndStrategy every showUser call stays buffered, so a reattached view
            // receives each stored user in call order, with the most recent one applied last.
            viewCommands.beforeApply(event);
            if (hasNotView()) return;

            for (AuthProfileView view : views) {
                view.showUser(user);
            }
            viewCommands.afterApply(event);
        }

        @Override
        public void onProfileUpdated() {
            ProfileShowMainScreenEvent event =
                new ProfileShowMainScreenEvent();
            // onProfileUpdated is recorded as ProfileShowMainScreenEvent, a one-execution command.
            // If no view is attached, it waits and fires once on the next attach.
            viewCommands.beforeApply(event);
            if (hasNotView()) return;

            for (AuthProfileView view : views) {
                view.onProfileUpdated();
            }
            viewCommands.afterApply(event);
        }

        @Override
        public void hideLoading() {
            ProfileHideLoadingEvent event =
                new ProfileHideLoadingEvent();
            // showLoading and hideLoading are both one-execution commands. If show and then hide
            // are called while no view is attached, both wait in the buffer and replay in that
            // order, so hideLoading is applied last.
            viewCommands.beforeApply(event);
            if (hasNotView()) return;

            for (AuthProfileView view : views) {
                view.hideLoading();
            }
            viewCommands.afterApply(event);
        }

        @Override
        public void showLoading() {
            ProfileShowLoadingEvent event =
                new ProfileShowLoadingEvent();
            viewCommands.beforeApply(event);
            if (hasNotView()) return;

            for (AuthProfileView view : views) {
                view.showLoading();
            }
            viewCommands.afterApply(event);
        }

    /**
     * Holds both lists so that apply(...) can repeat showProfileExtraFields with the same values.
     */
    public class ProfileShowExtraFieldsEvent
        extends moxy.viewstate.ViewCommand<AuthProfileView> {
        public final List<ProfileExtraField> extraFields;
        public final List<ProfileExtraFieldData> extraFieldData;

        ProfileShowExtraFieldsEvent(List<ProfileExtraField> extraFields,
                                    List<ProfileExtraFieldData> extraFieldData) {
            // The first argument is the command's tag. The strategy class decides how the buffer
            // stores and drops it.
            super("showExtraFields", moxy.viewstate.strategy.AddToEndStrategy.class);
            this.extraFields = extraFields;
            this.extraFieldData = extraFieldData;
        }

        @Override
        public void apply(AuthProfileView mvpView) {
            mvpView.showProfileExtraFields(extraFields, extraFieldData);
        }
    }

    /**
     * Holds the message so that apply(...) repeats showError with it. A null message is stored
     * and passed on unchanged.
     */
    public class ProfileShowErrorMessageEvent
        extends moxy.viewstate.ViewCommand<AuthProfileView> {
        public final String message;

        ProfileShowErrorMessageEvent(String message) {
            // Under OneExecutionStateStrategy, afterApply removes this command once the views have
            // received it, so an error already shown to an attached view is not shown again on
            // reattach.
            super("showErrorMessage", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AuthProfileView mvpView) {
            mvpView.showError(message);
        }
    }

    public class ProfileShowLoadingEvent
        extends moxy.viewstate.ViewCommand<AuthProfileView> {
        ProfileShowLoadingEvent() {
            super("showLoadingIndicator", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthProfileView mvpView) {
            // Carries no data, so every buffered copy replays the same showLoading call.
            mvpView.showLoading();
        }
    }

    public class ProfileHideLoadingEvent
        extends moxy.viewstate.ViewCommand<AuthProfileView> {
        ProfileHideLoadingEvent() {
            super("hideLoadingIndicator", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthProfileView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class ProfileShowMainScreenEvent
        extends moxy.viewstate.ViewCommand<AuthProfileView> {
        /**
         * Its apply(...) calls onProfileUpdated, the method it was recorded from.
         */
        ProfileShowMainScreenEvent() {super("showMainScreen", moxy.viewstate.strategy.OneExecutionStateStrategy.class);}

        @Override
        public void apply(AuthProfileView mvpView) {
            mvpView.onProfileUpdated();
        }
    }

    public class ProfileShowMessageFieldsErrorEvent
        extends moxy.viewstate.ViewCommand<AuthProfileView> {
        ProfileShowMessageFieldsErrorEvent() {
            super("showMessageFieldsError", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthProfileView mvpView) {
            // Repeats showNetworkError, despite the class name.
            mvpView.showNetworkError();
        }
    }

    public class ProfileUserResponseEvent
        extends moxy.viewstate.ViewCommand<AuthProfileView> {
        public final User user;

        ProfileUserResponseEvent(User user) {
            // Tagged onUserResponse, though the view method it repeats is showUser.
            super("onUserResponse", moxy.viewstate.strategy.AddToEndStrategy.class);
            this.user = user;
        }

        @Override
        public void apply(AuthProfileView mvpView) {
            // The stored user may be null and is passed on unchanged.
            mvpView.showUser(user);
        }
    }

    public class ProfileShowBirthDayDialogEvent
        extends moxy.viewstate.ViewCommand<AuthProfileView> {
        ProfileShowBirthDayDialogEvent() {
            // Only this command uses AddToEndSingleStrategy, so only it is kept to one copy in the
            // buffer.
            super("showBirthDayDialog", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AuthProfileView mvpView) {
            mvpView.showBirthdayDialog();
        }
    }

    public class ProfileNetworkOfflineEvent
        extends moxy.viewstate.ViewCommand<AuthProfileView> {
        ProfileNetworkOfflineEvent() {
            super("networkIsOfflineError", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthProfileView mvpView) {
            // Repeats showConnectionError for a view that attaches while the command is still
            // buffered.
            mvpView.showConnectionError();
        }
    }
}
