/*
 * Binds the item_place_suggestion row layout, which has a LinearLayout root and two text views for
 * a place name and address. inflate builds the tree and calls bind. bind finds both children by id
 * or throws on the first one missing.
 */
package com.sysalin.serbawisata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysalin.serbawisata.R;

public final class ItemPlaceSuggestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPlaceAddress;

  @NonNull
  public final TextView tvPlaceName;

  private ItemPlaceSuggestionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPlaceAddress, @NonNull TextView tvPlaceName) {
    this.rootView = rootView;
    this.tvPlaceAddress = tvPlaceAddress;
    this.tvPlaceName = tvPlaceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaceSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is left unattached and without parent-based LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaceSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build LayoutParams; attaching happens below.
    View root = inflater.inflate(R.layout.item_place_suggestion, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaceSuggestionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Address is looked up before name, so if both are absent the exception names tvPlaceAddress.
    missingId: {
      id = R.id.tvPlaceAddress;
      TextView tvPlaceAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceAddress == null) {
        break missingId;
      }

      id = R.id.tvPlaceName;
      TextView tvPlaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceName == null) {
        break missingId;
      }

      return new ItemPlaceSuggestionBinding((LinearLayout) rootView, tvPlaceAddress, tvPlaceName);
    }
    // The missing view's numeric id becomes its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
