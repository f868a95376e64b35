/*
 * Binds the activity_eparmp01b021s layout, a ConstraintLayout root with TextViews at_pcode and
 * at_pcodename, Buttons b_posi and b_save, and ListViews ycl_sv_det and ycl_sv_head. inflate
 * creates the view tree and passes its root to bind. bind resolves the six children by id, in that
 * order, and only then calls the private constructor, so each public field is non-null from
 * construction on.
 */
package com.velmerex.velmerex_ydg.dsancappv12.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.viewbinding.ViewBindings;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityEparmp01b021sBinding implements ViewBinding {
  /**
   * Root view given to bind; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView atPcode;

  @NonNull
  public final TextView atPcodename;

  @NonNull
  public final Button bPosi;

  @NonNull
  public final Button bSave;

  @NonNull
  public final ListView yclSvDet;

  @NonNull
  public final ListView yclSvHead;

  private ActivityEparmp01b021sBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView atPcode, @NonNull TextView atPcodename, @NonNull Button bPosi,
      @NonNull Button bSave, @NonNull ListView yclSvDet, @NonNull ListView yclSvHead) {
    this.rootView = rootView;
    this.atPcode = atPcode;
    this.atPcodename = atPcodename;
    this.bPosi = bPosi;
    this.bSave = bSave;
    this.yclSvDet = yclSvDet;
    this.yclSvHead = yclSvHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEparmp01b021sBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used by the inflater for layout parameters only. The root is added with addView when
   * attachToParent is true, so parent must be non-null in that case, and bind always gets the
   * layout root.
   */
  @NonNull
  public static ActivityEparmp01b021sBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_eparmp01b021s, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first null lookup ends the block with id still set to it; ids after it are not looked up.
   */
  @NonNull
  public static ActivityEparmp01b021sBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.at_pcode;
      TextView atPcode = ViewBindings.findChildViewById(rootView, id);
      if (atPcode == null) {
        break missingId;
      }

      id = R.id.at_pcodename;
      TextView atPcodename = ViewBindings.findChildViewById(rootView, id);
      if (atPcodename == null) {
        break missingId;
      }

      id = R.id.b_posi;
      Button bPosi = ViewBindings.findChildViewById(rootView, id);
      if (bPosi == null) {
        break missingId;
      }

      id = R.id.b_save;
      Button bSave = ViewBindings.findChildViewById(rootView, id);
      if (bSave == null) {
        break missingId;
      }

      id = R.id.ycl_sv_det;
      ListView yclSvDet = ViewBindings.findChildViewById(rootView, id);
      if (yclSvDet == null) {
        break missingId;
      }

      id = R.id.ycl_sv_head;
      ListView yclSvHead = ViewBindings.findChildViewById(rootView, id);
      if (yclSvHead == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; otherwise ClassCastException
      // is thrown.
      return new ActivityEparmp01b021sBinding((ConstraintLayout) rootView, atPcode, atPcodename,
          bPosi, bSave, yclSvDet, yclSvHead);
    }
    // Example: if at_pcodename is absent, at_pcode is found, the second lookup fails, and the
    // message names package:id/at_pcodename.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
