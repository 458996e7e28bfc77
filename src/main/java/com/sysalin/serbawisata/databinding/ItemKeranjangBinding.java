/*
 * Wraps the item_keranjang row layout and gives typed, non-null references to its four FrameLayout
 * children (btnHapus, btnKurang, btnPlus, flFoto) and its four text views. A caller gets an
 * instance from inflate, which builds the view tree and hands it to bind, or from bind directly
 * with a view that already exists, such as a recycled row. bind resolves every child by id before
 * it constructs anything. A returned instance therefore never holds a null field, and the private
 * constructor only stores what bind found.
 */
package com.sysalin.serbawisata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysalin.serbawisata.R;

public final class ItemKeranjangBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnHapus;

  @NonNull
  public final FrameLayout btnKurang;

  @NonNull
  public final FrameLayout btnPlus;

  @NonNull
  public final FrameLayout flFoto;

  @NonNull
  public final TextView tvHarga;

  @NonNull
  public final TextView tvJumlah;

  @NonNull
  public final TextView tvNama;

  @NonNull
  public final TextView tvToko;

  private ItemKeranjangBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout btnHapus,
      @NonNull FrameLayout btnKurang, @NonNull FrameLayout btnPlus, @NonNull FrameLayout flFoto,
      @NonNull TextView tvHarga, @NonNull TextView tvJumlah, @NonNull TextView tvNama,
      @NonNull TextView tvToko) {
    this.rootView = rootView;
    this.btnHapus = btnHapus;
    this.btnKurang = btnKurang;
    this.btnPlus = btnPlus;
    this.flFoto = flFoto;
    this.tvHarga = tvHarga;
    this.tvJumlah = tvJumlah;
    this.tvNama = tvNama;
    this.tvToko = tvToko;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeranjangBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no LayoutParams built from
    // a parent; use the three-argument form when the future parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeranjangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, yet passing parent still lets it build the root's
    // LayoutParams for that parent's type; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_keranjang, parent, false);
    if (attachToParent) {
      // parent is marked nullable, but with attachToParent true a null parent ends in a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeranjangBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so when a break leaves this block, id names the
    // view that was not found; lookups run in field order, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.btnHapus;
      FrameLayout btnHapus = ViewBindings.findChildViewById(rootView, id);
      if (btnHapus == null) {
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

      id = R.id.flFoto;
      FrameLayout flFoto = ViewBindings.findChildViewById(rootView, id);
      if (flFoto == null) {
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

      id = R.id.tvNama;
      TextView tvNama = ViewBindings.findChildViewById(rootView, id);
      if (tvNama == null) {
        break missingId;
      }

      id = R.id.tvToko;
      TextView tvToko = ViewBindings.findChildViewById(rootView, id);
      if (tvToko == null) {
        break missingId;
      }

      return new ItemKeranjangBinding((LinearLayout) rootView, btnHapus, btnKurang, btnPlus, flFoto,
          tvHarga, tvJumlah, tvNama, tvToko);
    }
    // getResourceName gives the package:type/entry form, so a missing tvHarga is reported by its
    // full resource name rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
