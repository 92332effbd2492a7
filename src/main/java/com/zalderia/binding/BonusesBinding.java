/*
 * Binds a bonuses view rooted at a LinearLayout that embeds six included hint blocks, each wrapped
 * in its own ProfileHintBinding, along with a register button, a card view and two text views.
 * bind first finds each include's root by id, then delegates to ProfileHintBinding.bind for that
 * subtree. A hint block that lacks its inner text view therefore fails inside that call, naming
 * the inner id. After the six nested bindings are made, four plain views are resolved. The nested
 * bindings and the register button are exposed as public fields.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalderia.barslona.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BonusesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton registerButton;

  /**
   * Each ProfileHintBinding field wraps the included view found under the matching id; its
   * getRoot() returns that included LinearLayout.
   */
  @NonNull
  public final ProfileHintBinding bindingBonuses;

  @NonNull
  public final ProfileHintBinding gettingBonuses;

  @NonNull
  public final ProfileHintBinding helloBonuses;

  @NonNull
  public final ProfileHintBinding notifications;

  @NonNull
  public final ProfileHintBinding payingBonuses;

  @NonNull
  public final ProfileHintBinding personalOffers;

  /**
   * Arguments arrive already null-checked by bind, in the same order as the lookups.
   */
  private BonusesBinding(@NonNull LinearLayout rootView, @NonNull ProfileHintBinding bindingBonuses,
      @NonNull ProfileHintBinding gettingBonuses, @NonNull ProfileHintBinding helloBonuses,
      @NonNull ProfileHintBinding notifications, @NonNull ProfileHintBinding payingBonuses,
      @NonNull ProfileHintBinding personalOffers,
      @NonNull MaterialCardView profileCardView, @NonNull MaterialButton registerButton,
      @NonNull TextView userUnregisteredBody, @NonNull TextView userUnregisteredTitle) {
    this.rootView = rootView;
    this.registerButton = registerButton;
    this.bindingBonuses = bindingBonuses;
    this.gettingBonuses = gettingBonuses;
    this.helloBonuses = helloBonuses;
    this.notifications = notifications;
    this.payingBonuses = payingBonuses;
    this.personalOffers = personalOffers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BonusesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.binding_bonuses;
      // The include is fetched as a plain View because only its existence is checked here. Its
      // type is checked later, by the cast to LinearLayout inside ProfileHintBinding.bind.
      View binding_bonuses = rootView.findViewById(id);
      if (binding_bonuses == null) {
        break missingId;
      }
      // This runs only after the null check, so ProfileHintBinding.bind never receives null. A
      // missing inner text view makes that call throw with its own id, and the exception
      // propagates out of this method uncaught.
      ProfileHintBinding bindingBonuses = ProfileHintBinding.bind(binding_bonuses);

      id = R.id.getting_bonuses;
      View getting_bonuses = rootView.findViewById(id);
      if (getting_bonuses == null) {
        break missingId;
      }
      ProfileHintBinding gettingBonuses = ProfileHintBinding.bind(getting_bonuses);

      id = R.id.hello_bonuses;
      View hello_bonuses = rootView.findViewById(id);
      if (hello_bonuses == null) {
        break missingId;
      }
      ProfileHintBinding helloBonuses = ProfileHintBinding.bind(hello_bonuses);

      id = R.id.notifications;
      // The local name has a trailing underscore because the name notifications is taken by the
      // binding built from it on the next step.
      View notifications_ = rootView.findViewById(id);
      if (notifications_ == null) {
        break missingId;
      }
      ProfileHintBinding notifications = ProfileHintBinding.bind(notifications_);

      id = R.id.paying_bonuses;
      View paying_bonuses = rootView.findViewById(id);
      if (paying_bonuses == null) {
        break missingId;
      }
      ProfileHintBinding payingBonuses = ProfileHintBinding.bind(paying_bonuses);

      id = R.id.personal_offers;
      View personal_offers = rootView.findViewById(id);
      if (personal_offers == null) {
        break missingId;
      }
      ProfileHintBinding personalOffers = ProfileHintBinding.bind(personal_offers);

      id = R.id.profileCardView;
      MaterialCardView profileCardView = (MaterialCardView) rootView.findViewById(id);
      if (profileCardView == null) {
        break missingId;
      }

      id = R.id.register_button;
      MaterialButton registerButton = (MaterialButton) rootView.findViewById(id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.user_unregistered_body;
      TextView userUnregisteredBody = (TextView) rootView.findViewById(id);
      if (userUnregisteredBody == null) {
        break missingId;
      }

      id = R.id.user_unregistered_title;
      TextView userUnregisteredTitle = (TextView) rootView.findViewById(id);
      if (userUnregisteredTitle == null) {
        break missingId;
      }

      // The root cast runs only after all ten lookups and all six nested binds have succeeded.
      return new BonusesBinding((LinearLayout) rootView, bindingBonuses, gettingBonuses,
          helloBonuses, notifications, payingBonuses, personalOffers, profileCardView, registerButton,
          userUnregisteredBody, userUnregisteredTitle);
    }
    // Reached only through a break, so id is the last one assigned, for example the
    // register-button id when that view alone is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
