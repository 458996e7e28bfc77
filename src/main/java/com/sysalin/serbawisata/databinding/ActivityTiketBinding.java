/*
 * Binds the activity_tiket layout to typed fields so callers can reach its buttons, boxes and text
 * views directly. inflate, with or without a parent, inflates the layout and passes the root to
 * bind. bind looks up each required child in a fixed order and constructs the binding only when
 * all of them exist. If any lookup fails, a NullPointerException naming that view's resource stops
 * binding, so a constructed instance never holds a null view.
 */
package com.sysalin.serbawisata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysalin.serbawisata.R;

/**
 * All fields are final and filled only through the private constructor called by bind.
 */
public final class ActivityTiketBinding implements ViewBinding {
  /**
   * Same object as main, since bind casts the single root into both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout boxDestinasi;

  @NonNull
  public final LinearLayout boxTanggal;

  @NonNull
  public final Button btnBeliTiket;

  @NonNull
  public final FrameLayout btnKurang;

  @NonNull
  public final FrameLayout btnTambah;

  @NonNull
  public final CardView cardTotal;

  @NonNull
  public final FrameLayout ivBack;

  @NonNull
  public final LinearLayout llJenisTiket;

  /**
   * Filled with the root view itself rather than by an id search.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView tvBatasTiket;

  @NonNull
  public final TextView tvDestinasi;

  @NonNull
  public final TextView tvJumlahTiket;

  @NonNull
  public final TextView tvRingkasan;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTanggal;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalBayar;

  /**
   * Private, so the only path to an instance is bind, after every argument has been checked.
   */
  private ActivityTiketBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout boxDestinasi,
      @NonNull LinearLayout boxTanggal, @NonNull Button btnBeliTiket,
      @NonNull FrameLayout btnKurang, @NonNull FrameLayout btnTambah,
      @NonNull CardView cardTotal, @NonNull FrameLayout ivBack,
      @NonNull LinearLayout llJenisTiket, @NonNull ConstraintLayout main,
      @NonNull TextView tvBatasTiket, @NonNull TextView tvDestinasi,
      @NonNull TextView tvJumlahTiket, @NonNull TextView tvRingkasan,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTanggal, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalBayar) {
    this.rootView = rootView;
    this.boxDestinasi = boxDestinasi;
    this.boxTanggal = boxTanggal;
    this.btnBeliTiket = btnBeliTiket;
    this.btnKurang = btnKurang;
    this.btnTambah = btnTambah;
    this.cardTotal = cardTotal;
    this.ivBack = ivBack;
    this.llJenisTiket = llJenisTiket;
    this.main = main;
    this.tvBatasTiket = tvBatasTiket;
    this.tvDestinasi = tvDestinasi;
    this.tvJumlahTiket = tvJumlahTiket;
    this.tvRingkasan = tvRingkasan;
    this.tvSubtitle = tvSubtitle;
    this.tvTanggal = tvTanggal;
    this.tvTitle = tvTitle;
    this.tvTotalBayar = tvTotalBayar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTiketBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, which suits setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTiketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept false here so the parent only supplies layout params. Attaching is
    // done below by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tiket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional attach, so a failure leaves the root already added.
    return bind(root);
  }

  @NonNull
  public static ActivityTiketBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The search order decides which view is reported. If llJenisTiket and tvTanggal were both
    // missing, the message would name llJenisTiket, the earlier check.
    missingId: {
      id = R.id.boxDestinasi;
      // findChildViewById returns null when nothing under rootView carries the id, and that null
      // is what sends control out of the block.
      LinearLayout boxDestinasi = ViewBindings.findChildViewById(rootView, id);
      if (boxDestinasi == null) {
        break missingId;
      }

      id = R.id.boxTanggal;
      LinearLayout boxTanggal = ViewBindings.findChildViewById(rootView, id);
      if (boxTanggal == null) {
        break missingId;
      }

      id = R.id.btnBeliTiket;
      Button btnBeliTiket = ViewBindings.findChildViewById(rootView, id);
      if (btnBeliTiket == null) {
        break missingId;
      }

      id = R.id.btnKurang;
      FrameLayout btnKurang = ViewBindings.findChildViewById(rootView, id);
      if (btnKurang == null) {
        break missingId;
      }

      id = R.id.btnTambah;
      FrameLayout btnTambah = ViewBindings.findChildViewById(rootView, id);
      if (btnTambah == null) {
        break missingId;
      }

      id = R.id.cardTotal;
      CardView cardTotal = ViewBindings.findChildViewById(rootView, id);
      if (cardTotal == null) {
        break missingId;
      }

      id = R.id.ivBack;
      FrameLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llJenisTiket;
      LinearLayout llJenisTiket = ViewBindings.findChildViewById(rootView, id);
      if (llJenisTiket == null) {
        break missingId;
      }

      // A cast of the root instead of a lookup. A root of another type fails with
      // ClassCastException, not the missing-view message.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tvBatasTiket;
      TextView tvBatasTiket = ViewBindings.findChildViewById(rootView, id);
      if (tvBatasTiket == null) {
        break missingId;
      }

      id = R.id.tvDestinasi;
      TextView tvDestinasi = ViewBindings.findChildViewById(rootView, id);
      if (tvDestinasi == null) {
        break missingId;
      }

      id = R.id.tvJumlahTiket;
      TextView tvJumlahTiket = ViewBindings.findChildViewById(rootView, id);
      if (tvJumlahTiket == null) {
        break missingId;
      }

      id = R.id.tvRingkasan;
      TextView tvRingkasan = ViewBindings.findChildViewById(rootView, id);
      if (tvRingkasan == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTanggal;
      TextView tvTanggal = ViewBindings.findChildViewById(rootView, id);
      if (tvTanggal == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalBayar;
      TextView tvTotalBayar = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBayar == null) {
        break missingId;
      }

      // Reached only when all seventeen child lookups succeeded. The root is passed both as
      // rootView and as main.
      return new ActivityTiketBinding((ConstraintLayout) rootView, boxDestinasi, boxTanggal,
          btnBeliTiket, btnKurang, btnTambah, cardTotal, ivBack, llJenisTiket, main, tvBatasTiket,
          tvDestinasi, tvJumlahTiket, tvRingkasan, tvSubtitle, tvTanggal, tvTitle, tvTotalBayar);
    }
    // Runs only after a break. getResourceName converts the numeric id into its readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
