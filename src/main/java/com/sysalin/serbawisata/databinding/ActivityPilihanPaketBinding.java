/*
 * Binds the activity_pilihan_paket layout to typed final fields. inflate creates the tree,
 * optionally adds it to a parent, and passes the root to bind. bind resolves seven child ids in
 * field order and either builds the binding or throws a NullPointerException that names the first
 * id it could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysalin.serbawisata.R;

public final class ActivityPilihanPaketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final FrameLayout ivBack;

  @NonNull
  public final LinearLayout llHeaderText;

  @NonNull
  public final LinearLayout llPaketContainer;

  /**
   * Filled by casting the root, not by an id lookup, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final NestedScrollView scrollPaket;

  @NonNull
  public final TextView tvHeaderSubtitle;

  @NonNull
  public final TextView tvHeaderTitle;

  /**
   * Reachable only from bind, which guarantees every argument is non-null.
   */
  private ActivityPilihanPaketBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flHeader, @NonNull FrameLayout ivBack, @NonNull LinearLayout llHeaderText,
      @NonNull LinearLayout llPaketContainer, @NonNull ConstraintLayout main,
      @NonNull NestedScrollView scrollPaket, @NonNull TextView tvHeaderSubtitle,
      @NonNull TextView tvHeaderTitle) {
    this.rootView = rootView;
    this.flHeader = flHeader;
    this.ivBack = ivBack;
    this.llHeaderText = llHeaderText;
    this.llPaketContainer = llPaketContainer;
    this.main = main;
    this.scrollPaket = scrollPaket;
    this.tvHeaderSubtitle = tvHeaderSubtitle;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPilihanPaketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPilihanPaketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout params
    // and the returned view stays the layout root.
    View root = inflater.inflate(R.layout.activity_pilihan_paket, parent, false);
    // A true flag with a null parent fails at addView, so callers must pass a parent whenever they
    // ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPilihanPaketBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below, reporting the last id looked up.
    int id;
    // Each failed lookup leaves the block with id still set to the id just tried, and nothing
    // after that point is checked.
    missingId: {
      id = R.id.flHeader;
      FrameLayout flHeader = ViewBindings.findChildViewById(rootView, id);
      if (flHeader == null) {
        break missingId;
      }

      id = R.id.ivBack;
      FrameLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llHeaderText;
      LinearLayout llHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (llHeaderText == null) {
        break missingId;
      }

      id = R.id.llPaketContainer;
      LinearLayout llPaketContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPaketContainer == null) {
        break missingId;
      }

      // No lookup happens here and id is not updated; a root of another type throws
      // ClassCastException before the remaining checks run.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.scrollPaket;
      NestedScrollView scrollPaket = ViewBindings.findChildViewById(rootView, id);
      if (scrollPaket == null) {
        break missingId;
      }

      id = R.id.tvHeaderSubtitle;
      TextView tvHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.tvHeaderTitle;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      // All seven lookups have returned views by this point, so every field of the new binding is
      // non-null.
      return new ActivityPilihanPaketBinding((ConstraintLayout) rootView, flHeader, ivBack,
          llHeaderText, llPaketContainer, main, scrollPaket, tvHeaderSubtitle, tvHeaderTitle);
    }
    // Resolves the failing id to its full resource name, for example one ending in id/scrollPaket
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
