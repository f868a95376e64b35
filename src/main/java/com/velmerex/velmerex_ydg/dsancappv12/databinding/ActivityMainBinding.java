/*
 * Maps the activity_main layout onto an object whose final fields hold nineteen child views: two
 * Buttons, a CheckBox, six EditTexts and ten TextViews. inflate builds the tree from the layout
 * resource and hands it to bind, and bind alone does the id lookups and calls the private
 * constructor. Lookups run in a fixed order, and the first missing id ends them with a
 * NullPointerException that names it, so a returned binding never has a null field. The object
 * holds no state besides these references and the root, and none of them change after
 * construction.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout; a root of any other type fails the
   * cast in bind, after the lookups.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPrtfind;

  @NonNull
  public final CheckBox cbxPass;

  @NonNull
  public final Button redraw;

  @NonNull
  public final EditText sleDb;

  @NonNull
  public final EditText slePass;

  @NonNull
  public final EditText slePrtip;

  @NonNull
  public final EditText sleUrl;

  @NonNull
  public final EditText sleUser;

  @NonNull
  public final TextView tMsg;

  @NonNull
  public final TextView tUpgrade;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView62;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textViewPrtip;

  @NonNull
  public final EditText usemod;

  /**
   * Private and called only from bind, once every one of the nineteen views has been found.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPrtfind,
      @NonNull CheckBox cbxPass, @NonNull Button redraw, @NonNull EditText sleDb,
      @NonNull EditText slePass, @NonNull EditText slePrtip, @NonNull EditText sleUrl,
      @NonNull EditText sleUser, @NonNull TextView tMsg, @NonNull TextView tUpgrade,
      @NonNull TextView textView, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextView textView62, @NonNull TextView textView7, @NonNull TextView textView8,
      @NonNull TextView textView9, @NonNull TextView textViewPrtip, @NonNull EditText usemod) {
    this.rootView = rootView;
    this.btnPrtfind = btnPrtfind;
    this.cbxPass = cbxPass;
    this.redraw = redraw;
    this.sleDb = sleDb;
    this.slePass = slePass;
    this.slePrtip = slePrtip;
    this.sleUrl = sleUrl;
    this.sleUser = sleUser;
    this.tMsg = tMsg;
    this.tUpgrade = tUpgrade;
    this.textView = textView;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView62 = textView62;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textViewPrtip = textViewPrtip;
    this.usemod = usemod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching, so the root gets no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here, because true would make the inflater return the parent, and
    // bind must receive the layout's own root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Runs only on request; passing true with a null parent throws a NullPointerException at
      // this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in "id" for the error below.
    int id;
    missingId: {
      // Lookups follow the order of the fields; a null result jumps past the constructor call to
      // the error code at the end, with id still set to the view not found.
      id = R.id.btn_prtfind;
      Button btnPrtfind = ViewBindings.findChildViewById(rootView, id);
      if (btnPrtfind == null) {
        break missingId;
      }

      id = R.id.cbx_pass;
      // The lookup result is cast to CheckBox on assignment, so a view with this id of another
      // type throws a ClassCastException, not the missing-view error.
      CheckBox cbxPass = ViewBindings.findChildViewById(rootView, id);
      if (cbxPass == null) {
        break missingId;
      }

      id = R.id.redraw;
      Button redraw = ViewBindings.findChildViewById(rootView, id);
      if (redraw == null) {
        break missingId;
      }

      id = R.id.sle_db;
      EditText sleDb = ViewBindings.findChildViewById(rootView, id);
      if (sleDb == null) {
        break missingId;
      }

      id = R.id.sle_pass;
      EditText slePass = ViewBindings.findChildViewById(rootView, id);
      if (slePass == null) {
        break missingId;
      }

      id = R.id.sle_prtip;
      EditText slePrtip = ViewBindings.findChildViewById(rootView, id);
      if (slePrtip == null) {
        break missingId;
      }

      id = R.id.sle_url;
      EditText sleUrl = ViewBindings.findChildViewById(rootView, id);
      if (sleUrl == null) {
        break missingId;
      }

      id = R.id.sle_user;
      EditText sleUser = ViewBindings.findChildViewById(rootView, id);
      if (sleUser == null) {
        break missingId;
      }

      id = R.id.t_msg;
      TextView tMsg = ViewBindings.findChildViewById(rootView, id);
      if (tMsg == null) {
        break missingId;
      }

      id = R.id.t_upgrade;
      TextView tUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tUpgrade == null) {
        break missingId;
      }

      // The numbered TextViews are checked by their ids' text, not by number: textView62 comes
      // between textView6 and textView7.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // Worked case: with both textView62 and textView7 absent, the search stops here and the
      // message names textView62 only.
      id = R.id.textView62;
      TextView textView62 = ViewBindings.findChildViewById(rootView, id);
      if (textView62 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // Checked after textView9 and before usemod, following the same text order of the ids.
      id = R.id.textView_prtip;
      TextView textViewPrtip = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrtip == null) {
        break missingId;
      }

      id = R.id.usemod;
      EditText usemod = ViewBindings.findChildViewById(rootView, id);
      if (usemod == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; the root cast comes last of all.
      return new ActivityMainBinding((ConstraintLayout) rootView, btnPrtfind, cbxPass, redraw,
          sleDb, slePass, slePrtip, sleUrl, sleUser, tMsg, tUpgrade, textView, textView5, textView6,
          textView62, textView7, textView8, textView9, textViewPrtip, usemod);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so the
    // message names the view the layout lacks rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
