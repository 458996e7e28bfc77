/*
 * Gives typed access to the views of activity_chat_driver: an EditText, image and frame views, a
 * divider, a LinearLayout and a TextView. Both inflate and bind end in one bind pass that checks
 * each ID in turn. The binding is built only once all seven child IDs are found, so every field is
 * non-null.
 */
package com.sysalin.serbawisata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityChatDriverBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnSendMessage;

    @NonNull
    public final View dividerChatHeader;

    /**
     * Typed as EditText, so callers can read getText() without a cast. The binding stores the
     * view, not its contents, so reads reflect what is currently entered.
     */
    @NonNull
    public final EditText etChatMessage;

    @NonNull
    public final LinearLayout inputBar;

    @NonNull
    public final ImageView ivBack;

    /**
     * Declared as FrameLayout, so code using it works with a container and cannot call ImageView
     * methods on it.
     */
    @NonNull
    public final FrameLayout ivChatAvatar;

    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final TextView tvChatDriverName;

    /**
     * Private and reached only from bind. ImageView appears twice in the parameters
     * (btnSendMessage, ivBack), so their order must match the call in bind or the two fields would
     * silently swap.
     */
    private ActivityChatDriverBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView btnSendMessage, @NonNull View dividerChatHeader,
            @NonNull EditText etChatMessage, @NonNull LinearLayout inputBar,
            @NonNull ImageView ivBack, @NonNull FrameLayout ivChatAvatar,
            @NonNull ConstraintLayout main, @NonNull TextView tvChatDriverName) {
        this.rootView = rootView;
        this.btnSendMessage = btnSendMessage;
        this.dividerChatHeader = dividerChatHeader;
        this.etChatMessage = etChatMessage;
        this.inputBar = inputBar;
        this.ivBack = ivBack;
        this.ivChatAvatar = ivChatAvatar;
        this.main = main;
        this.tvChatDriverName = tvChatDriverName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChatDriverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChatDriverBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params while attachToRoot stays false, so bind gets the
        // layout root. Attaching happens below and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_chat_driver, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChatDriverBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A failed lookup breaks out of this block with id holding the failing ID. Only a complete
        // set of views reaches the constructor call.
        missingId: {
            id = R.id.btnSendMessage;
            ImageView btnSendMessage = ViewBindings.findChildViewById(rootView, id);
            if (btnSendMessage == null) {
                break missingId;
            }

            id = R.id.dividerChatHeader;
            View dividerChatHeader = ViewBindings.findChildViewById(rootView, id);
            if (dividerChatHeader == null) {
                break missingId;
            }

            id = R.id.etChatMessage;
            EditText etChatMessage = ViewBindings.findChildViewById(rootView, id);
            if (etChatMessage == null) {
                break missingId;
            }

            id = R.id.inputBar;
            LinearLayout inputBar = ViewBindings.findChildViewById(rootView, id);
            if (inputBar == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivChatAvatar;
            FrameLayout ivChatAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivChatAvatar == null) {
                break missingId;
            }

            // main is the root cast, placed between lookups. A ClassCastException here means the
            // earlier IDs were found but the root type is wrong.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.tvChatDriverName;
            TextView tvChatDriverName = ViewBindings.findChildViewById(rootView, id);
            if (tvChatDriverName == null) {
                break missingId;
            }

            return new ActivityChatDriverBinding((ConstraintLayout) rootView, btnSendMessage,
                    dividerChatHeader, etChatMessage, inputBar, ivBack, ivChatAvatar, main,
                    tvChatDriverName);
        }
        // For example, if etChatMessage is missing, btnSendMessage and dividerChatHeader are found
        // first. The block then exits with id equal to R.id.etChatMessage, and the message carries
        // that resource's qualified name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
