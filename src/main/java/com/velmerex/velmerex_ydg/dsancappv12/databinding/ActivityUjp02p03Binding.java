/*
 * Gives typed access to the ten child views of the activity_ujp02p03 layout, including a CheckBox,
 * a ListView, an EditText and four buttons. inflate builds the view tree and hands its root to
 * bind. bind searches the root's descendants for each ID in turn and either builds the object
 * through the private constructor or throws on the first ID it cannot find. Apart from those final
 * references, the object carries no state.
 */
package com.velmerex.velmerex_ydg.dsancappv12.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.viewbinding.ViewBindings;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityUjp02p03Binding implements ViewBinding {
  /**
   * Kept as LinearLayout because bind casts the root to that type before calling the constructor.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView atDate;

  @NonNull
  public final TextView atSabunNm;

  @NonNull
  public final Button bClose;

  @NonNull
  public final Button bNext;

  @NonNull
  public final Button bPrev;

  @NonNull
  public final Button bRetrieve;

  @NonNull
  public final EditText cbar;

  /**
   * Non-null for every instance, because bind refuses to build one without a chk_stock view.
   */
  @NonNull
  public final CheckBox chkStock;

  @NonNull
  public final ListView lvStock;

  @NonNull
  public final TextView tTot;

  /**
   * Private: the only call in this class is from bind, after every argument has been checked.
   */
  private ActivityUjp02p03Binding(@NonNull LinearLayout rootView, @NonNull TextView atDate,
      @NonNull TextView atSabunNm, @NonNull Button bClose, @NonNull Button bNext,
      @NonNull Button bPrev, @NonNull Button bRetrieve, @NonNull EditText cbar,
      @NonNull CheckBox chkStock, @NonNull ListView lvStock, @NonNull TextView tTot) {
    this.rootView = rootView;
    this.atDate = atDate;
    this.atSabunNm = atSabunNm;
    this.bClose = bClose;
    this.bNext = bNext;
    this.bPrev = bPrev;
    this.bRetrieve = bRetrieve;
    this.cbar = cbar;
    this.chkStock = chkStock;
    this.lvStock = lvStock;
    this.tTot = tTot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUjp02p03Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root is returned unattached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUjp02p03Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which is what bind
    // expects. Attaching is done separately by addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ujp02p03, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUjp02p03Binding bind(@NonNull View rootView) {
    // On the first required view that is missing, leave the block and report its ID.
    int id;
    // Order is alphabetical by ID name. Example: with every view present except chk_stock, the
    // nine lookups before it succeed, id is left at R.id.chk_stock, and lv_stock and t_tot are
    // skipped.
    missingId: {
      id = R.id.at_date;
      TextView atDate = ViewBindings.findChildViewById(rootView, id);
      if (atDate == null) {
        break missingId;
      }

      id = R.id.at_sabun_nm;
      TextView atSabunNm = ViewBindings.findChildViewById(rootView, id);
      if (atSabunNm == null) {
        break missingId;
      }

      id = R.id.b_close;
      Button bClose = ViewBindings.findChildViewById(rootView, id);
      if (bClose == null) {
        break missingId;
      }

      id = R.id.b_next;
      Button bNext = ViewBindings.findChildViewById(rootView, id);
      if (bNext == null) {
        break missingId;
      }

      id = R.id.b_prev;
      Button bPrev = ViewBindings.findChildViewById(rootView, id);
      if (bPrev == null) {
        break missingId;
      }

      id = R.id.b_retrieve;
      Button bRetrieve = ViewBindings.findChildViewById(rootView, id);
      if (bRetrieve == null) {
        break missingId;
      }

      id = R.id.cbar;
      EditText cbar = ViewBindings.findChildViewById(rootView, id);
      if (cbar == null) {
        break missingId;
      }

      id = R.id.chk_stock;
      // A view under chk_stock that is not a CheckBox throws ClassCastException at this
      // assignment, not the missing-view exception below.
      CheckBox chkStock = ViewBindings.findChildViewById(rootView, id);
      if (chkStock == null) {
        break missingId;
      }

      id = R.id.lv_stock;
      ListView lvStock = ViewBindings.findChildViewById(rootView, id);
      if (lvStock == null) {
        break missingId;
      }

      id = R.id.t_tot;
      TextView tTot = ViewBindings.findChildViewById(rootView, id);
      if (tTot == null) {
        break missingId;
      }

      // Runs only after all ten lookups found a view. The root cast is the last thing that can
      // fail.
      return new ActivityUjp02p03Binding((LinearLayout) rootView, atDate, atSabunNm, bClose, bNext,
          bPrev, bRetrieve, cbar, chkStock, lvStock, tTot);
    }
    // Turns the integer ID into its package:type/entry name, such as package:id/chk_stock, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
