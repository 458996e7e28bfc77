/*
 * Binds the item_produk_umkm layout, whose root is a ConstraintLayout holding a btnTambah frame
 * with label tvBtnTambah, a product image, a layoutRating container and five product text views.
 * inflate builds the tree and hands it to bind. bind resolves all nine children by id in field
 * order before the private constructor runs. A returned instance therefore has every field set,
 * and a layout lacking any of them fails with an exception naming the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysalin.serbawisata.R;

public final class ItemProdukUmkmBinding implements ViewBinding {
  /**
   * The root type here is ConstraintLayout, unlike the LinearLayout roots of the other row
   * bindings; bind's cast throws ClassCastException if the layout's top element is anything else.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnTambah;

  @NonNull
  public final ImageView ivProdukFoto;

  /**
   * Only the container is bound; its children are not fields of this class.
   */
  @NonNull
  public final LinearLayout layoutRating;

  @NonNull
  public final TextView tvBtnTambah;

  @NonNull
  public final TextView tvProdukHarga;

  @NonNull
  public final TextView tvProdukNama;

  @NonNull
  public final TextView tvProdukRating;

  @NonNull
  public final TextView tvProdukTerjual;

  @NonNull
  public final TextView tvProdukToko;

  private ItemProdukUmkmBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnTambah, @NonNull ImageView ivProdukFoto,
      @NonNull LinearLayout layoutRating, @NonNull TextView tvBtnTambah,
      @NonNull TextView tvProdukHarga, @NonNull TextView tvProdukNama,
      @NonNull TextView tvProdukRating, @NonNull TextView tvProdukTerjual,
      @NonNull TextView tvProdukToko) {
    this.rootView = rootView;
    this.btnTambah = btnTambah;
    this.ivProdukFoto = ivProdukFoto;
    this.layoutRating = layoutRating;
    this.tvBtnTambah = tvBtnTambah;
    this.tvProdukHarga = tvProdukHarga;
    this.tvProdukNama = tvProdukNama;
    this.tvProdukRating = tvProdukRating;
    this.tvProdukTerjual = tvProdukTerjual;
    this.tvProdukToko = tvProdukToko;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProdukUmkmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and gets no parent-based LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProdukUmkmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent, when given, only decides how the root's LayoutParams
    // are built.
    View root = inflater.inflate(R.layout.item_produk_umkm, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProdukUmkmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Unlike the other row bindings, no field here aliases the root, so every field comes from a
    // child lookup; the first id whose lookup returns null leaves the block with id set to it.
    missingId: {
      id = R.id.btnTambah;
      FrameLayout btnTambah = ViewBindings.findChildViewById(rootView, id);
      if (btnTambah == null) {
        break missingId;
      }

      id = R.id.ivProdukFoto;
      ImageView ivProdukFoto = ViewBindings.findChildViewById(rootView, id);
      if (ivProdukFoto == null) {
        break missingId;
      }

      id = R.id.layoutRating;
      LinearLayout layoutRating = ViewBindings.findChildViewById(rootView, id);
      if (layoutRating == null) {
        break missingId;
      }

      id = R.id.tvBtnTambah;
      TextView tvBtnTambah = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnTambah == null) {
        break missingId;
      }

      id = R.id.tvProdukHarga;
      TextView tvProdukHarga = ViewBindings.findChildViewById(rootView, id);
      if (tvProdukHarga == null) {
        break missingId;
      }

      id = R.id.tvProdukNama;
      TextView tvProdukNama = ViewBindings.findChildViewById(rootView, id);
      if (tvProdukNama == null) {
        break missingId;
      }

      id = R.id.tvProdukRating;
      TextView tvProdukRating = ViewBindings.findChildViewById(rootView, id);
      if (tvProdukRating == null) {
        break missingId;
      }

      id = R.id.tvProdukTerjual;
      TextView tvProdukTerjual = ViewBindings.findChildViewById(rootView, id);
      if (tvProdukTerjual == null) {
        break missingId;
      }

      id = R.id.tvProdukToko;
      TextView tvProdukToko = ViewBindings.findChildViewById(rootView, id);
      if (tvProdukToko == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded, so each argument is non-null.
      return new ItemProdukUmkmBinding((ConstraintLayout) rootView, btnTambah, ivProdukFoto,
          layoutRating, tvBtnTambah, tvProdukHarga, tvProdukNama, tvProdukRating, tvProdukTerjual,
          tvProdukToko);
    }
    // Turns the missing id into its resource name and throws rather than returning a partial
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
