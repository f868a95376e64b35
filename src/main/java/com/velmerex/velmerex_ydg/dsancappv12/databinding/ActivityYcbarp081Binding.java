/*
 * Wraps the activity_ycbarp081 layout so callers get each of its thirty named child views as a
 * typed final field instead of looking them up by id. Control runs from inflate to bind to the
 * private constructor: inflate builds the view tree, bind looks up every required id in a fixed
 * order, and the constructor stores the found views. bind either returns a fully populated
 * instance or throws a NullPointerException naming the first id it could not find, so no field is
 * left null. getRoot hands back the ConstraintLayout that holds all the other views.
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
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityYcbarp081Binding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it is given to ConstraintLayout, so a layout
   * whose root has another type fails at that cast.
   */
  private final ConstraintLayout rootView;

  /**
   * Every public field is assigned once in the constructor, and bind reaches the constructor only
   * after every lookup has succeeded, so none is null on a built instance; callers read these
   * fields directly rather than calling findViewById.
   */
  public final TextView atCustcode;

  public final EditText atCustname;

  public final EditText atEtm;

  public final TextView atPrjcode;

  public final TextView atResult;

  public final TextView atSawonname;

  public final EditText atStm;

  public final TextView atType;

  public final Button bClose;

  public final Button bNamecard;

  public final Button bNewcust;

  public final Button bSave;

  public final Button bSawon;

  public final EditText cdTel;

  public final CheckBox checkStock;

  public final RadioButton rChk1;

  public final RadioButton rChk2;

  public final RadioGroup rdGroup1;

  public final TextView sDate;

  public final TextView tDate;

  public final EditText tRem;

  public final TextView tSawonDoc;

  public final TextView textView30;

  public final TextView textView31;

  public final TextView textView33;

  public final TextView textView35;

  public final TextView textView37;

  public final TextView textView45;

  public final EditText ucAtCustDept;

  public final EditText ucAtEtc;

  /**
   * Private so instances come only from bind, which passes only non-null views; the parameter
   * order must match the call at the end of bind, since the constructor does no checking of its
   * own.
   */
  private ActivityYcbarp081Binding(ConstraintLayout rootView, TextView atCustcode,
      EditText atCustname, EditText atEtm, TextView atPrjcode,
      TextView atResult, TextView atSawonname, EditText atStm,
      TextView atType, Button bClose, Button bNamecard,
      Button bNewcust, Button bSave, Button bSawon,
      EditText cdTel, CheckBox checkStock, RadioButton rChk1,
      RadioButton rChk2, RadioGroup rdGroup1, TextView sDate,
      TextView tDate, EditText tRem, TextView tSawonDoc,
      TextView textView30, TextView textView31, TextView textView33,
      TextView textView35, TextView textView37, TextView textView45,
      EditText ucAtCustDept, EditText ucAtEtc) {
    this.rootView = rootView;
    this.atCustcode = atCustcode;
    this.atCustname = atCustname;
    this.atEtm = atEtm;
    this.atPrjcode = atPrjcode;
    this.atResult = atResult;
    this.atSawonname = atSawonname;
    this.atStm = atStm;
    this.atType = atType;
    this.bClose = bClose;
    this.bNamecard = bNamecard;
    this.bNewcust = bNewcust;
    this.bSave = bSave;
    this.bSawon = bSawon;
    this.cdTel = cdTel;
    this.checkStock = checkStock;
    this.rChk1 = rChk1;
    this.rChk2 = rChk2;
    this.rdGroup1 = rdGroup1;
    this.sDate = sDate;
    this.tDate = tDate;
    this.tRem = tRem;
    this.tSawonDoc = tSawonDoc;
    this.textView30 = textView30;
    this.textView31 = textView31;
    this.textView33 = textView33;
    this.textView35 = textView35;
    this.textView37 = textView37;
    this.textView45 = textView45;
    this.ucAtCustDept = ucAtCustDept;
    this.ucAtEtc = ucAtEtc;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can hand the root to
   * setContentView or add it to a parent without a cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_ attributes get no parent to
   * resolve against; the caller attaches the returned root itself.
   */
  public static ActivityYcbarp081Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call below throws.
   */
  public static ActivityYcbarp081Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params while the inflater still returns the layout
    // root rather than the parent; bind needs that root as its search base, and attachment is left
    // to the explicit addView.
    View root = inflater.inflate(R.layout.activity_ycbarp081, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityYcbarp081Binding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup stores its id first, so when a check breaks out, id still holds the view that
      // failed; the lookups stop at the first gap, so later views are not searched.
      id = R.id.at_custcode;
      // findChildViewById searches below rootView and returns null when the id is absent; the
      // generic result is cast to the declared type, so a view with this id but another class
      // throws ClassCastException instead of breaking out.
      TextView atCustcode = ViewBindings.findChildViewById(rootView, id);
      if (atCustcode == null) {
        break missingId;
      }

      id = R.id.at_custname;
      EditText atCustname = ViewBindings.findChildViewById(rootView, id);
      if (atCustname == null) {
        break missingId;
      }

      id = R.id.at_etm;
      EditText atEtm = ViewBindings.findChildViewById(rootView, id);
      if (atEtm == null) {
        break missingId;
      }

      id = R.id.at_prjcode;
      TextView atPrjcode = ViewBindings.findChildViewById(rootView, id);
      if (atPrjcode == null) {
        break missingId;
      }

      id = R.id.at_result;
      TextView atResult = ViewBindings.findChildViewById(rootView, id);
      if (atResult == null) {
        break missingId;
      }

      id = R.id.at_sawonname;
      TextView atSawonname = ViewBindings.findChildViewById(rootView, id);
      if (atSawonname == null) {
        break missingId;
      }

      id = R.id.at_stm;
      EditText atStm = ViewBindings.findChildViewById(rootView, id);
      if (atStm == null) {
        break missingId;
      }

      id = R.id.at_type;
      TextView atType = ViewBindings.findChildViewById(rootView, id);
      if (atType == null) {
        break missingId;
      }

      id = R.id.b_close;
      Button bClose = ViewBindings.findChildViewById(rootView, id);
      if (bClose == null) {
        break missingId;
      }

      id = R.id.b_namecard;
      Button bNamecard = ViewBindings.findChildViewById(rootView, id);
      if (bNamecard == null) {
        break missingId;
      }

      id = R.id.b_newcust;
      Button bNewcust = ViewBindings.findChildViewById(rootView, id);
      if (bNewcust == null) {
        break missingId;
      }

      id = R.id.b_save;
      Button bSave = ViewBindings.findChildViewById(rootView, id);
      if (bSave == null) {
        break missingId;
      }

      id = R.id.b_sawon;
      Button bSawon = ViewBindings.findChildViewById(rootView, id);
      if (bSawon == null) {
        break missingId;
      }

      id = R.id.cd_tel;
      EditText cdTel = ViewBindings.findChildViewById(rootView, id);
      if (cdTel == null) {
        break missingId;
      }

      id = R.id.check_stock;
      CheckBox checkStock = ViewBindings.findChildViewById(rootView, id);
      if (checkStock == null) {
        break missingId;
      }

      id = R.id.r_chk1;
      RadioButton rChk1 = ViewBindings.findChildViewById(rootView, id);
      if (rChk1 == null) {
        break missingId;
      }

      id = R.id.r_chk2;
      RadioButton rChk2 = ViewBindings.findChildViewById(rootView, id);
      if (rChk2 == null) {
        break missingId;
      }

      // The RadioGroup is checked after both RadioButtons; every lookup only tests presence, so
      // this order decides which id gets reported, not whether binding succeeds.
      id = R.id.rd_group1;
      RadioGroup rdGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (rdGroup1 == null) {
        break missingId;
      }

      id = R.id.s_date;
      TextView sDate = ViewBindings.findChildViewById(rootView, id);
      if (sDate == null) {
        break missingId;
      }

      id = R.id.t_date;
      TextView tDate = ViewBindings.findChildViewById(rootView, id);
      if (tDate == null) {
        break missingId;
      }

      id = R.id.t_rem;
      EditText tRem = ViewBindings.findChildViewById(rootView, id);
      if (tRem == null) {
        break missingId;
      }

      id = R.id.t_sawon_doc;
      TextView tSawonDoc = ViewBindings.findChildViewById(rootView, id);
      if (tSawonDoc == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.textView35;
      TextView textView35 = ViewBindings.findChildViewById(rootView, id);
      if (textView35 == null) {
        break missingId;
      }

      id = R.id.textView37;
      TextView textView37 = ViewBindings.findChildViewById(rootView, id);
      if (textView37 == null) {
        break missingId;
      }

      id = R.id.textView45;
      TextView textView45 = ViewBindings.findChildViewById(rootView, id);
      if (textView45 == null) {
        break missingId;
      }

      id = R.id.uc_at_cust_dept;
      EditText ucAtCustDept = ViewBindings.findChildViewById(rootView, id);
      if (ucAtCustDept == null) {
        break missingId;
      }

      id = R.id.uc_at_etc;
      EditText ucAtEtc = ViewBindings.findChildViewById(rootView, id);
      if (ucAtEtc == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeeded; the cast is checked at runtime, so a root
      // that is not a ConstraintLayout throws ClassCastException here rather than the missing-view
      // error.
      return new ActivityYcbarp081Binding((ConstraintLayout) rootView, atCustcode, atCustname,
          atEtm, atPrjcode, atResult, atSawonname, atStm, atType, bClose, bNamecard, bNewcust,
          bSave, bSawon, cdTel, checkStock, rChk1, rChk2, rdGroup1, sDate, tDate, tRem, tSawonDoc,
          textView30, textView31, textView33, textView35, textView37, textView45, ucAtCustDept,
          ucAtEtc);
    }
    // Runs only after a break; getResourceName turns the numeric id into its full
    // package:type/entry name, so a missing at_custname gives a message ending in id/at_custname.
    // An id the resources do not know would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
