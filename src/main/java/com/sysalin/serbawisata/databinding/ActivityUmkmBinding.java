/*
 * Binds the activity_umkm layout. inflate builds the view tree and passes its root to bind, which
 * finds each required child by id and hands the results to the private constructor. Every binding
 * holds its own references, so each bind call does a fresh set of lookups. A missing child or a
 * root that is not a ConstraintLayout makes bind throw, so a returned binding never has a null
 * field.
 */
package com.sysalin.serbawisata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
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

public final class ActivityUmkmBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same object here and as main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bannerUmkm;

  @NonNull
  public final LinearLayout barPesan;

  /**
   * btnKeranjang and ivBack are FrameLayout, while btnPesan and the four chip fields are TextView,
   * so code using them must go by these types rather than by the name prefixes.
   */
  @NonNull
  public final FrameLayout btnKeranjang;

  @NonNull
  public final TextView btnPesan;

  @NonNull
  public final TextView chipUmkmBatik;

  @NonNull
  public final TextView chipUmkmKerajinan;

  @NonNull
  public final TextView chipUmkmKuliner;

  @NonNull
  public final TextView chipUmkmSemua;

  @NonNull
  public final EditText etSearchProduk;

  @NonNull
  public final LinearLayout headerUmkm;

  @NonNull
  public final FrameLayout ivBack;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rvProdukUmkm;

  @NonNull
  public final NestedScrollView scrollUmkm;

  @NonNull
  public final LinearLayout searchContainerUmkm;

  @NonNull
  public final TextView tvBadgeKeranjang;

  @NonNull
  public final TextView tvJumlahKeranjang;

  /**
   * Despite its prefix this is a LinearLayout, so it has no setText; code that changes it works
   * through LinearLayout or View methods.
   */
  @NonNull
  public final LinearLayout tvKosong;

  @NonNull
  public final TextView tvTotalKeranjang;

  /**
   * Private, so only bind creates instances, after confirming every view exists; the references
   * are stored as given.
   */
  private ActivityUmkmBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bannerUmkm, @NonNull LinearLayout barPesan,
      @NonNull FrameLayout btnKeranjang, @NonNull TextView btnPesan,
      @NonNull TextView chipUmkmBatik, @NonNull TextView chipUmkmKerajinan,
      @NonNull TextView chipUmkmKuliner, @NonNull TextView chipUmkmSemua,
      @NonNull EditText etSearchProduk, @NonNull LinearLayout headerUmkm,
      @NonNull FrameLayout ivBack, @NonNull ConstraintLayout main,
      @NonNull RecyclerView rvProdukUmkm, @NonNull NestedScrollView scrollUmkm,
      @NonNull LinearLayout searchContainerUmkm, @NonNull TextView tvBadgeKeranjang,
      @NonNull TextView tvJumlahKeranjang, @NonNull LinearLayout tvKosong,
      @NonNull TextView tvTotalKeranjang) {
    this.rootView = rootView;
    this.bannerUmkm = bannerUmkm;
    this.barPesan = barPesan;
    this.btnKeranjang = btnKeranjang;
    this.btnPesan = btnPesan;
    this.chipUmkmBatik = chipUmkmBatik;
    this.chipUmkmKerajinan = chipUmkmKerajinan;
    this.chipUmkmKuliner = chipUmkmKuliner;
    this.chipUmkmSemua = chipUmkmSemua;
    this.etSearchProduk = etSearchProduk;
    this.headerUmkm = headerUmkm;
    this.ivBack = ivBack;
    this.main = main;
    this.rvProdukUmkm = rvProdukUmkm;
    this.scrollUmkm = scrollUmkm;
    this.searchContainerUmkm = searchContainerUmkm;
    this.tvBadgeKeranjang = tvBadgeKeranjang;
    this.tvJumlahKeranjang = tvJumlahKeranjang;
    this.tvKosong = tvKosong;
    this.tvTotalKeranjang = tvTotalKeranjang;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUmkmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is not attached and gets no container layout params; the
    // caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUmkmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root. A non-null parent
    // still lends its layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_umkm, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUmkmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so a break leaves it on the first missing view. For example,
    // if chipUmkmKuliner is absent, id holds R.id.chipUmkmKuliner, the later lookups are skipped,
    // and the thrown message names that resource.
    missingId: {
      id = R.id.bannerUmkm;
      LinearLayout bannerUmkm = ViewBindings.findChildViewById(rootView, id);
      if (bannerUmkm == null) {
        break missingId;
      }

      id = R.id.barPesan;
      LinearLayout barPesan = ViewBindings.findChildViewById(rootView, id);
      if (barPesan == null) {
        break missingId;
      }

      id = R.id.btnKeranjang;
      FrameLayout btnKeranjang = ViewBindings.findChildViewById(rootView, id);
      if (btnKeranjang == null) {
        break missingId;
      }

      id = R.id.btnPesan;
      TextView btnPesan = ViewBindings.findChildViewById(rootView, id);
      if (btnPesan == null) {
        break missingId;
      }

      id = R.id.chipUmkmBatik;
      TextView chipUmkmBatik = ViewBindings.findChildViewById(rootView, id);
      if (chipUmkmBatik == null) {
        break missingId;
      }

      id = R.id.chipUmkmKerajinan;
      TextView chipUmkmKerajinan = ViewBindings.findChildViewById(rootView, id);
      if (chipUmkmKerajinan == null) {
        break missingId;
      }

      id = R.id.chipUmkmKuliner;
      TextView chipUmkmKuliner = ViewBindings.findChildViewById(rootView, id);
      if (chipUmkmKuliner == null) {
        break missingId;
      }

      id = R.id.chipUmkmSemua;
      TextView chipUmkmSemua = ViewBindings.findChildViewById(rootView, id);
      if (chipUmkmSemua == null) {
        break missingId;
      }

      id = R.id.etSearchProduk;
      EditText etSearchProduk = ViewBindings.findChildViewById(rootView, id);
      if (etSearchProduk == null) {
        break missingId;
      }

      id = R.id.headerUmkm;
      LinearLayout headerUmkm = ViewBindings.findChildViewById(rootView, id);
      if (headerUmkm == null) {
        break missingId;
      }

      id = R.id.ivBack;
      FrameLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // main is the root itself rather than a child. This cast fails with ClassCastException for a
      // root of any other type, before rvProdukUmkm and the later views are checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rvProdukUmkm;
      RecyclerView rvProdukUmkm = ViewBindings.findChildViewById(rootView, id);
      if (rvProdukUmkm == null) {
        break missingId;
      }

      id = R.id.scrollUmkm;
      NestedScrollView scrollUmkm = ViewBindings.findChildViewById(rootView, id);
      if (scrollUmkm == null) {
        break missingId;
      }

      id = R.id.searchContainerUmkm;
      LinearLayout searchContainerUmkm = ViewBindings.findChildViewById(rootView, id);
      if (searchContainerUmkm == null) {
        break missingId;
      }

      id = R.id.tvBadgeKeranjang;
      TextView tvBadgeKeranjang = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeKeranjang == null) {
        break missingId;
      }

      id = R.id.tvJumlahKeranjang;
      TextView tvJumlahKeranjang = ViewBindings.findChildViewById(rootView, id);
      if (tvJumlahKeranjang == null) {
        break missingId;
      }

      id = R.id.tvKosong;
      LinearLayout tvKosong = ViewBindings.findChildViewById(rootView, id);
      if (tvKosong == null) {
        break missingId;
      }

      id = R.id.tvTotalKeranjang;
      TextView tvTotalKeranjang = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalKeranjang == null) {
        break missingId;
      }

      // Only reached after all 18 lookups returned non-null views.
      return new ActivityUmkmBinding((ConstraintLayout) rootView, bannerUmkm, barPesan,
          btnKeranjang, btnPesan, chipUmkmBatik, chipUmkmKerajinan, chipUmkmKuliner, chipUmkmSemua,
          etSearchProduk, headerUmkm, ivBack, main, rvProdukUmkm, scrollUmkm, searchContainerUmkm,
          tvBadgeKeranjang, tvJumlahKeranjang, tvKosong, tvTotalKeranjang);
    }
    // Only reachable by a break, so id names the missing view, and getResourceName makes it
    // readable in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
