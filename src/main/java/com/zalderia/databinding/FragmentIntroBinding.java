/*
 * Binds an intro screen's layout: bind finds the welcome text, a paged view with its circle
 * indicator, next and skip controls, two forms and the one-page start and login buttons, then
 * returns an object holding all ten. Lookups run in a fixed order and stop at the first view that
 * is absent, throwing with that view's resource name. getRoot returns the root view cast to
 * ConstraintLayout.
 */
package com.zalderia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import me.relex.circleindicator.CircleIndicator;

import com.zalderia.barslona.R;

public final class FragmentIntroBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView welcomeText;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final CircleIndicator pageIndicator;

  @NonNull
  public final MaterialButton pageBtnNext;

  @NonNull
  public final TextView pageBtnSkip;

  @NonNull
  public final LinearLayout okhtaForm;

  @NonNull
  public final ConstraintLayout onePageForm;

  @NonNull
  public final TextView introStep1Description;

  @NonNull
  public final MaterialButton onePageStartBtn;

  @NonNull
  public final MaterialButton onePageLoginBtn;

  /**
   * Only bind calls this, after every view has been found, so no field is ever null.
   */
  private FragmentIntroBinding(@NonNull ConstraintLayout rootView, @NonNull TextView welcomeText, @NonNull ViewPager viewPager, @NonNull CircleIndicator pageIndicator, @NonNull MaterialButton pageBtnNext, @NonNull TextView pageBtnSkip, @NonNull LinearLayout okhtaForm, @NonNull ConstraintLayout onePageForm, @NonNull TextView introStep1Description, @NonNull MaterialButton onePageStartBtn, @NonNull MaterialButton onePageLoginBtn) {
    this.rootView = rootView;
    this.welcomeText = welcomeText;
    this.viewPager = viewPager;
    this.pageIndicator = pageIndicator;
    this.pageBtnNext = pageBtnNext;
    this.pageBtnSkip = pageBtnSkip;
    this.okhtaForm = okhtaForm;
    this.onePageForm = onePageForm;
    this.introStep1Description = introStep1Description;
    this.onePageStartBtn = onePageStartBtn;
    this.onePageLoginBtn = onePageLoginBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the layout's root ConstraintLayout; the cast at the end fails for any other
   * type.
   */
  @NonNull
  public static FragmentIntroBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the return and goes to the error with id holding the
    // last view tried.
    missingId: {
      id = R.id.welcome_text;
      // findViewById searches rootView and its descendants; a view of another type with this id
      // fails the assignment with a ClassCastException.
      TextView welcomeText = rootView.findViewById(id);
      if (welcomeText == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      CircleIndicator pageIndicator = rootView.findViewById(id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.page_btn_next;
      MaterialButton pageBtnNext = rootView.findViewById(id);
      if (pageBtnNext == null) {
        break missingId;
      }

      id = R.id.page_btn_skip;
      TextView pageBtnSkip = rootView.findViewById(id);
      if (pageBtnSkip == null) {
        break missingId;
      }

      // Order matters only for the error: with okhta_form and one_page_form both absent, the
      // message names okhta_form.
      id = R.id.okhta_form;
      LinearLayout okhtaForm = rootView.findViewById(id);
      if (okhtaForm == null) {
        break missingId;
      }

      id = R.id.one_page_form;
      ConstraintLayout onePageForm = rootView.findViewById(id);
      if (onePageForm == null) {
        break missingId;
      }

      id = R.id.intro_step1_description;
      TextView introStep1Description = rootView.findViewById(id);
      if (introStep1Description == null) {
        break missingId;
      }

      id = R.id.one_page_start_btn;
      MaterialButton onePageStartBtn = rootView.findViewById(id);
      if (onePageStartBtn == null) {
        break missingId;
      }

      id = R.id.one_page_login_btn;
      MaterialButton onePageLoginBtn = rootView.findViewById(id);
      if (onePageLoginBtn == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded.
      return new FragmentIntroBinding((ConstraintLayout) rootView, welcomeText, viewPager, pageIndicator, pageBtnNext, pageBtnSkip, okhtaForm, onePageForm, introStep1Description, onePageStartBtn, onePageLoginBtn);
    }
    // getResourceName gives the full package:type/name form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
