/*
 * Binds the views of the R.layout.activity_checkout layout to typed, final fields so callers do
 * not repeat view lookups. Control runs from the one-argument inflate into the three-argument
 * inflate, which inflates the layout and hands the root to bind. bind finds every required child
 * by id, checking them in a fixed order, and stops at the first one that is absent. It either
 * returns an instance holding every reference or throws a NullPointerException naming the missing
 * id. Nothing here changes the views; it only collects them, and every field is set once in the
 * constructor.
 */
package com.sysalin.serbawisata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysalin.serbawisata.R;

/**
 * Instances are built only through bind, because the constructor is private, so every field of a
 * returned object is non-null. The references are fixed at bind time and stay valid for as long as
 * that view tree is in use.
 */
public final class ActivityCheckoutBinding implements ViewBinding {
  /**
   * Backs getRoot; it holds the same object as the public field main, because bind passes one cast
   * of its rootView argument for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout barBayar;

  @NonNull
  public final FrameLayout btnBayar;

  @NonNull
  public final ConstraintLayout cardAlamat;

  @NonNull
  public final LinearLayout cardPembayaran;

  @NonNull
  public final LinearLayout cardPesanan;

  @NonNull
  public final ConstraintLayout cardRincian;

  @NonNull
  public final View dividerRincian;

  @NonNull
  public final FrameLayout iconAlamat;

  @NonNull
  public final ImageView ivBack;

  /**
   * Refers to the same ConstraintLayout as rootView rather than to a child found by id, so
   * touching main touches the root of the layout.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final LinearLayout optionPayCod;

  @NonNull
  public final LinearLayout optionPaySaldo;

  @NonNull
  public final RecyclerView rvItemCheckout;

  @NonNull
  public final NestedScrollView scrollCheckout;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final TextView tvAlamatPenerima;

  @NonNull
  public final TextView tvBtnBayarLabel;

  @NonNull
  public final TextView tvJudulRincian;

  @NonNull
  public final TextView tvLabelAlamat;

  @NonNull
  public final TextView tvLabelOngkir;

  @NonNull
  public final TextView tvLabelSubtotal;

  @NonNull
  public final TextView tvLabelTotal;

  @NonNull
  public final TextView tvLabelTotalBar;

  @NonNull
  public final TextView tvNamaPenerima;

  @NonNull
  public final TextView tvOngkir;

  @NonNull
  public final TextView tvSaldoTersedia;

  @NonNull
  public final TextView tvSubtotal;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalBar;

  @NonNull
  public final TextView tvUbahAlamat;

  /**
   * Arguments are positional, and many share the type TextView, so the order here must match the
   * call at the end of bind exactly. Swapping two TextView arguments would still compile but would
   * silently bind each field to the other view.
   */
  private ActivityCheckoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout barBayar, @NonNull FrameLayout btnBayar,
      @NonNull ConstraintLayout cardAlamat, @NonNull LinearLayout cardPembayaran,
      @NonNull LinearLayout cardPesanan, @NonNull ConstraintLayout cardRincian,
      @NonNull View dividerRincian, @NonNull FrameLayout iconAlamat, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout main, @NonNull LinearLayout optionPayCod,
      @NonNull LinearLayout optionPaySaldo, @NonNull RecyclerView rvItemCheckout,
      @NonNull NestedScrollView scrollCheckout, @NonNull ConstraintLayout topBar,
      @NonNull TextView tvAlamatPenerima, @NonNull TextView tvBtnBayarLabel,
      @NonNull TextView tvJudulRincian, @NonNull TextView tvLabelAlamat,
      @NonNull TextView tvLabelOngkir, @NonNull TextView tvLabelSubtotal,
      @NonNull TextView tvLabelTotal, @NonNull TextView tvLabelTotalBar,
      @NonNull TextView tvNamaPenerima, @NonNull TextView tvOngkir,
      @NonNull TextView tvSaldoTersedia, @NonNull TextView tvSubtotal, @NonNull TextView tvTitle,
      @NonNull TextView tvTotal, @NonNull TextView tvTotalBar, @NonNull TextView tvUbahAlamat) {
    this.rootView = rootView;
    this.barBayar = barBayar;
    this.btnBayar = btnBayar;
    this.cardAlamat = cardAlamat;
    this.cardPembayaran = cardPembayaran;
    this.cardPesanan = cardPesanan;
    this.cardRincian = cardRincian;
    this.dividerRincian = dividerRincian;
    this.iconAlamat = iconAlamat;
    this.ivBack = ivBack;
    this.main = main;
    this.optionPayCod = optionPayCod;
    this.optionPaySaldo = optionPaySaldo;
    this.rvItemCheckout = rvItemCheckout;
    this.scrollCheckout = scrollCheckout;
    this.topBar = topBar;
    this.tvAlamatPenerima = tvAlamatPenerima;
    this.tvBtnBayarLabel = tvBtnBayarLabel;
    this.tvJudulRincian = tvJudulRincian;
    this.tvLabelAlamat = tvLabelAlamat;
    this.tvLabelOngkir = tvLabelOngkir;
    this.tvLabelSubtotal = tvLabelSubtotal;
    this.tvLabelTotal = tvLabelTotal;
    this.tvLabelTotalBar = tvLabelTotalBar;
    this.tvNamaPenerima = tvNamaPenerima;
    this.tvOngkir = tvOngkir;
    this.tvSaldoTersedia = tvSaldoTersedia;
    this.tvSubtotal = tvSubtotal;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
    this.tvTotalBar = tvTotalBar;
    this.tvUbahAlamat = tvUbahAlamat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root handed to bind, which is the top view of the inflated layout when reached
    // through inflate.
    return rootView;
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root is returned detached and receives no
    // layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attachment is done by hand below. When
    // attachToParent is true, parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a missing view fails the same way in both
    // paths.
    return bind(root);
  }

  @NonNull
  public static ActivityCheckoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before its lookup, so when a break leaves this block, id still holds the
    // view that was not found. The first absent view ends the search and later ones are not
    // checked. For example, if barBayar and btnBayar are present but cardAlamat is absent, id is
    // R.id.cardAlamat at the break, and the message names cardAlamat.
    missingId: {
      id = R.id.barBayar;
      // findChildViewById looks only below rootView and returns null when no descendant has the
      // id. The result is cast to the declared type at assignment, so a view of another class
      // under the same id throws ClassCastException rather than taking the missing-id path.
      ConstraintLayout barBayar = ViewBindings.findChildViewById(rootView, id);
      if (barBayar == null) {
        break missingId;
      }

      id = R.id.btnBayar;
      FrameLayout btnBayar = ViewBindings.findChildViewById(rootView, id);
      if (btnBayar == null) {
        break missingId;
      }

      id = R.id.cardAlamat;
      ConstraintLayout cardAlamat = ViewBindings.findChildViewById(rootView, id);
      if (cardAlamat == null) {
        break missingId;
      }

      id = R.id.cardPembayaran;
      LinearLayout cardPembayaran = ViewBindings.findChildViewById(rootView, id);
      if (cardPembayaran == null) {
        break missingId;
      }

      id = R.id.cardPesanan;
      LinearLayout cardPesanan = ViewBindings.findChildViewById(rootView, id);
      if (cardPesanan == null) {
        break missingId;
      }

      id = R.id.cardRincian;
      ConstraintLayout cardRincian = ViewBindings.findChildViewById(rootView, id);
      if (cardRincian == null) {
        break missingId;
      }

      id = R.id.dividerRincian;
      // Bound as a plain View, so any view class carrying this id passes the check.
      View dividerRincian = ViewBindings.findChildViewById(rootView, id);
      if (dividerRincian == null) {
        break missingId;
      }

      id = R.id.iconAlamat;
      FrameLayout iconAlamat = ViewBindings.findChildViewById(rootView, id);
      if (iconAlamat == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Not looked up by id; the root itself is cast, so id is left untouched here and no null
      // check follows. A root that is not a ConstraintLayout throws ClassCastException at this
      // cast.
      ConstraintLayout main = (ConstraintLayout) rootView;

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

      id = R.id.rvItemCheckout;
      // Only its presence is checked; no adapter or layout manager is set here.
      RecyclerView rvItemCheckout = ViewBindings.findChildViewById(rootView, id);
      if (rvItemCheckout == null) {
        break missingId;
      }

      id = R.id.scrollCheckout;
      // Found by id like the others, so it must be a descendant of the root and cannot be the root
      // itself.
      NestedScrollView scrollCheckout = ViewBindings.findChildViewById(rootView, id);
      if (scrollCheckout == null) {
        break missingId;
      }

      id = R.id.topBar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvAlamatPenerima;
      TextView tvAlamatPenerima = ViewBindings.findChildViewById(rootView, id);
      if (tvAlamatPenerima == null) {
        break missingId;
      }

      id = R.id.tvBtnBayarLabel;
      TextView tvBtnBayarLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnBayarLabel == null) {
        break missingId;
      }

      id = R.id.tvJudulRincian;
      TextView tvJudulRincian = ViewBindings.findChildViewById(rootView, id);
      if (tvJudulRincian == null) {
        break missingId;
      }

      id = R.id.tvLabelAlamat;
      TextView tvLabelAlamat = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelAlamat == null) {
        break missingId;
      }

      id = R.id.tvLabelOngkir;
      TextView tvLabelOngkir = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelOngkir == null) {
        break missingId;
      }

      id = R.id.tvLabelSubtotal;
      TextView tvLabelSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSubtotal == null) {
        break missingId;
      }

      id = R.id.tvLabelTotal;
      TextView tvLabelTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTotal == null) {
        break missingId;
      }

      id = R.id.tvLabelTotalBar;
      TextView tvLabelTotalBar = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTotalBar == null) {
        break missingId;
      }

      id = R.id.tvNamaPenerima;
      TextView tvNamaPenerima = ViewBindings.findChildViewById(rootView, id);
      if (tvNamaPenerima == null) {
        break missingId;
      }

      id = R.id.tvOngkir;
      TextView tvOngkir = ViewBindings.findChildViewById(rootView, id);
      if (tvOngkir == null) {
        break missingId;
      }

      id = R.id.tvSaldoTersedia;
      TextView tvSaldoTersedia = ViewBindings.findChildViewById(rootView, id);
      if (tvSaldoTersedia == null) {
        break missingId;
      }

      id = R.id.tvSubtotal;
      TextView tvSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotal == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvTotalBar;
      TextView tvTotalBar = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBar == null) {
        break missingId;
      }

      id = R.id.tvUbahAlamat;
      TextView tvUbahAlamat = ViewBindings.findChildViewById(rootView, id);
      if (tvUbahAlamat == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast again for the first argument,
      // which is why rootView and main end up as the same object.
      return new ActivityCheckoutBinding((ConstraintLayout) rootView, barBayar, btnBayar,
          cardAlamat, cardPembayaran, cardPesanan, cardRincian, dividerRincian, iconAlamat, ivBack,
          main, optionPayCod, optionPaySaldo, rvItemCheckout, scrollCheckout, topBar,
          tvAlamatPenerima, tvBtnBayarLabel, tvJudulRincian, tvLabelAlamat, tvLabelOngkir,
          tvLabelSubtotal, tvLabelTotal, tvLabelTotalBar, tvNamaPenerima, tvOngkir, tvSaldoTersedia,
          tvSubtotal, tvTitle, tvTotal, tvTotalBar, tvUbahAlamat);
    }
    // Reached only through a break, with id holding the failed lookup; getResourceName turns that
    // int into the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // concat builds the message without a format string.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
