/*
 * Gives typed, final access to the fourteen views of the activity_camera1 layout: two Buttons, two
 * CheckBoxes, five RadioButtons, an ImageView, two TextViews and two ListViews, plus the
 * ConstraintLayout root. Both inflate overloads create the tree and hand it to bind, which can
 * also be called directly on a tree that already exists. bind resolves each id in turn, stops at
 * the first one it cannot find and throws with that id's resource name. Only a complete set of
 * views produces an instance, so no field is ever null.
 */
package com.velmerex.velmerex_ydg.dsancappv12.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.viewbinding.ViewBindings;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityCamera1Binding implements ViewBinding {
  /**
   * Assigned only from bind's cast of the view it was given; getRoot returns this same object.
   */
  private final ConstraintLayout rootView;

  public final Button bEnd;

  public final Button bSt;

  /**
   * Declared as CheckBox, as is chkOver, while the chk_add, chk_mon, chk_pic, chk_pic_af and
   * chk_result fields are RadioButtons; the layout must use matching widget types or bind fails.
   */
  public final CheckBox cChoice;

  public final RadioButton chkAdd;

  public final RadioButton chkMon;

  public final CheckBox chkOver;

  public final RadioButton chkPic;

  public final RadioButton chkPicAf;

  public final RadioButton chkResult;

  public final ImageView imageView;

  public final TextView textView28;

  public final TextView textView29;

  public final ListView yclSvDet;

  public final ListView yclSvHead;

  /**
   * Private, so instances exist only after bind has confirmed that every argument is non-null.
   */
  private ActivityCamera1Binding(ConstraintLayout rootView, Button bEnd,
      Button bSt, CheckBox cChoice, RadioButton chkAdd,
      RadioButton chkMon, CheckBox chkOver, RadioButton chkPic,
      RadioButton chkPicAf, RadioButton chkResult, ImageView imageView,
      TextView textView28, TextView textView29, ListView yclSvDet,
      ListView yclSvHead) {
    this.rootView = rootView;
    this.bEnd = bEnd;
    this.bSt = bSt;
    this.cChoice = cChoice;
    this.chkAdd = chkAdd;
    this.chkMon = chkMon;
    this.chkOver = chkOver;
    this.chkPic = chkPic;
    this.chkPicAf = chkPicAf;
    this.chkResult = chkResult;
    this.imageView = imageView;
    this.textView28 = textView28;
    this.textView29 = textView29;
    this.yclSvDet = yclSvDet;
    this.yclSvHead = yclSvHead;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root keeps no container layout params and stays unattached.
   */
  public static ActivityCamera1Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCamera1Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is never given to the inflater; parent only supplies layout params here, and
    // the optional addView below does the attaching. Passing true with a null parent therefore
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_camera1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated tree whose root is a ConstraintLayout. A view found under an expected id
   * but of a different widget type raises ClassCastException at its typed assignment, not the
   * NullPointerException below.
   */
  public static ActivityCamera1Binding bind(View rootView) {
    // Leaves the block at the first missing view; id then holds the missing view's id.
    int id;
    missingId: {
      // Lookup order decides which id the error reports: if both chk_pic and ycl_sv_head are
      // absent, the exception names chk_pic, because it is checked first.
      id = R.id.b_end;
      Button bEnd = ViewBindings.findChildViewById(rootView, id);
      if (bEnd == null) {
        break missingId;
      }

      id = R.id.b_st;
      Button bSt = ViewBindings.findChildViewById(rootView, id);
      if (bSt == null) {
        break missingId;
      }

      id = R.id.c_choice;
      CheckBox cChoice = ViewBindings.findChildViewById(rootView, id);
      if (cChoice == null) {
        break missingId;
      }

      id = R.id.chk_add;
      RadioButton chkAdd = ViewBindings.findChildViewById(rootView, id);
      if (chkAdd == null) {
        break missingId;
      }

      id = R.id.chk_mon;
      RadioButton chkMon = ViewBindings.findChildViewById(rootView, id);
      if (chkMon == null) {
        break missingId;
      }

      id = R.id.chk_over;
      CheckBox chkOver = ViewBindings.findChildViewById(rootView, id);
      if (chkOver == null) {
        break missingId;
      }

      id = R.id.chk_pic;
      RadioButton chkPic = ViewBindings.findChildViewById(rootView, id);
      if (chkPic == null) {
        break missingId;
      }

      id = R.id.chk_pic_af;
      RadioButton chkPicAf = ViewBindings.findChildViewById(rootView, id);
      if (chkPicAf == null) {
        break missingId;
      }

      id = R.id.chk_result;
      RadioButton chkResult = ViewBindings.findChildViewById(rootView, id);
      if (chkResult == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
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

      // Runs only after all fourteen lookups succeed; the ConstraintLayout cast is applied here,
      // after every child has been found.
      return new ActivityCamera1Binding((ConstraintLayout) rootView, bEnd, bSt, cChoice, chkAdd,
          chkMon, chkOver, chkPic, chkPicAf, chkResult, imageView, textView28, textView29, yclSvDet,
          yclSvHead);
    }
    // getResourceName gives the id's package:type/name form, so the message identifies the missing
    // view rather than printing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
