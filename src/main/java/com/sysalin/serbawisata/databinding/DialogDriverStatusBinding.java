/*
 * Gives typed access to the five views of the driver status dialog layout: two FrameLayout
 * buttons, a status image, a title and a message. inflate builds the tree and hands its root to
 * bind, which checks every id before the private constructor runs, so no field of a returned
 * instance is null. The root is a ConstraintLayout, returned unchanged by getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysalin.serbawisata.R;

public final class DialogDriverStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnChatDialog;

  @NonNull
  public final FrameLayout btnCloseDialog;

  @NonNull
  public final ImageView ivDialogStatus;

  @NonNull
  public final TextView tvDialogMessage;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogDriverStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnChatDialog, @NonNull FrameLayout btnCloseDialog,
      @NonNull ImageView ivDialogStatus, @NonNull TextView tvDialogMessage,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnChatDialog = btnChatDialog;
    this.btnCloseDialog = btnCloseDialog;
    this.ivDialogStatus = ivDialogStatus;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDriverStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDriverStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching keeps the inflated root as the view handed to bind
    // while still giving it LayoutParams that suit the parent. Calling with attachToParent true
    // and a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_driver_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDriverStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in field order, and the first null leaves the block with id naming that view.
    // For example, a missing tvDialogMessage is reported even if tvDialogTitle is also absent,
    // because tvDialogTitle is never checked.
    missingId: {
      id = R.id.btnChatDialog;
      FrameLayout btnChatDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnChatDialog == null) {
        break missingId;
      }

      id = R.id.btnCloseDialog;
      FrameLayout btnCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDialog == null) {
        break missingId;
      }

      id = R.id.ivDialogStatus;
      ImageView ivDialogStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogStatus == null) {
        break missingId;
      }

      id = R.id.tvDialogMessage;
      TextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout and throws ClassCastException if it is
      // not.
      return new DialogDriverStatusBinding((ConstraintLayout) rootView, btnChatDialog,
          btnCloseDialog, ivDialogStatus, tvDialogMessage, tvDialogTitle);
    }
    // Turns the numeric id into its resource name so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
