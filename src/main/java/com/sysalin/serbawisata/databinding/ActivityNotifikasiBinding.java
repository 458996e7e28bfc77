/*
 * Gives typed access to the activity_notifikasi layout: its ConstraintLayout root plus eight
 * children found by ID. Both inflate methods end in bind, which walks the IDs in a fixed order and
 * keeps the last one tried. As soon as a lookup returns null, bind throws naming that ID. Only a
 * full set of views reaches the private constructor.
 */
package com.sysalin.serbawisata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysalin.serbawisata.R;

public final class ActivityNotifikasiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout ivBack;

  @NonNull
  public final LinearLayout llNotifikasi;

  /**
   * Not a child: bind fills this with the root itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final LinearLayout rowInfo;

  @NonNull
  public final ScrollView scrollNotifikasi;

  @NonNull
  public final TextView tvJumlahBaru;

  @NonNull
  public final TextView tvKosong;

  @NonNull
  public final TextView tvTandaiBaca;

  @NonNull
  public final TextView tvTitle;

  private ActivityNotifikasiBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout ivBack, @NonNull LinearLayout llNotifikasi,
      @NonNull ConstraintLayout main, @NonNull LinearLayout rowInfo,
      @NonNull ScrollView scrollNotifikasi, @NonNull TextView tvJumlahBaru,
      @NonNull TextView tvKosong, @NonNull TextView tvTandaiBaca, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llNotifikasi = llNotifikasi;
    this.main = main;
    this.rowInfo = rowInfo;
    this.scrollNotifikasi = scrollNotifikasi;
    this.tvJumlahBaru = tvJumlahBaru;
    this.tvKosong = tvKosong;
    this.tvTandaiBaca = tvTandaiBaca;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotifikasiBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotifikasiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the root's layout parameters only; a true attachToParent with a null parent
    // fails at the addView below.
    View root = inflater.inflate(R.layout.activity_notifikasi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotifikasiBinding bind(@NonNull View rootView) {
    int id;
    // A break from this label skips the constructor and lands on the exception; the block never
    // simply falls off its end, because its last statement returns.
    missingId: {
      id = R.id.ivBack;
      FrameLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llNotifikasi;
      LinearLayout llNotifikasi = ViewBindings.findChildViewById(rootView, id);
      if (llNotifikasi == null) {
        break missingId;
      }

      // The cast runs after ivBack and llNotifikasi are found; a root of another type throws
      // ClassCastException here rather than the missing-ID error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // If rowInfo is absent, id holds R.id.rowInfo at the break, and scrollNotifikasi onward are
      // never searched.
      id = R.id.rowInfo;
      LinearLayout rowInfo = ViewBindings.findChildViewById(rootView, id);
      if (rowInfo == null) {
        break missingId;
      }

      id = R.id.scrollNotifikasi;
      ScrollView scrollNotifikasi = ViewBindings.findChildViewById(rootView, id);
      if (scrollNotifikasi == null) {
        break missingId;
      }

      id = R.id.tvJumlahBaru;
      TextView tvJumlahBaru = ViewBindings.findChildViewById(rootView, id);
      if (tvJumlahBaru == null) {
        break missingId;
      }

      id = R.id.tvKosong;
      TextView tvKosong = ViewBindings.findChildViewById(rootView, id);
      if (tvKosong == null) {
        break missingId;
      }

      id = R.id.tvTandaiBaca;
      TextView tvTandaiBaca = ViewBindings.findChildViewById(rootView, id);
      if (tvTandaiBaca == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityNotifikasiBinding((ConstraintLayout) rootView, ivBack, llNotifikasi, main,
          rowInfo, scrollNotifikasi, tvJumlahBaru, tvKosong, tvTandaiBaca, tvTitle);
    }
    // id is the first missing ID in search order, rendered as its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
