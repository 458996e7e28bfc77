/*
 * Gives typed, non-null references to the views of the activity_selesai_transaksi_travel layout,
 * so callers use fields instead of repeated id lookups. The one-argument inflate delegates to the
 * three-argument inflate. That method inflates the layout, optionally attaches it, and passes the
 * root to bind. bind searches for every required child by id and calls the private constructor
 * only when all of them are found. A missing view ends binding with a NullPointerException that
 * names that id's resource, so every object of this class has all of its fields filled.
 */
package com.sysalin.serbawisata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysalin.serbawisata.R;

/**
 * Implements ViewBinding so that code working with any binding can reach the root through
 * getRoot(). Every field is final and is set exactly once by the constructor.
 */
public final class ActivitySelesaiTransaksiTravelBinding implements ViewBinding {
  /**
   * Holds the root passed to bind. It is the same object as main, because bind casts that one root
   * for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnFinish;

  @NonNull
  public final ConstraintLayout cardSummary;

  @NonNull
  public final TextView chipTip1;

  @NonNull
  public final TextView chipTip2;

  @NonNull
  public final TextView chipTip3;

  @NonNull
  public final TextView chipTipOther;

  @NonNull
  public final View dividerSummary;

  @NonNull
  public final View dotDestS;

  @NonNull
  public final View dotPickupS;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final FrameLayout ivSuccess;

  @NonNull
  public final LinearLayout layoutDriverMini;

  @NonNull
  public final LinearLayout layoutStars;

  @NonNull
  public final LinearLayout layoutTipChips;

  /**
   * Not found by id: bind assigns the root view itself here, so main and getRoot() always refer to
   * the same view.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final View routeLineS;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TextView tvDestAddressS;

  @NonNull
  public final TextView tvLabelBiayaLayanan;

  @NonNull
  public final TextView tvLabelBiayaPerjalanan;

  @NonNull
  public final TextView tvLabelTotal;

  @NonNull
  public final TextView tvPickupAddressS;

  @NonNull
  public final TextView tvRatingTitle;

  @NonNull
  public final TextView tvSuccessSubtitle;

  @NonNull
  public final TextView tvSuccessTitle;

  @NonNull
  public final TextView tvTipTitle;

  @NonNull
  public final TextView tvValueBiayaLayanan;

  @NonNull
  public final TextView tvValueBiayaPerjalanan;

  @NonNull
  public final TextView tvValueTotal;

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null before calling it.
   */
  private ActivitySelesaiTransaksiTravelBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnFinish, @NonNull ConstraintLayout cardSummary,
      @NonNull TextView chipTip1, @NonNull TextView chipTip2, @NonNull TextView chipTip3,
      @NonNull TextView chipTipOther, @NonNull View dividerSummary, @NonNull View dotDestS,
      @NonNull View dotPickupS, @NonNull EditText etComment, @NonNull FrameLayout ivSuccess,
      @NonNull LinearLayout layoutDriverMini, @NonNull LinearLayout layoutStars,
      @NonNull LinearLayout layoutTipChips, @NonNull ConstraintLayout main,
      @NonNull View routeLineS, @NonNull NestedScrollView scrollContent,
      @NonNull TextView tvDestAddressS, @NonNull TextView tvLabelBiayaLayanan,
      @NonNull TextView tvLabelBiayaPerjalanan, @NonNull TextView tvLabelTotal,
      @NonNull TextView tvPickupAddressS, @NonNull TextView tvRatingTitle,
      @NonNull TextView tvSuccessSubtitle, @NonNull TextView tvSuccessTitle,
      @NonNull TextView tvTipTitle, @NonNull TextView tvValueBiayaLayanan,
      @NonNull TextView tvValueBiayaPerjalanan, @NonNull TextView tvValueTotal) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.cardSummary = cardSummary;
    this.chipTip1 = chipTip1;
    this.chipTip2 = chipTip2;
    this.chipTip3 = chipTip3;
    this.chipTipOther = chipTipOther;
    this.dividerSummary = dividerSummary;
    this.dotDestS = dotDestS;
    this.dotPickupS = dotPickupS;
    this.etComment = etComment;
    this.ivSuccess = ivSuccess;
    this.layoutDriverMini = layoutDriverMini;
    this.layoutStars = layoutStars;
    this.layoutTipChips = layoutTipChips;
    this.main = main;
    this.routeLineS = routeLineS;
    this.scrollContent = scrollContent;
    this.tvDestAddressS = tvDestAddressS;
    this.tvLabelBiayaLayanan = tvLabelBiayaLayanan;
    this.tvLabelBiayaPerjalanan = tvLabelBiayaPerjalanan;
    this.tvLabelTotal = tvLabelTotal;
    this.tvPickupAddressS = tvPickupAddressS;
    this.tvRatingTitle = tvRatingTitle;
    this.tvSuccessSubtitle = tvSuccessSubtitle;
    this.tvSuccessTitle = tvSuccessTitle;
    this.tvTipTitle = tvTipTitle;
    this.tvValueBiayaLayanan = tvValueBiayaLayanan;
    this.tvValueBiayaPerjalanan = tvValueBiayaPerjalanan;
    this.tvValueTotal = tvValueTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelesaiTransaksiTravelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelesaiTransaksiTravelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the parent is used only to build the
    // root's layout params. The actual attach happens below through addView.
    View root = inflater.inflate(R.layout.activity_selesai_transaksi_travel, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws while the root is already inside the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySelesaiTransaksiTravelBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Because id is assigned before each search, the order of these checks decides which view gets
    // reported. If both etComment and tvTipTitle were absent, the message would name etComment,
    // since it is checked first.
    missingId: {
      id = R.id.btnFinish;
      // findChildViewById searches the views under rootView and returns null when no view has the
      // id. A null result is the only failure this block checks for.
      FrameLayout btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.cardSummary;
      ConstraintLayout cardSummary = ViewBindings.findChildViewById(rootView, id);
      if (cardSummary == null) {
        break missingId;
      }

      id = R.id.chipTip1;
      TextView chipTip1 = ViewBindings.findChildViewById(rootView, id);
      if (chipTip1 == null) {
        break missingId;
      }

      id = R.id.chipTip2;
      TextView chipTip2 = ViewBindings.findChildViewById(rootView, id);
      if (chipTip2 == null) {
        break missingId;
      }

      id = R.id.chipTip3;
      TextView chipTip3 = ViewBindings.findChildViewById(rootView, id);
      if (chipTip3 == null) {
        break missingId;
      }

      id = R.id.chipTipOther;
      TextView chipTipOther = ViewBindings.findChildViewById(rootView, id);
      if (chipTipOther == null) {
        break missingId;
      }

      id = R.id.dividerSummary;
      View dividerSummary = ViewBindings.findChildViewById(rootView, id);
      if (dividerSummary == null) {
        break missingId;
      }

      id = R.id.dotDestS;
      View dotDestS = ViewBindings.findChildViewById(rootView, id);
      if (dotDestS == null) {
        break missingId;
      }

      id = R.id.dotPickupS;
      View dotPickupS = ViewBindings.findChildViewById(rootView, id);
      if (dotPickupS == null) {
        break missingId;
      }

      id = R.id.etComment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.ivSuccess;
      FrameLayout ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.layoutDriverMini;
      LinearLayout layoutDriverMini = ViewBindings.findChildViewById(rootView, id);
      if (layoutDriverMini == null) {
        break missingId;
      }

      id = R.id.layoutStars;
      LinearLayout layoutStars = ViewBindings.findChildViewById(rootView, id);
      if (layoutStars == null) {
        break missingId;
      }

      id = R.id.layoutTipChips;
      LinearLayout layoutTipChips = ViewBindings.findChildViewById(rootView, id);
      if (layoutTipChips == null) {
        break missingId;
      }

      // The root is cast rather than searched for. If the layout's root is not a ConstraintLayout,
      // this throws ClassCastException instead of the missing-view exception.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.routeLineS;
      View routeLineS = ViewBindings.findChildViewById(rootView, id);
      if (routeLineS == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.tvDestAddressS;
      TextView tvDestAddressS = ViewBindings.findChildViewById(rootView, id);
      if (tvDestAddressS == null) {
        break missingId;
      }

      id = R.id.tvLabelBiayaLayanan;
      TextView tvLabelBiayaLayanan = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelBiayaLayanan == null) {
        break missingId;
      }

      id = R.id.tvLabelBiayaPerjalanan;
      TextView tvLabelBiayaPerjalanan = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelBiayaPerjalanan == null) {
        break missingId;
      }

      id = R.id.tvLabelTotal;
      TextView tvLabelTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTotal == null) {
        break missingId;
      }

      id = R.id.tvPickupAddressS;
      TextView tvPickupAddressS = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupAddressS == null) {
        break missingId;
      }

      id = R.id.tvRatingTitle;
      TextView tvRatingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingTitle == null) {
        break missingId;
      }

      id = R.id.tvSuccessSubtitle;
      TextView tvSuccessSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessSubtitle == null) {
        break missingId;
      }

      id = R.id.tvSuccessTitle;
      TextView tvSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessTitle == null) {
        break missingId;
      }

      id = R.id.tvTipTitle;
      TextView tvTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle == null) {
        break missingId;
      }

      id = R.id.tvValueBiayaLayanan;
      TextView tvValueBiayaLayanan = ViewBindings.findChildViewById(rootView, id);
      if (tvValueBiayaLayanan == null) {
        break missingId;
      }

      id = R.id.tvValueBiayaPerjalanan;
      TextView tvValueBiayaPerjalanan = ViewBindings.findChildViewById(rootView, id);
      if (tvValueBiayaPerjalanan == null) {
        break missingId;
      }

      id = R.id.tvValueTotal;
      TextView tvValueTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvValueTotal == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root goes in twice, as rootView and
      // as main.
      return new ActivitySelesaiTransaksiTravelBinding((ConstraintLayout) rootView, btnFinish,
          cardSummary, chipTip1, chipTip2, chipTip3, chipTipOther, dividerSummary, dotDestS,
          dotPickupS, etComment, ivSuccess, layoutDriverMini, layoutStars, layoutTipChips, main,
          routeLineS, scrollContent, tvDestAddressS, tvLabelBiayaLayanan, tvLabelBiayaPerjalanan,
          tvLabelTotal, tvPickupAddressS, tvRatingTitle, tvSuccessSubtitle, tvSuccessTitle,
          tvTipTitle, tvValueBiayaLayanan, tvValueBiayaPerjalanan, tvValueTotal);
    }
    // Runs only after a break out of the block. getResourceName turns the numeric id into its
    // package:type/name form, so the message says which view is missing, not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name appended, so a wrong or outdated
    // layout fails here at bind time rather than later on a field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
