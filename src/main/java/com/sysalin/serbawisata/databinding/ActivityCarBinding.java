/*
 * Binds the activity_car layout, whose only recorded view is its ConstraintLayout root. bind
 * therefore does no child lookups, and main is the same object as getRoot().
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

public final class ActivityCarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout main;

    private ActivityCarBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout main) {
        this.rootView = rootView;
        this.main = main;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so bind receives the layout root. If attachToParent is true
        // and parent is null, addView throws.
        View root = inflater.inflate(R.layout.activity_car, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCarBinding bind(@NonNull View rootView) {
        // With no lookups that could fail, this check is the only guard against a null argument. A
        // root that is not a ConstraintLayout still fails at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        ConstraintLayout main = (ConstraintLayout) rootView;

        return new ActivityCarBinding((ConstraintLayout) rootView, main);
    }
}
