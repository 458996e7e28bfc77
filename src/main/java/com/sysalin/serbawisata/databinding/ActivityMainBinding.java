/*
 * Gives typed access to the views of the activity_main layout: the root, twenty-four children
 * found by ID, and main, which is the root again. inflate builds the tree and hands it to bind, or
 * a caller binds a tree it already has. bind finds every child or throws, so a constructed object
 * never carries a missing view. References stay fixed for the object's life, so whoever holds the
 * binding also keeps the whole view tree reachable.
 */
package com.sysalin.serbawisata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysalin.serbawisata.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the lookup accepts any widget under this ID; the same holds for
   * dividerLeft, dividerRight and logoGlow.
   */
  @NonNull
  public final View animatedLogoRing;

  @NonNull
  public final FrameLayout btnFacebook;

  @NonNull
  public final FrameLayout btnGoogle;

  @NonNull
  public final FrameLayout btnLogin;

  /**
   * A ConstraintLayout nested under the root and found by its own ID, unlike main, which is the
   * root itself.
   */
  @NonNull
  public final ConstraintLayout cardLogin;

  @NonNull
  public final CheckBox cbRemember;

  @NonNull
  public final View dividerLeft;

  @NonNull
  public final View dividerRight;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivTogglePassword;

  @NonNull
  public final LinearLayout layoutBrandDivider;

  @NonNull
  public final LinearLayout layoutEmail;

  @NonNull
  public final LinearLayout layoutPassword;

  @NonNull
  public final LinearLayout layoutRegister;

  @NonNull
  public final LinearLayout layoutSocial;

  @NonNull
  public final View logoGlow;

  @NonNull
  public final FrameLayout logoRing;

  /**
   * Same object as rootView, taken by cast in bind rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvLabelEmail;

  @NonNull
  public final TextView tvLabelPassword;

  @NonNull
  public final TextView tvOr;

  @NonNull
  public final TextView tvRegister;

  /**
   * Only bind calls this, and only after all twenty-four lookups returned non-null views.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull View animatedLogoRing, @NonNull FrameLayout btnFacebook,
      @NonNull FrameLayout btnGoogle, @NonNull FrameLayout btnLogin,
      @NonNull ConstraintLayout cardLogin, @NonNull CheckBox cbRemember, @NonNull View dividerLeft,
      @NonNull View dividerRight, @NonNull EditText etEmail, @NonNull EditText etPassword,
      @NonNull ImageView ivLogo, @NonNull ImageView ivTogglePassword,
      @NonNull LinearLayout layoutBrandDivider, @NonNull LinearLayout layoutEmail,
      @NonNull LinearLayout layoutPassword, @NonNull LinearLayout layoutRegister,
      @NonNull LinearLayout layoutSocial, @NonNull View logoGlow, @NonNull FrameLayout logoRing,
      @NonNull ConstraintLayout main, @NonNull TextView tvForgotPassword,
      @NonNull TextView tvLabelEmail, @NonNull TextView tvLabelPassword, @NonNull TextView tvOr,
      @NonNull TextView tvRegister) {
    this.rootView = rootView;
    this.animatedLogoRing = animatedLogoRing;
    this.btnFacebook = btnFacebook;
    this.btnGoogle = btnGoogle;
    this.btnLogin = btnLogin;
    this.cardLogin = cardLogin;
    this.cbRemember = cbRemember;
    this.dividerLeft = dividerLeft;
    this.dividerRight = dividerRight;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.ivLogo = ivLogo;
    this.ivTogglePassword = ivTogglePassword;
    this.layoutBrandDivider = layoutBrandDivider;
    this.layoutEmail = layoutEmail;
    this.layoutPassword = layoutPassword;
    this.layoutRegister = layoutRegister;
    this.layoutSocial = layoutSocial;
    this.logoGlow = logoGlow;
    this.logoRing = logoRing;
    this.main = main;
    this.tvForgotPassword = tvForgotPassword;
    this.tvLabelEmail = tvLabelEmail;
    this.tvLabelPassword = tvLabelPassword;
    this.tvOr = tvOr;
    this.tvRegister = tvRegister;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is inflated free-standing, with no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is done below by hand, so bind always gets the
    // layout's own root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Requires a non-null parent when true; otherwise the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Records the ID being searched; after a break it is the first one not found, and it feeds the
    // message below.
    int id;
    missingId: {
      // Search order decides which error is reported: if both btnGoogle and tvOr are absent, id
      // stops at R.id.btnGoogle and only that one is named.
      id = R.id.animatedLogoRing;
      View animatedLogoRing = ViewBindings.findChildViewById(rootView, id);
      if (animatedLogoRing == null) {
        break missingId;
      }

      id = R.id.btnFacebook;
      FrameLayout btnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btnGoogle;
      FrameLayout btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      FrameLayout btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cardLogin;
      // The result is cast to the declared type on assignment, so a view with this ID that is not
      // a ConstraintLayout throws ClassCastException instead of reaching the missing-ID path.
      ConstraintLayout cardLogin = ViewBindings.findChildViewById(rootView, id);
      if (cardLogin == null) {
        break missingId;
      }

      id = R.id.cbRemember;
      CheckBox cbRemember = ViewBindings.findChildViewById(rootView, id);
      if (cbRemember == null) {
        break missingId;
      }

      id = R.id.dividerLeft;
      View dividerLeft = ViewBindings.findChildViewById(rootView, id);
      if (dividerLeft == null) {
        break missingId;
      }

      id = R.id.dividerRight;
      View dividerRight = ViewBindings.findChildViewById(rootView, id);
      if (dividerRight == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivTogglePassword;
      ImageView ivTogglePassword = ViewBindings.findChildViewById(rootView, id);
      if (ivTogglePassword == null) {
        break missingId;
      }

      id = R.id.layoutBrandDivider;
      LinearLayout layoutBrandDivider = ViewBindings.findChildViewById(rootView, id);
      if (layoutBrandDivider == null) {
        break missingId;
      }

      id = R.id.layoutEmail;
      LinearLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.layoutPassword;
      LinearLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.layoutRegister;
      LinearLayout layoutRegister = ViewBindings.findChildViewById(rootView, id);
      if (layoutRegister == null) {
        break missingId;
      }

      id = R.id.layoutSocial;
      LinearLayout layoutSocial = ViewBindings.findChildViewById(rootView, id);
      if (layoutSocial == null) {
        break missingId;
      }

      id = R.id.logoGlow;
      View logoGlow = ViewBindings.findChildViewById(rootView, id);
      if (logoGlow == null) {
        break missingId;
      }

      id = R.id.logoRing;
      FrameLayout logoRing = ViewBindings.findChildViewById(rootView, id);
      if (logoRing == null) {
        break missingId;
      }

      // Cast only after the nineteen lookups above succeed, so a wrong root type surfaces at this
      // point; the five TextView lookups below come after it.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tvForgotPassword;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tvLabelEmail;
      TextView tvLabelEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelEmail == null) {
        break missingId;
      }

      id = R.id.tvLabelPassword;
      TextView tvLabelPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPassword == null) {
        break missingId;
      }

      id = R.id.tvOr;
      TextView tvOr = ViewBindings.findChildViewById(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      id = R.id.tvRegister;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      // Reached only when the labeled block runs to its end, which means every lookup found its
      // view.
      return new ActivityMainBinding((ConstraintLayout) rootView, animatedLogoRing, btnFacebook,
          btnGoogle, btnLogin, cardLogin, cbRemember, dividerLeft, dividerRight, etEmail, etPassword,
          ivLogo, ivTogglePassword, layoutBrandDivider, layoutEmail, layoutPassword, layoutRegister,
          layoutSocial, logoGlow, logoRing, main, tvForgotPassword, tvLabelEmail, tvLabelPassword,
          tvOr, tvRegister);
    }
    // Resolves the numeric ID to its package:id/name resource name, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned for a partial tree; the caller gets this exception instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
