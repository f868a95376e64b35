/*
 * Gives typed access to the twelve TextViews of the uc_sv_det_row layout and to its LinearLayout
 * root. Callers either inflate the layout through one of the inflate overloads or pass an already
 * inflated root to bind, and both paths end in bind. bind resolves the views one id at a time in a
 * fixed order. It aborts with a NullPointerException naming the first absent id and only otherwise
 * builds the object. Every field is final and set once, so a binding keeps pointing at the same
 * views for the life of that row.
 */
package com.velmerex.velmerex_ydg.dsancappv12.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.viewbinding.ViewBindings;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class UcSvDetRowBinding implements ViewBinding {
  /**
   * Root of the row, returned by getRoot; bind casts the given view to LinearLayout before storing
   * it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView svMon;

  @NonNull
  public final TextView svName;

  @NonNull
  public final TextView svPicA;

  @NonNull
  public final TextView svPicB;

  @NonNull
  public final TextView svPosi;

  @NonNull
  public final TextView svProd;

  @NonNull
  public final TextView svProdnm;

  @NonNull
  public final TextView svProdsu;

  @NonNull
  public final TextView svSu;

  /**
   * These three fields carry textView names instead of the sv prefix, but they are just as
   * required: bind looks them up after the nine sv views, and a missing one fails the whole bind.
   */
  @NonNull
  public final TextView textView40;

  @NonNull
  public final TextView textView43;

  @NonNull
  public final TextView textView44;

  private UcSvDetRowBinding(@NonNull LinearLayout rootView, @NonNull TextView svMon,
      @NonNull TextView svName, @NonNull TextView svPicA, @NonNull TextView svPicB,
      @NonNull TextView svPosi, @NonNull TextView svProd, @NonNull TextView svProdnm,
      @NonNull TextView svProdsu, @NonNull TextView svSu, @NonNull TextView textView40,
      @NonNull TextView textView43, @NonNull TextView textView44) {
    this.rootView = rootView;
    this.svMon = svMon;
    this.svName = svName;
    this.svPicA = svPicA;
    this.svPicB = svPicB;
    this.svPosi = svPosi;
    this.svProd = svProd;
    this.svProdnm = svProdnm;
    this.svProdsu = svProdsu;
    this.svSu = svSu;
    this.textView40 = textView40;
    this.textView43 = textView43;
    this.textView44 = textView44;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcSvDetRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the row is detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcSvDetRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the call returns the row, not the parent, and bind can
    // cast it. parent only shapes the layout params. Attaching is done by the addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.uc_sv_det_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcSvDetRowBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block used as an early exit: the first failed lookup breaks out with id still
    // holding that view's id, and the code after the block reports it. For example, if sv_posi is
    // missing, sv_mon through sv_pic_b are found, the break happens at sv_posi, and the remaining
    // seven are never searched.
    missingId: {
      id = R.id.sv_mon;
      TextView svMon = ViewBindings.findChildViewById(rootView, id);
      if (svMon == null) {
        break missingId;
      }

      id = R.id.sv_name;
      TextView svName = ViewBindings.findChildViewById(rootView, id);
      if (svName == null) {
        break missingId;
      }

      id = R.id.sv_pic_a;
      TextView svPicA = ViewBindings.findChildViewById(rootView, id);
      if (svPicA == null) {
        break missingId;
      }

      id = R.id.sv_pic_b;
      TextView svPicB = ViewBindings.findChildViewById(rootView, id);
      if (svPicB == null) {
        break missingId;
      }

      id = R.id.sv_posi;
      TextView svPosi = ViewBindings.findChildViewById(rootView, id);
      if (svPosi == null) {
        break missingId;
      }

      id = R.id.sv_prod;
      TextView svProd = ViewBindings.findChildViewById(rootView, id);
      if (svProd == null) {
        break missingId;
      }

      id = R.id.sv_prodnm;
      TextView svProdnm = ViewBindings.findChildViewById(rootView, id);
      if (svProdnm == null) {
        break missingId;
      }

      id = R.id.sv_prodsu;
      TextView svProdsu = ViewBindings.findChildViewById(rootView, id);
      if (svProdsu == null) {
        break missingId;
      }

      id = R.id.sv_su;
      TextView svSu = ViewBindings.findChildViewById(rootView, id);
      if (svSu == null) {
        break missingId;
      }

      id = R.id.textView40;
      TextView textView40 = ViewBindings.findChildViewById(rootView, id);
      if (textView40 == null) {
        break missingId;
      }

      id = R.id.textView43;
      TextView textView43 = ViewBindings.findChildViewById(rootView, id);
      if (textView43 == null) {
        break missingId;
      }

      id = R.id.textView44;
      TextView textView44 = ViewBindings.findChildViewById(rootView, id);
      if (textView44 == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, even if every id
      // was found.
      return new UcSvDetRowBinding((LinearLayout) rootView, svMon, svName, svPicA, svPicB, svPosi,
          svProd, svProdnm, svProdsu, svSu, textView40, textView43, textView44);
    }
    // Converts the id kept from the failed step into a resource name so the exception says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
