/*
 * Binds the activity_eparmp01b07s layout, whose root is a LinearLayout, to 24 TextView fields so
 * callers can reach each child without their own lookups. Both inflate overloads end in bind. bind
 * finds each child by resource ID in a fixed order and calls the private constructor only when
 * every lookup has succeeded, so a constructed instance never holds a null field. A missing child
 * stops the lookups and raises a NullPointerException that names that ID.
 */
package com.velmerex.velmerex_ydg.dsancappv12.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.viewbinding.ViewBindings;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityEparmp01b07sBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, typed LinearLayout because bind casts the passed view to that
   * type; getRoot returns it unchanged.
   */
  private final LinearLayout rootView;

  /**
   * Bound from R.id.cv1 and, like every public field, set once in the constructor and never null,
   * since bind checks each lookup first.
   */
  public final TextView cv1;

  public final TextView cv2;

  /**
   * Bound from R.id.set_h_h; the field names drop the underscores of their IDs, so set_o_l becomes
   * setOL and sv_mc_posi becomes svMcPosi.
   */
  public final TextView setHH;

  public final TextView setHL;

  public final TextView setOH;

  public final TextView setOL;

  public final TextView setTH;

  public final TextView setTL;

  public final TextView svHH;

  public final TextView svHL;

  public final TextView svMcNo;

  public final TextView svMcPosi;

  public final TextView svOH;

  public final TextView svOL;

  public final TextView svSave;

  public final TextView svTH;

  public final TextView svTL;

  /**
   * textView51 to textView56 and textView81 keep their IDs unchanged, because those IDs have no
   * underscores.
   */
  public final TextView textView51;

  public final TextView textView52;

  public final TextView textView53;

  public final TextView textView54;

  public final TextView textView55;

  public final TextView textView56;

  public final TextView textView81;

  /**
   * Private, so bind is the only caller, and bind calls it only after all 24 lookups returned
   * non-null views; the parameters follow the same order as the fields and as the lookups in bind.
   */
  private ActivityEparmp01b07sBinding(LinearLayout rootView, TextView cv1,
      TextView cv2, TextView setHH, TextView setHL,
      TextView setOH, TextView setOL, TextView setTH,
      TextView setTL, TextView svHH, TextView svHL,
      TextView svMcNo, TextView svMcPosi, TextView svOH,
      TextView svOL, TextView svSave, TextView svTH,
      TextView svTL, TextView textView51, TextView textView52,
      TextView textView53, TextView textView54, TextView textView55,
      TextView textView56, TextView textView81) {
    this.rootView = rootView;
    this.cv1 = cv1;
    this.cv2 = cv2;
    this.setHH = setHH;
    this.setHL = setHL;
    this.setOH = setOH;
    this.setOL = setOL;
    this.setTH = setTH;
    this.setTL = setTL;
    this.svHH = svHH;
    this.svHL = svHL;
    this.svMcNo = svMcNo;
    this.svMcPosi = svMcPosi;
    this.svOH = svOH;
    this.svOL = svOL;
    this.svSave = svSave;
    this.svTH = svTH;
    this.svTL = svTL;
    this.textView51 = textView51;
    this.textView52 = textView52;
    this.textView53 = textView53;
    this.textView54 = textView54;
    this.textView55 = textView55;
    this.textView56 = textView56;
    this.textView81 = textView81;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no container to build layout params from and the
   * root is left detached; the caller must add getRoot to a view tree itself.
   */
  public static ActivityEparmp01b07sBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityEparmp01b07sBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true. The parent is still given so the inflater can
    // build matching layout params for the root. Attaching is done by hand below so that inflate
    // returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_eparmp01b07s, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing child throws while the root is already inside
    // parent.
    return bind(root);
  }

  public static ActivityEparmp01b07sBinding bind(View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // The labeled block lets any failed lookup jump to the shared throw below with one break; the
    // block can only be left by a break or by the return at its end.
    missingId: {
      // id is set before each lookup so that after a break it still holds the ID that failed; e.g.
      // if cv1 and cv2 exist but set_h_h does not, the block breaks with id equal to R.id.set_h_h
      // and no later ID is checked.
      id = R.id.cv1;
      // findChildViewById looks for a view with this ID below rootView and yields null when none
      // matches; the result is assigned to a TextView, so a view with this ID of another class
      // throws ClassCastException instead of being reported as missing.
      TextView cv1 = ViewBindings.findChildViewById(rootView, id);
      if (cv1 == null) {
        break missingId;
      }

      id = R.id.cv2;
      TextView cv2 = ViewBindings.findChildViewById(rootView, id);
      if (cv2 == null) {
        break missingId;
      }

      id = R.id.set_h_h;
      TextView setHH = ViewBindings.findChildViewById(rootView, id);
      if (setHH == null) {
        break missingId;
      }

      id = R.id.set_h_l;
      TextView setHL = ViewBindings.findChildViewById(rootView, id);
      if (setHL == null) {
        break missingId;
      }

      id = R.id.set_o_h;
      TextView setOH = ViewBindings.findChildViewById(rootView, id);
      if (setOH == null) {
        break missingId;
      }

      id = R.id.set_o_l;
      TextView setOL = ViewBindings.findChildViewById(rootView, id);
      if (setOL == null) {
        break missingId;
      }

      id = R.id.set_t_h;
      TextView setTH = ViewBindings.findChildViewById(rootView, id);
      if (setTH == null) {
        break missingId;
      }

      id = R.id.set_t_l;
      TextView setTL = ViewBindings.findChildViewById(rootView, id);
      if (setTL == null) {
        break missingId;
      }

      // The sv_ lookups follow the set_ ones; this order decides which ID is reported when several
      // views are missing, and fixing one may reveal the next on the following run.
      id = R.id.sv_h_h;
      TextView svHH = ViewBindings.findChildViewById(rootView, id);
      if (svHH == null) {
        break missingId;
      }

      id = R.id.sv_h_l;
      TextView svHL = ViewBindings.findChildViewById(rootView, id);
      if (svHL == null) {
        break missingId;
      }

      id = R.id.sv_mc_no;
      TextView svMcNo = ViewBindings.findChildViewById(rootView, id);
      if (svMcNo == null) {
        break missingId;
      }

      id = R.id.sv_mc_posi;
      TextView svMcPosi = ViewBindings.findChildViewById(rootView, id);
      if (svMcPosi == null) {
        break missingId;
      }

      id = R.id.sv_o_h;
      TextView svOH = ViewBindings.findChildViewById(rootView, id);
      if (svOH == null) {
        break missingId;
      }

      id = R.id.sv_o_l;
      TextView svOL = ViewBindings.findChildViewById(rootView, id);
      if (svOL == null) {
        break missingId;
      }

      id = R.id.sv_save;
      TextView svSave = ViewBindings.findChildViewById(rootView, id);
      if (svSave == null) {
        break missingId;
      }

      id = R.id.sv_t_h;
      TextView svTH = ViewBindings.findChildViewById(rootView, id);
      if (svTH == null) {
        break missingId;
      }

      id = R.id.sv_t_l;
      TextView svTL = ViewBindings.findChildViewById(rootView, id);
      if (svTL == null) {
        break missingId;
      }

      id = R.id.textView51;
      TextView textView51 = ViewBindings.findChildViewById(rootView, id);
      if (textView51 == null) {
        break missingId;
      }

      id = R.id.textView52;
      TextView textView52 = ViewBindings.findChildViewById(rootView, id);
      if (textView52 == null) {
        break missingId;
      }

      id = R.id.textView53;
      TextView textView53 = ViewBindings.findChildViewById(rootView, id);
      if (textView53 == null) {
        break missingId;
      }

      id = R.id.textView54;
      TextView textView54 = ViewBindings.findChildViewById(rootView, id);
      if (textView54 == null) {
        break missingId;
      }

      id = R.id.textView55;
      TextView textView55 = ViewBindings.findChildViewById(rootView, id);
      if (textView55 == null) {
        break missingId;
      }

      id = R.id.textView56;
      TextView textView56 = ViewBindings.findChildViewById(rootView, id);
      if (textView56 == null) {
        break missingId;
      }

      id = R.id.textView81;
      // Last lookup; only when it succeeds is the constructor reached.
      TextView textView81 = ViewBindings.findChildViewById(rootView, id);
      if (textView81 == null) {
        break missingId;
      }

      // The cast comes only after every lookup succeeded, so a missing child is reported before a
      // root that is not a LinearLayout would throw ClassCastException.
      return new ActivityEparmp01b07sBinding((LinearLayout) rootView, cv1, cv2, setHH, setHL, setOH,
          setOL, setTH, setTL, svHH, svHL, svMcNo, svMcPosi, svOH, svOL, svSave, svTH, svTL,
          textView51, textView52, textView53, textView54, textView55, textView56, textView81);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; callers get either a fully populated instance or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
