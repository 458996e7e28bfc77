/*
 * Holds typed references to every view that bind needs from the activity_tracking_order layout, so
 * callers reach them without repeated findViewById calls. The inflate overloads turn the layout
 * resource into a view tree and pass its root to bind. bind looks up each required descendant by
 * id, stops at the first one that is absent and throws a NullPointerException naming it. Only a
 * fully resolved tree produces an instance, so every public field is non-null and fixed from
 * construction on. getRoot() and main return the same CoordinatorLayout object.
 */
package com.sysalin.serbawisata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysalin.serbawisata.R;

import org.osmdroid.views.MapView;

/**
 * Instances come only from bind, because the constructor is private. The object keeps no state
 * beyond these view references and never reassigns them.
 */
public final class ActivityTrackingOrderBinding implements ViewBinding {
  /**
   * getRoot returns this field, and it holds the same object as main. It is private because the
   * ViewBinding contract exposes it only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout bannerStatus;

  @NonNull
  public final FrameLayout btnBatalkan;

  @NonNull
  public final FrameLayout btnCallDriver;

  @NonNull
  public final FrameLayout btnChatDriver;

  @NonNull
  public final View dividerTracking;

  @NonNull
  public final ConstraintLayout groupDriverInfo;

  @NonNull
  public final View handleBar;

  @NonNull
  public final FrameLayout ivBack;

  @NonNull
  public final FrameLayout ivDriverAvatar;

  @NonNull
  public final ImageView ivStatusIcon;

  /**
   * bind does not look this up by id; it casts the root itself into this field, so it is identical
   * to getRoot().
   */
  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final ConstraintLayout sheetTracking;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvDriverRating;

  @NonNull
  public final TextView tvDriverVehicle;

  @NonNull
  public final TextView tvHargaAmount;

  @NonNull
  public final TextView tvHargaLabel;

  @NonNull
  public final TextView tvStatusSubtitle;

  @NonNull
  public final TextView tvStatusTitle;

  @NonNull
  public final TextView tvTripDestination;

  @NonNull
  public final TextView tvTripPickup;

  /**
   * Only stores the references and performs no checks of its own, so bind must pass views that are
   * all non-null.
   */
  private ActivityTrackingOrderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout bannerStatus, @NonNull FrameLayout btnBatalkan,
      @NonNull FrameLayout btnCallDriver, @NonNull FrameLayout btnChatDriver,
      @NonNull View dividerTracking, @NonNull ConstraintLayout groupDriverInfo,
      @NonNull View handleBar, @NonNull FrameLayout ivBack, @NonNull FrameLayout ivDriverAvatar,
      @NonNull ImageView ivStatusIcon, @NonNull CoordinatorLayout main, @NonNull MapView mapView,
      @NonNull ConstraintLayout sheetTracking, @NonNull TextView tvDriverName,
      @NonNull TextView tvDriverRating, @NonNull TextView tvDriverVehicle,
      @NonNull TextView tvHargaAmount, @NonNull TextView tvHargaLabel,
      @NonNull TextView tvStatusSubtitle, @NonNull TextView tvStatusTitle,
      @NonNull TextView tvTripDestination, @NonNull TextView tvTripPickup) {
    this.rootView = rootView;
    this.bannerStatus = bannerStatus;
    this.btnBatalkan = btnBatalkan;
    this.btnCallDriver = btnCallDriver;
    this.btnChatDriver = btnChatDriver;
    this.dividerTracking = dividerTracking;
    this.groupDriverInfo = groupDriverInfo;
    this.handleBar = handleBar;
    this.ivBack = ivBack;
    this.ivDriverAvatar = ivDriverAvatar;
    this.ivStatusIcon = ivStatusIcon;
    this.main = main;
    this.mapView = mapView;
    this.sheetTracking = sheetTracking;
    this.tvDriverName = tvDriverName;
    this.tvDriverRating = tvDriverRating;
    this.tvDriverVehicle = tvDriverVehicle;
    this.tvHargaAmount = tvHargaAmount;
    this.tvHargaLabel = tvHargaLabel;
    this.tvStatusSubtitle = tvStatusSubtitle;
    this.tvStatusTitle = tvStatusTitle;
    this.tvTripDestination = tvTripDestination;
    this.tvTripPickup = tvTripPickup;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrackingOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build layout params from, so the root
    // view's layout attributes from the XML are not turned into params at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackingOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. An attaching inflate would return the
    // parent rather than the layout root, so the parent is used only to build layout params, and
    // the root is added explicitly below. This keeps the argument to bind always the layout root.
    View root = inflater.inflate(R.layout.activity_tracking_order, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackingOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The success path returns from inside the block, so the two lines after it run only when a
    // lookup failed.
    missingId: {
      id = R.id.bannerStatus;
      // findChildViewById searches the descendants of rootView and returns null when rootView is
      // not a ViewGroup. A root of that kind therefore fails here and is reported under
      // bannerStatus before the cast further down is reached.
      ConstraintLayout bannerStatus = ViewBindings.findChildViewById(rootView, id);
      if (bannerStatus == null) {
        break missingId;
      }

      // The order of these checks decides which id is reported. If both btnBatalkan and
      // tvTripPickup are absent, the message names btnBatalkan because its check runs first.
      id = R.id.btnBatalkan;
      FrameLayout btnBatalkan = ViewBindings.findChildViewById(rootView, id);
      if (btnBatalkan == null) {
        break missingId;
      }

      id = R.id.btnCallDriver;
      FrameLayout btnCallDriver = ViewBindings.findChildViewById(rootView, id);
      if (btnCallDriver == null) {
        break missingId;
      }

      id = R.id.btnChatDriver;
      FrameLayout btnChatDriver = ViewBindings.findChildViewById(rootView, id);
      if (btnChatDriver == null) {
        break missingId;
      }

      id = R.id.dividerTracking;
      View dividerTracking = ViewBindings.findChildViewById(rootView, id);
      if (dividerTracking == null) {
        break missingId;
      }

      id = R.id.groupDriverInfo;
      ConstraintLayout groupDriverInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupDriverInfo == null) {
        break missingId;
      }

      id = R.id.handleBar;
      View handleBar = ViewBindings.findChildViewById(rootView, id);
      if (handleBar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      FrameLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDriverAvatar;
      FrameLayout ivDriverAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivDriverAvatar == null) {
        break missingId;
      }

      id = R.id.ivStatusIcon;
      ImageView ivStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusIcon == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which searches only children, so it is cast
      // directly. The cast throws ClassCastException for a root that is a ViewGroup but not a
      // CoordinatorLayout.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      id = R.id.mapView;
      // The declared type is enforced by a cast on assignment, so a view with this id that is not
      // a MapView throws ClassCastException rather than the missing-view error.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.sheetTracking;
      ConstraintLayout sheetTracking = ViewBindings.findChildViewById(rootView, id);
      if (sheetTracking == null) {
        break missingId;
      }

      id = R.id.tvDriverName;
      TextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tvDriverRating;
      TextView tvDriverRating = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverRating == null) {
        break missingId;
      }

      id = R.id.tvDriverVehicle;
      TextView tvDriverVehicle = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverVehicle == null) {
        break missingId;
      }

      id = R.id.tvHargaAmount;
      TextView tvHargaAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvHargaAmount == null) {
        break missingId;
      }

      id = R.id.tvHargaLabel;
      TextView tvHargaLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHargaLabel == null) {
        break missingId;
      }

      id = R.id.tvStatusSubtitle;
      TextView tvStatusSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusSubtitle == null) {
        break missingId;
      }

      id = R.id.tvStatusTitle;
      TextView tvStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTitle == null) {
        break missingId;
      }

      id = R.id.tvTripDestination;
      TextView tvTripDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvTripDestination == null) {
        break missingId;
      }

      id = R.id.tvTripPickup;
      TextView tvTripPickup = ViewBindings.findChildViewById(rootView, id);
      if (tvTripPickup == null) {
        break missingId;
      }

      // The root is cast again for the private field, which makes rootView and main one object.
      return new ActivityTrackingOrderBinding((CoordinatorLayout) rootView, bannerStatus,
          btnBatalkan, btnCallDriver, btnChatDriver, dividerTracking, groupDriverInfo, handleBar,
          ivBack, ivDriverAvatar, ivStatusIcon, main, mapView, sheetTracking, tvDriverName,
          tvDriverRating, tvDriverVehicle, tvHargaAmount, tvHargaLabel, tvStatusSubtitle,
          tvStatusTitle, tvTripDestination, tvTripPickup);
    }
    // getResourceName gives the full package:type/entry name, so a missing map view yields a
    // message ending in id/mapView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
