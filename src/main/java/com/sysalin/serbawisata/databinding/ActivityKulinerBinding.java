/*
 * Wraps the root of the activity_kuliner layout, which is the only view this binding exposes. No
 * child is looked up, so bind cannot fail on a missing ID. Both inflate methods finish in bind,
 * and main and getRoot return the same ConstraintLayout.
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

public final class ActivityKulinerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout main;

  private ActivityKulinerBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityKulinerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKulinerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout parameters only; a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_kuliner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKulinerBinding bind(@NonNull View rootView) {
    // The explicit check is needed because casting null yields null, so without it a null root
    // would pass straight into the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ConstraintLayout main = (ConstraintLayout) rootView;

    return new ActivityKulinerBinding((ConstraintLayout) rootView, main);
  }
}
