/*
 * Binds the profile edit dialog layout: three EditText fields and two FrameLayout buttons under a
 * FrameLayout root. An instance comes only from bind, reached directly or through inflate, and
 * exists only when all five ids resolve, so callers can use the fields without null checks. The
 * binding only holds references: it reads no text and sets no listeners.
 */
package com.sysalin.serbawisata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysalin.serbawisata.R;

public final class DialogEditProfilBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnBatal;

  @NonNull
  public final FrameLayout btnSimpan;

  @NonNull
  public final EditText etEditAlamat;

  @NonNull
  public final EditText etEditNama;

  @NonNull
  public final EditText etEditNoHp;

  /**
   * Private, and the three EditText arguments share one type, so their order here must match the
   * call in bind or the fields end up swapped without a compile error.
   */
  private DialogEditProfilBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout btnBatal,
      @NonNull FrameLayout btnSimpan, @NonNull EditText etEditAlamat, @NonNull EditText etEditNama,
      @NonNull EditText etEditNoHp) {
    this.rootView = rootView;
    this.btnBatal = btnBatal;
    this.btnSimpan = btnSimpan;
    this.etEditAlamat = etEditAlamat;
    this.etEditNama = etEditNama;
    this.etEditNoHp = etEditNoHp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditProfilBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditProfilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edit_profil, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditProfilBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Stops at the first id that is not found among the root's descendants and keeps that id for
    // the error message that follows the block.
    missingId: {
      id = R.id.btnBatal;
      FrameLayout btnBatal = ViewBindings.findChildViewById(rootView, id);
      if (btnBatal == null) {
        break missingId;
      }

      id = R.id.btnSimpan;
      FrameLayout btnSimpan = ViewBindings.findChildViewById(rootView, id);
      if (btnSimpan == null) {
        break missingId;
      }

      id = R.id.etEditAlamat;
      EditText etEditAlamat = ViewBindings.findChildViewById(rootView, id);
      if (etEditAlamat == null) {
        break missingId;
      }

      id = R.id.etEditNama;
      EditText etEditNama = ViewBindings.findChildViewById(rootView, id);
      if (etEditNama == null) {
        break missingId;
      }

      id = R.id.etEditNoHp;
      EditText etEditNoHp = ViewBindings.findChildViewById(rootView, id);
      if (etEditNoHp == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new DialogEditProfilBinding((FrameLayout) rootView, btnBatal, btnSimpan, etEditAlamat,
          etEditNama, etEditNoHp);
    }
    // Resolves the id to its package:id/name form; for example, a missing btnSimpan yields a
    // message ending in ":id/btnSimpan".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
