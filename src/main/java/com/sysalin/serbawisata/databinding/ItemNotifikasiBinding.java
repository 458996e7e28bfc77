/*
 * Binds the item_notifikasi row layout. inflate builds the tree and passes it to bind, which looks
 * up the icon frame, the four text views and vBaru by id and stops at the first one that is
 * missing. The root LinearLayout is exposed twice, through getRoot and through cardNotifikasi, and
 * both point at the same object.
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

public final class ItemNotifikasiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardNotifikasi;

  @NonNull
  public final FrameLayout flIcon;

  @NonNull
  public final TextView tvIcon;

  @NonNull
  public final TextView tvIsi;

  @NonNull
  public final TextView tvJudul;

  @NonNull
  public final TextView tvWaktu;

  /**
   * Kept as a plain View, so a view of any type that carries this id satisfies the lookup.
   */
  @NonNull
  public final View vBaru;

  private ItemNotifikasiBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardNotifikasi, @NonNull FrameLayout flIcon, @NonNull TextView tvIcon,
      @NonNull TextView tvIsi, @NonNull TextView tvJudul, @NonNull TextView tvWaktu,
      @NonNull View vBaru) {
    this.rootView = rootView;
    this.cardNotifikasi = cardNotifikasi;
    this.flIcon = flIcon;
    this.tvIcon = tvIcon;
    this.tvIsi = tvIsi;
    this.tvJudul = tvJudul;
    this.tvWaktu = tvWaktu;
    this.vBaru = vBaru;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotifikasiBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given parent-based LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotifikasiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the step below, while parent still shapes the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.item_notifikasi, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotifikasiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // cardNotifikasi is the root itself, not a child, so it needs no lookup and can never be
      // missing; the cast throws ClassCastException if the given view is not a LinearLayout.
      LinearLayout cardNotifikasi = (LinearLayout) rootView;

      id = R.id.flIcon;
      FrameLayout flIcon = ViewBindings.findChildViewById(rootView, id);
      if (flIcon == null) {
        break missingId;
      }

      id = R.id.tvIcon;
      TextView tvIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon == null) {
        break missingId;
      }

      id = R.id.tvIsi;
      TextView tvIsi = ViewBindings.findChildViewById(rootView, id);
      if (tvIsi == null) {
        break missingId;
      }

      id = R.id.tvJudul;
      TextView tvJudul = ViewBindings.findChildViewById(rootView, id);
      if (tvJudul == null) {
        break missingId;
      }

      id = R.id.tvWaktu;
      TextView tvWaktu = ViewBindings.findChildViewById(rootView, id);
      if (tvWaktu == null) {
        break missingId;
      }

      id = R.id.vBaru;
      View vBaru = ViewBindings.findChildViewById(rootView, id);
      if (vBaru == null) {
        break missingId;
      }

      return new ItemNotifikasiBinding((LinearLayout) rootView, cardNotifikasi, flIcon, tvIcon,
          tvIsi, tvJudul, tvWaktu, vBaru);
    }
    // id still holds the value from the last lookup tried, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
