/*
 * Holds typed references to every view in the virtual tour screen's layout, so callers can reach
 * them without doing their own id lookups. A caller gets an instance from one of the inflate
 * methods, which build the view tree and pass its root to bind, or by calling bind directly on a
 * tree that already exists. bind looks up each required view by id and runs the private
 * constructor only when all of them are found, so every field of a returned object refers to a
 * live view. The object keeps no other state, and getRoot returns the top CoordinatorLayout for
 * the caller to put on screen.
 */
package com.sysalin.serbawisata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysalin.serbawisata.R;

import org.osmdroid.views.MapView;

/**
 * Every field is final and is set once by the constructor. Each field is non-null because bind
 * refuses to build an instance while any lookup has failed.
 */
public final class ActivityVirtualTourBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the same object as main, because bind passes the root view
   * for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView chipBudaya;

  @NonNull
  public final TextView chipCandi;

  @NonNull
  public final TextView chipGunung;

  @NonNull
  public final TextView chipPantai;

  @NonNull
  public final TextView chipSemua;

  @NonNull
  public final View handleBar;

  @NonNull
  public final ConstraintLayout itemDestinasi1;

  @NonNull
  public final ConstraintLayout itemDestinasi2;

  @NonNull
  public final ConstraintLayout itemDestinasi3;

  @NonNull
  public final FrameLayout ivBack;

  @NonNull
  public final FrameLayout ivSearch;

  @NonNull
  public final ImageView ivThumb1;

  @NonNull
  public final ImageView ivThumb2;

  @NonNull
  public final ImageView ivThumb3;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so main == getRoot()
   * always holds.
   */
  @NonNull
  public final CoordinatorLayout main;

  /**
   * An osmdroid MapView that the binding only stores. Nothing here configures it or forwards
   * lifecycle calls to it.
   */
  @NonNull
  public final MapView mapView;

  /**
   * There are four pins, while the thumbnail, name, location and rating views come in sets of
   * three and the badge exists only for the first item. Changing any of these counts means editing
   * the layout, the bind lookups and the constructor together.
   */
  @NonNull
  public final FrameLayout pin1;

  @NonNull
  public final FrameLayout pin2;

  @NonNull
  public final FrameLayout pin3;

  @NonNull
  public final FrameLayout pin4;

  @NonNull
  public final HorizontalScrollView scrollCategory;

  @NonNull
  public final NestedScrollView scrollList;

  @NonNull
  public final TextView tvBadge1;

  @NonNull
  public final TextView tvListTitle;

  @NonNull
  public final TextView tvLocation1;

  @NonNull
  public final TextView tvLocation2;

  @NonNull
  public final TextView tvLocation3;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvName3;

  @NonNull
  public final TextView tvRating1;

  @NonNull
  public final TextView tvRating2;

  @NonNull
  public final TextView tvRating3;

  @NonNull
  public final TextView tvSheetAction;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to create an instance. Arguments are positional and most
   * share the TextView type, so swapping two of them in the call at the end of bind still compiles
   * but binds the wrong view.
   */
  private ActivityVirtualTourBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView chipBudaya, @NonNull TextView chipCandi, @NonNull TextView chipGunung,
      @NonNull TextView chipPantai, @NonNull TextView chipSemua, @NonNull View handleBar,
      @NonNull ConstraintLayout itemDestinasi1, @NonNull ConstraintLayout itemDestinasi2,
      @NonNull ConstraintLayout itemDestinasi3, @NonNull FrameLayout ivBack,
      @NonNull FrameLayout ivSearch, @NonNull ImageView ivThumb1, @NonNull ImageView ivThumb2,
      @NonNull ImageView ivThumb3, @NonNull CoordinatorLayout main, @NonNull MapView mapView,
      @NonNull FrameLayout pin1, @NonNull FrameLayout pin2, @NonNull FrameLayout pin3,
      @NonNull FrameLayout pin4, @NonNull HorizontalScrollView scrollCategory,
      @NonNull NestedScrollView scrollList, @NonNull TextView tvBadge1,
      @NonNull TextView tvListTitle, @NonNull TextView tvLocation1, @NonNull TextView tvLocation2,
      @NonNull TextView tvLocation3, @NonNull TextView tvName1, @NonNull TextView tvName2,
      @NonNull TextView tvName3, @NonNull TextView tvRating1, @NonNull TextView tvRating2,
      @NonNull TextView tvRating3, @NonNull TextView tvSheetAction, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.chipBudaya = chipBudaya;
    this.chipCandi = chipCandi;
    this.chipGunung = chipGunung;
    this.chipPantai = chipPantai;
    this.chipSemua = chipSemua;
    this.handleBar = handleBar;
    this.itemDestinasi1 = itemDestinasi1;
    this.itemDestinasi2 = itemDestinasi2;
    this.itemDestinasi3 = itemDestinasi3;
    this.ivBack = ivBack;
    this.ivSearch = ivSearch;
    this.ivThumb1 = ivThumb1;
    this.ivThumb2 = ivThumb2;
    this.ivThumb3 = ivThumb3;
    this.main = main;
    this.mapView = mapView;
    this.pin1 = pin1;
    this.pin2 = pin2;
    this.pin3 = pin3;
    this.pin4 = pin4;
    this.scrollCategory = scrollCategory;
    this.scrollList = scrollList;
    this.tvBadge1 = tvBadge1;
    this.tvListTitle = tvListTitle;
    this.tvLocation1 = tvLocation1;
    this.tvLocation2 = tvLocation2;
    this.tvLocation3 = tvLocation3;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvName3 = tvName3;
    this.tvRating1 = tvRating1;
    this.tvRating2 = tvRating2;
    this.tvRating3 = tvRating3;
    this.tvSheetAction = tvSheetAction;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same object that the main field holds.
    return rootView;
  }

  @NonNull
  public static ActivityVirtualTourBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the root's layout_ attributes into LayoutParams.
    // Use the three-argument form when the target container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVirtualTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false. Inflating with true would return the parent instead of the inflated
    // root, and bind needs the root. Passing the parent still lets the inflater build LayoutParams
    // suited to it.
    View root = inflater.inflate(R.layout.activity_virtual_tour, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // If bind throws here, a root that was attached above stays inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityVirtualTourBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each successful lookup falls through to the next one. The first null breaks out of the block
    // with id still holding that view's id, so only the first missing view is reported, and the
    // order of these lookups decides which one that is.
    missingId: {
      // id is assigned before each lookup, never after. Assigning it after the lookup would make a
      // failure report the previous view's id.
      id = R.id.chipBudaya;
      TextView chipBudaya = ViewBindings.findChildViewById(rootView, id);
      if (chipBudaya == null) {
        break missingId;
      }

      id = R.id.chipCandi;
      TextView chipCandi = ViewBindings.findChildViewById(rootView, id);
      if (chipCandi == null) {
        break missingId;
      }

      id = R.id.chipGunung;
      TextView chipGunung = ViewBindings.findChildViewById(rootView, id);
      if (chipGunung == null) {
        break missingId;
      }

      id = R.id.chipPantai;
      TextView chipPantai = ViewBindings.findChildViewById(rootView, id);
      if (chipPantai == null) {
        break missingId;
      }

      id = R.id.chipSemua;
      TextView chipSemua = ViewBindings.findChildViewById(rootView, id);
      if (chipSemua == null) {
        break missingId;
      }

      id = R.id.handleBar;
      View handleBar = ViewBindings.findChildViewById(rootView, id);
      if (handleBar == null) {
        break missingId;
      }

      id = R.id.itemDestinasi1;
      ConstraintLayout itemDestinasi1 = ViewBindings.findChildViewById(rootView, id);
      if (itemDestinasi1 == null) {
        break missingId;
      }

      id = R.id.itemDestinasi2;
      ConstraintLayout itemDestinasi2 = ViewBindings.findChildViewById(rootView, id);
      if (itemDestinasi2 == null) {
        break missingId;
      }

      id = R.id.itemDestinasi3;
      ConstraintLayout itemDestinasi3 = ViewBindings.findChildViewById(rootView, id);
      if (itemDestinasi3 == null) {
        break missingId;
      }

      id = R.id.ivBack;
      FrameLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      FrameLayout ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ivThumb1;
      ImageView ivThumb1 = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb1 == null) {
        break missingId;
      }

      id = R.id.ivThumb2;
      ImageView ivThumb2 = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb2 == null) {
        break missingId;
      }

      id = R.id.ivThumb3;
      ImageView ivThumb3 = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb3 == null) {
        break missingId;
      }

      // The root is not searched for: findChildViewById only searches the root's descendants, so
      // it would not match the root's own id. If the root is not a CoordinatorLayout, this cast
      // throws ClassCastException before the remaining lookups run.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      id = R.id.mapView;
      // The view's type comes from the variable it is assigned to. If a view with this id exists
      // but is not a MapView, a ClassCastException is thrown at this point rather than the
      // missing-view error.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.pin1;
      FrameLayout pin1 = ViewBindings.findChildViewById(rootView, id);
      if (pin1 == null) {
        break missingId;
      }

      id = R.id.pin2;
      FrameLayout pin2 = ViewBindings.findChildViewById(rootView, id);
      if (pin2 == null) {
        break missingId;
      }

      id = R.id.pin3;
      FrameLayout pin3 = ViewBindings.findChildViewById(rootView, id);
      if (pin3 == null) {
        break missingId;
      }

      id = R.id.pin4;
      FrameLayout pin4 = ViewBindings.findChildViewById(rootView, id);
      if (pin4 == null) {
        break missingId;
      }

      id = R.id.scrollCategory;
      HorizontalScrollView scrollCategory = ViewBindings.findChildViewById(rootView, id);
      if (scrollCategory == null) {
        break missingId;
      }

      id = R.id.scrollList;
      NestedScrollView scrollList = ViewBindings.findChildViewById(rootView, id);
      if (scrollList == null) {
        break missingId;
      }

      id = R.id.tvBadge1;
      TextView tvBadge1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge1 == null) {
        break missingId;
      }

      id = R.id.tvListTitle;
      TextView tvListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvListTitle == null) {
        break missingId;
      }

      id = R.id.tvLocation1;
      TextView tvLocation1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation1 == null) {
        break missingId;
      }

      id = R.id.tvLocation2;
      TextView tvLocation2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation2 == null) {
        break missingId;
      }

      id = R.id.tvLocation3;
      TextView tvLocation3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation3 == null) {
        break missingId;
      }

      id = R.id.tvName1;
      TextView tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tvName2;
      TextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tvName3;
      TextView tvName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvName3 == null) {
        break missingId;
      }

      id = R.id.tvRating1;
      TextView tvRating1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRating1 == null) {
        break missingId;
      }

      id = R.id.tvRating2;
      TextView tvRating2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRating2 == null) {
        break missingId;
      }

      id = R.id.tvRating3;
      TextView tvRating3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRating3 == null) {
        break missingId;
      }

      id = R.id.tvSheetAction;
      TextView tvSheetAction = ViewBindings.findChildViewById(rootView, id);
      if (tvSheetAction == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all 35 looked-up views are non-null. The root is cast again here, so the
      // first argument and main are the same object.
      return new ActivityVirtualTourBinding((CoordinatorLayout) rootView, chipBudaya, chipCandi,
          chipGunung, chipPantai, chipSemua, handleBar, itemDestinasi1, itemDestinasi2,
          itemDestinasi3, ivBack, ivSearch, ivThumb1, ivThumb2, ivThumb3, main, mapView, pin1, pin2,
          pin3, pin4, scrollCategory, scrollList, tvBadge1, tvListTitle, tvLocation1, tvLocation2,
          tvLocation3, tvName1, tvName2, tvName3, tvRating1, tvRating2, tvRating3, tvSheetAction,
          tvTitle);
    }
    // Converts the numeric id into its full resource name of the form package:id/name. For
    // example, if pin3 is the first missing view, id equals R.id.pin3 and the message ends in
    // ":id/pin3".
    String missingId = rootView.getResources().getResourceName(id);
    // A plain NullPointerException rather than a dedicated type, so a caller that wants to recover
    // from a mismatched layout has to catch that exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
