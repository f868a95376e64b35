/*
 * Binds the activity_eparmp02b07s layout, whose LinearLayout root holds 36 TextViews, to public
 * fields. Both inflate overloads end in bind, which looks up each child by resource ID in a fixed
 * order. The order is cv1 and cv2, six st_mode views, 24 st_v views, then sv_mc_no, sv_mc_posi,
 * sv_save and textView51. Only when all 36 are found does bind call the private constructor, so a
 * built instance never holds a null field. The first missing ID ends the search and raises a
 * NullPointerException that names it.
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

public final class ActivityEparmp02b07sBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the passed view to LinearLayout only after all child
   * lookups succeed.
   */
  private final LinearLayout rootView;

  public final TextView cv1;

  public final TextView cv2;

  /**
   * Bound from R.id.st_mode1; stMode1 through stMode6 map to st_mode1 through st_mode6.
   */
  public final TextView stMode1;

  public final TextView stMode2;

  public final TextView stMode3;

  public final TextView stMode4;

  public final TextView stMode5;

  public final TextView stMode6;

  /**
   * stV11 through stV64 map to st_v11 through st_v64; the first digit runs 1 to 6 and the second 1
   * to 4, giving 24 fields with no stV15 or stV70 among them.
   */
  public final TextView stV11;

  public final TextView stV12;

  public final TextView stV13;

  public final TextView stV14;

  public final TextView stV21;

  public final TextView stV22;

  public final TextView stV23;

  public final TextView stV24;

  public final TextView stV31;

  public final TextView stV32;

  public final TextView stV33;

  public final TextView stV34;

  public final TextView stV41;

  public final TextView stV42;

  public final TextView stV43;

  public final TextView stV44;

  public final TextView stV51;

  public final TextView stV52;

  public final TextView stV53;

  public final TextView stV54;

  public final TextView stV61;

  public final TextView stV62;

  public final TextView stV63;

  public final TextView stV64;

  /**
   * svMcNo, svMcPosi and svSave are bound from sv_mc_no, sv_mc_posi and sv_save, the same R.id
   * constants that ActivityEparmp01b07sBinding looks up.
   */
  public final TextView svMcNo;

  public final TextView svMcPosi;

  public final TextView svSave;

  public final TextView textView51;

  /**
   * Private, so only bind constructs instances. The 37 parameters (the root plus 36 views) must
   * stay in the order bind passes them: all the views share the TextView type, so a swapped pair
   * would still compile but bind the wrong fields.
   */
  private ActivityEparmp02b07sBinding(LinearLayout rootView, TextView cv1,
      TextView cv2, TextView stMode1, TextView stMode2,
      TextView stMode3, TextView stMode4, TextView stMode5,
      TextView stMode6, TextView stV11, TextView stV12,
      TextView stV13, TextView stV14, TextView stV21,
      TextView stV22, TextView stV23, TextView stV24,
      TextView stV31, TextView stV32, TextView stV33,
      TextView stV34, TextView stV41, TextView stV42,
      TextView stV43, TextView stV44, TextView stV51,
      TextView stV52, TextView stV53, TextView stV54,
      TextView stV61, TextView stV62, TextView stV63,
      TextView stV64, TextView svMcNo, TextView svMcPosi,
      TextView svSave, TextView textView51) {
    this.rootView = rootView;
    this.cv1 = cv1;
    this.cv2 = cv2;
    this.stMode1 = stMode1;
    this.stMode2 = stMode2;
    this.stMode3 = stMode3;
    this.stMode4 = stMode4;
    this.stMode5 = stMode5;
    this.stMode6 = stMode6;
    this.stV11 = stV11;
    this.stV12 = stV12;
    this.stV13 = stV13;
    this.stV14 = stV14;
    this.stV21 = stV21;
    this.stV22 = stV22;
    this.stV23 = stV23;
    this.stV24 = stV24;
    this.stV31 = stV31;
    this.stV32 = stV32;
    this.stV33 = stV33;
    this.stV34 = stV34;
    this.stV41 = stV41;
    this.stV42 = stV42;
    this.stV43 = stV43;
    this.stV44 = stV44;
    this.stV51 = stV51;
    this.stV52 = stV52;
    this.stV53 = stV53;
    this.stV54 = stV54;
    this.stV61 = stV61;
    this.stV62 = stV62;
    this.stV63 = stV63;
    this.stV64 = stV64;
    this.svMcNo = svMcNo;
    this.svMcPosi = svMcPosi;
    this.svSave = svSave;
    this.textView51 = textView51;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent; the caller is responsible for placing getRoot into a view
   * tree.
   */
  public static ActivityEparmp02b07sBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityEparmp02b07sBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true so that the inflater returns the layout
    // root, not parent. parent is still used for layout params, and adding is done by hand below.
    View root = inflater.inflate(R.layout.activity_eparmp02b07s, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; the view is added before bind
      // runs, so a missing child throws after the root is already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityEparmp02b07sBinding bind(View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // One labeled block with a break per lookup lets all 36 failure paths share the single throw
    // below.
    missingId: {
      // id is updated before each lookup so that it names the failed view after a break; e.g. if
      // everything up to st_v44 is found and st_v51 is absent, id equals R.id.st_v51 and the
      // remaining lookups are skipped.
      id = R.id.cv1;
      TextView cv1 = ViewBindings.findChildViewById(rootView, id);
      if (cv1 == null) {
        break missingId;
      }

      id = R.id.cv2;
      TextView cv2 = ViewBindings.findChildViewById(rootView, id);
      if (cv2 == null) {
        break missingId;
      }

      // When several views are missing, only the first in this order is reported, so fixing one
      // may reveal the next on the following run.
      id = R.id.st_mode1;
      TextView stMode1 = ViewBindings.findChildViewById(rootView, id);
      if (stMode1 == null) {
        break missingId;
      }

      id = R.id.st_mode2;
      TextView stMode2 = ViewBindings.findChildViewById(rootView, id);
      if (stMode2 == null) {
        break missingId;
      }

      id = R.id.st_mode3;
      TextView stMode3 = ViewBindings.findChildViewById(rootView, id);
      if (stMode3 == null) {
        break missingId;
      }

      id = R.id.st_mode4;
      TextView stMode4 = ViewBindings.findChildViewById(rootView, id);
      if (stMode4 == null) {
        break missingId;
      }

      id = R.id.st_mode5;
      TextView stMode5 = ViewBindings.findChildViewById(rootView, id);
      if (stMode5 == null) {
        break missingId;
      }

      id = R.id.st_mode6;
      TextView stMode6 = ViewBindings.findChildViewById(rootView, id);
      if (stMode6 == null) {
        break missingId;
      }

      // Each st_v result is assigned to a TextView, so a view with one of these IDs of another
      // class throws ClassCastException here rather than being reported as missing.
      id = R.id.st_v11;
      TextView stV11 = ViewBindings.findChildViewById(rootView, id);
      if (stV11 == null) {
        break missingId;
      }

      id = R.id.st_v12;
      TextView stV12 = ViewBindings.findChildViewById(rootView, id);
      if (stV12 == null) {
        break missingId;
      }

      id = R.id.st_v13;
      TextView stV13 = ViewBindings.findChildViewById(rootView, id);
      if (stV13 == null) {
        break missingId;
      }

      id = R.id.st_v14;
      TextView stV14 = ViewBindings.findChildViewById(rootView, id);
      if (stV14 == null) {
        break missingId;
      }

      id = R.id.st_v21;
      TextView stV21 = ViewBindings.findChildViewById(rootView, id);
      if (stV21 == null) {
        break missingId;
      }

      id = R.id.st_v22;
      TextView stV22 = ViewBindings.findChildViewById(rootView, id);
      if (stV22 == null) {
        break missingId;
      }

      id = R.id.st_v23;
      TextView stV23 = ViewBindings.findChildViewById(rootView, id);
      if (stV23 == null) {
        break missingId;
      }

      id = R.id.st_v24;
      TextView stV24 = ViewBindings.findChildViewById(rootView, id);
      if (stV24 == null) {
        break missingId;
      }

      id = R.id.st_v31;
      TextView stV31 = ViewBindings.findChildViewById(rootView, id);
      if (stV31 == null) {
        break missingId;
      }

      id = R.id.st_v32;
      TextView stV32 = ViewBindings.findChildViewById(rootView, id);
      if (stV32 == null) {
        break missingId;
      }

      id = R.id.st_v33;
      TextView stV33 = ViewBindings.findChildViewById(rootView, id);
      if (stV33 == null) {
        break missingId;
      }

      id = R.id.st_v34;
      TextView stV34 = ViewBindings.findChildViewById(rootView, id);
      if (stV34 == null) {
        break missingId;
      }

      id = R.id.st_v41;
      TextView stV41 = ViewBindings.findChildViewById(rootView, id);
      if (stV41 == null) {
        break missingId;
      }

      id = R.id.st_v42;
      TextView stV42 = ViewBindings.findChildViewById(rootView, id);
      if (stV42 == null) {
        break missingId;
      }

      id = R.id.st_v43;
      TextView stV43 = ViewBindings.findChildViewById(rootView, id);
      if (stV43 == null) {
        break missingId;
      }

      id = R.id.st_v44;
      TextView stV44 = ViewBindings.findChildViewById(rootView, id);
      if (stV44 == null) {
        break missingId;
      }

      id = R.id.st_v51;
      TextView stV51 = ViewBindings.findChildViewById(rootView, id);
      if (stV51 == null) {
        break missingId;
      }

      id = R.id.st_v52;
      TextView stV52 = ViewBindings.findChildViewById(rootView, id);
      if (stV52 == null) {
        break missingId;
      }

      id = R.id.st_v53;
      TextView stV53 = ViewBindings.findChildViewById(rootView, id);
      if (stV53 == null) {
        break missingId;
      }

      id = R.id.st_v54;
      TextView stV54 = ViewBindings.findChildViewById(rootView, id);
      if (stV54 == null) {
        break missingId;
      }

      id = R.id.st_v61;
      TextView stV61 = ViewBindings.findChildViewById(rootView, id);
      if (stV61 == null) {
        break missingId;
      }

      id = R.id.st_v62;
      TextView stV62 = ViewBindings.findChildViewById(rootView, id);
      if (stV62 == null) {
        break missingId;
      }

      id = R.id.st_v63;
      TextView stV63 = ViewBindings.findChildViewById(rootView, id);
      if (stV63 == null) {
        break missingId;
      }

      id = R.id.st_v64;
      TextView stV64 = ViewBindings.findChildViewById(rootView, id);
      if (stV64 == null) {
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

      id = R.id.sv_save;
      TextView svSave = ViewBindings.findChildViewById(rootView, id);
      if (svSave == null) {
        break missingId;
      }

      // Last lookup; passing it is the only way to reach the constructor.
      id = R.id.textView51;
      TextView textView51 = ViewBindings.findChildViewById(rootView, id);
      if (textView51 == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a missing child is reported before a wrong root
      // type would throw ClassCastException.
      return new ActivityEparmp02b07sBinding((LinearLayout) rootView, cv1, cv2, stMode1, stMode2,
          stMode3, stMode4, stMode5, stMode6, stV11, stV12, stV13, stV14, stV21, stV22, stV23, stV24,
          stV31, stV32, stV33, stV34, stV41, stV42, stV43, stV44, stV51, stV52, stV53, stV54, stV61,
          stV62, stV63, stV64, svMcNo, svMcPosi, svSave, textView51);
    }
    // Reached only via a break; getResourceName turns the int ID into its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; callers get either a fully populated instance or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
