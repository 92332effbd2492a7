/*
 * Records each SeparateNewsView call as a Moxy ViewCommand and forwards it to the views that are
 * attached at that moment. Each interface method builds its command and passes it to
 * viewCommands.beforeApply. Only when a view is attached does it call the same method on every
 * view in views and then call viewCommands.afterApply. The nested command classes hold the call
 * arguments, a tag and a strategy class, and their apply methods repeat the call when queued
 * commands are replayed to a view. Error, connection error and sharing use
 * OneExecutionStateStrategy, while the toolbar, picture, collapsing and places commands use the
 * add-to-end strategies.
 */
package com.zalderia.ui.separatenews;

import android.graphics.drawable.Drawable;

import com.zalderia.staff.room.tables.Place;

import java.util.List;

/**
 * Forwards view calls to the attached views and records each one as a command
 * so it can be replayed according to its strategy.
 */
public class SeparateNewsViewStateProxy
        extends moxy.viewstate.MvpViewState<SeparateNewsView>
        implements SeparateNewsView {

    @Override
    public void showError(String error) {
        // The command is created and given to beforeApply before the view check, so the strategy
        // sees the call even when no view is attached.
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(error);
        viewCommands.beforeApply(command);

        // Returning here skips both the loop over views and the call to viewCommands.afterApply for this command.
        if (hasNotView()) {
            return;
        }

        for (SeparateNewsView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setupCollapsingHelper(Drawable firstDrawable, Drawable secondDrawable) {
        // Both drawables are stored in the command as given, so a replay hands each later view the
        // same objects the first call received.
        ShowCollapsingToolbarCommand command = new ShowCollapsingToolbarCommand(firstDrawable, secondDrawable);
        viewCommands.beforeApply(command);

        // With no view attached, afterApply is not reached, so the command is left only as
        // beforeApply handled it.
        if (hasNotView()) {
            return;
        }

        for (SeparateNewsView view : views) {
            view.setupCollapsingHelper(firstDrawable, secondDrawable);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showConnectionError() {
        ShowNetworkOfflineErrorCommand command = new ShowNetworkOfflineErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SeparateNewsView view : views) {
            view.showConnectionError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showWithoutImage() {
        ShowToolbarWithoutPictureCommand command = new ShowToolbarWithoutPictureCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SeparateNewsView view : views) {
            view.showWithoutImage();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void loadHeaderImage() {
        ShowPictureCommand command = new ShowPictureCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SeparateNewsView view : views) {
            view.loadHeaderImage();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void shareNews() {
        // Sharing is a one-off action under OneExecutionStateStrategy, so it does not belong with
        // the lasting toolbar and picture state.
        ShowSharingCommand command = new ShowSharingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SeparateNewsView view : views) {
            view.shareNews();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPlaces(List<Place> places) {
        // The list is stored in the command as passed, without a copy, so a replay shows whatever
        // the list holds at that time.
        ShowPlaceContactsCommand command = new ShowPlaceContactsCommand(places);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SeparateNewsView view : views) {
            view.showPlaces(places);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setupImageToolbar() {
        // Replay follows queue order, so after reattach this toolbar setup and showWithoutImage
        // end up in the order the presenter called them.
        ShowToolbarWithPictureCommand command = new ShowToolbarWithPictureCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SeparateNewsView view : views) {
            view.setupImageToolbar();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Each command stores its call arguments so apply() can repeat the same view call later. The tag
     * and strategy class go to the superclass unchanged.
     */
    public class ShowErrorMessageCommand extends moxy.viewstate.ViewCommand<SeparateNewsView> {
        public final String message;

        ShowErrorMessageCommand(String message) {
            // The tag "showErrorMessage" does not match the interface method name showError, so a
            // search by method name will not find this command's tag.
            super("showErrorMessage", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SeparateNewsView mvpView) {
            mvpView.showError(message);
        }
    }

    public class ShowNetworkOfflineErrorCommand extends moxy.viewstate.ViewCommand<SeparateNewsView> {
        ShowNetworkOfflineErrorCommand() {
            // This uses the same one-execution strategy as the error message, so both error
            // commands are handled the same way when they are queued and applied.
            super("networkIsOfflineError", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SeparateNewsView mvpView) {
            mvpView.showConnectionError();
        }
    }

    /**
     * This command, ShowPictureCommand and ShowToolbarWithPictureCommand all pass
     * moxy.viewstate.strategy.AddToEndSingleStrategy.class. Changing the class for one of them changes how it is handled compared
     * with the other two.
     */
    public class ShowToolbarWithoutPictureCommand extends moxy.viewstate.ViewCommand<SeparateNewsView> {
        ShowToolbarWithoutPictureCommand() {
            super("showToolbarWithoutPicture", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SeparateNewsView mvpView) {
            mvpView.showWithoutImage();
        }
    }

    public class ShowSharingCommand extends moxy.viewstate.ViewCommand<SeparateNewsView> {
        ShowSharingCommand() {
            // Like the error commands, this command carries no state that is worth replaying, and
            // its tag names the action rather than the interface method.
            super("showSharing", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SeparateNewsView mvpView) {
            mvpView.shareNews();
        }
    }

    public class ShowCollapsingToolbarCommand extends moxy.viewstate.ViewCommand<SeparateNewsView> {
        public final Drawable firstDrawable;
        public final Drawable secondDrawable;

        ShowCollapsingToolbarCommand(Drawable firstDrawable, Drawable secondDrawable) {
            // AddToEndStrategy is set here, unlike the AddToEndSingleStrategy used by the toolbar
            // commands, so repeated collapsing setups are handled differently from those.
            super("showCollapsingToolbar", moxy.viewstate.strategy.AddToEndStrategy.class);
            this.firstDrawable = firstDrawable;
            this.secondDrawable = secondDrawable;
        }

        @Override
        public void apply(SeparateNewsView mvpView) {
            mvpView.setupCollapsingHelper(firstDrawable, secondDrawable);
        }
    }

    public class ShowPictureCommand extends moxy.viewstate.ViewCommand<SeparateNewsView> {
        ShowPictureCommand() {
            // loadHeaderImage takes no arguments, so a replayed call is identical to the first
            // call.
            super("showPicture", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SeparateNewsView mvpView) {
            mvpView.loadHeaderImage();
        }
    }

    public class ShowPlaceContactsCommand extends moxy.viewstate.ViewCommand<SeparateNewsView> {
        public final List<Place> places;

        ShowPlaceContactsCommand(List<Place> places) {
            // Places also use AddToEndStrategy, so each showPlaces call gets its own command
            // holding its own list reference.
            super("showPlaceContacts", moxy.viewstate.strategy.AddToEndStrategy.class);
            this.places = places;
        }

        @Override
        public void apply(SeparateNewsView mvpView) {
            mvpView.showPlaces(places);
        }
    }

    public class ShowToolbarWithPictureCommand extends moxy.viewstate.ViewCommand<SeparateNewsView> {
        ShowToolbarWithPictureCommand() {
            // The tag "showToolbarWithPicture" is separate from "showToolbarWithoutPicture", so
            // the two toolbar commands keep distinct tags.
            super("showToolbarWithPicture", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SeparateNewsView mvpView) {
            mvpView.setupImageToolbar();
        }
    }
}
