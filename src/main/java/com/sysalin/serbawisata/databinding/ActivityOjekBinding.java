/*
 * Gives typed, non-null access to the views of the activity_ojek layout: a map, text inputs, a
 * suggestions list, an order sheet with its option rows, and many labels. Callers either use one
 * of the inflate overloads or pass an already inflated root to bind, and both paths end in bind.
 * bind looks up each required view by its R.id under the root, in field order, and stops at the
 * first one that is absent, throwing an exception that names it. The private constructor runs only
 * when every lookup has succeeded, so a binding object never holds a null view and never points
 * into a half-matched layout.
 */
package com.sysalin.serbawisata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysalin.serbawisata.R;

import org.osmdroid.views.MapView;

/**
 * Holds one final reference per view the activity code needs, plus the root that getRoot returns.
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * The binding is fixed to the view tree it was made from: inflating again produces new views and
 * so needs a new binding.
 */
public final class ActivityOjekBinding implements ViewBinding {
  /**
   * The top of the inflated tree, typed as ConstraintLayout because bind casts the root to that
   * class. This is the same object as the public main field, so code may use either one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public view field below, this is assigned once in the constructor and is non-null,
   * because bind throws before construction if its lookup returns null.
   */
  @NonNull
  public final FrameLayout btnMyLocation;

  @NonNull
  public final FrameLayout btnPesanSekarang;

  @NonNull
  public final ConstraintLayout cardLocationPicker;

  @NonNull
  public final View dividerFields;

  @NonNull
  public final View dividerPayment;

  @NonNull
  public final View dotPickup;

  @NonNull
  public final FrameLayout dragHandle;

  @NonNull
  public final EditText etPickup;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final View handleBar;

  @NonNull
  public final FrameLayout iconMobil;

  @NonNull
  public final FrameLayout iconMotor;

  @NonNull
  public final FrameLayout ivBack;

  @NonNull
  public final ImageView ivCenterPin;

  @NonNull
  public final ImageView ivClearSearch;

  @NonNull
  public final ImageView ivExpandToggle;

  @NonNull
  public final ImageView ivToggleCard;

  /**
   * Not looked up by id: bind fills it with the root view itself. Setting a property on main
   * therefore also changes what getRoot returns, since both are the same object.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final Space mapCenter;

  /**
   * The map widget from the osmdroid library. The binding only stores the reference and makes no
   * calls on it.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ConstraintLayout optionMobil;

  @NonNull
  public final ConstraintLayout optionMotor;

  @NonNull
  public final LinearLayout optionPayCod;

  @NonNull
  public final LinearLayout optionPaySaldo;

  @NonNull
  public final ImageView pinDestination;

  @NonNull
  public final View pinShadow;

  @NonNull
  public final ProgressBar progressSearch;

  @NonNull
  public final View routeDots;

  @NonNull
  public final RecyclerView rvSuggestions;

  @NonNull
  public final NestedScrollView scrollOrderContent;

  @NonNull
  public final View sheetDragArea;

  @NonNull
  public final ConstraintLayout sheetOrder;

  @NonNull
  public final TextView tvBtnPesanLabel;

  @NonNull
  public final TextView tvChooseVehicle;

  @NonNull
  public final TextView tvCodNote;

  @NonNull
  public final TextView tvMobilEta;

  @NonNull
  public final TextView tvMobilName;

  @NonNull
  public final TextView tvMobilPrice;

  @NonNull
  public final TextView tvMotorEta;

  @NonNull
  public final TextView tvMotorName;

  @NonNull
  public final TextView tvMotorPrice;

  @NonNull
  public final TextView tvPaymentTitle;

  @NonNull
  public final TextView tvSaldoTersedia;

  /**
   * Takes the root first, then every view in field order. Many parameters share a type, such as
   * the fifteen TextViews, so swapping two arguments would still compile but would bind the wrong
   * views. When a view is added to the layout, the parameter list, the assignments and the call in
   * bind must all change in the same order.
   */
  private ActivityOjekBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnMyLocation, @NonNull FrameLayout btnPesanSekarang,
      @NonNull ConstraintLayout cardLocationPicker, @NonNull View dividerFields,
      @NonNull View dividerPayment, @NonNull View dotPickup, @NonNull FrameLayout dragHandle,
      @NonNull EditText etPickup, @NonNull EditText etSearch, @NonNull View handleBar,
      @NonNull FrameLayout iconMobil, @NonNull FrameLayout iconMotor, @NonNull FrameLayout ivBack,
      @NonNull ImageView ivCenterPin, @NonNull ImageView ivClearSearch,
      @NonNull ImageView ivExpandToggle, @NonNull ImageView ivToggleCard,
      @NonNull ConstraintLayout main, @NonNull Space mapCenter, @NonNull MapView mapView,
      @NonNull ConstraintLayout optionMobil, @NonNull ConstraintLayout optionMotor,
      @NonNull LinearLayout optionPayCod, @NonNull LinearLayout optionPaySaldo,
      @NonNull ImageView pinDestination, @NonNull View pinShadow, @NonNull ProgressBar progressSearch,
      @NonNull View routeDots, @NonNull RecyclerView rvSuggestions,
      @NonNull NestedScrollView scrollOrderContent, @NonNull View sheetDragArea,
      @NonNull ConstraintLayout sheetOrder, @NonNull TextView tvBtnPesanLabel,
      @NonNull TextView tvChooseVehicle, @NonNull TextView tvCodNote, @NonNull TextView tvMobilEta,
      @NonNull TextView tvMobilName, @NonNull TextView tvMobilPrice, @NonNull TextView tvMotorEta,
      @NonNull TextView tvMotorName, @NonNull TextView tvMotorPrice,
      @NonNull TextView tvPaymentTitle, @NonNull TextView tvSaldoTersedia) {
    // No null checks are made here. Non-null values are guaranteed only because bind is the sole
    // caller and has already tested each view.
    this.rootView = rootView;
    this.btnMyLocation = btnMyLocation;
    this.btnPesanSekarang = btnPesanSekarang;
    this.cardLocationPicker = cardLocationPicker;
    this.dividerFields = dividerFields;
    this.dividerPayment = dividerPayment;
    this.dotPickup = dotPickup;
    this.dragHandle = dragHandle;
    this.etPickup = etPickup;
    this.etSearch = etSearch;
    this.handleBar = handleBar;
    this.iconMobil = iconMobil;
    this.iconMotor = iconMotor;
    this.ivBack = ivBack;
    this.ivCenterPin = ivCenterPin;
    this.ivClearSearch = ivClearSearch;
    this.ivExpandToggle = ivExpandToggle;
    this.ivToggleCard = ivToggleCard;
    this.main = main;
    this.mapCenter = mapCenter;
    this.mapView = mapView;
    this.optionMobil = optionMobil;
    this.optionMotor = optionMotor;
    this.optionPayCod = optionPayCod;
    this.optionPaySaldo = optionPaySaldo;
    this.pinDestination = pinDestination;
    this.pinShadow = pinShadow;
    this.progressSearch = progressSearch;
    this.routeDots = routeDots;
    this.rvSuggestions = rvSuggestions;
    this.scrollOrderContent = scrollOrderContent;
    this.sheetDragArea = sheetDragArea;
    this.sheetOrder = sheetOrder;
    this.tvBtnPesanLabel = tvBtnPesanLabel;
    this.tvChooseVehicle = tvChooseVehicle;
    this.tvCodNote = tvCodNote;
    this.tvMobilEta = tvMobilEta;
    this.tvMobilName = tvMobilName;
    this.tvMobilPrice = tvMobilPrice;
    this.tvMotorEta = tvMotorEta;
    this.tvMotorName = tvMotorName;
    this.tvMotorPrice = tvMotorPrice;
    this.tvPaymentTitle = tvPaymentTitle;
    this.tvSaldoTersedia = tvSaldoTersedia;
  }

  /**
   * Returns the same ConstraintLayout held in main. It is the view to hand to whatever hosts the
   * layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOjekBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The inflater has no parent from which to build
    // layout params, so any layout params declared on the root element are dropped, and the host
    // has to supply its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOjekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent so the inflater can build layout params that fit the parent's type. It
    // passes false for attachment so that inflate returns the new root rather than the parent,
    // which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_ojek, parent, false);
    // Attaching is done by hand after inflating. When attachToParent is true the parent must be
    // non-null, or addView throws a NullPointerException before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads end here, so the check for missing views applies to freshly inflated trees as
    // well.
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout that contains every required id among its descendants. If
   * a lookup finds nothing, this throws a NullPointerException naming that id. If the root is some
   * other class, the cast when main is assigned throws a ClassCastException, unless a missing view
   * is found first.
   */
  @NonNull
  public static ActivityOjekBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id still set, so the error can name it.
    int id;
    // A labelled block: each break jumps past the return to the error code at its end. Every path
    // that finishes the block returns a binding, so the code after the block runs only when a view
    // is missing.
    missingId: {
      id = R.id.btnMyLocation;
      // findChildViewById is generic and casts whatever view it finds to the declared type without
      // checking. If the layout gives this id to a view of a different class, the assignment
      // throws a ClassCastException here, not a NullPointerException. The same holds for every
      // lookup below.
      FrameLayout btnMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnMyLocation == null) {
        break missingId;
      }

      id = R.id.btnPesanSekarang;
      FrameLayout btnPesanSekarang = ViewBindings.findChildViewById(rootView, id);
      if (btnPesanSekarang == null) {
        break missingId;
      }

      id = R.id.cardLocationPicker;
      ConstraintLayout cardLocationPicker = ViewBindings.findChildViewById(rootView, id);
      if (cardLocationPicker == null) {
        break missingId;
      }

      id = R.id.dividerFields;
      View dividerFields = ViewBindings.findChildViewById(rootView, id);
      if (dividerFields == null) {
        break missingId;
      }

      id = R.id.dividerPayment;
      View dividerPayment = ViewBindings.findChildViewById(rootView, id);
      if (dividerPayment == null) {
        break missingId;
      }

      id = R.id.dotPickup;
      View dotPickup = ViewBindings.findChildViewById(rootView, id);
      if (dotPickup == null) {
        break missingId;
      }

      id = R.id.dragHandle;
      FrameLayout dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.etPickup;
      EditText etPickup = ViewBindings.findChildViewById(rootView, id);
      if (etPickup == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.handleBar;
      View handleBar = ViewBindings.findChildViewById(rootView, id);
      if (handleBar == null) {
        break missingId;
      }

      id = R.id.iconMobil;
      FrameLayout iconMobil = ViewBindings.findChildViewById(rootView, id);
      if (iconMobil == null) {
        break missingId;
      }

      id = R.id.iconMotor;
      FrameLayout iconMotor = ViewBindings.findChildViewById(rootView, id);
      if (iconMotor == null) {
        break missingId;
      }

      id = R.id.ivBack;
      FrameLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCenterPin;
      ImageView ivCenterPin = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterPin == null) {
        break missingId;
      }

      id = R.id.ivClearSearch;
      ImageView ivClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSearch == null) {
        break missingId;
      }

      id = R.id.ivExpandToggle;
      ImageView ivExpandToggle = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandToggle == null) {
        break missingId;
      }

      id = R.id.ivToggleCard;
      ImageView ivToggleCard = ViewBindings.findChildViewById(rootView, id);
      if (ivToggleCard == null) {
        break missingId;
      }

      // The root cannot be found by these lookups, because findChildViewById searches only below
      // the root. It is taken by cast instead. This cast comes after seventeen lookups, so a
      // layout that is missing btnMyLocation fails on that id before the root's class is ever
      // checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.mapCenter;
      Space mapCenter = ViewBindings.findChildViewById(rootView, id);
      if (mapCenter == null) {
        break missingId;
      }

      // The view found under this id must be, or extend, the osmdroid MapView class, or the
      // assignment throws.
      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.optionMobil;
      ConstraintLayout optionMobil = ViewBindings.findChildViewById(rootView, id);
      if (optionMobil == null) {
        break missingId;
      }

      id = R.id.optionMotor;
      ConstraintLayout optionMotor = ViewBindings.findChildViewById(rootView, id);
      if (optionMotor == null) {
        break missingId;
      }

      id = R.id.optionPayCod;
      LinearLayout optionPayCod = ViewBindings.findChildViewById(rootView, id);
      if (optionPayCod == null) {
        break missingId;
      }

      id = R.id.optionPaySaldo;
      LinearLayout optionPaySaldo = ViewBindings.findChildViewById(rootView, id);
      if (optionPaySaldo == null) {
        break missingId;
      }

      id = R.id.pinDestination;
      ImageView pinDestination = ViewBindings.findChildViewById(rootView, id);
      if (pinDestination == null) {
        break missingId;
      }

      id = R.id.pinShadow;
      View pinShadow = ViewBindings.findChildViewById(rootView, id);
      if (pinShadow == null) {
        break missingId;
      }

      id = R.id.progressSearch;
      ProgressBar progressSearch = ViewBindings.findChildViewById(rootView, id);
      if (progressSearch == null) {
        break missingId;
      }

      id = R.id.routeDots;
      View routeDots = ViewBindings.findChildViewById(rootView, id);
      if (routeDots == null) {
        break missingId;
      }

      id = R.id.rvSuggestions;
      RecyclerView rvSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggestions == null) {
        break missingId;
      }

      id = R.id.scrollOrderContent;
      NestedScrollView scrollOrderContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollOrderContent == null) {
        break missingId;
      }

      id = R.id.sheetDragArea;
      View sheetDragArea = ViewBindings.findChildViewById(rootView, id);
      if (sheetDragArea == null) {
        break missingId;
      }

      id = R.id.sheetOrder;
      ConstraintLayout sheetOrder = ViewBindings.findChildViewById(rootView, id);
      if (sheetOrder == null) {
        break missingId;
      }

      id = R.id.tvBtnPesanLabel;
      TextView tvBtnPesanLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnPesanLabel == null) {
        break missingId;
      }

      id = R.id.tvChooseVehicle;
      TextView tvChooseVehicle = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseVehicle == null) {
        break missingId;
      }

      id = R.id.tvCodNote;
      TextView tvCodNote = ViewBindings.findChildViewById(rootView, id);
      if (tvCodNote == null) {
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

      id = R.id.tvSaldoTersedia;
      TextView tvSaldoTersedia = ViewBindings.findChildViewById(rootView, id);
      if (tvSaldoTersedia == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView, and once more through the local main, which
      // was cast from the same root. That is why getRoot and main return the same object.
      return new ActivityOjekBinding((ConstraintLayout) rootView, btnMyLocation, btnPesanSekarang,
          cardLocationPicker, dividerFields, dividerPayment, dotPickup, dragHandle, etPickup,
          etSearch, handleBar, iconMobil, iconMotor, ivBack, ivCenterPin, ivClearSearch,
          ivExpandToggle, ivToggleCard, main, mapCenter, mapView, optionMobil, optionMotor,
          optionPayCod, optionPaySaldo, pinDestination, pinShadow, progressSearch, routeDots,
          rvSuggestions, scrollOrderContent, sheetDragArea, sheetOrder, tvBtnPesanLabel,
          tvChooseVehicle, tvCodNote, tvMobilEta, tvMobilName, tvMobilPrice, tvMotorEta,
          tvMotorName, tvMotorPrice, tvPaymentTitle, tvSaldoTersedia);
    }
    // Runs only after a break, when id still holds the last id tried. Because the lookups stop at
    // the first gap, only one missing view is reported even if several are absent. For example, if
    // btnMyLocation is found but btnPesanSekarang is not, id is R.id.btnPesanSekarang.
    // getResourceName then turns it into its full package:id/btnPesanSekarang form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used as the error type. Callers that catch exceptions to detect a
    // mismatched layout must catch this type, and ClassCastException for the case of a wrong view
    // class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
