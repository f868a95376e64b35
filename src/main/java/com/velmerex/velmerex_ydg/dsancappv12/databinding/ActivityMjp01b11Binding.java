/*
 * Binds the activity_mjp01b11 layout: two TextViews and two ListViews, reached through final
 * fields. inflate builds the tree and passes its root to bind. bind checks each id in order and
 * constructs the binding only if all four are present; otherwise it throws a NullPointerException
 * naming the first absent one.
 */
package com.velmerex.velmerex_ydg.dsancappv12.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.viewbinding.ViewBindings;
import android.widget.ListView;
import android.widget.TextView;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityMjp01b11Binding implements ViewBinding {

    private final ConstraintLayout rootView;
    public final TextView atDate;
    public final TextView attMdat;
    public final ListView yclSvDet;
    public final ListView yclSvHead;
    /**
     * Only bind calls this constructor, after all four lookups succeed.
     */
    private ActivityMjp01b11Binding(ConstraintLayout rootView
            , TextView atDate
            , TextView attMdat
            , ListView yclSvDet
            , ListView yclSvHead) {
        this.rootView = rootView;
        this.atDate = atDate;
        this.attMdat = attMdat;
        this.yclSvDet = yclSvDet;
        this.yclSvHead = yclSvHead;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityMjp01b11Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMjp01b11Binding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached, then attaches by hand if asked, so the return value is the layout
        // root and not parent; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_mjp01b11, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMjp01b11Binding bind(View rootView) {

        int id;
        missingId:
        {
            // The order of lookups decides which id gets reported: at_date first, then att_mdat,
            // ycl_sv_det and ycl_sv_head.
            id = R.id.at_date;
            TextView atDate = ViewBindings.findChildViewById(rootView, id);
            if (atDate == null) {
                break missingId;
            }
            TextView attMdat = ViewBindings.findChildViewById(rootView, id = R.id.att_mdat);
            if (attMdat == null) {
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

            return new ActivityMjp01b11Binding((ConstraintLayout) rootView
                    , atDate
                    , attMdat
                    , yclSvDet
                    , yclSvHead);
        }
        // Example: with at_date present and att_mdat absent, id still equals R.id.att_mdat from
        // the failed lookup, so that resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
