/*
 * Binds the item_pesanan row layout, whose root LinearLayout also serves as cardPesanan, and
 * exposes seven text views for details, type, title, code, status, total and time. inflate builds
 * the tree and passes it to bind. bind looks up each text view in field order and throws
 * NullPointerException naming the first one that is absent. Every field of a returned instance is
 * therefore non-null.
 */
package com.sysalin.serbawisata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysalin.serbawisata.R;

public final class ItemPesananBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardPesanan;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvJenis;

  @NonNull
  public final TextView tvJudul;

  @NonNull
  public final TextView tvKode;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvWaktu;

  /**
   * Private; bind is the only caller, and it passes the root twice, as rootView and as
   * cardPesanan.
   */
  private ItemPesananBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cardPesanan,
      @NonNull TextView tvDetail, @NonNull TextView tvJenis, @NonNull TextView tvJudul,
      @NonNull TextView tvKode, @NonNull TextView tvStatus, @NonNull TextView tvTotal,
      @NonNull TextView tvWaktu) {
    this.rootView = rootView;
    this.cardPesanan = cardPesanan;
    this.tvDetail = tvDetail;
    this.tvJenis = tvJenis;
    this.tvJudul = tvJudul;
    this.tvKode = tvKode;
    this.tvStatus = tvStatus;
    this.tvTotal = tvTotal;
    this.tvWaktu = tvWaktu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPesananBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and without parent-based LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPesananBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; parent only guides how the root's LayoutParams
    // are built.
    View root = inflater.inflate(R.layout.item_pesanan, parent, false);
    if (attachToParent) {
      // Fails with NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPesananBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The card is the root view itself, so no lookup is needed and it cannot trigger the
      // missing-view path; a non-LinearLayout root fails this cast with ClassCastException.
      LinearLayout cardPesanan = (LinearLayout) rootView;

      id = R.id.tvDetail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvJenis;
      TextView tvJenis = ViewBindings.findChildViewById(rootView, id);
      if (tvJenis == null) {
        break missingId;
      }

      id = R.id.tvJudul;
      TextView tvJudul = ViewBindings.findChildViewById(rootView, id);
      if (tvJudul == null) {
        break missingId;
      }

      id = R.id.tvKode;
      TextView tvKode = ViewBindings.findChildViewById(rootView, id);
      if (tvKode == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvWaktu;
      TextView tvWaktu = ViewBindings.findChildViewById(rootView, id);
      if (tvWaktu == null) {
        break missingId;
      }

      return new ItemPesananBinding((LinearLayout) rootView, cardPesanan, tvDetail, tvJenis,
          tvJudul, tvKode, tvStatus, tvTotal, tvWaktu);
    }
    // id holds the id of the lookup that returned null, because each step sets id before it
    // searches.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
