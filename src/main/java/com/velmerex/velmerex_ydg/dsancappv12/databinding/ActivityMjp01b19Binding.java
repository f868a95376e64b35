/*
 * Binds the activity_mjp01b19 layout, holding two TextViews, two CheckBoxes, one EditText and two
 * ListViews in final fields. inflate produces the tree, and bind resolves the seven ids in order.
 * It builds the binding only after all are found and otherwise throws a NullPointerException that
 * names the first missing one.
 */
package com.velmerex.velmerex_ydg.dsancappv12.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.viewbinding.ViewBindings;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityMjp01b19Binding implements ViewBinding {

    private final ConstraintLayout rootView;
    public final TextView atDate;
    public final TextView atSang;
    public final CheckBox cbClose;
    public final CheckBox cbSu;
    public final EditText cbar;
    public final ListView yclSvDet;
    public final ListView yclSvHead;
    /**
     * Only reachable from bind, so all seven arguments are non-null.
     */
    private ActivityMjp01b19Binding(ConstraintLayout rootView
            , TextView atDate
            , TextView atSang
            , CheckBox cbClose
            , CheckBox cbSu
            , EditText cbar
            , ListView yclSvDet
            , ListView yclSvHead) {
        this.rootView = rootView;
        this.atDate = atDate;
        this.atSang = atSang;
        this.cbClose = cbClose;
        this.cbSu = cbSu;
        this.cbar = cbar;
        this.yclSvDet = yclSvDet;
        this.yclSvHead = yclSvHead;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityMjp01b19Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; the view is inflated detached and
     * attached afterward, so bind always receives the layout root.
     */
    public static ActivityMjp01b19Binding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_mjp01b19, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMjp01b19Binding bind(View rootView) {

        int id;
        // A break from this block means a lookup returned null, and the code after the block then
        // builds the error message from id.
        missingId:
        {
            id = R.id.at_date;
            TextView atDate = ViewBindings.findChildViewById(rootView, id);
            if (atDate == null) {
                break missingId;
            }
            TextView atSang = ViewBindings.findChildViewById(rootView, id = R.id.at_sang);
            if (atSang == null) {
                break missingId;
            }
            CheckBox cbClose = ViewBindings.findChildViewById(rootView, id = R.id.cb_close);
            if (cbClose == null) {
                break missingId;
            }
            CheckBox cbSu = ViewBindings.findChildViewById(rootView, id = R.id.cb_su);
            if (cbSu == null) {
                break missingId;
            }
            EditText cbar = ViewBindings.findChildViewById(rootView, id = R.id.cbar);
            if (cbar == null) {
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

            // Throws ClassCastException rather than NullPointerException if the root is not a
            // ConstraintLayout.
            return new ActivityMjp01b19Binding((ConstraintLayout) rootView
                    , atDate
                    , atSang
                    , cbClose
                    , cbSu
                    , cbar
                    , yclSvDet
                    , yclSvHead);
        }
        // Example: if cb_su is absent, at_date, at_sang and cb_close succeed, id is R.id.cb_su,
        // and cbar and the two ListViews are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
