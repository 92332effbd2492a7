/*
 * Binds the start screen layout, whose root is a ScrollView, to typed fields. The static bind
 * looks up nine views by id, in order, inside the given tree. It builds an instance that keeps the
 * root, the banner, three MaterialButtons and two logo images. The constructor is private, so bind
 * is the only way to create an instance. The first lookup that returns null stops the process, and
 * its id is reported in a NullPointerException.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;
import com.google.android.material.button.MaterialButton;

public final class AuthStartBinding implements ViewBinding {

  /**
   * The object passed to bind, cast to ScrollView, and handed out unchanged by getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView authStartBanner;

  @NonNull
  public final MaterialButton authStartCardExistButton;

  @NonNull
  public final MaterialButton authStartCreateCardButton;

  @NonNull
  public final MaterialButton authStartPlasticCardExistButton;

  @NonNull
  public final ImageView fbLogo;

  @NonNull
  public final ImageView vkLogo;

  private AuthStartBinding(@NonNull ScrollView rootView, @NonNull LinearLayout linLayout,
      @NonNull LinearLayout linLayout2, @NonNull TextView banner,
      @NonNull MaterialButton cardExistButton, @NonNull MaterialButton createCardButton,
      @NonNull MaterialButton plasticCardExistButton, @NonNull ImageView fbLogo,
      @NonNull TextView socialAuthTitle, @NonNull ImageView vkLogo) {
    this.rootView = rootView;
    this.authStartBanner = banner;
    this.authStartCardExistButton = cardExistButton;
    this.authStartCreateCardButton = createCardButton;
    this.authStartPlasticCardExistButton = plasticCardExistButton;
    this.fbLogo = fbLogo;
    this.vkLogo = vkLogo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthStartBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Only the earliest missing view in this sequence is reported. If both fbLogo and vkLogo are
    // absent, the message names fbLogo, because the break happens before vkLogo is searched.
    missingId: {
      // The two LinearLayout containers and social_auth_title are required by these checks just
      // like the buttons, so bind fails if any of them is missing.
      id = R.id.auth_buttons_layout;
      LinearLayout linLayout = rootView.findViewById(id);
      if (linLayout == null) {
        break missingId;
      }

      id = R.id.auth_social_network_buttons;
      LinearLayout linLayout2 = rootView.findViewById(id);
      if (linLayout2 == null) {
        break missingId;
      }

      id = R.id.authStartBanner;
      TextView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      // findViewById is generic, so each assignment to a typed local casts the result. If a view
      // with this id has a different class, a ClassCastException is thrown here instead of the
      // NullPointerException below.
      id = R.id.authStartCardExistButton;
      MaterialButton cardExistButton = rootView.findViewById(id);
      if (cardExistButton == null) {
        break missingId;
      }

      id = R.id.authStartCreateCardButton;
      MaterialButton createCardButton = rootView.findViewById(id);
      if (createCardButton == null) {
        break missingId;
      }

      id = R.id.authStartPlasticCardExistButton;
      MaterialButton plasticCardExistButton = rootView.findViewById(id);
      if (plasticCardExistButton == null) {
        break missingId;
      }

      id = R.id.fbLogo;
      ImageView fbLogo = rootView.findViewById(id);
      if (fbLogo == null) {
        break missingId;
      }

      id = R.id.social_auth_title;
      TextView socialAuthTitle = rootView.findViewById(id);
      if (socialAuthTitle == null) {
        break missingId;
      }

      id = R.id.vkLogo;
      ImageView vkLogo = rootView.findViewById(id);
      if (vkLogo == null) {
        break missingId;
      }

      // bind must receive the layout's root, because this cast fails for any view that is not a
      // ScrollView.
      return new AuthStartBinding((ScrollView) rootView, linLayout, linLayout2, banner,
          cardExistButton, createCardButton, plasticCardExistButton, fbLogo, socialAuthTitle,
          vkLogo);
    }
    // Reached only through a break, so id holds the resource id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
