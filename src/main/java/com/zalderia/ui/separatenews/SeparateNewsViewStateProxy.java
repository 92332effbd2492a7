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
    public void showErrorMessage(String error) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(error);
        f.b(command);

        // Returning here skips both the loop over g and the call to f.a for this command.
        if (O()) {
            return;
        }

        for (SeparateNewsView view : g) {
            view.showErrorMessage(error);
        }

        f.a(command);
    }

    @Override
    public void showCollapsingToolbar(Drawable firstDrawable, Drawable secondDrawable) {
        ShowCollapsingToolbarCommand command = new ShowCollapsingToolbarCommand(firstDrawable, secondDrawable);
        f.b(command);

        if (O()) {
            return;
        }

        for (SeparateNewsView view : g) {
            view.showCollapsingToolbar(firstDrawable, secondDrawable);
        }

        f.a(command);
    }

    @Override
    public void showNetworkOfflineError() {
        ShowNetworkOfflineErrorCommand command = new ShowNetworkOfflineErrorCommand();
        f.b(command);

        if (O()) {
            return;
        }

        for (SeparateNewsView view : g) {
            view.showNetworkOfflineError();
        }

        f.a(command);
    }

    @Override
    public void showToolbarWithoutPicture() {
        ShowToolbarWithoutPictureCommand command = new ShowToolbarWithoutPictureCommand();
        f.b(command);

        if (O()) {
            return;
        }

        for (SeparateNewsView view : g) {
            view.showToolbarWithoutPicture();
        }

        f.a(command);
    }

    @Override
    public void showPicture() {
        ShowPictureCommand command = new ShowPictureCommand();
        f.b(command);

        if (O()) {
            return;
        }

        for (SeparateNewsView view : g) {
            view.showPicture();
        }

        f.a(command);
    }

    @Override
    public void showSharing() {
        ShowSharingCommand command = new ShowSharingCommand();
        f.b(command);

        if (O()) {
            return;
        }

        for (SeparateNewsView view : g) {
            view.showSharing();
        }

        f.a(command);
    }

    @Override
    public void showPlaceContacts(List<Place> places) {
        ShowPlaceContactsCommand command = new ShowPlaceContactsCommand(places);
        f.b(command);

        if (O()) {
            return;
        }

        for (SeparateNewsView view : g) {
            view.showPlaceContacts(places);
        }

        f.a(command);
    }

    @Override
    public void showToolbarWithPicture() {
        ShowToolbarWithPictureCommand command = new ShowToolbarWithPictureCommand();
        f.b(command);

        if (O()) {
            return;
        }

        for (SeparateNewsView view : g) {
            view.showToolbarWithPicture();
        }

        f.a(command);
    }

    /**
     * Each command stores its call arguments so a() can repeat the same view call later. The tag
     * and strategy class go to the superclass unchanged.
     */
    public class ShowErrorMessageCommand extends moxy.viewstate.ViewCommand<SeparateNewsView> {
        public final String message;

        ShowErrorMessageCommand(String message) {
            super("showErrorMessage", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void a(SeparateNewsView mvpView) {
            mvpView.showErrorMessage(message);
        }
    }

    /**
     * Its tag, "networkIsOfflineError", differs from the method name. Anything looking this
     * command up by tag must use this exact string.
     */
    public class ShowNetworkOfflineErrorCommand extends moxy.viewstate.ViewCommand<SeparateNewsView> {
        ShowNetworkOfflineErrorCommand() {
            super("networkIsOfflineError", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void a(SeparateNewsView mvpView) {
            mvpView.showNetworkOfflineError();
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
        public void a(SeparateNewsView mvpView) {
            mvpView.showToolbarWithoutPicture();
        }
    }

    public class ShowSharingCommand extends moxy.viewstate.ViewCommand<SeparateNewsView> {
        ShowSharingCommand() {
            super("showSharing", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void a(SeparateNewsView mvpView) {
            mvpView.showSharing();
        }
    }

    public class ShowCollapsingToolbarCommand extends moxy.viewstate.ViewCommand<SeparateNewsView> {
        public final Drawable firstDrawable;
        public final Drawable secondDrawable;

        ShowCollapsingToolbarCommand(Drawable firstDrawable, Drawable secondDrawable) {
            super("showCollapsingToolbar", moxy.viewstate.strategy.AddToEndStrategy.class);
            this.firstDrawable = firstDrawable;
            this.secondDrawable = secondDrawable;
        }

        @Override
        public void a(SeparateNewsView mvpView) {
            mvpView.showCollapsingToolbar(firstDrawable, secondDrawable);
        }
    }

    public class ShowPictureCommand extends moxy.viewstate.ViewCommand<SeparateNewsView> {
        ShowPictureCommand() {
            super("showPicture", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void a(SeparateNewsView mvpView) {
            mvpView.showPicture();
        }
    }

    public class ShowPlaceContactsCommand extends moxy.viewstate.ViewCommand<SeparateNewsView> {
        public final List<Place> places;

        ShowPlaceContactsCommand(List<Place> places) {
            super("showPlaceContacts", moxy.viewstate.strategy.AddToEndStrategy.class);
            this.places = places;
        }

        @Override
        public void a(SeparateNewsView mvpView) {
            mvpView.showPlaceContacts(places);
        }
    }

    public class ShowToolbarWithPictureCommand extends moxy.viewstate.ViewCommand<SeparateNewsView> {
        ShowToolbarWithPictureCommand() {
            super("showToolbarWithPicture", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void a(SeparateNewsView mvpView) {
            mvpView.showToolbarWithPicture();
        }
    }
}
