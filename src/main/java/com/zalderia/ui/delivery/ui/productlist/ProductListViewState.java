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
     * Every method below follows the same order. f.b comes before the O() check, so the command is
     * recorded even on an early return. f.a follows only after all views in g were called.
     */
    @Override
    public void showCartScreen(boolean isCart) {
        ShowCartScreenCommand command = new ShowCartScreenCommand(isCart);

        f.b(command);
        // No view attached: the command stays queued for later.
        if (O()){
            return;
        }
        for (ProductListView view : g){
            view.showCartScreen(isCart);
        }
        f.a(command);
    }

    /**
     * inCart holds the argument so a(view) repeats the call with the same flag.
     */
    public class ShowCartScreenCommand extends b<ProductListView> {
        public final boolean inCart;

        ShowCartScreenCommand(boolean inCart){
            super(
                    "showCartScreen",
                    c.class
            );
            this.inCart = inCart;
        }

        @Override
        public void a(ProductListView view) {
            view.showCartScreen(inCart);
        }
    }

    @Override
    public void showProducts(List<ProductItem> products) {
        ShowProductsListCommand command = new ShowProductsListCommand(products);

        f.b(command);
        if (O()){
            return;
        }
        for (ProductListView view : g){
            view.showProducts(products);
        }
        f.a(command);
    }

    /**
     * Holds the caller's list by reference, not a copy. Changes made to it after this call show up
     * when a(view) runs.
     */
    public class ShowProductsListCommand extends b<ProductListView> {
        public final List<ProductItem> products;

        ShowProductsListCommand(List<ProductItem> products){
            // The tag "showProductsList" differs from the method name showProducts, and renaming
            // the method leaves it unchanged. This command uses a.class where the screen and
            // indicator commands use c.class.
            super(
                    "showProductsList",
                    a.class
            );
            this.products = products;
        }

        @Override
        public void a(ProductListView view) {
            view.showProducts(products);
        }
    }

    @Override
    public void refreshProduct(ProductItem item) {
        UpdateProductItemCommand command = new UpdateProductItemCommand(item);

        f.b(command);
        if (O()){
            return;
        }

        for (ProductListView view : g){
            view.refreshProduct(item);
        }
        f.a(command);
    }

    /**
     * Its tag "updateProductItem" does not follow the method name refreshProduct. Like the list
     * and counter commands, it uses a.class.
     */
    public class UpdateProductItemCommand extends b<ProductListView> {
        public final ProductItem item;

        UpdateProductItemCommand(ProductItem item){
            super(
                    "updateProductItem",
                    a.class
            );
            this.item = item;
        }

        @Override
        public void a(ProductListView view) {
            view.refreshProduct(item);
        }
    }

    @Override
    public void openProduct(ProductItem item) {
        ShowProductScreenCommand command = new ShowProductScreenCommand(item);

        f.b(command);
        if (O()){
            return;
        }
        for (ProductListView view : g){
            view.openProduct(item);
        }
        f.a(command);
    }

    /**
     * The tag "showProductScreen" differs from openProduct. The item is kept by reference for
     * a(view).
     */
    public class ShowProductScreenCommand extends b<ProductListView> {
        public final ProductItem item;

        ShowProductScreenCommand(ProductItem item){
            super(
                    "showProductScreen",
                    c.class
            );
            this.item = item;
        }

        @Override
        public void a(ProductListView view) {
            view.openProduct(item);
        }
    }

    @Override
    public void hideLoadingIndicator() {
        HideLoadingIndicatorCommand command = new HideLoadingIndicatorCommand();

        f.b(command);
        if (O()){
            return;
        }

        for (ProductListView view : g){
            view.hideLoadingIndicator();
        }
        f.a(command);
    }

    public class HideLoadingIndicatorCommand extends b<ProductListView> {
        HideLoadingIndicatorCommand(){
            super(
                    "hideLoadingIndicator",
                    c.class
            );
        }

        @Override
        public void a(ProductListView view) {
            view.hideLoadingIndicator();
        }
    }

    @Override
    public void showLoadingIndicator() {
        ShowLoadingIndicatorCommand command = new ShowLoadingIndicatorCommand();

        f.b(command);
        if (O()){
            return;
        }

        for (ProductListView view : g){
            view.showLoadingIndicator();
        }
        f.a(command);
    }

    public class ShowLoadingIndicatorCommand extends b<ProductListView> {
        ShowLoadingIndicatorCommand(){
            super(
                    "showLoadingIndicator",
                    c.class
            );
        }

        @Override
        public void a(ProductListView view) {
            view.showLoadingIndicator();
        }
    }

    @Override
    public void updateShopCartCounter(int count) {
        UpdateShopCartCounterCommand command = new UpdateShopCartCounterCommand(count);

        f.b(command);
        if (O()){
            return;
        }

        for (ProductListView view : g) {
            view.updateShopCartCounter(count);
        }
        f.a(command);
    }

    /**
     * count is copied as a primitive, so a(view) sends the value passed in even if the cart count
     * changes later.
     */
    public class UpdateShopCartCounterCommand extends b<ProductListView> {
        public final int count;

        UpdateShopCartCounterCommand(int count){
            super(
                    "updateShopCartCounter",
                    a.class
            );
            this.count = count;
        }

        @Override
        public void a(ProductListView view) {
            view.updateShopCartCounter(count);
        }
    }
}
