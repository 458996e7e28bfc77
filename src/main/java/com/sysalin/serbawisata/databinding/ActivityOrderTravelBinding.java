/*
 * Holds direct references to every view with an ID in R.layout.activity_order_travel, so callers
 * read fields instead of repeating findViewById. Instances come only from bind, either on an
 * existing view tree or through inflate, which inflates the layout first and then hands its root
 * to bind. bind looks up each ID in a fixed order and throws on the first one it cannot find, so a
 * built object always has every field set. The fields are final and fixed at construction, so one
 * object stays tied to a single inflated tree, and inflating again yields a new object with new
 * views.
 */
package com.sysalin.serbawisata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysalin.serbawisata.R;

public final class ActivityOrderTravelBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and handed out through getRoot; it is the same object as
   * main, because bind casts the one rootView for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierTotal;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final FrameLayout btnOrder;

  @NonNull
  public final ConstraintLayout cardMobil;

  @NonNull
  public final ConstraintLayout cardMotor;

  @NonNull
  public final FrameLayout iconMobilBg;

  @NonNull
  public final FrameLayout iconMotorBg;

  @NonNull
  public final FrameLayout iconPaymentBg;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMobilCheck;

  @NonNull
  public final ImageView ivMotorCheck;

  @NonNull
  public final ImageView ivPaymentArrow;

  @NonNull
  public final ImageView ivWaveTop;

  /**
   * The root view again under its layout ID; bind assigns it by casting rootView rather than
   * looking it up, so it never triggers the missing-view error.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ConstraintLayout rowPayment;

  @NonNull
  public final TextView tvChooseTitle;

  @NonNull
  public final TextView tvHeaderSubtitle;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvMobilDesc;

  @NonNull
  public final TextView tvMobilEta;

  @NonNull
  public final TextView tvMobilName;

  @NonNull
  public final TextView tvMobilPrice;

  @NonNull
  public final TextView tvMotorDesc;

  @NonNull
  public final TextView tvMotorEta;

  @NonNull
  public final TextView tvMotorName;

  @NonNull
  public final TextView tvMotorPrice;

  @NonNull
  public final TextView tvPaymentTitle;

  @NonNull
  public final TextView tvTotalLabel;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Private so that bind is the only caller, which means every argument has already passed its
   * null check; the argument list in bind must follow this parameter order exactly, since many
   * parameters share a type and a swap would compile but wire the wrong view.
   */
  private ActivityOrderTravelBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierTotal, @NonNull ConstraintLayout bottomBar,
      @NonNull FrameLayout btnOrder, @NonNull ConstraintLayout cardMobil,
      @NonNull ConstraintLayout cardMotor, @NonNull FrameLayout iconMobilBg,
      @NonNull FrameLayout iconMotorBg, @NonNull FrameLayout iconPaymentBg, @NonNull ImageView ivBack,
      @NonNull ImageView ivMobilCheck, @NonNull ImageView ivMotorCheck,
      @NonNull ImageView ivPaymentArrow, @NonNull ImageView ivWaveTop,
      @NonNull ConstraintLayout main, @NonNull ConstraintLayout rowPayment,
      @NonNull TextView tvChooseTitle, @NonNull TextView tvHeaderSubtitle,
      @NonNull TextView tvHeaderTitle, @NonNull TextView tvMobilDesc, @NonNull TextView tvMobilEta,
      @NonNull TextView tvMobilName, @NonNull TextView tvMobilPrice, @NonNull TextView tvMotorDesc,
      @NonNull TextView tvMotorEta, @NonNull TextView tvMotorName, @NonNull TextView tvMotorPrice,
      @NonNull TextView tvPaymentTitle, @NonNull TextView tvTotalLabel,
      @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.barrierTotal = barrierTotal;
    this.bottomBar = bottomBar;
    this.btnOrder = btnOrder;
    this.cardMobil = cardMobil;
    this.cardMotor = cardMotor;
    this.iconMobilBg = iconMobilBg;
    this.iconMotorBg = iconMotorBg;
    this.iconPaymentBg = iconPaymentBg;
    this.ivBack = ivBack;
    this.ivMobilCheck = ivMobilCheck;
    this.ivMotorCheck = ivMotorCheck;
    this.ivPaymentArrow = ivPaymentArrow;
    this.ivWaveTop = ivWaveTop;
    this.main = main;
    this.rowPayment = rowPayment;
    this.tvChooseTitle = tvChooseTitle;
    this.tvHeaderSubtitle = tvHeaderSubtitle;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvMobilDesc = tvMobilDesc;
    this.tvMobilEta = tvMobilEta;
    this.tvMobilName = tvMobilName;
    this.tvMobilPrice = tvMobilPrice;
    this.tvMotorDesc = tvMotorDesc;
    this.tvMotorEta = tvMotorEta;
    this.tvMotorName = tvMotorName;
    this.tvMotorPrice = tvMotorPrice;
    this.tvPaymentTitle = tvPaymentTitle;
    this.tvTotalLabel = tvTotalLabel;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, which after inflate is the freshly inflated layout, so it
    // can be used directly as an activity's content view.
    return rootView;
  }

  @NonNull
  public static ActivityOrderTravelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderTravelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to
    // parent's type without adding the view; the add happens below by hand so that bind always
    // receives the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.activity_order_travel, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional add; its lookups only search below root, so attaching first
    // does not change what it finds.
    return bind(root);
  }

  @NonNull
  public static ActivityOrderTravelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup jump to the single error path below with id still
    // holding the ID that failed; the successful path returns from inside the block and never
    // reaches that code.
    missingId: {
      id = R.id.barrierTotal;
      // A null result means no view under rootView has this ID; a view with the ID but of another
      // type would instead fail with ClassCastException at this assignment.
      Barrier barrierTotal = ViewBindings.findChildViewById(rootView, id);
      if (barrierTotal == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btnOrder;
      FrameLayout btnOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnOrder == null) {
        break missingId;
      }

      id = R.id.cardMobil;
      ConstraintLayout cardMobil = ViewBindings.findChildViewById(rootView, id);
      if (cardMobil == null) {
        break missingId;
      }

      id = R.id.cardMotor;
      ConstraintLayout cardMotor = ViewBindings.findChildViewById(rootView, id);
      if (cardMotor == null) {
        break missingId;
      }

      id = R.id.iconMobilBg;
      FrameLayout iconMobilBg = ViewBindings.findChildViewById(rootView, id);
      if (iconMobilBg == null) {
        break missingId;
      }

      id = R.id.iconMotorBg;
      FrameLayout iconMotorBg = ViewBindings.findChildViewById(rootView, id);
      if (iconMotorBg == null) {
        break missingId;
      }

      id = R.id.iconPaymentBg;
      FrameLayout iconPaymentBg = ViewBindings.findChildViewById(rootView, id);
      if (iconPaymentBg == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivMobilCheck;
      ImageView ivMobilCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivMobilCheck == null) {
        break missingId;
      }

      id = R.id.ivMotorCheck;
      ImageView ivMotorCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivMotorCheck == null) {
        break missingId;
      }

      id = R.id.ivPaymentArrow;
      ImageView ivPaymentArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentArrow == null) {
        break missingId;
      }

      id = R.id.ivWaveTop;
      ImageView ivWaveTop = ViewBindings.findChildViewById(rootView, id);
      if (ivWaveTop == null) {
        break missingId;
      }

      // Not looked up: the root itself is used, and a root that is not a ConstraintLayout throws
      // ClassCastException here rather than the missing-view error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rowPayment;
      ConstraintLayout rowPayment = ViewBindings.findChildViewById(rootView, id);
      if (rowPayment == null) {
        break missingId;
      }

      id = R.id.tvChooseTitle;
      TextView tvChooseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseTitle == null) {
        break missingId;
      }

      id = R.id.tvHeaderSubtitle;
      TextView tvHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.tvHeaderTitle;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tvMobilDesc;
      TextView tvMobilDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMobilDesc == null) {
        break missingId;
      }

      id = R.id.tvMobilEta;
      TextView tvMobilEta = ViewBindings.findChildViewById(rootView, id);
      if (tvMobilEta == null) {
        break missingId;
      }

      id = R.id.tvMobilName;
      TextView tvMobilName = ViewBindings.findChildViewById(rootView, id);
      if (tvMobilName == null) {
        break missingId;
      }

      id = R.id.tvMobilPrice;
      TextView tvMobilPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMobilPrice == null) {
        break missingId;
      }

      id = R.id.tvMotorDesc;
      TextView tvMotorDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMotorDesc == null) {
        break missingId;
      }

      id = R.id.tvMotorEta;
      TextView tvMotorEta = ViewBindings.findChildViewById(rootView, id);
      if (tvMotorEta == null) {
        break missingId;
      }

      id = R.id.tvMotorName;
      TextView tvMotorName = ViewBindings.findChildViewById(rootView, id);
      if (tvMotorName == null) {
        break missingId;
      }

      id = R.id.tvMotorPrice;
      TextView tvMotorPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMotorPrice == null) {
        break missingId;
      }

      id = R.id.tvPaymentTitle;
      TextView tvPaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalLabel;
      TextView tvTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLabel == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // Reached only once all lookups have succeeded; rootView is cast again for the private root
      // field, so rootView and main end up as one object.
      return new ActivityOrderTravelBinding((ConstraintLayout) rootView, barrierTotal, bottomBar,
          btnOrder, cardMobil, cardMotor, iconMobilBg, iconMotorBg, iconPaymentBg, ivBack,
          ivMobilCheck, ivMotorCheck, ivPaymentArrow, ivWaveTop, main, rowPayment, tvChooseTitle,
          tvHeaderSubtitle, tvHeaderTitle, tvMobilDesc, tvMobilEta, tvMobilName, tvMobilPrice,
          tvMotorDesc, tvMotorEta, tvMotorName, tvMotorPrice, tvPaymentTitle, tvTotalLabel,
          tvTotalPrice);
    }
    // Turns the numeric ID into its resource name for the message; for example, if tvMobilEta is
    // the first absent view, the text ends with something like
    // com.sysalin.serbawisata:id/tvMobilEta. Lookups after the failing one are never tried, so only
    // the first missing ID is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
