/*
 * Wraps the activity_mjp01b071 layout, whose ConstraintLayout root holds two EditText inputs, six
 * TextViews, a single save Button and two ListViews. bind resolves each id in order, failing fast
 * on the first absent one, and the two inflate overloads only create the tree before delegating to
 * it. A binding therefore exists only when all eleven views were found, and its fields stay fixed
 * for its lifetime.
 */
package com.velmerex.velmerex_ydg.dsancappv12.databinding;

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

public final class ActivityMjp01b071Binding implements ViewBinding {
    /**
     * The same view bind received, cast to ConstraintLayout; getRoot hands it back unchanged.
     */
    private final ConstraintLayout rootView;

    public final EditText atDate;

    public final TextView atPcode;

    public final TextView atPcodename;

    public final TextView atPcount;

    public final Button bSave;

    public final EditText cbar;

    public final TextView stDeptCd;

    public final TextView stDeptNm;

    public final TextView stSchDate;

    public final ListView yclSvDet;

    public final ListView yclSvHead;

    /**
     * Private; bind is the only caller and passes only views it has checked for null.
     */
    private ActivityMjp01b071Binding(ConstraintLayout rootView, EditText atDate,
            TextView atPcode, TextView atPcodename, TextView atPcount,
            Button bSave, EditText cbar, TextView stDeptCd,
            TextView stDeptNm, TextView stSchDate, ListView yclSvDet,
            ListView yclSvHead) {
        this.rootView = rootView;
        this.atDate = atDate;
        this.atPcode = atPcode;
        this.atPcodename = atPcodename;
        this.atPcount = atPcount;
        this.bSave = bSave;
        this.cbar = cbar;
        this.stDeptCd = stDeptCd;
        this.stDeptNm = stDeptNm;
        this.stSchDate = stSchDate;
        this.yclSvDet = yclSvDet;
        this.yclSvHead = yclSvHead;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityMjp01b071Binding inflate(LayoutInflater inflater) {
        // Creates the tree detached, with no parent layout params; the caller decides where
        // getRoot() goes.
        return inflate(inflater, null, false);
    }

    public static ActivityMjp01b071Binding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout root. attachToParent true then relies on parent
        // being non-null for addView.
        View root = inflater.inflate(R.layout.activity_mjp01b071, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMjp01b071Binding bind(View rootView) {
        int id;
        // Each lookup breaks out on null, leaving id on the missing view and skipping the return.
        missingId: {
            id = R.id.at_date;
            EditText atDate = ViewBindings.findChildViewById(rootView, id);
            if (atDate == null) {
                break missingId;
            }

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

            id = R.id.at_pcount;
            TextView atPcount = ViewBindings.findChildViewById(rootView, id);
            if (atPcount == null) {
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

            id = R.id.st_dept_cd;
            TextView stDeptCd = ViewBindings.findChildViewById(rootView, id);
            if (stDeptCd == null) {
                break missingId;
            }

            id = R.id.st_dept_nm;
            TextView stDeptNm = ViewBindings.findChildViewById(rootView, id);
            if (stDeptNm == null) {
                break missingId;
            }

            id = R.id.st_sch_date;
            TextView stSchDate = ViewBindings.findChildViewById(rootView, id);
            if (stSchDate == null) {
                break missingId;
            }

            // The two ListView lookups come last, so a missing ycl_sv_det is reported only when
            // every earlier view was found.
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

            return new ActivityMjp01b071Binding((ConstraintLayout) rootView, atDate, atPcode,
                    atPcodename, atPcount, bSave, cbar, stDeptCd, stDeptNm, stSchDate, yclSvDet,
                    yclSvHead);
        }
        // Converts id to its resource name, e.g. one ending in id/ycl_sv_head, so the message
        // identifies the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
