/*
 * Binds the eight views of layout activity_mjp01b015 to final fields: four TextView fields
 * (atDate, attMdat, attMdate, textView65), Button bAdd, EditText cbar and the ListView fields
 * yclSvHead and yclSvDet. Inflation runs through inflate into bind. bind returns a binding only
 * when every id resolves under a ConstraintLayout root and throws otherwise.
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

public final class ActivityMjp01b015Binding implements ViewBinding {
    /**
     * Same object bind received, exposed through getRoot for use as the screen's content.
     */
    private final ConstraintLayout rootView;

    public final TextView atDate;

    /**
     * att_mdat and att_mdate are separate ids, each looked up on its own, so the layout must
     * contain both.
     */
    public final TextView attMdat;

    public final TextView attMdate;

    public final Button bAdd;

    public final EditText cbar;

    public final TextView textView65;

    public final ListView yclSvDet;

    public final ListView yclSvHead;

    /**
     * Private, with bind as its sole caller, so all eight arguments have already been checked for
     * null.
     */
    private ActivityMjp01b015Binding(ConstraintLayout rootView, TextView atDate,
            TextView attMdat, TextView attMdate, Button bAdd,
            EditText cbar, TextView textView65, ListView yclSvDet,
            ListView yclSvHead) {
        this.rootView = rootView;
        this.atDate = atDate;
        this.attMdat = attMdat;
        this.attMdate = attMdate;
        this.bAdd = bAdd;
        this.cbar = cbar;
        this.textView65 = textView65;
        this.yclSvDet = yclSvDet;
        this.yclSvHead = yclSvHead;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityMjp01b015Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMjp01b015Binding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attach stays false because LayoutInflater.inflate with attach true returns the parent,
        // while bind needs the layout root. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_mjp01b015, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Runs eight lookups in field order and breaks on the first null. Views found before the break
     * are discarded, and a non-ConstraintLayout root fails the cast at the return.
     */
    public static ActivityMjp01b015Binding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.at_date;
            TextView atDate = ViewBindings.findChildViewById(rootView, id);
            if (atDate == null) {
                break missingId;
            }

            id = R.id.att_mdat;
            TextView attMdat = ViewBindings.findChildViewById(rootView, id);
            if (attMdat == null) {
                break missingId;
            }

            id = R.id.att_mdate;
            TextView attMdate = ViewBindings.findChildViewById(rootView, id);
            if (attMdate == null) {
                break missingId;
            }

            id = R.id.b_add;
            Button bAdd = ViewBindings.findChildViewById(rootView, id);
            if (bAdd == null) {
                break missingId;
            }

            // Looked up with an EditText target, unlike the TextView lookups before it.
            id = R.id.cbar;
            EditText cbar = ViewBindings.findChildViewById(rootView, id);
            if (cbar == null) {
                break missingId;
            }

            id = R.id.textView65;
            TextView textView65 = ViewBindings.findChildViewById(rootView, id);
            if (textView65 == null) {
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

            return new ActivityMjp01b015Binding((ConstraintLayout) rootView, atDate, attMdat,
                    attMdate, bAdd, cbar, textView65, yclSvDet, yclSvHead);
        }
        // Example: at_date, att_mdat and att_mdate resolve but b_add does not, so id holds
        // R.id.b_add, and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
