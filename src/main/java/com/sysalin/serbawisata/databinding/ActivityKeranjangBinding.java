/*
 * Holds typed references to the views of the activity_keranjang layout, so callers reach them
 * without repeated lookups. Callers either inflate the layout through one of the inflate methods
 * or pass an already inflated tree to bind. Both paths end in bind, which finds each required
 * child by ID and fails on the first one absent. The resulting object never changes: every
 * reference is fixed at construction, and getRoot returns the tree's root.
 */
package com.sysalin.serbawisata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysalin.serbawisata.R;

public final class ActivityKeranjangBinding implements ViewBinding {
  /**
   * The top of the inflated tree; main holds this same object under a second name.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout barBayar;

  @NonNull
  public final FrameLayout btnBuatPesanan;

  @NonNull
  public final EditText etAlamat;

  @NonNull
  public final EditText etCatatan;

  @NonNull
  public final FrameLayout ivBack;

  @NonNull
  public final LinearLayout llItems;

  /**
   * Not a looked-up child: bind casts the root itself to fill this, so main is the same object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ScrollView scrollKeranjang;

  @NonNull
  public final TextView tvBtnBuat;

  @NonNull
  public final TextView tvKosong;

  @NonNull
  public final TextView tvRingkasan;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  private ActivityKeranjangBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout barBayar,
      @NonNull FrameLayout btnBuatPesanan, @NonNull EditText etAlamat, @NonNull EditText etCatatan,
      @NonNull FrameLayout ivBack, @NonNull LinearLayout llItems, @NonNull ConstraintLayout main,
      @NonNull ScrollView scrollKeranjang, @NonNull TextView tvBtnBuat, @NonNull TextView tvKosong,
      @NonNull TextView tvRingkasan, @NonNull TextView tvTitle, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.barBayar = barBayar;
    this.btnBuatPesanan = btnBuatPesanan;
    this.etAlamat = etAlamat;
    this.etCatatan = etCatatan;
    this.ivBack = ivBack;
    this.llItems = llItems;
    this.main = main;
    this.scrollKeranjang = scrollKeranjang;
    this.tvBtnBuat = tvBtnBuat;
    this.tvKosong = tvKosong;
    this.tvRingkasan = tvRingkasan;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeranjangBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeranjangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root's layout parameters are resolved against it; attaching is
    // left to the next step so bind runs on the same root either way.
    View root = inflater.inflate(R.layout.activity_keranjang, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeranjangBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still names the ID that was not found.
    int id;
    // Leaving this block early by break skips the constructor and falls through to the exception
    // below; finishing the block returns a binding instead.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss: with barBayar present but
      // btnBuatPesanan absent, id ends as R.id.btnBuatPesanan and the later views are never
      // searched.
      id = R.id.barBayar;
      LinearLayout barBayar = ViewBindings.findChildViewById(rootView, id);
      if (barBayar == null) {
        break missingId;
      }

      id = R.id.btnBuatPesanan;
      FrameLayout btnBuatPesanan = ViewBindings.findChildViewById(rootView, id);
      if (btnBuatPesanan == null) {
        break missingId;
      }

      id = R.id.etAlamat;
      EditText etAlamat = ViewBindings.findChildViewById(rootView, id);
      if (etAlamat == null) {
        break missingId;
      }

      id = R.id.etCatatan;
      EditText etCatatan = ViewBindings.findChildViewById(rootView, id);
      if (etCatatan == null) {
        break missingId;
      }

      id = R.id.ivBack;
      FrameLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llItems;
      LinearLayout llItems = ViewBindings.findChildViewById(rootView, id);
      if (llItems == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, but only once
      // barBayar through llItems have all been found.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.scrollKeranjang;
      ScrollView scrollKeranjang = ViewBindings.findChildViewById(rootView, id);
      if (scrollKeranjang == null) {
        break missingId;
      }

      id = R.id.tvBtnBuat;
      TextView tvBtnBuat = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnBuat == null) {
        break missingId;
      }

      id = R.id.tvKosong;
      TextView tvKosong = ViewBindings.findChildViewById(rootView, id);
      if (tvKosong == null) {
        break missingId;
      }

      id = R.id.tvRingkasan;
      TextView tvRingkasan = ViewBindings.findChildViewById(rootView, id);
      if (tvRingkasan == null) {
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

      return new ActivityKeranjangBinding((ConstraintLayout) rootView, barBayar, btnBuatPesanan,
          etAlamat, etCatatan, ivBack, llItems, main, scrollKeranjang, tvBtnBuat, tvKosong,
          tvRingkasan, tvTitle, tvTotal);
    }
    // Turns the numeric ID into its package:type/name form so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; this exception is the only outcome when a required view
    // is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
