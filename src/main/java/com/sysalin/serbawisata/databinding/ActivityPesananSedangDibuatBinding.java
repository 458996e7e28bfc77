/*
 * Holds typed references to every view in the activity_pesanan_sedang_dibuat layout, so callers
 * never look views up by id themselves. An instance comes only from inflate or bind. inflate
 * builds the view tree from the layout resource, optionally adds it to a parent, and hands the
 * root to bind. bind finds each required child and either returns a fully populated binding or
 * throws on the first absent id. Every reference is final and set once in the private constructor,
 * so the binding always matches the tree it was built from.
 */
package com.sysalin.serbawisata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.sysalin.serbawisata.R;

public final class ActivityPesananSedangDibuatBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind passes the same cast argument here and to
   * main, so both fields hold one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnKeBeranda;

  @NonNull
  public final FrameLayout btnLihatPesanan;

  @NonNull
  public final LinearLayout cardProgress;

  @NonNull
  public final LinearLayout cardRingkasan;

  /**
   * Declared as plain View, so bind accepts any view class that carries this id; the same holds
   * for dotStep2 and dotStep3.
   */
  @NonNull
  public final View dotStep1;

  @NonNull
  public final View dotStep2;

  @NonNull
  public final View dotStep3;

  @NonNull
  public final FrameLayout ivBack;

  @NonNull
  public final LinearLayout layoutButtons;

  /**
   * Typed as the Lottie animation view, so the layout must declare that class under this id, or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView lottiePreparingOrder;

  /**
   * Not found by id: bind casts the root itself, so this always equals rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TextView tvAlamat;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvJudul;

  @NonNull
  public final TextView tvJumlahItem;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final TextView tvStep3;

  @NonNull
  public final TextView tvSubjudul;

  @NonNull
  public final TextView tvTotal;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has returned
   * non-null.
   */
  private ActivityPesananSedangDibuatBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnKeBeranda, @NonNull FrameLayout btnLihatPesanan,
      @NonNull LinearLayout cardProgress, @NonNull LinearLayout cardRingkasan,
      @NonNull View dotStep1, @NonNull View dotStep2, @NonNull View dotStep3,
      @NonNull FrameLayout ivBack, @NonNull LinearLayout layoutButtons,
      @NonNull LottieAnimationView lottiePreparingOrder, @NonNull ConstraintLayout main,
      @NonNull NestedScrollView scrollContent, @NonNull TextView tvAlamat,
      @NonNull TextView tvHeaderTitle, @NonNull TextView tvJudul, @NonNull TextView tvJumlahItem,
      @NonNull TextView tvOrderId, @NonNull TextView tvStatus, @NonNull TextView tvStep1,
      @NonNull TextView tvStep2, @NonNull TextView tvStep3, @NonNull TextView tvSubjudul,
      @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.btnKeBeranda = btnKeBeranda;
    this.btnLihatPesanan = btnLihatPesanan;
    this.cardProgress = cardProgress;
    this.cardRingkasan = cardRingkasan;
    this.dotStep1 = dotStep1;
    this.dotStep2 = dotStep2;
    this.dotStep3 = dotStep3;
    this.ivBack = ivBack;
    this.layoutButtons = layoutButtons;
    this.lottiePreparingOrder = lottiePreparingOrder;
    this.main = main;
    this.scrollContent = scrollContent;
    this.tvAlamat = tvAlamat;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvJudul = tvJudul;
    this.tvJumlahItem = tvJumlahItem;
    this.tvOrderId = tvOrderId;
    this.tvStatus = tvStatus;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvStep3 = tvStep3;
    this.tvSubjudul = tvSubjudul;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the object stored at construction; no lookup or inflation happens here.
    return rootView;
  }

  @NonNull
  public static ActivityPesananSedangDibuatBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attachment, so the inflated root gets no layout params
    // generated from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPesananSedangDibuatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attachToRoot false so the inflater can build layout params from it
    // without attaching. Attaching is done separately below so that the layout root, not the
    // parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_pesanan_sedang_dibuat, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing view throws only once the tree is already in the
    // parent.
    return bind(root);
  }

  /**
   * Checks the views in a fixed order, the order of the fields, and stops at the first one absent,
   * so later views are never examined. rootView must be this layout's ConstraintLayout root, since
   * it is cast for both main and the constructor.
   */
  @NonNull
  public static ActivityPesananSedangDibuatBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below, reporting the last id looked up.
    int id;
    // Every local declared inside the block is scoped to it, so only id survives a break and
    // reaches the error code after the block.
    missingId: {
      id = R.id.btnKeBeranda;
      // findChildViewById returns null, rather than throwing, when no view beneath the root
      // carries the id.
      FrameLayout btnKeBeranda = ViewBindings.findChildViewById(rootView, id);
      if (btnKeBeranda == null) {
        break missingId;
      }

      id = R.id.btnLihatPesanan;
      FrameLayout btnLihatPesanan = ViewBindings.findChildViewById(rootView, id);
      if (btnLihatPesanan == null) {
        break missingId;
      }

      id = R.id.cardProgress;
      LinearLayout cardProgress = ViewBindings.findChildViewById(rootView, id);
      if (cardProgress == null) {
        break missingId;
      }

      id = R.id.cardRingkasan;
      LinearLayout cardRingkasan = ViewBindings.findChildViewById(rootView, id);
      if (cardRingkasan == null) {
        break missingId;
      }

      id = R.id.dotStep1;
      View dotStep1 = ViewBindings.findChildViewById(rootView, id);
      if (dotStep1 == null) {
        break missingId;
      }

      id = R.id.dotStep2;
      View dotStep2 = ViewBindings.findChildViewById(rootView, id);
      if (dotStep2 == null) {
        break missingId;
      }

      id = R.id.dotStep3;
      View dotStep3 = ViewBindings.findChildViewById(rootView, id);
      if (dotStep3 == null) {
        break missingId;
      }

      id = R.id.ivBack;
      FrameLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.lottiePreparingOrder;
      LottieAnimationView lottiePreparingOrder = ViewBindings.findChildViewById(rootView, id);
      if (lottiePreparingOrder == null) {
        break missingId;
      }

      // A cast, not a lookup, so id keeps its previous value. A root that is not a
      // ConstraintLayout throws ClassCastException here instead of the missing-view error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.scrollContent;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.tvAlamat;
      TextView tvAlamat = ViewBindings.findChildViewById(rootView, id);
      if (tvAlamat == null) {
        break missingId;
      }

      id = R.id.tvHeaderTitle;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tvJudul;
      TextView tvJudul = ViewBindings.findChildViewById(rootView, id);
      if (tvJudul == null) {
        break missingId;
      }

      id = R.id.tvJumlahItem;
      TextView tvJumlahItem = ViewBindings.findChildViewById(rootView, id);
      if (tvJumlahItem == null) {
        break missingId;
      }

      id = R.id.tvOrderId;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvStep1;
      TextView tvStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.tvStep2;
      TextView tvStep2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2 == null) {
        break missingId;
      }

      id = R.id.tvStep3;
      TextView tvStep3 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3 == null) {
        break missingId;
      }

      id = R.id.tvSubjudul;
      TextView tvSubjudul = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjudul == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // Reached only after all 22 lookups have succeeded; the root is cast again to fill rootView.
      return new ActivityPesananSedangDibuatBinding((ConstraintLayout) rootView, btnKeBeranda,
          btnLihatPesanan, cardProgress, cardRingkasan, dotStep1, dotStep2, dotStep3, ivBack,
          layoutButtons, lottiePreparingOrder, main, scrollContent, tvAlamat, tvHeaderTitle, tvJudul,
          tvJumlahItem, tvOrderId, tvStatus, tvStep1, tvStep2, tvStep3, tvSubjudul, tvTotal);
    }
    // Turns the numeric id into its resource name for the message. For example, if only tvTotal is
    // absent, id still holds R.id.tvTotal when the block exits, and the text ends in id/tvTotal.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so bind never hands back a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
