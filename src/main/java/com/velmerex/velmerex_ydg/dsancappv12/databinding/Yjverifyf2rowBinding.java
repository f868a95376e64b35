/*
 * Binds a row view whose root is a support-library ConstraintLayout to typed references for its
 * eleven TextViews. The inflate overloads inflate the yjverifyf2row layout and then call bind.
 * Code that already has the view can call bind directly. bind resolves the ids in the order of the
 * fields, from textView_cd_code to textView_wh_cd_nm. It stops at the first missing one and throws
 * with that id's resource name, so no partially filled binding is ever returned.
 */
package com.velmerex.velmerex_ydg.dsancappv12.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.viewbinding.ViewBindings;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmerex.velmerex_ydg.dsancappv12.R;

/**
 * An instance only holds references; it keeps no text or data of its own, and all access to the
 * row goes through the public fields or getRoot.
 */
public final class Yjverifyf2rowBinding implements ViewBinding {
  /**
   * This is the row's root view, returned by getRoot and typed as the support-library
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewCdCode;

  @NonNull
  public final TextView textViewCdName;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewSlCont1;

  @NonNull
  public final TextView textViewSlCont1nm;

  @NonNull
  public final TextView textViewSlCont2;

  @NonNull
  public final TextView textViewSlCont2nm;

  @NonNull
  public final TextView textViewSlCont3;

  @NonNull
  public final TextView textViewSlCont3Nm;

  @NonNull
  public final TextView textViewWhCd;

  @NonNull
  public final TextView textViewWhCdNm;

  /**
   * The constructor is private, so each of the eleven arguments is checked for null by bind before
   * it reaches this point.
   */
  private Yjverifyf2rowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewCdCode, @NonNull TextView textViewCdName,
      @NonNull TextView textViewDate, @NonNull TextView textViewSlCont1,
      @NonNull TextView textViewSlCont1nm, @NonNull TextView textViewSlCont2,
      @NonNull TextView textViewSlCont2nm, @NonNull TextView textViewSlCont3,
      @NonNull TextView textViewSlCont3Nm, @NonNull TextView textViewWhCd,
      @NonNull TextView textViewWhCdNm) {
    this.rootView = rootView;
    this.textViewCdCode = textViewCdCode;
    this.textViewCdName = textViewCdName;
    this.textViewDate = textViewDate;
    this.textViewSlCont1 = textViewSlCont1;
    this.textViewSlCont1nm = textViewSlCont1nm;
    this.textViewSlCont2 = textViewSlCont2;
    this.textViewSlCont2nm = textViewSlCont2nm;
    this.textViewSlCont3 = textViewSlCont3;
    this.textViewSlCont3Nm = textViewSlCont3Nm;
    this.textViewWhCd = textViewWhCd;
    this.textViewWhCdNm = textViewWhCdNm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Yjverifyf2rowBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the caller must attach the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Yjverifyf2rowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent given here only shapes the layout params, because attachToRoot is always false.
    // Attaching then goes through addView, which means attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.yjverifyf2row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Yjverifyf2rowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Eleven lookups run in sequence, and id always holds the one in progress. If
    // textView_sl_cont2nm is the first id not found, the five earlier views exist, id equals
    // R.id.textView_sl_cont2nm, and the break skips the remaining five lookups.
    missingId: {
      id = R.id.textView_cd_code;
      TextView textViewCdCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewCdCode == null) {
        break missingId;
      }

      id = R.id.textView_cd_name;
      TextView textViewCdName = ViewBindings.findChildViewById(rootView, id);
      if (textViewCdName == null) {
        break missingId;
      }

      // The ids in this layout differ only slightly in spelling, for example textView_sl_cont3_nm
      // against textView_sl_cont1nm. An id renamed in the layout must match here exactly, or bind
      // fails at that lookup.
      id = R.id.textView_date;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textView_sl_cont1;
      TextView textViewSlCont1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewSlCont1 == null) {
        break missingId;
      }

      id = R.id.textView_sl_cont1nm;
      TextView textViewSlCont1nm = ViewBindings.findChildViewById(rootView, id);
      if (textViewSlCont1nm == null) {
        break missingId;
      }

      id = R.id.textView_sl_cont2;
      TextView textViewSlCont2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewSlCont2 == null) {
        break missingId;
      }

      id = R.id.textView_sl_cont2nm;
      TextView textViewSlCont2nm = ViewBindings.findChildViewById(rootView, id);
      if (textViewSlCont2nm == null) {
        break missingId;
      }

      id = R.id.textView_sl_cont3;
      TextView textViewSlCont3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewSlCont3 == null) {
        break missingId;
      }

      // This id is spelled with an underscore before nm, unlike the cont1 and cont2 entries, and
      // the field name textViewSlCont3Nm follows that spelling.
      id = R.id.textView_sl_cont3_nm;
      TextView textViewSlCont3Nm = ViewBindings.findChildViewById(rootView, id);
      if (textViewSlCont3Nm == null) {
        break missingId;
      }

      id = R.id.textView_wh_cd;
      TextView textViewWhCd = ViewBindings.findChildViewById(rootView, id);
      if (textViewWhCd == null) {
        break missingId;
      }

      id = R.id.textView_wh_cd_nm;
      TextView textViewWhCdNm = ViewBindings.findChildViewById(rootView, id);
      if (textViewWhCdNm == null) {
        break missingId;
      }

      // The root is cast only after all eleven views have been found, so a root that is not a
      // ConstraintLayout throws ClassCastException here instead of the missing-view message.
      return new Yjverifyf2rowBinding((ConstraintLayout) rootView, textViewCdCode, textViewCdName,
          textViewDate, textViewSlCont1, textViewSlCont1nm, textViewSlCont2, textViewSlCont2nm,
          textViewSlCont3, textViewSlCont3Nm, textViewWhCd, textViewWhCdNm);
    }
    // The resource name has the form <package>:id/entry, so the message names the exact layout id
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
