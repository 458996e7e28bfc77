/*
 * Gives typed access to the views of the activity_transaksi_tiket layout that bind requires, so
 * callers work with fields instead of id lookups. Either inflate overload produces the view tree
 * and passes its root to bind. bind checks each required id in a fixed order, and a null lookup
 * aborts with a NullPointerException that carries that view's resource name. A binding exists only
 * when all views were found, so every public field is non-null and final for the object's
 * lifetime. The root ConstraintLayout is exposed both through getRoot() and the main field.
 */
package com.sysalin.serbawisata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysalin.serbawisata.R;

/**
 * The constructor is private, so bind is the only way to obtain an instance. Every public field is
 * therefore guaranteed non-null, and none is ever reassigned.
 */
public final class ActivityTransaksiTiketBinding implements ViewBinding {
  /**
   * Backs getRoot and points to the same ConstraintLayout as main. It is kept private so the
   * ViewBinding interface is the single route to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAksi;

  /**
   * Typed as TextView even though the name suggests a button, so any view class that extends
   * TextView satisfies the lookup in bind.
   */
  @NonNull
  public final TextView btnBatal;

  @NonNull
  public final CardView cardBayar;

  @NonNull
  public final CardView cardKode;

  @NonNull
  public final CardView cardStatus;

  @NonNull
  public final CardView cardTotal;

  @NonNull
  public final FrameLayout ivBack;

  @NonNull
  public final LinearLayout llLangkah;

  /**
   * Filled by casting the root rather than by an id search, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RadioButton rbCod;

  @NonNull
  public final RadioButton rbSaldo;

  @NonNull
  public final LinearLayout rowMetode;

  @NonNull
  public final LinearLayout rowNomor;

  @NonNull
  public final TextView tvKode;

  @NonNull
  public final TextView tvRDestinasi;

  @NonNull
  public final TextView tvRHarga;

  @NonNull
  public final TextView tvRJenis;

  @NonNull
  public final TextView tvRJumlah;

  @NonNull
  public final TextView tvRMetode;

  @NonNull
  public final TextView tvRNomor;

  @NonNull
  public final TextView tvRTanggal;

  @NonNull
  public final TextView tvSaldo;

  @NonNull
  public final TextView tvStatusInfo;

  @NonNull
  public final TextView tvStatusJudul;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalBayar;

  /**
   * Stores the arguments unchanged without validating them; the non-null guarantee comes from the
   * checks in bind.
   */
  private ActivityTransaksiTiketBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAksi,
      @NonNull TextView btnBatal, @NonNull CardView cardBayar, @NonNull CardView cardKode,
      @NonNull CardView cardStatus, @NonNull CardView cardTotal, @NonNull FrameLayout ivBack,
      @NonNull LinearLayout llLangkah, @NonNull ConstraintLayout main, @NonNull RadioButton rbCod,
      @NonNull RadioButton rbSaldo, @NonNull LinearLayout rowMetode,
      @NonNull LinearLayout rowNomor, @NonNull TextView tvKode, @NonNull TextView tvRDestinasi,
      @NonNull TextView tvRHarga, @NonNull TextView tvRJenis, @NonNull TextView tvRJumlah,
      @NonNull TextView tvRMetode, @NonNull TextView tvRNomor, @NonNull TextView tvRTanggal,
      @NonNull TextView tvSaldo, @NonNull TextView tvStatusInfo, @NonNull TextView tvStatusJudul,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull TextView tvTotalBayar) {
    this.rootView = rootView;
    this.btnAksi = btnAksi;
    this.btnBatal = btnBatal;
    this.cardBayar = cardBayar;
    this.cardKode = cardKode;
    this.cardStatus = cardStatus;
    this.cardTotal = cardTotal;
    this.ivBack = ivBack;
    this.llLangkah = llLangkah;
    this.main = main;
    this.rbCod = rbCod;
    this.rbSaldo = rbSaldo;
    this.rowMetode = rowMetode;
    this.rowNomor = rowNomor;
    this.tvKode = tvKode;
    this.tvRDestinasi = tvRDestinasi;
    this.tvRHarga = tvRHarga;
    this.tvRJenis = tvRJenis;
    this.tvRJumlah = tvRJumlah;
    this.tvRMetode = tvRMetode;
    this.tvRNomor = tvRNomor;
    this.tvRTanggal = tvRTanggal;
    this.tvSaldo = tvSaldo;
    this.tvStatusInfo = tvStatusInfo;
    this.tvStatusJudul = tvStatusJudul;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvTotalBayar = tvTotalBayar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransaksiTiketBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a parent and is not
    // attached anywhere; the caller must add it to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransaksiTiketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns the layout root itself. An
    // attaching inflate would return the parent, and bind would then search from the wrong view.
    View root = inflater.inflate(R.layout.activity_transaksi_tiket, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException, so
      // callers that attach must supply a container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransaksiTiketBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Every lookup returns from inside this block on full success, so the code after it runs only
    // after a break, with id still holding the failed lookup's id.
    missingId: {
      id = R.id.btnAksi;
      // findChildViewById returns null when the root is not a ViewGroup. In that case the very
      // first check fails and the error names btnAksi, even though the real problem is the root.
      Button btnAksi = ViewBindings.findChildViewById(rootView, id);
      if (btnAksi == null) {
        // The checks run in declaration order, so with both btnAksi and tvTotalBayar absent only
        // btnAksi is reported; a corrected layout can then fail on the next missing id.
        break missingId;
      }

      id = R.id.btnBatal;
      TextView btnBatal = ViewBindings.findChildViewById(rootView, id);
      if (btnBatal == null) {
        break missingId;
      }

      id = R.id.cardBayar;
      CardView cardBayar = ViewBindings.findChildViewById(rootView, id);
      if (cardBayar == null) {
        break missingId;
      }

      id = R.id.cardKode;
      CardView cardKode = ViewBindings.findChildViewById(rootView, id);
      if (cardKode == null) {
        break missingId;
      }

      id = R.id.cardStatus;
      CardView cardStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardStatus == null) {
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

      id = R.id.llLangkah;
      LinearLayout llLangkah = ViewBindings.findChildViewById(rootView, id);
      if (llLangkah == null) {
        break missingId;
      }

      // findChildViewById looks only below the root, so the root is cast instead of searched. A
      // root that is a ViewGroup but not a ConstraintLayout throws ClassCastException here, after
      // the lookups above have already passed.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rbCod;
      // The result is cast to RadioButton on assignment, so a view with this id of another class
      // throws ClassCastException instead of reaching the missing-view path.
      RadioButton rbCod = ViewBindings.findChildViewById(rootView, id);
      if (rbCod == null) {
        break missingId;
      }

      id = R.id.rbSaldo;
      RadioButton rbSaldo = ViewBindings.findChildViewById(rootView, id);
      if (rbSaldo == null) {
        break missingId;
      }

      id = R.id.rowMetode;
      LinearLayout rowMetode = ViewBindings.findChildViewById(rootView, id);
      if (rowMetode == null) {
        break missingId;
      }

      id = R.id.rowNomor;
      LinearLayout rowNomor = ViewBindings.findChildViewById(rootView, id);
      if (rowNomor == null) {
        break missingId;
      }

      id = R.id.tvKode;
      TextView tvKode = ViewBindings.findChildViewById(rootView, id);
      if (tvKode == null) {
        break missingId;
      }

      id = R.id.tvRDestinasi;
      TextView tvRDestinasi = ViewBindings.findChildViewById(rootView, id);
      if (tvRDestinasi == null) {
        break missingId;
      }

      id = R.id.tvRHarga;
      TextView tvRHarga = ViewBindings.findChildViewById(rootView, id);
      if (tvRHarga == null) {
        break missingId;
      }

      id = R.id.tvRJenis;
      TextView tvRJenis = ViewBindings.findChildViewById(rootView, id);
      if (tvRJenis == null) {
        break missingId;
      }

      id = R.id.tvRJumlah;
      TextView tvRJumlah = ViewBindings.findChildViewById(rootView, id);
      if (tvRJumlah == null) {
        break missingId;
      }

      id = R.id.tvRMetode;
      TextView tvRMetode = ViewBindings.findChildViewById(rootView, id);
      if (tvRMetode == null) {
        break missingId;
      }

      id = R.id.tvRNomor;
      TextView tvRNomor = ViewBindings.findChildViewById(rootView, id);
      if (tvRNomor == null) {
        break missingId;
      }

      id = R.id.tvRTanggal;
      TextView tvRTanggal = ViewBindings.findChildViewById(rootView, id);
      if (tvRTanggal == null) {
        break missingId;
      }

      id = R.id.tvSaldo;
      TextView tvSaldo = ViewBindings.findChildViewById(rootView, id);
      if (tvSaldo == null) {
        break missingId;
      }

      id = R.id.tvStatusInfo;
      TextView tvStatusInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusInfo == null) {
        break missingId;
      }

      id = R.id.tvStatusJudul;
      TextView tvStatusJudul = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusJudul == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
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

      // The root is cast a second time for the private field, so getRoot() and main return the
      // same object.
      return new ActivityTransaksiTiketBinding((ConstraintLayout) rootView, btnAksi, btnBatal,
          cardBayar, cardKode, cardStatus, cardTotal, ivBack, llLangkah, main, rbCod, rbSaldo,
          rowMetode, rowNomor, tvKode, tvRDestinasi, tvRHarga, tvRJenis, tvRJumlah, tvRMetode,
          tvRNomor, tvRTanggal, tvSaldo, tvStatusInfo, tvStatusJudul, tvSubtitle, tvTitle,
          tvTotalBayar);
    }
    // id here is whichever lookup broke out of the block. getResourceName turns it into the
    // package:type/entry form, so a missing total field gives a name ending in id/tvTotalBayar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
