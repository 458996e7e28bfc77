/*
 * Maps the views of R.layout.activity_hotel onto final typed fields. Inflating goes through bind,
 * which looks up each required id in turn and treats the ConstraintLayout root itself as main. It
 * builds the instance only when every view is present; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.sysalin.serbawisata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivityHotelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  /**
   * Typed as FrameLayout, so only FrameLayout and View methods are available on it.
   */
  @NonNull
  public final FrameLayout ivBack;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final LinearLayout llHotel;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ScrollView scrollHotel;

  @NonNull
  public final TextView tvJudul;

  @NonNull
  public final TextView tvKosong;

  /**
   * Private, and reached only from bind once every argument has been found.
   */
  private ActivityHotelBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etSearch,
      @NonNull FrameLayout ivBack, @NonNull LinearLayout layoutSearch,
      @NonNull LinearLayout llHotel, @NonNull ConstraintLayout main,
      @NonNull ScrollView scrollHotel, @NonNull TextView tvJudul, @NonNull TextView tvKosong) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.layoutSearch = layoutSearch;
    this.llHotel = llHotel;
    this.main = main;
    this.scrollHotel = scrollHotel;
    this.tvJudul = tvJudul;
    this.tvKosong = tvKosong;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params. Attaching is done afterwards so the
    // returned root is the inflated view, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_hotel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotelBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    // Order matters for the error message: with etSearch and tvJudul both absent, etSearch is
    // reported.
    missingId: {
      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivBack;
      FrameLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layoutSearch;
      LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.llHotel;
      LinearLayout llHotel = ViewBindings.findChildViewById(rootView, id);
      if (llHotel == null) {
        break missingId;
      }

      // The root is cast instead of looked up; a root of another class throws ClassCastException
      // before scrollHotel, tvJudul and tvKosong are checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.scrollHotel;
      ScrollView scrollHotel = ViewBindings.findChildViewById(rootView, id);
      if (scrollHotel == null) {
        break missingId;
      }

      id = R.id.tvJudul;
      TextView tvJudul = ViewBindings.findChildViewById(rootView, id);
      if (tvJudul == null) {
        break missingId;
      }

      id = R.id.tvKosong;
      TextView tvKosong = ViewBindings.findChildViewById(rootView, id);
      if (tvKosong == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast root is passed both as rootView
      // and as main.
      return new ActivityHotelBinding((ConstraintLayout) rootView, etSearch, ivBack, layoutSearch,
          llHotel, main, scrollHotel, tvJudul, tvKosong);
    }
    // Turns the id left by the failed lookup into its resource name; a missing llHotel, for
    // example, gives a name ending in id/llHotel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
