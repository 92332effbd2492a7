package com.zalderia.ui.delivery.ui.productlist;

import com.zalderia.staff.room.tables.ProductItem;

import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import java.util.List;

/**
 * Records view commands and forwards them to every attached {@link ProductListView}.
 */
public class ProductListViewState extends moxy.viewstate.MvpViewState<ProductListView> implements ProductListView {

    /**
     * Every method below follows the same order. viewCommands.beforeApply comes before the hasNotView() check, so the command is
     * recorded even on an early return. viewCommands.afterApply follows only after all views in views were called.
     */
    @Override
    public void navigateToCart(boolean isCart) {
        ShowCartScreenCommand command = new ShowCartScreenCommand(isCart);

        viewCommands.beforeApply(command);
        // No view attached: the command stays queued for later.
        if (hasNotView()){
            return;
        }
        for (ProductListView view : views){
            view.navigateToCart(isCart);
        }
        viewCommands.afterApply(command);
    }

    /**
     * inCart holds the argument so apply(view) repeats the call with the same flag.
     */
    public class ShowCartScreenCommand extends ViewCommand<ProductListView> {
        public final boolean inCart;

        ShowCartScreenCommand(boolean inCart){
            super(
                    "showCartScreen",
                    OneExecutionStateStrategy.class
            );
            this.inCart = inCart;
        }

        @Override
        public void apply(ProductListView view) {
            view.navigateToCart(inCart);
        }
    }

    @Override
    public void showProducts(List<ProductItem> products) {
        ShowProductsListCommand command = new ShowProductsListCommand(products);

        viewCommands.beforeApply(command);
        if (hasNotView()){
            return;
        }
        for (ProductListView view : views){
            view.showProducts(products);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Holds the caller's list by reference, not a copy. Changes made to it after this call show up
     * when apply(view) runs.
     */
    public class ShowProductsListCommand extends ViewCommand<ProductListView> {
        public final List<ProductItem> products;

        ShowProductsListCommand(List<ProductItem> products){
            // The tag "showProductsList" differs from the method name showProducts, and renaming
            // the method leaves it unchanged. This command uses AddToEndSingleStrategy.class where the screen and
            // indicator commands use OneExecutionStateStrategy.class.
            super(
                    "showProductsList",
                    AddToEndSingleStrategy.class
            );
            this.products = products;
        }

        @Override
        public void apply(ProductListView view) {
            view.showProducts(products);
        }
    }

    @Override
    public void refreshProduct(ProductItem item) {
        UpdateProductItemCommand command = new UpdateProductItemCommand(item);

        viewCommands.beforeApply(command);
        if (hasNotView()){
            return;
        }

        for (ProductListView view : views){
            view.refreshProduct(item);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Its tag "updateProductItem" does not follow the method name refreshProduct. Like the list
     * and counter commands, it uses AddToEndSingleStrategy.class.
     */
    public class UpdateProductItemCommand extends ViewCommand<ProductListView> {
        public final ProductItem item;

        UpdateProductItemCommand(ProductItem item){
            super(
                    "updateProductItem",
                    AddToEndSingleStrategy.class
            );
            this.item = item;
        }

        @Override
        public void apply(ProductListView view) {
            view.refreshProduct(item);
        }
    }

    @Override
    public void openProduct(ProductItem item) {
        ShowProductScreenCommand command = new ShowProductScreenCommand(item);

        viewCommands.beforeApply(command);
        if (hasNotView()){
            return;
        }
        for (ProductListView view : views){
            view.openProduct(item);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The tag "showProductScreen" differs from openProduct. The item is kept by reference for
     * apply(view).
     */
    public class ShowProductScreenCommand extends ViewCommand<ProductListView> {
        public final ProductItem item;

        ShowProductScreenCommand(ProductItem item){
            super(
                    "showProductScreen",
                    OneExecutionStateStrategy.class
            );
            this.item = item;
        }

        @Override
        public void apply(ProductListView view) {
            view.openProduct(item);
        }
    }

    @Override
    public void hideLoading() {
        HideLoadingIndicatorCommand command = new HideLoadingIndicatorCommand();

        viewCommands.beforeApply(command);
        if (hasNotView()){
            return;
        }

        for (ProductListView view : views){
            view.hideLoading();
        }
        viewCommands.afterApply(command);
    }

    public class HideLoadingIndicatorCommand extends ViewCommand<ProductListView> {
        HideLoadingIndicatorCommand(){
            super(
                    "hideLoadingIndicator",
                    OneExecutionStateStrategy.class
            );
        }

        @Override
        public void apply(ProductListView view) {
            view.hideLoading();
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingIndicatorCommand command = new ShowLoadingIndicatorCommand();

        viewCommands.beforeApply(command);
        if (hasNotView()){
            return;
        }

        for (ProductListView view : views){
            view.showLoading();
        }
        viewCommands.afterApply(command);
    }

    public class ShowLoadingIndicatorCommand extends ViewCommand<ProductListView> {
        ShowLoadingIndicatorCommand(){
            super(
                    "showLoadingIndicator",
                    OneExecutionStateStrategy.class
            );
        }

        @Override
        public void apply(ProductListView view) {
            view.showLoading();
        }
    }

    @Override
    public void setCartCount(int count) {
        UpdateShopCartCounterCommand command = new UpdateShopCartCounterCommand(count);

        viewCommands.beforeApply(command);
        if (hasNotView()){
            return;
        }

        for (ProductListView view : views) {
            view.setCartCount(count);
        }
        viewCommands.afterApply(command);
    }

    /**
     * count is copied as a primitive, so apply(view) sends the value passed in even if the cart count
     * changes later.
     */
    public class UpdateShopCartCounterCommand extends ViewCommand<ProductListView> {
        public final int count;

        UpdateShopCartCounterCommand(int count){
            super(
                    "updateShopCartCounter",
                    AddToEndSingleStrategy.class
            );
            this.count = count;
        }

        @Override
        public void apply(ProductListView view) {
            view.setCartCount(count);
        }
    }
}
