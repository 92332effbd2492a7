/*
 * Wraps the contacts screen, whose root is a ScrollView, in typed references to its banner,
 * website text, social icons, contact rows, opening-hours container and temporary-closure texts.
 * bind looks up each id in a fixed order and fails on the first one absent. The address, mail and
 * number rows are each handed to ItemContactBinding.bind as soon as they are found. bind requires
 * every id it looks up, including ones that have no public field here.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.barslona.R;
import com.zalderia.ui.widgets.ImageViewWithRatio;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;

/**
 * The constructor is private, so instances come only from bind, and every field is final and set
 * once.
 */
public final class ContactsBinding implements ViewBinding {
  @NonNull
  public final ImageViewWithRatio bannerImage;

  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView websiteText;

  @NonNull
  public final ImageView facebookImage;

  /**
   * Nested binding for the feedback_address row; that row's own children are reached through this
   * object.
   */
  @NonNull
  public final ItemContactBinding addressItem;

  @NonNull
  public final ItemContactBinding mailItem;

  @NonNull
  public final ItemContactBinding numberItem;

  @NonNull
  public final ImageView instagramImage;

  @NonNull
  public final LinearLayout hoursContainer;

  @NonNull
  public final ImageView telegramImage;

  @NonNull
  public final TextView tempClosedText;

  @NonNull
  public final TextView tempClosedTitle;

  @NonNull
  public final ImageView vkImage;

  @NonNull
  public final ImageView whatsappImage;

  /**
   * Parameters follow the order in which bind finds the views, so a layout change means editing
   * the lookups and this signature together.
   */
  private ContactsBinding(@NonNull ScrollView rootView, @NonNull View cardLine,
      @NonNull ImageViewWithRatio contactsBannerImage,
      @NonNull FlexboxLayout contactsSocialButtonsContainer,
      @NonNull TextView contactsTextWebsite, @NonNull ImageView fbImage,
      @NonNull ItemContactBinding addressItem, @NonNull ConstraintLayout feedbackContainer,
      @NonNull ItemContactBinding mailItem, @NonNull ItemContactBinding numberItem,
      @NonNull TextView feedbackTitle, @NonNull ImageView instagramImage,
      @NonNull MaterialCardView okhtaCard, @NonNull LinearLayout openHoursContainer,
      @NonNull ImageView telegramImage, @NonNull TextView tempClosedText,
      @NonNull TextView tempClosedTitle, @NonNull ImageView vkImage,
      @NonNull ImageView whatsappImage, @NonNull TextView workHours) {
    this.rootView = rootView;
    this.bannerImage = contactsBannerImage;
    this.websiteText = contactsTextWebsite;
    this.facebookImage = fbImage;
    this.addressItem = addressItem;
    this.mailItem = mailItem;
    this.numberItem = numberItem;
    this.instagramImage = instagramImage;
    this.hoursContainer = openHoursContainer;
    this.telegramImage = telegramImage;
    this.tempClosedText = tempClosedText;
    this.tempClosedTitle = tempClosedTitle;
    this.vkImage = vkImage;
    this.whatsappImage = whatsappImage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.card_line;
      View cardLine = rootView.findViewById(id);
      if (cardLine == null) {
        break missingId;
      }

      // findViewById is generic and the assignment checks the class. A view under this id that is
      // not an ImageViewWithRatio throws ClassCastException instead of reaching the missing-id
      // message.
      id = R.id.contacts_banner_image;
      ImageViewWithRatio contactsBannerImage = rootView.findViewById(id);
      if (contactsBannerImage == null) {
        break missingId;
      }

      id = R.id.contacts_social_buttons_container;
      FlexboxLayout contactsSocialButtonsContainer = rootView.findViewById(id);
      if (contactsSocialButtonsContainer == null) {
        break missingId;
      }

      id = R.id.contacts_text_website;
      TextView contactsTextWebsite = rootView.findViewById(id);
      if (contactsTextWebsite == null) {
        break missingId;
      }

      id = R.id.fb_image;
      ImageView fbImage = rootView.findViewById(id);
      if (fbImage == null) {
        break missingId;
      }

      id = R.id.feedback_address;
      View feedbackAddress = rootView.findViewById(id);
      if (feedbackAddress == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups. A broken address row therefore throws from
      // ItemContactBinding with that row's missing id, even if later ids here are also absent.
      ItemContactBinding addressItem = ItemContactBinding.bind(feedbackAddress);

      id = R.id.feedback_container;
      ConstraintLayout feedbackContainer = rootView.findViewById(id);
      if (feedbackContainer == null) {
        break missingId;
      }

      id = R.id.feedback_mail;
      View feedbackMail = rootView.findViewById(id);
      if (feedbackMail == null) {
        break missingId;
      }
      // Same nesting as the address row: the mail row must hold every view ItemContactBinding
      // requires.
      ItemContactBinding mailItem = ItemContactBinding.bind(feedbackMail);

      id = R.id.feedback_number;
      View feedbackNumber = rootView.findViewById(id);
      if (feedbackNumber == null) {
        break missingId;
      }
      // The number row is bound the same way, and it is the last nested binding before the plain
      // lookups resume.
      ItemContactBinding numberItem = ItemContactBinding.bind(feedbackNumber);

      id = R.id.feedback_title;
      TextView feedbackTitle = rootView.findViewById(id);
      if (feedbackTitle == null) {
        break missingId;
      }

      id = R.id.instagram_image;
      ImageView instagramImage = rootView.findViewById(id);
      if (instagramImage == null) {
        break missingId;
      }

      id = R.id.okhta_card;
      MaterialCardView okhtaCard = rootView.findViewById(id);
      if (okhtaCard == null) {
        break missingId;
      }

      id = R.id.openHoursContainer;
      LinearLayout openHoursContainer = rootView.findViewById(id);
      if (openHoursContainer == null) {
        break missingId;
      }

      id = R.id.telegram_image;
      ImageView telegramImage = rootView.findViewById(id);
      if (telegramImage == null) {
        break missingId;
      }

      id = R.id.temp_closed_text;
      TextView tempClosedText = rootView.findViewById(id);
      if (tempClosedText == null) {
        break missingId;
      }

      id = R.id.temp_closed_title;
      TextView tempClosedTitle = rootView.findViewById(id);
      if (tempClosedTitle == null) {
        break missingId;
      }

      id = R.id.vk_image;
      ImageView vkImage = rootView.findViewById(id);
      if (vkImage == null) {
        break missingId;
      }

      id = R.id.whatsapp_image;
      ImageView whatsappImage = rootView.findViewById(id);
      if (whatsappImage == null) {
        break missingId;
      }

      id = R.id.work_hours;
      TextView workHours = rootView.findViewById(id);
      if (workHours == null) {
        break missingId;
      }

      // The root cast requires a ScrollView, matching the type getRoot returns; any other root
      // class throws ClassCastException here.
      return new ContactsBinding((ScrollView) rootView, cardLine, contactsBannerImage,
          contactsSocialButtonsContainer, contactsTextWebsite, fbImage, addressItem,
          feedbackContainer, mailItem, numberItem, feedbackTitle, instagramImage, okhtaCard,
          openHoursContainer, telegramImage, tempClosedText, tempClosedTitle, vkImage,
          whatsappImage, workHours);
    }
    // Reached only through a break, with id naming the first absent view in the order above. For
    // example, if everything up to work_hours exists, the message names work_hours.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
