/*
 * Holds typed references to every view with an ID in the activity_akun layout, so callers reach
 * them through fields instead of repeated findViewById calls. A caller either inflates the layout
 * with one of the inflate methods or wraps a tree that is already inflated with bind. Both routes
 * end in bind, which resolves each ID once and passes the results to the private constructor. The
 * constructor runs only after every lookup has succeeded, so each public field stays non-null for
 * the life of the object. getRoot returns the top ConstraintLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysalin.serbawisata.R;

/**
 * All fields are final and set once in the constructor, so a binding reflects the view tree at
 * bind time. Views added or replaced later are not seen through it.
 */
public final class ActivityAkunBinding implements ViewBinding {
    /**
     * The top of the inflated tree. It is private and exposed through getRoot, so the ViewBinding
     * contract can return the concrete ConstraintLayout type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout avatar;

    @NonNull
    public final FrameLayout btnEditProfil;

    @NonNull
    public final FrameLayout btnLogout;

    @NonNull
    public final FrameLayout btnTopUp;

    @NonNull
    public final LinearLayout cardMenu;

    @NonNull
    public final ConstraintLayout cardProfil;

    @NonNull
    public final ConstraintLayout cardSaldo;

    @NonNull
    public final View dividerProfil;

    @NonNull
    public final ImageView iconAlamat;

    @NonNull
    public final ImageView iconHp;

    @NonNull
    public final ImageView ivBack;

    /**
     * Same object as rootView: bind casts the root itself instead of searching for a child, so
     * main and getRoot() are interchangeable.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final LinearLayout menuBantuan;

    @NonNull
    public final LinearLayout menuRiwayat;

    @NonNull
    public final LinearLayout menuTentang;

    @NonNull
    public final ConstraintLayout topBar;

    @NonNull
    public final TextView tvAlamat;

    @NonNull
    public final TextView tvBergabung;

    @NonNull
    public final TextView tvEmail;

    @NonNull
    public final TextView tvInisial;

    @NonNull
    public final TextView tvLabelSaldo;

    @NonNull
    public final TextView tvNama;

    @NonNull
    public final TextView tvNoHp;

    @NonNull
    public final TextView tvSaldo;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvVersi;

    /**
     * Private, so instances only come from bind, which guarantees every argument was found. The
     * argument order must match the call in bind exactly. Many parameters share a type, so a swap
     * would compile without error and bind views to the wrong fields.
     */
    private ActivityAkunBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout avatar,
            @NonNull FrameLayout btnEditProfil, @NonNull FrameLayout btnLogout,
            @NonNull FrameLayout btnTopUp, @NonNull LinearLayout cardMenu,
            @NonNull ConstraintLayout cardProfil, @NonNull ConstraintLayout cardSaldo,
            @NonNull View dividerProfil, @NonNull ImageView iconAlamat, @NonNull ImageView iconHp,
            @NonNull ImageView ivBack, @NonNull ConstraintLayout main,
            @NonNull LinearLayout menuBantuan, @NonNull LinearLayout menuRiwayat,
            @NonNull LinearLayout menuTentang, @NonNull ConstraintLayout topBar,
            @NonNull TextView tvAlamat, @NonNull TextView tvBergabung, @NonNull TextView tvEmail,
            @NonNull TextView tvInisial, @NonNull TextView tvLabelSaldo, @NonNull TextView tvNama,
            @NonNull TextView tvNoHp, @NonNull TextView tvSaldo, @NonNull TextView tvTitle,
            @NonNull TextView tvVersi) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.btnEditProfil = btnEditProfil;
        this.btnLogout = btnLogout;
        this.btnTopUp = btnTopUp;
        this.cardMenu = cardMenu;
        this.cardProfil = cardProfil;
        this.cardSaldo = cardSaldo;
        this.dividerProfil = dividerProfil;
        this.iconAlamat = iconAlamat;
        this.iconHp = iconHp;
        this.ivBack = ivBack;
        this.main = main;
        this.menuBantuan = menuBantuan;
        this.menuRiwayat = menuRiwayat;
        this.menuTentang = menuTentang;
        this.topBar = topBar;
        this.tvAlamat = tvAlamat;
        this.tvBergabung = tvBergabung;
        this.tvEmail = tvEmail;
        this.tvInisial = tvInisial;
        this.tvLabelSaldo = tvLabelSaldo;
        this.tvNama = tvNama;
        this.tvNoHp = tvNoHp;
        this.tvSaldo = tvSaldo;
        this.tvTitle = tvTitle;
        this.tvVersi = tvVersi;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so layout parameters on the root are not resolved against any
     * container. Use the three-argument form when the view will live inside a known ViewGroup.
     */
    @NonNull
    public static ActivityAkunBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAkunBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attachToParent is true. The parent is
        // passed only so the root gets layout params generated by that parent. Attaching is done
        // by hand below, so bind receives the inflated root rather than the parent, which inflate
        // would otherwise return.
        View root = inflater.inflate(R.layout.activity_akun, parent, false);
        // Requires a non-null parent when attachToParent is true; with null, the addView call
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any tree that is already inflated, provided its root is a ConstraintLayout and it
     * contains every required ID. It yields the same typed fields as inflate.
     */
    @NonNull
    public static ActivityAkunBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labeled block lets any failed lookup jump straight to the error path after it.
        // Reaching the return inside the block means every view was found.
        missingId: {
            // id is assigned before each lookup so that, on a break, it still holds the ID that
            // failed; the error path turns that ID into a readable name.
            id = R.id.avatar;
            // findChildViewById searches the root's descendants and returns null when no view has
            // this ID. Lookups run in the listed order, so only the first missing ID is reported
            // even if several are absent.
            FrameLayout avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.btnEditProfil;
            FrameLayout btnEditProfil = ViewBindings.findChildViewById(rootView, id);
            if (btnEditProfil == null) {
                break missingId;
            }

            id = R.id.btnLogout;
            FrameLayout btnLogout = ViewBindings.findChildViewById(rootView, id);
            if (btnLogout == null) {
                break missingId;
            }

            id = R.id.btnTopUp;
            FrameLayout btnTopUp = ViewBindings.findChildViewById(rootView, id);
            if (btnTopUp == null) {
                break missingId;
            }

            id = R.id.cardMenu;
            LinearLayout cardMenu = ViewBindings.findChildViewById(rootView, id);
            if (cardMenu == null) {
                break missingId;
            }

            id = R.id.cardProfil;
            ConstraintLayout cardProfil = ViewBindings.findChildViewById(rootView, id);
            if (cardProfil == null) {
                break missingId;
            }

            id = R.id.cardSaldo;
            ConstraintLayout cardSaldo = ViewBindings.findChildViewById(rootView, id);
            if (cardSaldo == null) {
                break missingId;
            }

            id = R.id.dividerProfil;
            View dividerProfil = ViewBindings.findChildViewById(rootView, id);
            if (dividerProfil == null) {
                break missingId;
            }

            id = R.id.iconAlamat;
            ImageView iconAlamat = ViewBindings.findChildViewById(rootView, id);
            if (iconAlamat == null) {
                break missingId;
            }

            id = R.id.iconHp;
            ImageView iconHp = ViewBindings.findChildViewById(rootView, id);
            if (iconHp == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            // The root is cast rather than looked up. If the layout root is not a
            // ConstraintLayout, this throws ClassCastException, and the lookups after it never
            // run.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.menuBantuan;
            LinearLayout menuBantuan = ViewBindings.findChildViewById(rootView, id);
            if (menuBantuan == null) {
                break missingId;
            }

            id = R.id.menuRiwayat;
            LinearLayout menuRiwayat = ViewBindings.findChildViewById(rootView, id);
            if (menuRiwayat == null) {
                break missingId;
            }

            id = R.id.menuTentang;
            LinearLayout menuTentang = ViewBindings.findChildViewById(rootView, id);
            if (menuTentang == null) {
                break missingId;
            }

            id = R.id.topBar;
            ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.tvAlamat;
            TextView tvAlamat = ViewBindings.findChildViewById(rootView, id);
            if (tvAlamat == null) {
                break missingId;
            }

            id = R.id.tvBergabung;
            TextView tvBergabung = ViewBindings.findChildViewById(rootView, id);
            if (tvBergabung == null) {
                break missingId;
            }

            id = R.id.tvEmail;
            TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvEmail == null) {
                break missingId;
            }

            id = R.id.tvInisial;
            TextView tvInisial = ViewBindings.findChildViewById(rootView, id);
            if (tvInisial == null) {
                break missingId;
            }

            id = R.id.tvLabelSaldo;
            TextView tvLabelSaldo = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelSaldo == null) {
                break missingId;
            }

            id = R.id.tvNama;
            TextView tvNama = ViewBindings.findChildViewById(rootView, id);
            if (tvNama == null) {
                break missingId;
            }

            id = R.id.tvNoHp;
            TextView tvNoHp = ViewBindings.findChildViewById(rootView, id);
            if (tvNoHp == null) {
                break missingId;
            }

            id = R.id.tvSaldo;
            TextView tvSaldo = ViewBindings.findChildViewById(rootView, id);
            if (tvSaldo == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvVersi;
            TextView tvVersi = ViewBindings.findChildViewById(rootView, id);
            if (tvVersi == null) {
                break missingId;
            }

            // rootView is cast again for the private field; both it and main refer to the same
            // object.
            return new ActivityAkunBinding((ConstraintLayout) rootView, avatar, btnEditProfil,
                    btnLogout, btnTopUp, cardMenu, cardProfil, cardSaldo, dividerProfil, iconAlamat,
                    iconHp, ivBack, main, menuBantuan, menuRiwayat, menuTentang, topBar, tvAlamat,
                    tvBergabung, tvEmail, tvInisial, tvLabelSaldo, tvNama, tvNoHp, tvSaldo, tvTitle,
                    tvVersi);
        }
        // getResourceName yields the qualified name. For example, a missing tvSaldo is reported as
        // com.sysalin.serbawisata:id/tvSaldo, which is clearer than the raw integer ID.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning a partly filled binding means callers never see a
        // null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
