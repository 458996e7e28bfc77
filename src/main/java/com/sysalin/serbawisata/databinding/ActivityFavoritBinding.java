/*
 * Gives typed access to the views of R.layout.activity_favorit through final fields, including a
 * ChipGroup and five Chip fields. Both inflate overloads inflate the layout and pass its root to
 * bind. bind checks each required id in order and calls the private constructor only when all are
 * found. The root must be a ConstraintLayout and doubles as main. Nothing changes after
 * construction, and a missing id ends in a NullPointerException that names it.
 */
package com.sysalin.serbawisata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.sysalin.serbawisata.R;

public final class ActivityFavoritBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChipGroup chipGroupFilter;

  @NonNull
  public final Chip chipHotel;

  @NonNull
  public final Chip chipLainnya;

  @NonNull
  public final Chip chipPaket;

  @NonNull
  public final Chip chipSemua;

  @NonNull
  public final Chip chipTiket;

  @NonNull
  public final HorizontalScrollView filterScroll;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout layoutKosong;

  @NonNull
  public final LinearLayout llTiket;

  /**
   * Filled from the root cast rather than a lookup, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ScrollView scrollTiket;

  @NonNull
  public final TextView tvKosong;

  /**
   * Parameter order mirrors the return call in bind; the five Chip parameters share a type, so
   * swapping two would compile and would bind the wrong chips.
   */
  private ActivityFavoritBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipGroup chipGroupFilter, @NonNull Chip chipHotel, @NonNull Chip chipLainnya,
      @NonNull Chip chipPaket, @NonNull Chip chipSemua, @NonNull Chip chipTiket,
      @NonNull HorizontalScrollView filterScroll, @NonNull LinearLayout headerLayout,
      @NonNull LinearLayout layoutKosong, @NonNull LinearLayout llTiket,
      @NonNull ConstraintLayout main, @NonNull ScrollView scrollTiket, @NonNull TextView tvKosong) {
    this.rootView = rootView;
    this.chipGroupFilter = chipGroupFilter;
    this.chipHotel = chipHotel;
    this.chipLainnya = chipLainnya;
    this.chipPaket = chipPaket;
    this.chipSemua = chipSemua;
    this.chipTiket = chipTiket;
    this.filterScroll = filterScroll;
    this.headerLayout = headerLayout;
    this.layoutKosong = layoutKosong;
    this.llTiket = llTiket;
    this.main = main;
    this.scrollTiket = scrollTiket;
    this.tvKosong = tvKosong;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavoritBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root gets no container layout params and must be added by
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoritBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so it returns the inflated root even when parent is
    // given. A true attachToParent then adds that root by hand and requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_favorit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoritBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    // Lookups run in field order; if chipHotel and tvKosong are both absent, only chipHotel is
    // reported, because the first break ends the block.
    missingId: {
      id = R.id.chipGroupFilter;
      ChipGroup chipGroupFilter = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupFilter == null) {
        break missingId;
      }

      id = R.id.chipHotel;
      Chip chipHotel = ViewBindings.findChildViewById(rootView, id);
      if (chipHotel == null) {
        break missingId;
      }

      id = R.id.chipLainnya;
      Chip chipLainnya = ViewBindings.findChildViewById(rootView, id);
      if (chipLainnya == null) {
        break missingId;
      }

      id = R.id.chipPaket;
      Chip chipPaket = ViewBindings.findChildViewById(rootView, id);
      if (chipPaket == null) {
        break missingId;
      }

      id = R.id.chipSemua;
      Chip chipSemua = ViewBindings.findChildViewById(rootView, id);
      if (chipSemua == null) {
        break missingId;
      }

      id = R.id.chipTiket;
      Chip chipTiket = ViewBindings.findChildViewById(rootView, id);
      if (chipTiket == null) {
        break missingId;
      }

      id = R.id.filterScroll;
      HorizontalScrollView filterScroll = ViewBindings.findChildViewById(rootView, id);
      if (filterScroll == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.layoutKosong;
      LinearLayout layoutKosong = ViewBindings.findChildViewById(rootView, id);
      if (layoutKosong == null) {
        break missingId;
      }

      id = R.id.llTiket;
      LinearLayout llTiket = ViewBindings.findChildViewById(rootView, id);
      if (llTiket == null) {
        break missingId;
      }

      // Because of this cast, a root that is not a ConstraintLayout throws ClassCastException
      // before scrollTiket and tvKosong are checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.scrollTiket;
      ScrollView scrollTiket = ViewBindings.findChildViewById(rootView, id);
      if (scrollTiket == null) {
        break missingId;
      }

      id = R.id.tvKosong;
      TextView tvKosong = ViewBindings.findChildViewById(rootView, id);
      if (tvKosong == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded; the cast root fills both rootView and main.
      return new ActivityFavoritBinding((ConstraintLayout) rootView, chipGroupFilter, chipHotel,
          chipLainnya, chipPaket, chipSemua, chipTiket, filterScroll, headerLayout, layoutKosong,
          llTiket, main, scrollTiket, tvKosong);
    }
    // Converts the numeric id saved before the failed lookup into its resource name for the
    // message; a missing llTiket, for example, gives a name ending in id/llTiket.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
