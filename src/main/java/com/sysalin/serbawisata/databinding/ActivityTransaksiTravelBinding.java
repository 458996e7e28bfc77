/*
 * Holds typed references to the views of the activity_transaksi_travel layout, so callers can
 * reach them without repeated lookups. Instances come only from inflate or bind. inflate builds
 * the view tree from the layout and passes its root to bind. bind looks up every required child by
 * id and hands them all to the private constructor. If any required child is absent, bind throws
 * rather than returning a partial object, so every field of a returned binding is non-null, and
 * the root must be a ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysalin.serbawisata.R;

public final class ActivityTransaksiTravelBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind passes the same object here and to main, so
   * both fields always refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnCall;

  @NonNull
  public final FrameLayout btnCancel;

  @NonNull
  public final FrameLayout btnChat;

  @NonNull
  public final ConstraintLayout cardRoute;

  @NonNull
  public final ConstraintLayout cardTransaksi;

  /**
   * dotDestT, dotPickupT, routeLineT and mapPlaceholder are typed as plain View, so only View
   * methods are available on them without a cast.
   */
  @NonNull
  public final View dotDestT;

  @NonNull
  public final View dotPickupT;

  /**
   * ivBack and ivDriverAvatar are FrameLayout containers despite their prefix; ivMapPin is the
   * only ImageView in this binding.
   */
  @NonNull
  public final FrameLayout ivBack;

  @NonNull
  public final FrameLayout ivDriverAvatar;

  @NonNull
  public final ImageView ivMapPin;

  @NonNull
  public final LinearLayout layoutStepLabels;

  @NonNull
  public final LinearLayout layoutSteps;

  /**
   * Not found by id: bind fills this by casting the root view itself.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final View mapPlaceholder;

  @NonNull
  public final View routeLineT;

  @NonNull
  public final NestedScrollView scrollTransaksi;

  @NonNull
  public final TextView tvDestAddress;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvDriverPlate;

  @NonNull
  public final TextView tvDriverRating;

  @NonNull
  public final TextView tvMapStatus;

  @NonNull
  public final TextView tvPaymentLabel;

  @NonNull
  public final TextView tvPaymentValue;

  @NonNull
  public final TextView tvPickupAddress;

  /**
   * Private so that instances come only from bind, which checks every view first; the constructor
   * only stores the references it is given.
   */
  private ActivityTransaksiTravelBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnCall, @NonNull FrameLayout btnCancel, @NonNull FrameLayout btnChat,
      @NonNull ConstraintLayout cardRoute, @NonNull ConstraintLayout cardTransaksi,
      @NonNull View dotDestT, @NonNull View dotPickupT, @NonNull FrameLayout ivBack,
      @NonNull FrameLayout ivDriverAvatar, @NonNull ImageView ivMapPin,
      @NonNull LinearLayout layoutStepLabels, @NonNull LinearLayout layoutSteps,
      @NonNull ConstraintLayout main, @NonNull View mapPlaceholder, @NonNull View routeLineT,
      @NonNull NestedScrollView scrollTransaksi, @NonNull TextView tvDestAddress,
      @NonNull TextView tvDriverName, @NonNull TextView tvDriverPlate,
      @NonNull TextView tvDriverRating, @NonNull TextView tvMapStatus,
      @NonNull TextView tvPaymentLabel, @NonNull TextView tvPaymentValue,
      @NonNull TextView tvPickupAddress) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnCancel = btnCancel;
    this.btnChat = btnChat;
    this.cardRoute = cardRoute;
    this.cardTransaksi = cardTransaksi;
    this.dotDestT = dotDestT;
    this.dotPickupT = dotPickupT;
    this.ivBack = ivBack;
    this.ivDriverAvatar = ivDriverAvatar;
    this.ivMapPin = ivMapPin;
    this.layoutStepLabels = layoutStepLabels;
    this.layoutSteps = layoutSteps;
    this.main = main;
    this.mapPlaceholder = mapPlaceholder;
    this.routeLineT = routeLineT;
    this.scrollTransaksi = scrollTransaksi;
    this.tvDestAddress = tvDestAddress;
    this.tvDriverName = tvDriverName;
    this.tvDriverPlate = tvDriverPlate;
    this.tvDriverRating = tvDriverRating;
    this.tvMapStatus = tvMapStatus;
    this.tvPaymentLabel = tvPaymentLabel;
    this.tvPaymentValue = tvPaymentValue;
    this.tvPickupAddress = tvPickupAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransaksiTravelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is attached nowhere, so
    // the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransaksiTravelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent only supplies layout params for the
    // root, and attaching is done explicitly below, so bind always receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_transaksi_travel, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransaksiTravelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so when a lookup returns null the break leaves id
    // naming exactly that view. For example, if btnCall is found but btnCancel is not, id holds
    // R.id.btnCancel and the error names that resource. Lookups run in field order and stop at the
    // first miss, so only one missing view is ever reported.
    missingId: {
      id = R.id.btnCall;
      FrameLayout btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      FrameLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnChat;
      FrameLayout btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.cardRoute;
      ConstraintLayout cardRoute = ViewBindings.findChildViewById(rootView, id);
      if (cardRoute == null) {
        break missingId;
      }

      id = R.id.cardTransaksi;
      ConstraintLayout cardTransaksi = ViewBindings.findChildViewById(rootView, id);
      if (cardTransaksi == null) {
        break missingId;
      }

      id = R.id.dotDestT;
      View dotDestT = ViewBindings.findChildViewById(rootView, id);
      if (dotDestT == null) {
        break missingId;
      }

      id = R.id.dotPickupT;
      View dotPickupT = ViewBindings.findChildViewById(rootView, id);
      if (dotPickupT == null) {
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

      id = R.id.ivMapPin;
      ImageView ivMapPin = ViewBindings.findChildViewById(rootView, id);
      if (ivMapPin == null) {
        break missingId;
      }

      id = R.id.layoutStepLabels;
      LinearLayout layoutStepLabels = ViewBindings.findChildViewById(rootView, id);
      if (layoutStepLabels == null) {
        break missingId;
      }

      id = R.id.layoutSteps;
      LinearLayout layoutSteps = ViewBindings.findChildViewById(rootView, id);
      if (layoutSteps == null) {
        break missingId;
      }

      // The root is the main view, so no lookup is needed. The cast throws ClassCastException if
      // the root is not a ConstraintLayout, and then the remaining lookups never run.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.mapPlaceholder;
      View mapPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (mapPlaceholder == null) {
        break missingId;
      }

      id = R.id.routeLineT;
      View routeLineT = ViewBindings.findChildViewById(rootView, id);
      if (routeLineT == null) {
        break missingId;
      }

      id = R.id.scrollTransaksi;
      NestedScrollView scrollTransaksi = ViewBindings.findChildViewById(rootView, id);
      if (scrollTransaksi == null) {
        break missingId;
      }

      id = R.id.tvDestAddress;
      TextView tvDestAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDestAddress == null) {
        break missingId;
      }

      id = R.id.tvDriverName;
      TextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tvDriverPlate;
      TextView tvDriverPlate = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverPlate == null) {
        break missingId;
      }

      id = R.id.tvDriverRating;
      TextView tvDriverRating = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverRating == null) {
        break missingId;
      }

      id = R.id.tvMapStatus;
      TextView tvMapStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMapStatus == null) {
        break missingId;
      }

      id = R.id.tvPaymentLabel;
      TextView tvPaymentLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentLabel == null) {
        break missingId;
      }

      id = R.id.tvPaymentValue;
      TextView tvPaymentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentValue == null) {
        break missingId;
      }

      id = R.id.tvPickupAddress;
      TextView tvPickupAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupAddress == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded; the root is cast again for rootView, so it and
      // main hold the same object.
      return new ActivityTransaksiTravelBinding((ConstraintLayout) rootView, btnCall, btnCancel,
          btnChat, cardRoute, cardTransaksi, dotDestT, dotPickupT, ivBack, ivDriverAvatar, ivMapPin,
          layoutStepLabels, layoutSteps, main, mapPlaceholder, routeLineT, scrollTransaksi,
          tvDestAddress, tvDriverName, tvDriverPlate, tvDriverRating, tvMapStatus, tvPaymentLabel,
          tvPaymentValue, tvPickupAddress);
    }
    // Reached only through a break, so id is the first id that was not found; getResourceName
    // turns the integer into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers of bind never receive null or a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
