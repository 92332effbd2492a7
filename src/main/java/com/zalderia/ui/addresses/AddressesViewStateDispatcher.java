/*
 * Implements AddressesParentView by building a command for each call and passing it to the
 * inherited viewCommands.beforeApply. If hasNotView() is false, it then calls the same method on
 * every view in the inherited views collection, and finally passes the command to
 * viewCommands.afterApply. The eight public methods share this order and differ only in the
 * command type and the view method they call. Commands keep arguments as the same references the
 * caller gave. The class adds no fields of its own beyond what MvpViewState provides.
 */
package com.zalderia.ui.addresses;

import com.zalderia.staff.room.tables.Place;

import java.util.List;

import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Each AddressesParentView call is wrapped in a command that holds its arguments, and the command's
 * apply(view) replays the same call with the same values.
 */
public class AddressesViewStateDispatcher extends moxy.viewstate.MvpViewState<AddressesParentView> implements AddressesParentView {

    /**
     * State command for {@link AddressesParentView#showPlacesInCategory(List, String, int)} method
     */
    public class ShowDataCommand extends ViewCommand<AddressesParentView> {

        /**
         * Kept as the same List reference the caller passed, so later changes to that list show up
         * when apply(view) replays the call.
         */
        public final List<Place> places;

        public final String category;

        /**
         * Passed through unchanged; no range is checked here, so any int, including 0 or a
         * negative, reaches showPlacesInCategory.
         */
        public final int filterType;

        ShowDataCommand(List<Place> places, String category, int filterType) {
            // The tag "showData" differs from the method name showPlacesInCategory.
            super("showData", AddToEndSingleStrategy.class);
            this.places = places;
            this.category = category;
            this.filterType = filterType;
        }

        @Override
        public void apply(AddressesParentView view) {
            // Replays with the three stored fields in the constructor's order.
            view.showPlacesInCategory(places, category, filterType);
        }
    }

    /**
     * State command for {@link AddressesParentView#showToast(String)} method
     */
    public class ShowErrorMessageCommand extends ViewCommand<AddressesParentView> {

        /**
         * Stored as given; a null message is kept and handed to showToast unchanged.
         */
        public final String errorMessage;

        ShowErrorMessageCommand(String errorMessage) {
            // Tagged "showErrorMessage" although the view method it replays is showToast.
            super("showErrorMessage", AddToEndSingleStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(AddressesParentView view) {
            view.showToast(errorMessage);
        }
    }

    /**
     * State command for {@link AddressesParentView#showConnectionError()} method
     */
    public class NetworkOfflineErrorCommand extends ViewCommand<AddressesParentView> {

        NetworkOfflineErrorCommand() {
            // This and OnStopViewCommand are built with OneExecutionStateStrategy.class; all others here pass
            // AddToEndSingleStrategy.class. Its tag "networkIsOfflineError" is not the method name.
            super("networkIsOfflineError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddressesParentView view) {
            view.showConnectionError();
        }
    }

    /**
     * State command for {@link AddressesParentView#onStopView()} method
     */
    public class OnStopViewCommand extends ViewCommand<AddressesParentView> {

        OnStopViewCommand() {
            // Unlike the other tags in this class, "onStopView" matches its method name.
            super("onStopView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddressesParentView view) {
            view.onStopView();
        }
    }

    /**
     * State command for {@link AddressesParentView#updatePlacesForKey(String, List)} method
     */
    public class ShowFilteredPlacesCommand extends ViewCommand<AddressesParentView> {

        /**
         * Field order here is query then places, matching the parameters of updatePlacesForKey.
         */
        public final String query;
        public final List<Place> places;

        ShowFilteredPlacesCommand(String query, List<Place> places) {
            // Tag "showFilteredPlaces" names the command, not updatePlacesForKey.
            super("showFilteredPlaces", AddToEndSingleStrategy.class);
            this.query = query;
            this.places = places;
        }

        @Override
        public void apply(AddressesParentView view) {
            // Replays with the query string and the list object captured when the command was
            // built.
            view.updatePlacesForKey(query, places);
        }
    }

    /**
     * State command for {@link AddressesParentView#setCategories(List)} method
     */
    public class ShowCategoriesCommand extends ViewCommand<AddressesParentView> {

        public final List<String> categories;

        ShowCategoriesCommand(List<String> categories) {
            // Tag "showCategories" differs from setCategories; the list is held by reference like
            // the other list fields.
            super("showCategories", AddToEndSingleStrategy.class);
            this.categories = categories;
        }

        @Override
        public void apply(AddressesParentView view) {
            view.setCategories(categories);
        }
    }

    /**
     * State command for {@link AddressesParentView#hideLoading()} method
     */
    public class HideLoadingIndicatorCommand extends ViewCommand<AddressesParentView> {

        HideLoadingIndicatorCommand() {
            // Carries no arguments; the command only records that hideLoading was called.
            super("hideLoadingIndicator", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddressesParentView view) {
            view.hideLoading();
        }
    }

    /**
     * State command for {@link AddressesParentView#showLoading()} method
     */
    public class ShowLoadingIndicatorCommand extends ViewCommand<AddressesParentView> {

        ShowLoadingIndicatorCommand() {
            super("showLoadingIndicator", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddressesParentView view) {
            view.showLoading();
        }
    }

    @Override
    public void showPlacesInCategory(List<Place> places, String category, int filterType) {
        // Every method below follows this order. The command reaches viewCommands.beforeApply before hasNotView() is checked, so
        // viewCommands.beforeApply receives it even when the method returns without calling any view.
        ShowDataCommand command = new ShowDataCommand(places, category, filterType);

        viewCommands.beforeApply(command);
        // With no view attached, both the loop and viewCommands.afterApply are skipped.
        if (hasNotView()) {
            return;
        }

        // If a view throws, the loop stops and viewCommands.afterApply is not reached for this command.
        for (AddressesParentView view : views) {
            view.showPlacesInCategory(places, category, filterType);
        }

        // Reached only after every view in views has received the call.
        viewCommands.afterApply(command);
    }

    @Override
    public void showToast(String errorMessage) {
        // Each call builds a new command, even when errorMessage repeats a previous value.
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(errorMessage);

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AddressesParentView view : views) {
            view.showToast(errorMessage);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showConnectionError() {
        // No arguments to store, so every instance replays the same showConnectionError call.
        NetworkOfflineErrorCommand command = new NetworkOfflineErrorCommand();

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AddressesParentView view : views) {
            view.showConnectionError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onStopView() {
        OnStopViewCommand command = new OnStopViewCommand();

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        // If views holds several views, each gets onStopView in iteration order before afterApply
        // runs.
        for (AddressesParentView view : views) {
            view.onStopView();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void updatePlacesForKey(String query, List<Place> places) {
        // The same query and places objects go both into the command and to each attached view.
        ShowFilteredPlacesCommand command = new ShowFilteredPlacesCommand(query, places);

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AddressesParentView view : views) {
            view.updatePlacesForKey(query, places);
        }

        // Reached only if every view took updatePlacesForKey without throwing.
        viewCommands.afterApply(command);
    }

    @Override
    public void setCategories(List<String> categories) {
        ShowCategoriesCommand command = new ShowCategoriesCommand(categories);

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AddressesParentView view : views) {
            // An empty categories list is forwarded as is; nothing here checks its size or null.
            view.setCategories(categories);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        HideLoadingIndicatorCommand command = new HideLoadingIndicatorCommand();

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AddressesParentView view : views) {
            view.hideLoading();
        }

        // hideLoading and showLoading build separate command types, so each call is recorded on
        // its own command.
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingIndicatorCommand command = new ShowLoadingIndicatorCommand();

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AddressesParentView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }
}
