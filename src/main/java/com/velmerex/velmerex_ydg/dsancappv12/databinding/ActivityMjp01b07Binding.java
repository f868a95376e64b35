/*
 * Wraps the activity_mjp01b07 layout so callers reach its nine required child views through typed
 * final fields instead of repeated id lookups. Either inflate overload builds the view tree and
 * hands its root to bind. bind looks up each child by id in a fixed order and calls the private
 * constructor only when every one is found. A missing view stops binding with a
 * NullPointerException naming that view's resource, so no instance holds a null field.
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

public final class ActivityMjp01b07Binding implements ViewBinding {

    /**
     * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final TextView atPcode;
    public final TextView atPcodename;
    public final TextView atPcount;
    public final Button bSave;
    public final EditText cbar;
    public final TextView stDeptCd;
    public final TextView stDeptNm;
    public final ListView yclSvDet;
    public final ListView yclSvHead;
    /**
     * Private so that bind is the only way to construct, and bind passes only non-null views.
     */
    private ActivityMjp01b07Binding(ConstraintLayout rootView
            , TextView atPcode
            , TextView atPcodename
            , TextView atPcount
            , Button bSave
            , EditText cbar
            , TextView stDeptCd
            , TextView stDeptNm
            , ListView yclSvDet
            , ListView yclSvHead) {
        this.rootView = rootView;
        this.atPcode = atPcode;
        this.atPcodename = atPcodename;
        this.atPcount = atPcount;
        this.bSave = bSave;
        this.cbar = cbar;
        this.stDeptCd = stDeptCd;
        this.stDeptNm = stDeptNm;
        this.yclSvDet = yclSvDet;
        this.yclSvHead = yclSvHead;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, leaving the caller to decide where the
     * returned root goes.
     */
    public static ActivityMjp01b07Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMjp01b07Binding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, so LayoutInflater returns the layout root rather than
        // parent, while a given parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.activity_mjp01b07, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true, otherwise this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMjp01b07Binding bind(View rootView) {

        int id;
        // A failed lookup breaks out of this labeled block to the error code below, while
        // finishing all lookups returns from inside it.
        missingId:
        {
            // id is reassigned before each lookup so that, after a break, it holds the id of the
            // first view not found.
            id = R.id.at_pcode;
            TextView atPcode = ViewBindings.findChildViewById(rootView, id);
            if (atPcode == null) {
                break missingId;
            }
            TextView atPcodename = ViewBindings.findChildViewById(rootView, id = R.id.at_pcodename);
            if (atPcodename == null) {
                break missingId;
            }
            TextView atPcount = ViewBindings.findChildViewById(rootView, id = R.id.at_pcount);
            if (atPcount == null) {
                break missingId;
            }
            Button bSave = ViewBindings.findChildViewById(rootView, id = R.id.b_save);
            if (bSave == null) {
                break missingId;
            }
            EditText cbar = ViewBindings.findChildViewById(rootView, id = R.id.cbar);
            if (cbar == null) {
                break missingId;
            }
            TextView stDeptCd = ViewBindings.findChildViewById(rootView, id = R.id.st_dept_cd);
            if (stDeptCd == null) {
                break missingId;
            }
            TextView stDeptNm = ViewBindings.findChildViewById(rootView, id = R.id.st_dept_nm);
            if (stDeptNm == null) {
                break missingId;
            }
            ListView yclSvDet = ViewBindings.findChildViewById(rootView, id = R.id.ycl_sv_det);
            if (yclSvDet == null) {
                break missingId;
            }
            ListView yclSvHead = ViewBindings.findChildViewById(rootView, id = R.id.ycl_sv_head);
            if (yclSvHead == null) {
                break missingId;
            }

            return new ActivityMjp01b07Binding((ConstraintLayout) rootView
                    , atPcode
                    , atPcodename
                    , atPcount
                    , bSave
                    , cbar
                    , stDeptCd
                    , stDeptNm
                    , yclSvDet
                    , yclSvHead);
        }
        // Example: if at_pcode, at_pcodename and at_pcount are found but b_save is not, id equals
        // R.id.b_save here and the message ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
