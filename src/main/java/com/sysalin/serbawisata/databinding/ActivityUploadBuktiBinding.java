/*
 * Binds the activity_upload_bukti layout. inflate creates the view tree and passes its root to
 * bind. bind finds each required child by id, casts the root to ConstraintLayout, and builds the
 * binding through the private constructor. A missing view makes bind throw instead of returning,
 * so all fields of a returned binding are non-null.
 */
package com.sysalin.serbawisata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysalin.serbawisata.R;

public final class ActivityUploadBuktiBinding implements ViewBinding {
  /**
   * Returned by getRoot and passed in as the same object as main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnKirim;

  @NonNull
  public final Button btnPilihGambar;

  @NonNull
  public final EditText etNamaPengirim;

  @NonNull
  public final ImageView imgBukti;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvNominal;

  @NonNull
  public final TextView tvPlaceholder;

  @NonNull
  public final TextView tvRekening;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller and supplies only views it has already found.
   */
  private ActivityUploadBuktiBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnKirim,
      @NonNull Button btnPilihGambar, @NonNull EditText etNamaPengirim, @NonNull ImageView imgBukti,
      @NonNull ConstraintLayout main, @NonNull ProgressBar progressBar, @NonNull TextView tvNominal,
      @NonNull TextView tvPlaceholder, @NonNull TextView tvRekening, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnKirim = btnKirim;
    this.btnPilihGambar = btnPilihGambar;
    this.etNamaPengirim = etNamaPengirim;
    this.imgBukti = imgBukti;
    this.main = main;
    this.progressBar = progressBar;
    this.tvNominal = tvNominal;
    this.tvPlaceholder = tvPlaceholder;
    this.tvRekening = tvRekening;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadBuktiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the caller must attach getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadBuktiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root, so bind searches the right tree.
    // A non-null parent still provides layout params, and adding to it happens below.
    View root = inflater.inflate(R.layout.activity_upload_bukti, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadBuktiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ten views are looked up in order, each storing its id first. If, say, tvRekening is missing,
    // id equals R.id.tvRekening at the break, tvSubtitle and tvTitle are never searched, and the
    // error names tvRekening.
    missingId: {
      id = R.id.btnKirim;
      Button btnKirim = ViewBindings.findChildViewById(rootView, id);
      if (btnKirim == null) {
        break missingId;
      }

      id = R.id.btnPilihGambar;
      Button btnPilihGambar = ViewBindings.findChildViewById(rootView, id);
      if (btnPilihGambar == null) {
        break missingId;
      }

      id = R.id.etNamaPengirim;
      EditText etNamaPengirim = ViewBindings.findChildViewById(rootView, id);
      if (etNamaPengirim == null) {
        break missingId;
      }

      id = R.id.imgBukti;
      ImageView imgBukti = ViewBindings.findChildViewById(rootView, id);
      if (imgBukti == null) {
        break missingId;
      }

      // Taken from the root rather than found by id; a root of another type throws
      // ClassCastException here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvNominal;
      TextView tvNominal = ViewBindings.findChildViewById(rootView, id);
      if (tvNominal == null) {
        break missingId;
      }

      id = R.id.tvPlaceholder;
      TextView tvPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceholder == null) {
        break missingId;
      }

      id = R.id.tvRekening;
      TextView tvRekening = ViewBindings.findChildViewById(rootView, id);
      if (tvRekening == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup found its view.
      return new ActivityUploadBuktiBinding((ConstraintLayout) rootView, btnKirim, btnPilihGambar,
          etNamaPengirim, imgBukti, main, progressBar, tvNominal, tvPlaceholder, tvRekening,
          tvSubtitle, tvTitle);
    }
    // Only a break leads here, so id holds the first id not found, which getResourceName converts
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
