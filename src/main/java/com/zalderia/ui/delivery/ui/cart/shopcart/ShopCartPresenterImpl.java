package com.zalderia.ui.delivery.ui.cart.shopcart;

import com.zalderia.staff.room.tables.ProductItem;

import java.util.List;

public class ShopCartPresenterImpl extends moxy.viewstate.MvpViewState<ShopCartView>
    implements ShopCartView {

  @Override public void showFinalPrice(String finalPrice) {
    ShowFinalPrice command = new ShowFinalPrice(finalPrice);
    f.b(command);
    if (O()) return;
    for (ShopCartView v : g) {
      v.showFinalPrice(finalPrice);
    }
    f.a(command);
  }

  @Override public void showCheckoutFragment() {
    ShowCheckoutFragment command = new ShowCheckoutFragment();
    f.b(command);
    if (O()) return;
    for (ShopCartView v : g) {
      v.showCheckoutFragment();
    }
    f.a(command);
  }

  @Override public void showEmptyCartScreen() {
    ShowEmptyCartScreen command = new ShowEmptyCartScreen();
    f.b(command);
    if (O()) return;
    for (ShopCartView v : g) {
      v.showEmptyCartScreen();
    }
    f.a(command);
  }

  @Override public void updateProductSizeTitle(int sizeIndex) {
    UpdateProductSizeTitle command = new UpdateProductSizeTitle(sizeIndex);
    f.b(command);
    if (O()) return;
    for (ShopCartView v : g) {
      v.updateProductSizeTitle(sizeIndex);
    }
    f.a(command);
  }

  @Override public void showProductsFromCart(List<ProductItem> products) {
    ShowProductsFromCart command = new ShowProductsFromCart(products);
    f.b(command);
    if (O()) return;
    for (ShopCartView v : g) {
      v.showProductsFromCart(products);
    }
    f.a(command);
  }

  @Override public void updateProductFromCart(ProductItem product) {
    UpdateProductFromCart command = new UpdateProductFromCart(product);
    f.b(command);
    if (O()) return;
    for (ShopCartView v : g) {
      v.updateProductFromCart(product);
    }
    f.a(command);
  }

  public class UpdateProductSizeTitle extends moxy.viewstate.ViewCommand<ShopCartView> {
    public final int sizeIndex;

    UpdateProductSizeTitle(int sizeIndex) {
      super("updateProductSizeTitle", moxy.viewstate.strategy.AddToEndStrategy.class);
      this.sizeIndex = sizeIndex;
    }

    @Override public void a(ShopCartView v) {
      v.updateProductSizeTitle(sizeIndex);
    }
  }

  public class UpdateProductFromCart extends moxy.viewstate.ViewCommand<ShopCartView> {
    public final ProductItem product;

    UpdateProductFromCart(ProductItem product) {
      super("updateProductFromCart", moxy.viewstate.strategy.AddToEndStrategy.class);
      this.product = product;
    }

    @Override public void a(ShopCartView v) {
      v.updateProductFromCart(product);
    }
  }

  public class ShowFinalPrice extends moxy.viewstate.ViewCommand<ShopCartView> {
    public final String finalPrice;

    ShowFinalPrice(String finalPrice) {
      super("showFinalPrice", moxy.viewstate.strategy.AddToEndStrategy.class);
      this.finalPrice = finalPrice;
    }

    @Override public void a(ShopCartView v) {
      v.showFinalPrice(finalPrice);
    }
  }

  public class ShowEmptyCartScreen extends moxy.viewstate.ViewCommand<ShopCartView> {

    ShowEmptyCartScreen() {
      super("showEmptyCartScreen", moxy.viewstate.strategy.AddToEndStrategy.class);
    }

    @Override public void a(ShopCartView v) {
      v.showEmptyCartScreen();
    }
  }

  public class ShowProductsFromCart extends moxy.viewstate.ViewCommand<ShopCartView> {
    public final List<ProductItem> products;

    ShowProductsFromCart(List<ProductItem> products) {
      super("showProductsFromCart", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
      this.products = products;
    }

    @Override public void a(ShopCartView v) {
      v.showProductsFromCart(products);
    }
  }

  public class ShowCheckoutFragment extends moxy.viewstate.ViewCommand<ShopCartView> {

    ShowCheckoutFragment() {
      super("showCheckoutFragment", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
    }

    @Override public void a(ShopCartView v) {
      v.showCheckoutFragment();
    }
  }
}
