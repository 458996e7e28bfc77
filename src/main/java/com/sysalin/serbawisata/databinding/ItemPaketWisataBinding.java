/*
 * Gives typed access to the item_paket_wisata layout: a btnPilih frame with its own label text
 * tvBtnPilih, an image, the llFasilitas container, and badge, duration, price and name texts.
 * inflate creates the view tree and defers to bind. bind resolves each child in order and throws
 * on the first missing id, so a constructed instance is always complete. cardPaket and the private
 * root refer to the same LinearLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysalin.serbawisata.R;

public final class ItemPaketWisataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnPilih;

  @NonNull
  public final LinearLayout cardPaket;

  @NonNull
  public final ImageView ivPaket;

  /**
   * Only the container is bound. Its children are not fields here, so code that fills or reads it
   * works on this LinearLayout directly.
   */
  @NonNull
  public final LinearLayout llFasilitas;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvBtnPilih;

  @NonNull
  public final TextView tvDurasi;

  @NonNull
  public final TextView tvHarga;

  @NonNull
  public final TextView tvNama;

  /**
   * Private; instances come only from bind, which has already checked every argument for null.
   */
  private ItemPaketWisataBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout btnPilih,
      @NonNull LinearLayout cardPaket, @NonNull ImageView ivPaket,
      @NonNull LinearLayout llFasilitas, @NonNull TextView tvBadge, @NonNull TextView tvBtnPilih,
      @NonNull TextView tvDurasi, @NonNull TextView tvHarga, @NonNull TextView tvNama) {
    this.rootView = rootView;
    this.btnPilih = btnPilih;
    this.cardPaket = cardPaket;
    this.ivPaket = ivPaket;
    this.llFasilitas = llFasilitas;
    this.tvBadge = tvBadge;
    this.tvBtnPilih = tvBtnPilih;
    this.tvDurasi = tvDurasi;
    this.tvHarga = tvHarga;
    this.tvNama = tvNama;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaketWisataBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and gets no parent-based LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaketWisataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent is passed only so the root's LayoutParams match it.
    View root = inflater.inflate(R.layout.item_paket_wisata, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaketWisataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnPilih;
      FrameLayout btnPilih = ViewBindings.findChildViewById(rootView, id);
      if (btnPilih == null) {
        break missingId;
      }

      // Taken from the root rather than searched for. It sits between the btnPilih and ivPaket
      // lookups, but because it cannot be missing it never changes which id an exception reports.
      LinearLayout cardPaket = (LinearLayout) rootView;

      id = R.id.ivPaket;
      ImageView ivPaket = ViewBindings.findChildViewById(rootView, id);
      if (ivPaket == null) {
        break missingId;
      }

      id = R.id.llFasilitas;
      LinearLayout llFasilitas = ViewBindings.findChildViewById(rootView, id);
      if (llFasilitas == null) {
        break missingId;
      }

      id = R.id.tvBadge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tvBtnPilih;
      TextView tvBtnPilih = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnPilih == null) {
        break missingId;
      }

      id = R.id.tvDurasi;
      TextView tvDurasi = ViewBindings.findChildViewById(rootView, id);
      if (tvDurasi == null) {
        break missingId;
      }

      id = R.id.tvHarga;
      TextView tvHarga = ViewBindings.findChildViewById(rootView, id);
      if (tvHarga == null) {
        break missingId;
      }

      id = R.id.tvNama;
      TextView tvNama = ViewBindings.findChildViewById(rootView, id);
      if (tvNama == null) {
        break missingId;
      }

      return new ItemPaketWisataBinding((LinearLayout) rootView, btnPilih, cardPaket, ivPaket,
          llFasilitas, tvBadge, tvBtnPilih, tvDurasi, tvHarga, tvNama);
    }
    // Turns the numeric id of the first missing view into its resource name for the message, then
    // throws instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
