/*
 * Binds the activity_mjp01cbarwhcd layout, whose ConstraintLayout root carries eleven child views:
 * seven TextViews, one Button, one EditText and two ListViews. Construction goes inflate, then
 * bind, then the private constructor. bind resolves each id in the order of the fields and keeps
 * the id it is currently checking. When one lookup returns null, it stops at once and throws a
 * NullPointerException whose message gives that id's resource name, so an instance always holds
 * all eleven views.
 */
package com.velmerex.velmerex_ydg.dsancappv12.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.viewbinding.ViewBindings;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityMjp01cbarwhcdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView atOutdate;

  @NonNull
  public final TextView attMdat;

  @NonNull
  public final Button bSave;

  @NonNull
  public final EditText cbar;

  @NonNull
  public final TextView fromWhcd;

  /**
   * textView59 and textView61 are required like every other field here: bind fails if either id is
   * missing from the layout.
   */
  @NonNull
  public final TextView textView59;

  @NonNull
  public final TextView textView61;

  @NonNull
  public final TextView toWhcd;

  @NonNull
  public final TextView ttOutdate;

  @NonNull
  public final ListView yclSvDet;

  @NonNull
  public final ListView yclSvHead;

  private ActivityMjp01cbarwhcdBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView atOutdate, @NonNull TextView attMdat, @NonNull Button bSave,
      @NonNull EditText cbar, @NonNull TextView fromWhcd, @NonNull TextView textView59,
      @NonNull TextView textView61, @NonNull TextView toWhcd, @NonNull TextView ttOutdate,
      @NonNull ListView yclSvDet, @NonNull ListView yclSvHead) {
    this.rootView = rootView;
    this.atOutdate = atOutdate;
    this.attMdat = attMdat;
    this.bSave = bSave;
    this.cbar = cbar;
    this.fromWhcd = fromWhcd;
    this.textView59 = textView59;
    this.textView61 = textView61;
    this.toWhcd = toWhcd;
    this.ttOutdate = ttOutdate;
    this.yclSvDet = yclSvDet;
    this.yclSvHead = yclSvHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMjp01cbarwhcdBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached root: no parent, no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMjp01cbarwhcdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView below, not the inflater, attaches the root; attachToParent true with a null parent
    // throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_mjp01cbarwhcd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMjp01cbarwhcdBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.at_outdate;
      TextView atOutdate = ViewBindings.findChildViewById(rootView, id);
      if (atOutdate == null) {
        break missingId;
      }

      id = R.id.att_mdat;
      TextView attMdat = ViewBindings.findChildViewById(rootView, id);
      if (attMdat == null) {
        break missingId;
      }

      id = R.id.b_save;
      Button bSave = ViewBindings.findChildViewById(rootView, id);
      if (bSave == null) {
        break missingId;
      }

      id = R.id.cbar;
      EditText cbar = ViewBindings.findChildViewById(rootView, id);
      if (cbar == null) {
        break missingId;
      }

      id = R.id.from_whcd;
      TextView fromWhcd = ViewBindings.findChildViewById(rootView, id);
      if (fromWhcd == null) {
        break missingId;
      }

      // Each lookup first stores its id. If, say, from_whcd is found and textView59 is not, the
      // break leaves id on textView59 and the message names it, skipping the five lookups after
      // it.
      id = R.id.textView59;
      // A view of another class under this id raises ClassCastException at the assignment instead.
      TextView textView59 = ViewBindings.findChildViewById(rootView, id);
      if (textView59 == null) {
        break missingId;
      }

      id = R.id.textView61;
      TextView textView61 = ViewBindings.findChildViewById(rootView, id);
      if (textView61 == null) {
        break missingId;
      }

      id = R.id.to_whcd;
      TextView toWhcd = ViewBindings.findChildViewById(rootView, id);
      if (toWhcd == null) {
        break missingId;
      }

      id = R.id.tt_outdate;
      TextView ttOutdate = ViewBindings.findChildViewById(rootView, id);
      if (ttOutdate == null) {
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

      // The root is cast to ConstraintLayout here, so a differently typed root fails with
      // ClassCastException only after all eleven lookups succeed.
      return new ActivityMjp01cbarwhcdBinding((ConstraintLayout) rootView, atOutdate, attMdat,
          bSave, cbar, fromWhcd, textView59, textView61, toWhcd, ttOutdate, yclSvDet, yclSvHead);
    }
    // getResourceName turns the id left by the break into its package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
