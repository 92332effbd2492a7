package com.zalderia.ui.delivery.ui.categories;

import com.zalderia.staff.room.tables.CategoryOfProducts;

import java.util.List;

public class DeliveryCategoriesPresenterImpl
    extends moxy.viewstate.MvpViewState<DeliveryCategoriesView>
    implements DeliveryCategoriesView {

  @Override public void showErrorMessage(String message) {
    ShowErrorMessage command = new ShowErrorMessage(message);
    f.b(command);
    if (O()) return;
    for (DeliveryCategoriesView v : g) {
      v.showErrorMessage(message);
    }
    f.a(command);
  }

  @Override public void showCartScreen(boolean show) {
    ShowCartScreen command = new ShowCartScreen(show);
    f.b(command);
    if (O()) return;
    for (DeliveryCategoriesView v : g) {
      v.showCartScreen(show);
    }
    f.a(command);
  }

  @Override public void showCategories(List<CategoryOfProducts> categoryOfProducts) {
    ShowCategories command = new ShowCategories(categoryOfProducts);
    f.b(command);
    if (O()) return;
    for (DeliveryCategoriesView v : g) {
      v.showCategories(categoryOfProducts);
    }
    f.a(command);
  }

  @Override public void updateShopCartCounter(int counter) {
    UpdateShopCartCounter command = new UpdateShopCartCounter(counter);
    f.b(command);
    if (O()) return;
    for (DeliveryCategoriesView v : g) {
      v.updateShopCartCounter(counter);
    }
    f.a(command);
  }

  public class ShowCartScreen extends moxy.viewstate.ViewCommand<DeliveryCategoriesView> {
    public final boolean visible;

    ShowCartScreen(boolean visible) {
      super("showCartScreen", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
      this.visible = visible;
    }

    @Override public void a(DeliveryCategoriesView v) {
      v.showCartScreen(visible);
    }
  }

  public class UpdateShopCartCounter extends moxy.viewstate.ViewCommand<DeliveryCategoriesView> {
    public final int count;

    UpdateShopCartCounter(int count) {
      super("updateShopCartCounter", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
      this.count = count;
    }

    @Override public void a(DeliveryCategoriesView v) {
      v.updateShopCartCounter(count);
    }
  }

  public class ShowErrorMessage extends moxy.viewstate.ViewCommand<DeliveryCategoriesView> {
    public final String message;

    ShowErrorMessage(String message) {
      super("showErrorMessage", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override public void a(DeliveryCategoriesView v) {
      v.showErrorMessage(message);
    }
  }

  public class ShowCategories extends moxy.viewstate.ViewCommand<DeliveryCategoriesView> {
    public final List<CategoryOfProducts> categories;

    ShowCategories(List<CategoryOfProducts> categoryOfProducts) {
      super("showCategories", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
      this.categories = categoryOfProducts;
    }

    @Override public void a(DeliveryCategoriesView v) {
      v.showCategories(categories);
    }
  }
}
