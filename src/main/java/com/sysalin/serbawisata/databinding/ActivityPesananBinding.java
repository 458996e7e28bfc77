/*
 * Gathers the views of R.layout.activity_pesanan into one object: five chip TextViews, ivBack,
 * llPesanan, the two scroll containers, tvKosong and tvTitle. inflate builds the layout and passes
 * its root to bind, which checks each ID in turn and throws on the first absent one, so an
 * instance exists only when all eleven looked-up views are present. The layout's root serves as
 * both main and the private root returned by getRoot.
 */
package com.sysalin.serbawisata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysalin.serbawisata.R;

public final class ActivityPesananBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chipDibatalkan;

  @NonNull
  public final TextView chipDiproses;

  @NonNull
  public final TextView chipMenunggu;

  @NonNull
  public final TextView chipSelesai;

  @NonNull
  public final TextView chipSemua;

  /**
   * bind casts the view with this ID to FrameLayout, so changing that view's type in the layout
   * requires changing this field too.
   */
  @NonNull
  public final FrameLayout ivBack;

  @NonNull
  public final LinearLayout llPesanan;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final HorizontalScrollView scrollFilter;

  @NonNull
  public final ScrollView scrollPesanan;

  @NonNull
  public final TextView tvKosong;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only caller and every argument has already passed its null check; the
   * argument order in bind must track this list, since most parameters are TextViews and a swap
   * would still compile.
   */
  private ActivityPesananBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chipDibatalkan, @NonNull TextView chipDiproses,
      @NonNull TextView chipMenunggu, @NonNull TextView chipSelesai, @NonNull TextView chipSemua,
      @NonNull FrameLayout ivBack, @NonNull LinearLayout llPesanan, @NonNull ConstraintLayout main,
      @NonNull HorizontalScrollView scrollFilter, @NonNull ScrollView scrollPesanan,
      @NonNull TextView tvKosong, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.chipDibatalkan = chipDibatalkan;
    this.chipDiproses = chipDiproses;
    this.chipMenunggu = chipMenunggu;
    this.chipSelesai = chipSelesai;
    this.chipSemua = chipSemua;
    this.ivBack = ivBack;
    this.llPesanan = llPesanan;
    this.main = main;
    this.scrollFilter = scrollFilter;
    this.scrollPesanan = scrollPesanan;
    this.tvKosong = tvKosong;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPesananBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPesananBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the manual addView below keeps the returned root as the
    // layout's own root, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_pesanan, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here before any
    // binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPesananBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks to the error path with id naming the view that was missing;
    // success returns from inside the block.
    missingId: {
      id = R.id.chipDibatalkan;
      TextView chipDibatalkan = ViewBindings.findChildViewById(rootView, id);
      if (chipDibatalkan == null) {
        break missingId;
      }

      id = R.id.chipDiproses;
      TextView chipDiproses = ViewBindings.findChildViewById(rootView, id);
      if (chipDiproses == null) {
        break missingId;
      }

      id = R.id.chipMenunggu;
      TextView chipMenunggu = ViewBindings.findChildViewById(rootView, id);
      if (chipMenunggu == null) {
        break missingId;
      }

      id = R.id.chipSelesai;
      TextView chipSelesai = ViewBindings.findChildViewById(rootView, id);
      if (chipSelesai == null) {
        break missingId;
      }

      id = R.id.chipSemua;
      TextView chipSemua = ViewBindings.findChildViewById(rootView, id);
      if (chipSemua == null) {
        break missingId;
      }

      id = R.id.ivBack;
      FrameLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llPesanan;
      LinearLayout llPesanan = ViewBindings.findChildViewById(rootView, id);
      if (llPesanan == null) {
        break missingId;
      }

      // The root is reused as main without a lookup; a root of another type throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.scrollFilter;
      HorizontalScrollView scrollFilter = ViewBindings.findChildViewById(rootView, id);
      if (scrollFilter == null) {
        break missingId;
      }

      id = R.id.scrollPesanan;
      ScrollView scrollPesanan = ViewBindings.findChildViewById(rootView, id);
      if (scrollPesanan == null) {
        break missingId;
      }

      id = R.id.tvKosong;
      TextView tvKosong = ViewBindings.findChildViewById(rootView, id);
      if (tvKosong == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityPesananBinding((ConstraintLayout) rootView, chipDibatalkan, chipDiproses,
          chipMenunggu, chipSelesai, chipSemua, ivBack, llPesanan, main, scrollFilter, scrollPesanan,
          tvKosong, tvTitle);
    }
    // For example, if tvKosong is absent but every view before it was found, the message names
    // tvKosong's resource, and later IDs such as tvTitle are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
