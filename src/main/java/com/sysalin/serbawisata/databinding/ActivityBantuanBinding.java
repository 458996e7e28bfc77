/*
 * Binds the activity_bantuan layout. inflate builds the tree, and bind pulls out each view with an
 * ID, stopping with an exception if any is absent, so the resulting object holds nothing null.
 * main and getRoot both return the top ConstraintLayout.
 */
package com.sysalin.serbawisata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysalin.serbawisata.R;

public final class ActivityBantuanBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout btnEmail;

    @NonNull
    public final LinearLayout btnTelepon;

    @NonNull
    public final LinearLayout btnWhatsapp;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout llFaq;

    /**
     * Not a lookup result: bind assigns the root view itself. A layout whose root lacks the main
     * ID would still bind, as long as that root is a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final ConstraintLayout topBar;

    @NonNull
    public final TextView tvEmail;

    @NonNull
    public final TextView tvJamLayanan;

    @NonNull
    public final TextView tvTelepon;

    @NonNull
    public final TextView tvWhatsapp;

    /**
     * Argument order mirrors the return statement in bind. Several parameters share LinearLayout
     * or TextView, so reordering one side without the other would put views in the wrong fields
     * with no compile error.
     */
    private ActivityBantuanBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnEmail,
            @NonNull LinearLayout btnTelepon, @NonNull LinearLayout btnWhatsapp,
            @NonNull ImageView ivBack, @NonNull LinearLayout llFaq,
            @NonNull ConstraintLayout main, @NonNull ConstraintLayout topBar,
            @NonNull TextView tvEmail, @NonNull TextView tvJamLayanan, @NonNull TextView tvTelepon,
            @NonNull TextView tvWhatsapp) {
        this.rootView = rootView;
        this.btnEmail = btnEmail;
        this.btnTelepon = btnTelepon;
        this.btnWhatsapp = btnWhatsapp;
        this.ivBack = ivBack;
        this.llFaq = llFaq;
        this.main = main;
        this.topBar = topBar;
        this.tvEmail = tvEmail;
        this.tvJamLayanan = tvJamLayanan;
        this.tvTelepon = tvTelepon;
        this.tvWhatsapp = tvWhatsapp;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBantuanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBantuanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the root take layout params from parent, while attachment
        // is left to the explicit addView. That addView throws NullPointerException if
        // attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.activity_bantuan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBantuanBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each missing view breaks out of this block with id still set to the failing ID. The
        // block ends in a return, so the code after it is reached only through a break.
        missingId: {
            id = R.id.btnEmail;
            LinearLayout btnEmail = ViewBindings.findChildViewById(rootView, id);
            if (btnEmail == null) {
                break missingId;
            }

            id = R.id.btnTelepon;
            LinearLayout btnTelepon = ViewBindings.findChildViewById(rootView, id);
            if (btnTelepon == null) {
                break missingId;
            }

            id = R.id.btnWhatsapp;
            LinearLayout btnWhatsapp = ViewBindings.findChildViewById(rootView, id);
            if (btnWhatsapp == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.llFaq;
            LinearLayout llFaq = ViewBindings.findChildViewById(rootView, id);
            if (llFaq == null) {
                break missingId;
            }

            // Cast of the root itself; a root that is not a ConstraintLayout fails here with
            // ClassCastException rather than the missing-ID exception.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.topBar;
            ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.tvEmail;
            TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvEmail == null) {
                break missingId;
            }

            id = R.id.tvJamLayanan;
            TextView tvJamLayanan = ViewBindings.findChildViewById(rootView, id);
            if (tvJamLayanan == null) {
                break missingId;
            }

            id = R.id.tvTelepon;
            TextView tvTelepon = ViewBindings.findChildViewById(rootView, id);
            if (tvTelepon == null) {
                break missingId;
            }

            id = R.id.tvWhatsapp;
            TextView tvWhatsapp = ViewBindings.findChildViewById(rootView, id);
            if (tvWhatsapp == null) {
                break missingId;
            }

            return new ActivityBantuanBinding((ConstraintLayout) rootView, btnEmail, btnTelepon,
                    btnWhatsapp, ivBack, llFaq, main, topBar, tvEmail, tvJamLayanan, tvTelepon,
                    tvWhatsapp);
        }
        // Runs only after a break. For example, if btnWhatsapp is absent, the lookups stop there,
        // so ivBack and all later IDs are never searched, and the message names btnWhatsapp's
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
