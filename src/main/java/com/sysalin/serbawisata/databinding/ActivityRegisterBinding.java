/*
 * Gives typed, ready-made references to every view in the register screen layout, so callers never
 * search the view tree by id themselves. inflate builds the tree from R.layout.activity_register
 * and hands the root to bind. bind looks up each required child once and, only if all are present,
 * passes them to the private constructor. If any view is missing, bind throws and names that id.
 * The instance then just holds those references. getRoot returns the layout root, which is also
 * exposed as the field main.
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

/**
 * Instances are immutable holders: every field is final and set once by the private constructor.
 * Nothing here re-queries the tree, so a view removed or replaced after binding is still the one
 * referenced.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot. It is the same object as the public field main,
   * because bind passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is guaranteed non-null, because bind refuses to build an instance when
   * any lookup returns null.
   */
  @NonNull
  public final FrameLayout btnFacebook;

  @NonNull
  public final FrameLayout btnGoogle;

  @NonNull
  public final FrameLayout btnRegister;

  @NonNull
  public final ConstraintLayout cardRegister;

  @NonNull
  public final CheckBox cbTerms;

  @NonNull
  public final View dividerLeft;

  @NonNull
  public final View dividerRight;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivToggleConfirmPassword;

  @NonNull
  public final ImageView ivTogglePassword;

  @NonNull
  public final ImageView ivWaveTop;

  @NonNull
  public final ImageView ivWaveTopLayer2;

  @NonNull
  public final LinearLayout layoutConfirm;

  @NonNull
  public final LinearLayout layoutEmail;

  @NonNull
  public final LinearLayout layoutLoginLink;

  @NonNull
  public final LinearLayout layoutName;

  @NonNull
  public final LinearLayout layoutPassword;

  @NonNull
  public final LinearLayout layoutPhone;

  @NonNull
  public final LinearLayout layoutSocial;

  @NonNull
  public final LinearLayout layoutTerms;

  @NonNull
  public final FrameLayout logoCircle;

  /**
   * Unlike the other fields, main is never looked up by id. It is the root view itself, cast to
   * ConstraintLayout, so it can never be the cause of a missing-view error.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView tvLabelConfirm;

  @NonNull
  public final TextView tvLabelEmail;

  @NonNull
  public final TextView tvLabelName;

  @NonNull
  public final TextView tvLabelPassword;

  @NonNull
  public final TextView tvLabelPhone;

  @NonNull
  public final TextView tvLoginLink;

  @NonNull
  public final TextView tvOr;

  @NonNull
  public final TextView tvSubWelcome;

  @NonNull
  public final TextView tvWelcome;

  /**
   * The constructor is private, so bind is the only way to obtain an instance. Arguments are
   * positional and many share a type. For example, swapping etEmail and etName in the call from
   * bind would still compile but would wire each field to the wrong EditText. The order here must
   * therefore match bind's call exactly.
   */
  private ActivityRegisterBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout btnFacebook,
      @NonNull FrameLayout btnGoogle, @NonNull FrameLayout btnRegister,
      @NonNull ConstraintLayout cardRegister, @NonNull CheckBox cbTerms, @NonNull View dividerLeft,
      @NonNull View dividerRight, @NonNull EditText etConfirmPassword, @NonNull EditText etEmail,
      @NonNull EditText etName, @NonNull EditText etPassword, @NonNull EditText etPhone,
      @NonNull ImageView ivBack, @NonNull ImageView ivToggleConfirmPassword,
      @NonNull ImageView ivTogglePassword, @NonNull ImageView ivWaveTop,
      @NonNull ImageView ivWaveTopLayer2, @NonNull LinearLayout layoutConfirm,
      @NonNull LinearLayout layoutEmail, @NonNull LinearLayout layoutLoginLink,
      @NonNull LinearLayout layoutName, @NonNull LinearLayout layoutPassword,
      @NonNull LinearLayout layoutPhone, @NonNull LinearLayout layoutSocial,
      @NonNull LinearLayout layoutTerms, @NonNull FrameLayout logoCircle,
      @NonNull ConstraintLayout main, @NonNull TextView tvLabelConfirm,
      @NonNull TextView tvLabelEmail, @NonNull TextView tvLabelName,
      @NonNull TextView tvLabelPassword, @NonNull TextView tvLabelPhone,
      @NonNull TextView tvLoginLink, @NonNull TextView tvOr, @NonNull TextView tvSubWelcome,
      @NonNull TextView tvWelcome) {
    // No checks are made here. Non-null is already ensured by bind before the constructor runs.
    this.rootView = rootView;
    this.btnFacebook = btnFacebook;
    this.btnGoogle = btnGoogle;
    this.btnRegister = btnRegister;
    this.cardRegister = cardRegister;
    this.cbTerms = cbTerms;
    this.dividerLeft = dividerLeft;
    this.dividerRight = dividerRight;
    this.etConfirmPassword = etConfirmPassword;
    this.etEmail = etEmail;
    this.etName = etName;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.ivBack = ivBack;
    this.ivToggleConfirmPassword = ivToggleConfirmPassword;
    this.ivTogglePassword = ivTogglePassword;
    this.ivWaveTop = ivWaveTop;
    this.ivWaveTopLayer2 = ivWaveTopLayer2;
    this.layoutConfirm = layoutConfirm;
    this.layoutEmail = layoutEmail;
    this.layoutLoginLink = layoutLoginLink;
    this.layoutName = layoutName;
    this.layoutPassword = layoutPassword;
    this.layoutPhone = layoutPhone;
    this.layoutSocial = layoutSocial;
    this.layoutTerms = layoutTerms;
    this.logoCircle = logoCircle;
    this.main = main;
    this.tvLabelConfirm = tvLabelConfirm;
    this.tvLabelEmail = tvLabelEmail;
    this.tvLabelName = tvLabelName;
    this.tvLabelPassword = tvLabelPassword;
    this.tvLabelPhone = tvLabelPhone;
    this.tvLoginLink = tvLoginLink;
    this.tvOr = tvOr;
    this.tvSubWelcome = tvSubWelcome;
    this.tvWelcome = tvWelcome;
  }

  /**
   * Satisfies the ViewBinding contract. It returns the ConstraintLayout at the top of the inflated
   * layout, which is the view an activity would pass to setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from the XML are not resolved against
   * any container. Nothing is attached anywhere.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so that it returns the layout's own root rather than the
    // parent. The parent is still passed so matching layout parameters can be generated. Attaching
    // is done by hand afterwards. Precondition: parent must be non-null whenever attachToParent is
    // true, or addView fails.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether freshly inflated or not, the root goes through the same lookup and validation as a
    // view bound directly.
    return bind(root);
  }

  /**
   * Accepts a view tree that was inflated elsewhere. rootView must be a ConstraintLayout, or the
   * cast below throws ClassCastException after the earlier lookups have already run. The method
   * either returns a fully populated binding or throws. It never returns a partial one.
   */
  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set, for the error below.
    int id;
    // The labeled block replaces a per-view error branch. Every failed lookup breaks out to the
    // single error path after the block. The successful path ends with a return inside the block,
    // so the error code runs only after a break.
    missingId: {
      // Views are checked in this fixed sequence, so when several are missing, only the first one
      // in this order is reported. For example, if both etEmail and tvWelcome are absent, id holds
      // R.id.etEmail at the break, and the message names etEmail.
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

      id = R.id.btnRegister;
      FrameLayout btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.cardRegister;
      ConstraintLayout cardRegister = ViewBindings.findChildViewById(rootView, id);
      if (cardRegister == null) {
        break missingId;
      }

      id = R.id.cbTerms;
      CheckBox cbTerms = ViewBindings.findChildViewById(rootView, id);
      if (cbTerms == null) {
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

      // Because id is reassigned just before each lookup, it always holds the id of the view whose
      // lookup is currently being tested.
      id = R.id.etConfirmPassword;
      EditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivToggleConfirmPassword;
      ImageView ivToggleConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivToggleConfirmPassword == null) {
        break missingId;
      }

      id = R.id.ivTogglePassword;
      ImageView ivTogglePassword = ViewBindings.findChildViewById(rootView, id);
      if (ivTogglePassword == null) {
        break missingId;
      }

      id = R.id.ivWaveTop;
      ImageView ivWaveTop = ViewBindings.findChildViewById(rootView, id);
      if (ivWaveTop == null) {
        break missingId;
      }

      id = R.id.ivWaveTopLayer2;
      ImageView ivWaveTopLayer2 = ViewBindings.findChildViewById(rootView, id);
      if (ivWaveTopLayer2 == null) {
        break missingId;
      }

      id = R.id.layoutConfirm;
      LinearLayout layoutConfirm = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirm == null) {
        break missingId;
      }

      id = R.id.layoutEmail;
      LinearLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.layoutLoginLink;
      LinearLayout layoutLoginLink = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginLink == null) {
        break missingId;
      }

      id = R.id.layoutName;
      LinearLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.layoutPassword;
      LinearLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.layoutPhone;
      LinearLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.layoutSocial;
      LinearLayout layoutSocial = ViewBindings.findChildViewById(rootView, id);
      if (layoutSocial == null) {
        break missingId;
      }

      id = R.id.layoutTerms;
      LinearLayout layoutTerms = ViewBindings.findChildViewById(rootView, id);
      if (layoutTerms == null) {
        break missingId;
      }

      id = R.id.logoCircle;
      FrameLayout logoCircle = ViewBindings.findChildViewById(rootView, id);
      if (logoCircle == null) {
        break missingId;
      }

      // No lookup or null check is done for the root. It is the given non-null view cast to
      // ConstraintLayout, so id is left unchanged here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // The lookups resume after the root cast. A missing label from here on is reported only if
      // every view checked earlier was found.
      id = R.id.tvLabelConfirm;
      TextView tvLabelConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelConfirm == null) {
        break missingId;
      }

      id = R.id.tvLabelEmail;
      TextView tvLabelEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelEmail == null) {
        break missingId;
      }

      id = R.id.tvLabelName;
      TextView tvLabelName = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelName == null) {
        break missingId;
      }

      id = R.id.tvLabelPassword;
      TextView tvLabelPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPassword == null) {
        break missingId;
      }

      id = R.id.tvLabelPhone;
      TextView tvLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPhone == null) {
        break missingId;
      }

      id = R.id.tvLoginLink;
      TextView tvLoginLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginLink == null) {
        break missingId;
      }

      id = R.id.tvOr;
      TextView tvOr = ViewBindings.findChildViewById(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      id = R.id.tvSubWelcome;
      TextView tvSubWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvSubWelcome == null) {
        break missingId;
      }

      // This is the last required view. Passing this check means every field can be assigned
      // non-null.
      id = R.id.tvWelcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // The root is cast again and passed both as rootView and as main, so getRoot() and main
      // refer to the same object. The views found so far are discarded if any check above failed,
      // because control never reaches this line.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, btnFacebook, btnGoogle,
          btnRegister, cardRegister, cbTerms, dividerLeft, dividerRight, etConfirmPassword,
          etEmail, etName, etPassword, etPhone, ivBack, ivToggleConfirmPassword, ivTogglePassword,
          ivWaveTop, ivWaveTopLayer2, layoutConfirm, layoutEmail, layoutLoginLink, layoutName,
          layoutPassword, layoutPhone, layoutSocial, layoutTerms, logoCircle, main, tvLabelConfirm,
          tvLabelEmail, tvLabelName, tvLabelPassword, tvLabelPhone, tvLoginLink, tvOr, tvSubWelcome,
          tvWelcome);
    }
    // Converts the numeric id into its full resource name, in the "package:type/entry" form, for
    // example "com.sysalin.serbawisata:id/etEmail". The id always comes from R.id, so a name exists
    // for it in this app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets an unchecked exception rather than a null binding. Any screen that binds a
    // layout lacking one of these ids fails immediately at bind time instead of later, at first
    // use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
