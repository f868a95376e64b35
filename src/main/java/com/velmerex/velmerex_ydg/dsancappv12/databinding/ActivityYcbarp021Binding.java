/*
 * Binds the activity_ycbarp021 layout, rooted in a ConstraintLayout, to twenty-eight required
 * children. These are twelve TextViews whose IDs start with at_, eight Buttons, one CheckBox and
 * seven TextViews named textView followed by a number. inflate builds the tree and passes its root
 * to bind, the only caller of the private constructor. bind looks up each child in a fixed order,
 * and the first missing ID stops the process with a NullPointerException. A returned binding
 * therefore has all twenty-eight fields set. Fields are final and public, so callers read widgets
 * directly and cannot replace them.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityYcbarp021Binding implements ViewBinding {
  /**
   * The exact view passed to bind; getRoot returns it typed as ConstraintLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * First of twelve TextViews whose IDs begin with at_; each is looked up in the order declared
   * here and must exist for bind to succeed.
   */
  @NonNull
  public final TextView atAccount;

  @NonNull
  public final TextView atClientcode;

  @NonNull
  public final TextView atClientname;

  @NonNull
  public final TextView atCpSang;

  @NonNull
  public final TextView atDamdang;

  @NonNull
  public final TextView atEmail;

  @NonNull
  public final TextView atSvEmplnoName;

  @NonNull
  public final TextView atSvEndDate;

  @NonNull
  public final TextView atSvStartDate;

  @NonNull
  public final TextView atSvType;

  @NonNull
  public final TextView atTelno;

  @NonNull
  public final TextView atZipaddr2;

  /**
   * First of eight Buttons; bind requires each one, so removing any from the layout makes bind
   * throw.
   */
  @NonNull
  public final Button bCheckStock;

  @NonNull
  public final Button bInsert;

  @NonNull
  public final Button bInsert1;

  @NonNull
  public final Button bInsert2;

  @NonNull
  public final Button bInsert3;

  @NonNull
  public final Button bName;

  @NonNull
  public final Button bPic;

  @NonNull
  public final Button bSale;

  /**
   * A CheckBox bound to check_stock, a separate view and ID from the bCheckStock button bound to
   * b_check_stock.
   */
  @NonNull
  public final CheckBox checkStock;

  /**
   * The textView fields are bound to IDs of the same names; the numbers skip 34 and 36, so those
   * IDs are not looked up.
   */
  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView textView35;

  @NonNull
  public final TextView textView37;

  /**
   * Bound to ID textViews32, a different view from textView32; the two names differ only by the s.
   */
  @NonNull
  public final TextView textViews32;

  /**
   * Private; bind passes the twenty-eight views in this parameter order. Changing the order means
   * changing the call in bind too, or views of the same type would land in the wrong fields.
   */
  private ActivityYcbarp021Binding(@NonNull ConstraintLayout rootView, @NonNull TextView atAccount,
      @NonNull TextView atClientcode, @NonNull TextView atClientname, @NonNull TextView atCpSang,
      @NonNull TextView atDamdang, @NonNull TextView atEmail, @NonNull TextView atSvEmplnoName,
      @NonNull TextView atSvEndDate, @NonNull TextView atSvStartDate, @NonNull TextView atSvType,
      @NonNull TextView atTelno, @NonNull TextView atZipaddr2, @NonNull Button bCheckStock,
      @NonNull Button bInsert, @NonNull Button bInsert1, @NonNull Button bInsert2,
      @NonNull Button bInsert3, @NonNull Button bName, @NonNull Button bPic, @NonNull Button bSale,
      @NonNull CheckBox checkStock, @NonNull TextView textView30, @NonNull TextView textView31,
      @NonNull TextView textView32, @NonNull TextView textView33, @NonNull TextView textView35,
      @NonNull TextView textView37, @NonNull TextView textViews32) {
    this.rootView = rootView;
    this.atAccount = atAccount;
    this.atClientcode = atClientcode;
    this.atClientname = atClientname;
    this.atCpSang = atCpSang;
    this.atDamdang = atDamdang;
    this.atEmail = atEmail;
    this.atSvEmplnoName = atSvEmplnoName;
    this.atSvEndDate = atSvEndDate;
    this.atSvStartDate = atSvStartDate;
    this.atSvType = atSvType;
    this.atTelno = atTelno;
    this.atZipaddr2 = atZipaddr2;
    this.bCheckStock = bCheckStock;
    this.bInsert = bInsert;
    this.bInsert1 = bInsert1;
    this.bInsert2 = bInsert2;
    this.bInsert3 = bInsert3;
    this.bName = bName;
    this.bPic = bPic;
    this.bSale = bSale;
    this.checkStock = checkStock;
    this.textView30 = textView30;
    this.textView31 = textView31;
    this.textView32 = textView32;
    this.textView33 = textView33;
    this.textView35 = textView35;
    this.textView37 = textView37;
    this.textViews32 = textViews32;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYcbarp021Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYcbarp021Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root, not the parent, so bind gets
    // the right view. addView then attaches it, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ycbarp021, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYcbarp021Binding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in declaration order, so a failure here stops bind before any later ID is
      // tried.
      id = R.id.at_account;
      TextView atAccount = ViewBindings.findChildViewById(rootView, id);
      if (atAccount == null) {
        break missingId;
      }

      id = R.id.at_clientcode;
      TextView atClientcode = ViewBindings.findChildViewById(rootView, id);
      if (atClientcode == null) {
        break missingId;
      }

      id = R.id.at_clientname;
      TextView atClientname = ViewBindings.findChildViewById(rootView, id);
      if (atClientname == null) {
        break missingId;
      }

      id = R.id.at_cp_sang;
      TextView atCpSang = ViewBindings.findChildViewById(rootView, id);
      if (atCpSang == null) {
        break missingId;
      }

      id = R.id.at_damdang;
      TextView atDamdang = ViewBindings.findChildViewById(rootView, id);
      if (atDamdang == null) {
        break missingId;
      }

      id = R.id.at_email;
      TextView atEmail = ViewBindings.findChildViewById(rootView, id);
      if (atEmail == null) {
        break missingId;
      }

      id = R.id.at_sv_emplno_name;
      TextView atSvEmplnoName = ViewBindings.findChildViewById(rootView, id);
      if (atSvEmplnoName == null) {
        break missingId;
      }

      id = R.id.at_sv_end_date;
      TextView atSvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (atSvEndDate == null) {
        break missingId;
      }

      id = R.id.at_sv_start_date;
      TextView atSvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (atSvStartDate == null) {
        break missingId;
      }

      id = R.id.at_sv_type;
      TextView atSvType = ViewBindings.findChildViewById(rootView, id);
      if (atSvType == null) {
        break missingId;
      }

      id = R.id.at_telno;
      TextView atTelno = ViewBindings.findChildViewById(rootView, id);
      if (atTelno == null) {
        break missingId;
      }

      id = R.id.at_zipaddr2;
      TextView atZipaddr2 = ViewBindings.findChildViewById(rootView, id);
      if (atZipaddr2 == null) {
        break missingId;
      }

      // Buttons come after all twelve at_ TextViews, so a missing button is reported only when
      // those TextViews are all present.
      id = R.id.b_check_stock;
      Button bCheckStock = ViewBindings.findChildViewById(rootView, id);
      if (bCheckStock == null) {
        break missingId;
      }

      id = R.id.b_insert;
      Button bInsert = ViewBindings.findChildViewById(rootView, id);
      if (bInsert == null) {
        break missingId;
      }

      id = R.id.b_insert1;
      Button bInsert1 = ViewBindings.findChildViewById(rootView, id);
      if (bInsert1 == null) {
        break missingId;
      }

      id = R.id.b_insert2;
      Button bInsert2 = ViewBindings.findChildViewById(rootView, id);
      if (bInsert2 == null) {
        break missingId;
      }

      id = R.id.b_insert3;
      Button bInsert3 = ViewBindings.findChildViewById(rootView, id);
      if (bInsert3 == null) {
        break missingId;
      }

      id = R.id.b_name;
      Button bName = ViewBindings.findChildViewById(rootView, id);
      if (bName == null) {
        break missingId;
      }

      id = R.id.b_pic;
      Button bPic = ViewBindings.findChildViewById(rootView, id);
      if (bPic == null) {
        break missingId;
      }

      id = R.id.b_sale;
      Button bSale = ViewBindings.findChildViewById(rootView, id);
      if (bSale == null) {
        break missingId;
      }

      // A view under check_stock that is not a CheckBox fails with ClassCastException on
      // assignment, not with the missing-view message.
      id = R.id.check_stock;
      CheckBox checkStock = ViewBindings.findChildViewById(rootView, id);
      if (checkStock == null) {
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

      id = R.id.textView32;
      TextView textView32 = ViewBindings.findChildViewById(rootView, id);
      if (textView32 == null) {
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

      // The last of the twenty-eight lookups; reaching the constructor call below requires this
      // one and every earlier one to succeed.
      id = R.id.textViews32;
      TextView textViews32 = ViewBindings.findChildViewById(rootView, id);
      if (textViews32 == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if the root given to bind is of
      // another type.
      return new ActivityYcbarp021Binding((ConstraintLayout) rootView, atAccount, atClientcode,
          atClientname, atCpSang, atDamdang, atEmail, atSvEmplnoName, atSvEndDate, atSvStartDate,
          atSvType, atTelno, atZipaddr2, bCheckStock, bInsert, bInsert1, bInsert2, bInsert3, bName,
          bPic, bSale, checkStock, textView30, textView31, textView32, textView33, textView35,
          textView37, textViews32);
    }
    // id still holds the ID of the failed lookup; with both at_email and b_pic missing, the
    // message names at_email, and getResourceName gives the full name ending in id/at_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
