/*
 * Binds the activity_croxp01b021s layout to six typed view fields: two TextViews, two Buttons and
 * two ListViews. Callers inflate through either inflate overload or pass an existing tree to bind.
 * bind checks the ids in field order and throws at the first absent one, so a returned object
 * always holds every view. Unlike ActivityCroxp01b022sBinding it has no cbar EditText.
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
import android.widget.ListView;
import android.widget.TextView;

import com.velmerex.velmerex_ydg.dsancappv12.R;

/**
 * All fields are final and set once by the private constructor from views bind has already
 * checked.
 */
public final class ActivityCroxp01b021sBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView atPcode;

    @NonNull
    public final TextView atPcodename;

    @NonNull
    public final Button bPosi;

    @NonNull
    public final Button bSave;

    @NonNull
    public final ListView yclSvDet;

    @NonNull
    public final ListView yclSvHead;

    private ActivityCroxp01b021sBinding(@NonNull ConstraintLayout rootView, @NonNull TextView atPcode,
            @NonNull TextView atPcodename, @NonNull Button bPosi, @NonNull Button bSave,
            @NonNull ListView yclSvDet, @NonNull ListView yclSvHead) {
        this.rootView = rootView;
        this.atPcode = atPcode;
        this.atPcodename = atPcodename;
        this.bPosi = bPosi;
        this.bSave = bSave;
        this.yclSvDet = yclSvDet;
        this.yclSvHead = yclSvHead;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCroxp01b021sBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCroxp01b021sBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate from returning parent instead of the new root. When attachToParent
        // is true the root is added here before bind runs on it, so parent must not be null in
        // that case.
        View root = inflater.inflate(R.layout.activity_croxp01b021s, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCroxp01b021sBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // If at_pcode is missing the label is left before any other lookup, and id still
            // equals R.id.at_pcode.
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

            id = R.id.b_posi;
            Button bPosi = ViewBindings.findChildViewById(rootView, id);
            if (bPosi == null) {
                break missingId;
            }

            id = R.id.b_save;
            Button bSave = ViewBindings.findChildViewById(rootView, id);
            if (bSave == null) {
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

            // Reached only when all six lookups found a view; a root that is not a
            // ConstraintLayout throws at the cast.
            return new ActivityCroxp01b021sBinding((ConstraintLayout) rootView, atPcode, atPcodename,
                    bPosi, bSave, yclSvDet, yclSvHead);
        }
        // The resource name of the stored id, in package:id/entry form, is appended to the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
