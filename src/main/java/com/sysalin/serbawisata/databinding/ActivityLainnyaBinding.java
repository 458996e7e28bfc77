/*
 * Exposes just the root of the activity_lainnya layout, typed as ConstraintLayout, under both
 * getRoot and main. bind does no child lookups; it only null-checks and casts, so any
 * ConstraintLayout root is accepted.
 */
package com.sysalin.serbawisata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalin.serbawisata.R;

public final class ActivityLainnyaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout main;

  private ActivityLainnyaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLainnyaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLainnyaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_lainnya, parent, false);
    // Adding is done here rather than by the inflater, so bind always receives the new root
    // itself; parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLainnyaBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException; a null root never gets this far.
    ConstraintLayout main = (ConstraintLayout) rootView;

    return new ActivityLainnyaBinding((ConstraintLayout) rootView, main);
  }
}
