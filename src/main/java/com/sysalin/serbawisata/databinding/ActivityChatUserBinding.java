/*
 * Binds activity_chat_user, whose layout exposes only its root ConstraintLayout. The binding
 * therefore carries just main and the private rootView, which are the same object.
 */
package com.sysalin.serbawisata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalin.serbawisata.R;

public final class ActivityChatUserBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout main;

    private ActivityChatUserBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout main) {
        this.rootView = rootView;
        this.main = main;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChatUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChatUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent when one is given, while attaching is left to the addView
        // below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_chat_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChatUserBinding bind(@NonNull View rootView) {
        // Without this check, bind has no way to fail except a wrong root type, because there are
        // no child IDs whose absence it could report.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        ConstraintLayout main = (ConstraintLayout) rootView;

        return new ActivityChatUserBinding((ConstraintLayout) rootView, main);
    }
}
