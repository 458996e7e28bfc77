/*
 * Wraps the activity_produk_detail layout in an object whose final fields point at its views, so
 * callers reach them by type instead of by id. inflate builds the tree from the resource, adds it
 * to a parent only on request, and then calls bind. bind walks 24 ids in field order and fills the
 * private constructor only when every one resolves. Otherwise it throws a NullPointerException
 * carrying the resource name of the first absent id. getRoot returns the ConstraintLayout root,
 * which is also the main field.
 */
package com.sysalin.serbawisata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysalin.serbawisata.R;

public final class ActivityProdukDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind passes the same cast root here and to main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout barAksi;

  @NonNull
  public final FrameLayout btnBeli;

  @NonNull
  public final FrameLayout btnKeranjang;

  @NonNull
  public final FrameLayout btnKurang;

  @NonNull
  public final FrameLayout btnPlus;

  @NonNull
  public final FrameLayout btnTambahKeranjang;

  @NonNull
  public final FrameLayout ivBack;

  /**
   * bind's assignment checks this type, so a different view class under this id fails with
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ImageView ivFoto;

  @NonNull
  public final LinearLayout layoutRating;

  /**
   * Not looked up by id; it is the cast root and is identical to rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * Like every field, it must exist in the layout even when the screen does not show it, or bind
   * refuses to build the binding.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollDetail;

  @NonNull
  public final TextView tvBadgeKeranjang;

  @NonNull
  public final TextView tvDeskripsi;

  @NonNull
  public final TextView tvHarga;

  @NonNull
  public final TextView tvJumlah;

  @NonNull
  public final TextView tvKategori;

  @NonNull
  public final TextView tvNama;

  @NonNull
  public final TextView tvPlaceholderFoto;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStok;

  @NonNull
  public final TextView tvSubtotal;

  @NonNull
  public final TextView tvTerjual;

  @NonNull
  public final TextView tvToko;

  /**
   * Private; bind is the single caller and supplies only non-null views.
   */
  private ActivityProdukDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout barAksi, @NonNull FrameLayout btnBeli, @NonNull FrameLayout btnKeranjang,
      @NonNull FrameLayout btnKurang, @NonNull FrameLayout btnPlus,
      @NonNull FrameLayout btnTambahKeranjang, @NonNull FrameLayout ivBack,
      @NonNull ImageView ivFoto, @NonNull LinearLayout layoutRating, @NonNull ConstraintLayout main,
      @NonNull ProgressBar progressBar, @NonNull ScrollView scrollDetail,
      @NonNull TextView tvBadgeKeranjang, @NonNull TextView tvDeskripsi, @NonNull TextView tvHarga,
      @NonNull TextView tvJumlah, @NonNull TextView tvKategori, @NonNull TextView tvNama,
      @NonNull TextView tvPlaceholderFoto, @NonNull TextView tvRating, @NonNull TextView tvStatus,
      @NonNull TextView tvStok, @NonNull TextView tvSubtotal, @NonNull TextView tvTerjual,
      @NonNull TextView tvToko) {
    this.rootView = rootView;
    this.barAksi = barAksi;
    this.btnBeli = btnBeli;
    this.btnKeranjang = btnKeranjang;
    this.btnKurang = btnKurang;
    this.btnPlus = btnPlus;
    this.btnTambahKeranjang = btnTambahKeranjang;
    this.ivBack = ivBack;
    this.ivFoto = ivFoto;
    this.layoutRating = layoutRating;
    this.main = main;
    this.progressBar = progressBar;
    this.scrollDetail = scrollDetail;
    this.tvBadgeKeranjang = tvBadgeKeranjang;
    this.tvDeskripsi = tvDeskripsi;
    this.tvHarga = tvHarga;
    this.tvJumlah = tvJumlah;
    this.tvKategori = tvKategori;
    this.tvNama = tvNama;
    this.tvPlaceholderFoto = tvPlaceholderFoto;
    this.tvRating = tvRating;
    this.tvStatus = tvStatus;
    this.tvStok = tvStok;
    this.tvSubtotal = tvSubtotal;
    this.tvTerjual = tvTerjual;
    this.tvToko = tvToko;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root; repeated calls give the same object.
    return rootView;
  }

  @NonNull
  public static ActivityProdukDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProdukDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate layout params; attachToRoot stays false so the inflater
    // returns the layout root itself.
    View root = inflater.inflate(R.layout.activity_produk_detail, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly; attaching
    // happens before bind, so a failed bind leaves the view already added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the required views from barAksi through tvToko in field order; the first null result
   * ends the walk, and views after it are never queried. The root must be a ConstraintLayout,
   * because it is cast both for main and for the constructor.
   */
  @NonNull
  public static ActivityProdukDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below, reporting the last id looked up.
    int id;
    // Locals inside the labeled block are out of scope after a break; only id carries information
    // to the throw below.
    missingId: {
      id = R.id.barAksi;
      // findChildViewById gives null when no descendant of the root has the id, which turns into
      // the error path below.
      LinearLayout barAksi = ViewBindings.findChildViewById(rootView, id);
      if (barAksi == null) {
        break missingId;
      }

      id = R.id.btnBeli;
      FrameLayout btnBeli = ViewBindings.findChildViewById(rootView, id);
      if (btnBeli == null) {
        break missingId;
      }

      id = R.id.btnKeranjang;
      FrameLayout btnKeranjang = ViewBindings.findChildViewById(rootView, id);
      if (btnKeranjang == null) {
        break missingId;
      }

      id = R.id.btnKurang;
      FrameLayout btnKurang = ViewBindings.findChildViewById(rootView, id);
      if (btnKurang == null) {
        break missingId;
      }

      id = R.id.btnPlus;
      FrameLayout btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.btnTambahKeranjang;
      FrameLayout btnTambahKeranjang = ViewBindings.findChildViewById(rootView, id);
      if (btnTambahKeranjang == null) {
        break missingId;
      }

      id = R.id.ivBack;
      FrameLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivFoto;
      ImageView ivFoto = ViewBindings.findChildViewById(rootView, id);
      if (ivFoto == null) {
        break missingId;
      }

      id = R.id.layoutRating;
      LinearLayout layoutRating = ViewBindings.findChildViewById(rootView, id);
      if (layoutRating == null) {
        break missingId;
      }

      // A cast rather than a lookup, so id is untouched; a non-ConstraintLayout root throws
      // ClassCastException here, before progressBar and the views after it are checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // Lookups after main continue in field order; the first null result still reports its own
      // id, because id is reassigned before each search.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollDetail;
      ScrollView scrollDetail = ViewBindings.findChildViewById(rootView, id);
      if (scrollDetail == null) {
        break missingId;
      }

      id = R.id.tvBadgeKeranjang;
      TextView tvBadgeKeranjang = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeKeranjang == null) {
        break missingId;
      }

      id = R.id.tvDeskripsi;
      TextView tvDeskripsi = ViewBindings.findChildViewById(rootView, id);
      if (tvDeskripsi == null) {
        break missingId;
      }

      id = R.id.tvHarga;
      TextView tvHarga = ViewBindings.findChildViewById(rootView, id);
      if (tvHarga == null) {
        break missingId;
      }

      id = R.id.tvJumlah;
      TextView tvJumlah = ViewBindings.findChildViewById(rootView, id);
      if (tvJumlah == null) {
        break missingId;
      }

      id = R.id.tvKategori;
      TextView tvKategori = ViewBindings.findChildViewById(rootView, id);
      if (tvKategori == null) {
        break missingId;
      }

      id = R.id.tvNama;
      TextView tvNama = ViewBindings.findChildViewById(rootView, id);
      if (tvNama == null) {
        break missingId;
      }

      id = R.id.tvPlaceholderFoto;
      TextView tvPlaceholderFoto = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceholderFoto == null) {
        break missingId;
      }

      id = R.id.tvRating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvStok;
      TextView tvStok = ViewBindings.findChildViewById(rootView, id);
      if (tvStok == null) {
        break missingId;
      }

      id = R.id.tvSubtotal;
      TextView tvSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotal == null) {
        break missingId;
      }

      id = R.id.tvTerjual;
      TextView tvTerjual = ViewBindings.findChildViewById(rootView, id);
      if (tvTerjual == null) {
        break missingId;
      }

      id = R.id.tvToko;
      TextView tvToko = ViewBindings.findChildViewById(rootView, id);
      if (tvToko == null) {
        break missingId;
      }

      // Runs only if all 24 lookups returned views; the root is cast once more for the rootView
      // parameter.
      return new ActivityProdukDetailBinding((ConstraintLayout) rootView, barAksi, btnBeli,
          btnKeranjang, btnKurang, btnPlus, btnTambahKeranjang, ivBack, ivFoto, layoutRating, main,
          progressBar, scrollDetail, tvBadgeKeranjang, tvDeskripsi, tvHarga, tvJumlah, tvKategori,
          tvNama, tvPlaceholderFoto, tvRating, tvStatus, tvStok, tvSubtotal, tvTerjual, tvToko);
    }
    // Maps the id to its resource name for the message; for instance, if tvStok were the first one
    // absent, id would hold R.id.tvStok and the text would end in id/tvStok.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so a caller never receives a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
