/*
 * Binds the dashboard layout's views to typed final fields, so callers reach them without repeated
 * lookups. Either inflate overload loads R.layout.activity_dashboard and hands its root to bind.
 * bind can also be called directly on a view that is already inflated. It resolves each required
 * id in a fixed order and builds the instance through the private constructor. Instances hold
 * nothing but the view references, all fixed at construction. Any missing id stops construction
 * with a NullPointerException naming that id, so a returned binding always has every field
 * non-null.
 */
package com.sysalin.serbawisata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysalin.serbawisata.R;

/**
 * Every public field is final and is filled only through bind, so the set of views never changes
 * after construction; if a view is later replaced in the hierarchy, the field still points at the
 * old object.
 */
public final class ActivityDashboardBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object as main, since both come from
   * casting the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomNav;

  @NonNull
  public final FrameLayout btnLihatPaket;

  @NonNull
  public final FrameLayout btnTopUp;

  @NonNull
  public final ConstraintLayout cardBanner;

  @NonNull
  public final ConstraintLayout cardCategories;

  @NonNull
  public final ConstraintLayout cardSaldo;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout ivAvatar;

  @NonNull
  public final ImageView ivBackgroundDecor;

  @NonNull
  public final ImageView ivBannerPhoto;

  @NonNull
  public final FrameLayout ivNotification;

  @NonNull
  public final LinearLayout layoutDots;

  @NonNull
  public final LinearLayout layoutHasilCari;

  @NonNull
  public final LinearLayout layoutLocation;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final LinearLayout llHasilCari;

  @NonNull
  public final LinearLayout llPromo;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so main and getRoot
   * return one object.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final LinearLayout rowCategory1;

  @NonNull
  public final LinearLayout rowCategory2;

  @NonNull
  public final HorizontalScrollView scrollPromo;

  @NonNull
  public final TextView tvBannerSubtitle;

  @NonNull
  public final TextView tvBannerTitle;

  @NonNull
  public final TextView tvGreeting;

  @NonNull
  public final TextView tvHasilInfo;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvNotifBadge;

  @NonNull
  public final TextView tvPromoTitle;

  @NonNull
  public final TextView tvSaldoAmount;

  @NonNull
  public final TextView tvSaldoLabel;

  /**
   * Private, so bind is the only way to build an instance; the constructor assumes every argument
   * was already checked for null and stores the references as given.
   */
  private ActivityDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomNav, @NonNull FrameLayout btnLihatPaket,
      @NonNull FrameLayout btnTopUp, @NonNull ConstraintLayout cardBanner,
      @NonNull ConstraintLayout cardCategories, @NonNull ConstraintLayout cardSaldo,
      @NonNull ConstraintLayout contentContainer, @NonNull EditText etSearch,
      @NonNull FrameLayout ivAvatar, @NonNull ImageView ivBackgroundDecor,
      @NonNull ImageView ivBannerPhoto, @NonNull FrameLayout ivNotification,
      @NonNull LinearLayout layoutDots, @NonNull LinearLayout layoutHasilCari,
      @NonNull LinearLayout layoutLocation, @NonNull LinearLayout layoutSearch,
      @NonNull LinearLayout llHasilCari, @NonNull LinearLayout llPromo,
      @NonNull ConstraintLayout main, @NonNull LinearLayout rowCategory1,
      @NonNull LinearLayout rowCategory2, @NonNull HorizontalScrollView scrollPromo,
      @NonNull TextView tvBannerSubtitle, @NonNull TextView tvBannerTitle,
      @NonNull TextView tvGreeting, @NonNull TextView tvHasilInfo, @NonNull TextView tvLocation,
      @NonNull TextView tvNotifBadge, @NonNull TextView tvPromoTitle,
      @NonNull TextView tvSaldoAmount, @NonNull TextView tvSaldoLabel) {
    // Argument order must match the call in bind exactly; several parameters share a type
    // (ConstraintLayout, LinearLayout, TextView), so a swapped pair would still compile and would
    // bind the wrong views without any error.
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.btnLihatPaket = btnLihatPaket;
    this.btnTopUp = btnTopUp;
    this.cardBanner = cardBanner;
    this.cardCategories = cardCategories;
    this.cardSaldo = cardSaldo;
    this.contentContainer = contentContainer;
    this.etSearch = etSearch;
    this.ivAvatar = ivAvatar;
    this.ivBackgroundDecor = ivBackgroundDecor;
    this.ivBannerPhoto = ivBannerPhoto;
    this.ivNotification = ivNotification;
    this.layoutDots = layoutDots;
    this.layoutHasilCari = layoutHasilCari;
    this.layoutLocation = layoutLocation;
    this.layoutSearch = layoutSearch;
    this.llHasilCari = llHasilCari;
    this.llPromo = llPromo;
    this.main = main;
    this.rowCategory1 = rowCategory1;
    this.rowCategory2 = rowCategory2;
    this.scrollPromo = scrollPromo;
    this.tvBannerSubtitle = tvBannerSubtitle;
    this.tvBannerTitle = tvBannerTitle;
    this.tvGreeting = tvGreeting;
    this.tvHasilInfo = tvHasilInfo;
    this.tvLocation = tvLocation;
    this.tvNotifBadge = tvNotifBadge;
    this.tvPromoTitle = tvPromoTitle;
    this.tvSaldoAmount = tvSaldoAmount;
    this.tvSaldoLabel = tvSaldoLabel;
  }

  /**
   * Satisfies ViewBinding by returning the view given to bind, cast to ConstraintLayout; it is
   * identical to main.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container
   * and the caller must attach getRoot itself.
   */
  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because parent.addView is called on it.
   */
  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than the
    // parent and bind receives the right view; passing parent still lets it build layout params
    // for the root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws NullPointerException here if the inflated layout lacks any required id; with
    // attachToParent true, the root has already been added to parent by then.
    return bind(root);
  }

  /**
   * Checks ids in declaration order and reports only the first one missing; for example, if both
   * btnTopUp and tvGreeting are absent, the message names btnTopUp. The view itself must also be a
   * ConstraintLayout, or the cast for main throws ClassCastException.
   */
  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id of the view
      // that was not found.
      id = R.id.bottomNav;
      // The result is assigned to the field's declared type with no explicit class check, so a
      // view of another class under this id fails with ClassCastException rather than the
      // missing-view error.
      LinearLayout bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.btnLihatPaket;
      FrameLayout btnLihatPaket = ViewBindings.findChildViewById(rootView, id);
      if (btnLihatPaket == null) {
        break missingId;
      }

      id = R.id.btnTopUp;
      FrameLayout btnTopUp = ViewBindings.findChildViewById(rootView, id);
      if (btnTopUp == null) {
        break missingId;
      }

      id = R.id.cardBanner;
      ConstraintLayout cardBanner = ViewBindings.findChildViewById(rootView, id);
      if (cardBanner == null) {
        break missingId;
      }

      id = R.id.cardCategories;
      ConstraintLayout cardCategories = ViewBindings.findChildViewById(rootView, id);
      if (cardCategories == null) {
        break missingId;
      }

      id = R.id.cardSaldo;
      ConstraintLayout cardSaldo = ViewBindings.findChildViewById(rootView, id);
      if (cardSaldo == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      FrameLayout ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBackgroundDecor;
      ImageView ivBackgroundDecor = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundDecor == null) {
        break missingId;
      }

      id = R.id.ivBannerPhoto;
      ImageView ivBannerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerPhoto == null) {
        break missingId;
      }

      id = R.id.ivNotification;
      FrameLayout ivNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.layoutDots;
      LinearLayout layoutDots = ViewBindings.findChildViewById(rootView, id);
      if (layoutDots == null) {
        break missingId;
      }

      id = R.id.layoutHasilCari;
      LinearLayout layoutHasilCari = ViewBindings.findChildViewById(rootView, id);
      if (layoutHasilCari == null) {
        break missingId;
      }

      id = R.id.layoutLocation;
      LinearLayout layoutLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocation == null) {
        break missingId;
      }

      id = R.id.layoutSearch;
      LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.llHasilCari;
      LinearLayout llHasilCari = ViewBindings.findChildViewById(rootView, id);
      if (llHasilCari == null) {
        break missingId;
      }

      id = R.id.llPromo;
      LinearLayout llPromo = ViewBindings.findChildViewById(rootView, id);
      if (llPromo == null) {
        break missingId;
      }

      // The root is taken directly instead of looked up. A root that is not a ConstraintLayout
      // throws ClassCastException here, before rowCategory1 and the later ids are checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rowCategory1;
      LinearLayout rowCategory1 = ViewBindings.findChildViewById(rootView, id);
      if (rowCategory1 == null) {
        break missingId;
      }

      id = R.id.rowCategory2;
      LinearLayout rowCategory2 = ViewBindings.findChildViewById(rootView, id);
      if (rowCategory2 == null) {
        break missingId;
      }

      id = R.id.scrollPromo;
      HorizontalScrollView scrollPromo = ViewBindings.findChildViewById(rootView, id);
      if (scrollPromo == null) {
        break missingId;
      }

      id = R.id.tvBannerSubtitle;
      TextView tvBannerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerSubtitle == null) {
        break missingId;
      }

      id = R.id.tvBannerTitle;
      TextView tvBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      id = R.id.tvGreeting;
      TextView tvGreeting = ViewBindings.findChildViewById(rootView, id);
      if (tvGreeting == null) {
        break missingId;
      }

      id = R.id.tvHasilInfo;
      TextView tvHasilInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvHasilInfo == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvNotifBadge;
      TextView tvNotifBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifBadge == null) {
        break missingId;
      }

      id = R.id.tvPromoTitle;
      TextView tvPromoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoTitle == null) {
        break missingId;
      }

      id = R.id.tvSaldoAmount;
      TextView tvSaldoAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSaldoAmount == null) {
        break missingId;
      }

      id = R.id.tvSaldoLabel;
      TextView tvSaldoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSaldoLabel == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast a second time and passed both
      // as rootView and as main.
      return new ActivityDashboardBinding((ConstraintLayout) rootView, bottomNav, btnLihatPaket,
          btnTopUp, cardBanner, cardCategories, cardSaldo, contentContainer, etSearch, ivAvatar,
          ivBackgroundDecor, ivBannerPhoto, ivNotification, layoutDots, layoutHasilCari,
          layoutLocation, layoutSearch, llHasilCari, llPromo, main, rowCategory1, rowCategory2,
          scrollPromo, tvBannerSubtitle, tvBannerTitle, tvGreeting, tvHasilInfo, tvLocation,
          tvNotifBadge, tvPromoTitle, tvSaldoAmount, tvSaldoLabel);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message is
    // readable; for a missing btnTopUp the message ends in id/btnTopUp.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so neither bind nor the inflate overloads declare it and callers are not forced
    // to catch it; the failure surfaces on the first bind call for a layout lacking the view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
