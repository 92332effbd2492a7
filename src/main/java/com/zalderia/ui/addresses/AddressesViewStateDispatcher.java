package com.zalderia.ui.addresses;

import com.zalderia.staff.room.tables.Place;

import java.util.List;

import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Each AddressesView call is wrapped in a command that holds its arguments, and the command's
 * a(view) replays the same call with the same values.
 */
public class AddressesViewStateDispatcher extends moxy.viewstate.MvpViewState<AddressesView> implements AddressesView {

    /**
     * State command for {@link AddressesView#showData(List, String, int)} method
     */
    public class ShowDataCommand extends b<AddressesView> {

        /**
         * The list is stored as the reference passed in, so later changes to the caller's list are
         * visible on replay.
         */
        public final List<Place> places;

        public final String category;

        public final int filterType;

        ShowDataCommand(List<Place> places, String category, int filterType) {
            super("showData", a.class);
            this.places = places;
            this.category = category;
            this.filterType = filterType;
        }

        @Override
        public void a(AddressesView view) {
            view.showData(places, category, filterType);
        }
    }

    /**
     * State command for {@link AddressesView#showErrorMessage(String)} method
     */
    public class ShowErrorMessageCommand extends b<AddressesView> {

        public final String errorMessage;

        ShowErrorMessageCommand(String errorMessage) {
            super("showErrorMessage", a.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void a(AddressesView view) {
            view.showErrorMessage(errorMessage);
        }
    }

    /**
     * State command for {@link AddressesView#showNetworkOfflineError()} method
     */
    public class NetworkOfflineErrorCommand extends b<AddressesView> {

        NetworkOfflineErrorCommand() {
            // This is the only command in this class built with c.class; all others here pass
            // a.class. Its tag "networkIsOfflineError" is not the method name.
            super("networkIsOfflineError", c.class);
        }

        @Override
        public void a(AddressesView view) {
            view.showNetworkOfflineError();
        }
    }

    /**
     * State command for {@link AddressesView#showFilteredPlaces(String, List)} method
     */
    public class ShowFilteredPlacesCommand extends b<AddressesView> {

        public final String query;
        /**
         * The list is kept as the given reference, not copied, so the query and list replay
         * together as they were passed.
         */
        public final List<Place> places;

        ShowFilteredPlacesCommand(String query, List<Place> places) {
            super("showFilteredPlaces", a.class);
            this.query = query;
            this.places = places;
        }

        @Override
        public void a(AddressesView view) {
            view.showFilteredPlaces(query, places);
        }
    }

    /**
     * State command for {@link AddressesView#showCategories(List)} method
     */
    public class ShowCategoriesCommand extends b<AddressesView> {

        /**
         * The list is stored by reference, so changes made to it after this call show up on
         * replay.
         */
        public final List<String> categories;

        ShowCategoriesCommand(List<String> categories) {
            super("showCategories", a.class);
            this.categories = categories;
        }

        @Override
        public void a(AddressesView view) {
            view.showCategories(categories);
        }
    }

    /**
     * State command for {@link AddressesView#hideLoadingIndicator()} method
     */
    public class HideLoadingIndicatorCommand extends b<AddressesView> {

        HideLoadingIndicatorCommand() {
            super("hideLoadingIndicator", a.class);
        }

        @Override
        public void a(AddressesView view) {
            view.hideLoadingIndicator();
        }
    }

    /**
     * State command for {@link AddressesView#showLoadingIndicator()} method
     */
    public class ShowLoadingIndicatorCommand extends b<AddressesView> {

        ShowLoadingIndicatorCommand() {
            super("showLoadingIndicator", a.class);
        }

        @Override
        public void a(AddressesView view) {
            view.showLoadingIndicator();
        }
    }

    @Override
    public void showData(List<Place> places, String category, int filterType) {
        // Every method below follows this order. The command reaches f.b before O() is checked, so
        // f.b receives it even when the method returns without calling any view.
        ShowDataCommand command = new ShowDataCommand(places, category, filterType);

        f.b(command);
        if (O()) {
            return;
        }

        // If a view throws, the loop stops and f.a is not reached for this command.
        for (AddressesView view : g) {
            view.showData(places, category, filterType);
        }

        // Reached only after every view in g has received the call.
        f.a(command);
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        // A null message is stored and forwarded to the views unchanged.
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(errorMessage);

        f.b(command);
        if (O()) {
            return;
        }

        for (AddressesView view : g) {
            view.showErrorMessage(errorMessage);
        }

        f.a(command);
    }

    @Override
    public void showNetworkOfflineError() {
        NetworkOfflineErrorCommand command = new NetworkOfflineErrorCommand();

        f.b(command);
        if (O()) {
            return;
        }

        for (AddressesView view : g) {
            view.showNetworkOfflineError();
        }

        f.a(command);
    }

    @Override
    public void showFilteredPlaces(String query, List<Place> places) {
        ShowFilteredPlacesCommand command = new ShowFilteredPlacesCommand(query, places);

        f.b(command);
        if (O()) {
            return;
        }

        for (AddressesView view : g) {
            view.showFilteredPlaces(query, places);
        }

        f.a(command);
    }

    @Override
    public void showCategories(List<String> categories) {
        ShowCategoriesCommand command = new ShowCategoriesCommand(categories);

        f.b(command);
        if (O()) {
            return;
        }

        for (AddressesView view : g) {
            view.showCategories(categories);
        }

        f.a(command);
    }

    @Override
    public void hideLoadingIndicator() {
        HideLoadingIndicatorCommand command = new HideLoadingIndicatorCommand();

        f.b(command);
        if (O()) {
            return;
        }

        for (AddressesView view : g) {
            view.hideLoadingIndicator();
        }

        f.a(command);
    }

    @Override
    public void showLoadingIndicator() {
        ShowLoadingIndicatorCommand command = new ShowLoadingIndicatorCommand();

        f.b(command);
        if (O()) {
            return;
        }

        for (AddressesView view : g) {
            view.showLoadingIndicator();
        }

        f.a(command);
    }
}
