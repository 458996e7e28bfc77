/*
 * Binds the item_promo layout, whose root is a FrameLayout holding a promo image and a
 * layoutPromoTeks container with title and subtitle texts. inflate builds the tree and calls bind.
 * bind resolves the four children in order and throws NullPointerException naming the first one
 * missing, so a returned instance is always complete.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysalin.serbawisata.R;

public final class ItemPromoBinding implements ViewBinding {
  /**
   * bind casts the given view to FrameLayout, so a layout with another root type throws
   * ClassCastException there.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPromoFoto;

  @NonNull
  public final LinearLayout layoutPromoTeks;

  @NonNull
  public final TextView tvPromoJudul;

  @NonNull
  public final TextView tvPromoSubjudul;

  private ItemPromoBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPromoFoto,
      @NonNull LinearLayout layoutPromoTeks, @NonNull TextView tvPromoJudul,
      @NonNull TextView tvPromoSubjudul) {
    this.rootView = rootView;
    this.ivPromoFoto = ivPromoFoto;
    this.layoutPromoTeks = layoutPromoTeks;
    this.tvPromoJudul = tvPromoJudul;
    this.tvPromoSubjudul = tvPromoSubjudul;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; passing parent only gives the root matching LayoutParams.
    View root = inflater.inflate(R.layout.item_promo, parent, false);
    if (attachToParent) {
      // With attachToParent true a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The image is looked up first, so if several views are absent the exception names
    // ivPromoFoto.
    missingId: {
      id = R.id.ivPromoFoto;
      ImageView ivPromoFoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPromoFoto == null) {
        break missingId;
      }

      id = R.id.layoutPromoTeks;
      LinearLayout layoutPromoTeks = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromoTeks == null) {
        break missingId;
      }

      id = R.id.tvPromoJudul;
      TextView tvPromoJudul = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoJudul == null) {
        break missingId;
      }

      id = R.id.tvPromoSubjudul;
      TextView tvPromoSubjudul = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoSubjudul == null) {
        break missingId;
      }

      return new ItemPromoBinding((FrameLayout) rootView, ivPromoFoto, layoutPromoTeks, tvPromoJudul,
          tvPromoSubjudul);
    }
    // id still holds the value from the failed lookup, and its resource name becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
