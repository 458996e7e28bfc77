/*
 * Binds the activity_top_up layout to final, typed fields: four buttons, a card, an EditText and
 * two text views. inflate produces the root and passes it to bind. bind finds each required child
 * by id in a fixed order and builds the binding only if none is missing. Otherwise it throws a
 * NullPointerException naming the first absent view's resource.
 */
package com.sysalin.serbawisata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysalin.serbawisata.R;

public final class ActivityTopUpBinding implements ViewBinding {
  /**
   * The root given to bind. It is the same object as main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btn100k;

  @NonNull
  public final Button btn20k;

  @NonNull
  public final Button btn50k;

  @NonNull
  public final Button btnTopUp;

  @NonNull
  public final CardView cardForm;

  @NonNull
  public final EditText etNominal;

  /**
   * Set to the root itself in bind, not found through an id search.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances are made only by bind once every view is known to be non-null.
   */
  private ActivityTopUpBinding(@NonNull ConstraintLayout rootView, @NonNull Button btn100k,
      @NonNull Button btn20k, @NonNull Button btn50k, @NonNull Button btnTopUp,
      @NonNull CardView cardForm, @NonNull EditText etNominal, @NonNull ConstraintLayout main,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btn100k = btn100k;
    this.btn20k = btn20k;
    this.btn50k = btn50k;
    this.btnTopUp = btnTopUp;
    this.cardForm = cardForm;
    this.etNominal = etNominal;
    this.main = main;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_top_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopUpBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The check order decides the reported id. If btn50k and etNominal were both missing, the
    // message would name btn50k.
    missingId: {
      id = R.id.btn100k;
      Button btn100k = ViewBindings.findChildViewById(rootView, id);
      if (btn100k == null) {
        break missingId;
      }

      id = R.id.btn20k;
      Button btn20k = ViewBindings.findChildViewById(rootView, id);
      if (btn20k == null) {
        break missingId;
      }

      id = R.id.btn50k;
      Button btn50k = ViewBindings.findChildViewById(rootView, id);
      if (btn50k == null) {
        break missingId;
      }

      id = R.id.btnTopUp;
      Button btnTopUp = ViewBindings.findChildViewById(rootView, id);
      if (btnTopUp == null) {
        break missingId;
      }

      id = R.id.cardForm;
      CardView cardForm = ViewBindings.findChildViewById(rootView, id);
      if (cardForm == null) {
        break missingId;
      }

      id = R.id.etNominal;
      EditText etNominal = ViewBindings.findChildViewById(rootView, id);
      if (etNominal == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException, not the missing-view message, if the
      // layout's root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views.
      return new ActivityTopUpBinding((ConstraintLayout) rootView, btn100k, btn20k, btn50k,
          btnTopUp, cardForm, etNominal, main, tvSubtitle, tvTitle);
    }
    // Reached only through a break. The numeric id is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
