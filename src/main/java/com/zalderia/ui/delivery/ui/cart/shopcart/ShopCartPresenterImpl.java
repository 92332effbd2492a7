/*
 * Records each call made to the shopping-cart screen as a Moxy view command, so the screen can be
 * restored after it detaches and reattaches. Each public method wraps its arguments in one of the
 * nested command classes and registers it with the inherited queue through beforeApply. It then
 * forwards the call to each attached view, and afterApply finishes the command's strategy. The
 * nested classes only hold the arguments and call the matching view method again in apply.
 */
package com.zalderia.ui.delivery.ui.cart.shopcart;

import com.zalderia.staff.room.tables.ProductItem;

import java.util.List;

public class ShopCartPresenterImpl extends moxy.viewstate.MvpViewState<ShopCartView>
    implements ShopCartView {

  @Override public void showTotalPrice(String finalPrice) {
    ShowFinalPrice command = new ShowFinalPrice(finalPrice);
    viewCommands.beforeApply(command);
    // With no view attached, the command stays queued by beforeApply and afterApply is skipped, so
    // it is applied once a view attaches.
    if (hasNotView()) return;
    for (ShopCartView v : views) {
      v.showTotalPrice(finalPrice);
    }
    viewCommands.afterApply(command);
  }

  @Override public void showLoading() {
    ShowCheckoutFragment command = new ShowCheckoutFragment();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (ShopCartView v : views) {
      v.showLoading();
    }
    viewCommands.afterApply(command);
  }

  @Override public void showEmptyCart() {
    ShowEmptyCartScreen command = new ShowEmptyCartScreen();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (ShopCartView v : views) {
      v.showEmptyCart();
    }
    viewCommands.afterApply(command);
  }

  @Override public void showCartCount(int sizeIndex) {
    // showCartCount travels as UpdateProductSizeTitle; the int is stored unchanged and passed back
    // as is on replay.
    UpdateProductSizeTitle command = new UpdateProductSizeTitle(sizeIndex);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (ShopCartView v : views) {
      v.showCartCount(sizeIndex);
    }
    viewCommands.afterApply(command);
  }

  @Override public void showProducts(List<ProductItem> products) {
    ShowProductsFromCart command = new ShowProductsFromCart(products);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (ShopCartView v : views) {
      v.showProducts(products);
    }
    viewCommands.afterApply(command);
  }

  @Override public void updateProduct(ProductItem product) {
    UpdateProductFromCart command = new UpdateProductFromCart(product);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (ShopCartView v : views) {
      v.updateProduct(product);
    }
    viewCommands.afterApply(command);
  }

  /**
   * AddToEndStrategy keeps every instance in the queue. Counts 1, 2 and 3 sent in turn are all
   * replayed to a new view in that order, ending with 3.
   */
  public class UpdateProductSizeTitle extends moxy.viewstate.ViewCommand<ShopCartView> {
    public final int sizeIndex;

    UpdateProductSizeTitle(int sizeIndex) {
      super("updateProductSizeTitle", moxy.viewstate.strategy.AddToEndStrategy.class);
      this.sizeIndex = sizeIndex;
    }

    @Override public void apply(ShopCartView v) {
      v.showCartCount(sizeIndex);
    }
  }

  public class UpdateProductFromCart extends moxy.viewstate.ViewCommand<ShopCartView> {
    public final ProductItem product;

    UpdateProductFromCart(ProductItem product) {
      super("updateProductFromCart", moxy.viewstate.strategy.AddToEndStrategy.class);
      this.product = product;
    }

    @Override public void apply(ShopCartView v) {
      v.updateProduct(product);
    }
  }

  public class ShowFinalPrice extends moxy.viewstate.ViewCommand<ShopCartView> {
    public final String finalPrice;

    ShowFinalPrice(String finalPrice) {
      super("showFinalPrice", moxy.viewstate.strategy.AddToEndStrategy.class);
      this.finalPrice = finalPrice;
    }

    @Override public void apply(ShopCartView v) {
      v.showTotalPrice(finalPrice);
    }
  }

  /**
   * OneExecutionStateStrategy drops the command after afterApply, so the empty-cart screen is
   * shown once rather than on every reattach. If it is sent while detached, it runs once on the
   * next attach.
   */
  public class ShowEmptyCartScreen extends moxy.viewstate.ViewCommand<ShopCartView> {

    ShowEmptyCartScreen() {
      super("showEmptyCartScreen", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
    }

    @Override public void apply(ShopCartView v) {
      v.showEmptyCart();
    }
  }

  /**
   * The list reference is kept as passed, with no copy made here, so changes made to that list
   * later are what a replay shows.
   */
  public class ShowProductsFromCart extends moxy.viewstate.ViewCommand<ShopCartView> {
    public final List<ProductItem> products;

    ShowProductsFromCart(List<ProductItem> products) {
      super("showProductsFromCart", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
      this.products = products;
    }

    @Override public void apply(ShopCartView v) {
      v.showProducts(products);
    }
  }

  /**
   * Carries showLoading calls as a one-shot command, so the loading state is not repeated once a
   * view has received it.
   */
  public class ShowCheckoutFragment extends moxy.viewstate.ViewCommand<ShopCartView> {

    ShowCheckoutFragment() {
      super("showCheckoutFragment", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
    }

    @Override public void apply(ShopCartView v) {
      v.showLoading();
    }
  }
}
