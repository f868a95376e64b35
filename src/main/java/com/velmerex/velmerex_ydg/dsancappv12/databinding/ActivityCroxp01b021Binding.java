/*
 * Binds the activity_croxp01b021 layout: inflate builds its view tree, bind finds the five
 * required children by id and stores them in final fields, and getRoot hands back the
 * ConstraintLayout root. The field set and lookup order match ActivityCroxp01b022Binding exactly;
 * only the layout resource differs.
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velmerex.velmerex_ydg.dsancappv12.R;

/**
 * Only bind calls the private constructor, and only after every lookup returned a view, so no
 * field is null.
 */
public final class ActivityCroxp01b021Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView atDate;

    @NonNull
    public final TextView atSang;

    @NonNull
    public final EditText cbar;

    @NonNull
    public final ListView yclSvDet;

    @NonNull
    public final ListView yclSvHead;

    private ActivityCroxp01b021Binding(@NonNull ConstraintLayout rootView, @NonNull TextView atDate,
            @NonNull TextView atSang, @NonNull EditText cbar, @NonNull ListView yclSvDet,
            @NonNull ListView yclSvHead) {
        this.rootView = rootView;
        this.atDate = atDate;
        this.atSang = atSang;
        this.cbar = cbar;
        this.yclSvDet = yclSvDet;
        this.yclSvHead = yclSvHead;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCroxp01b021Binding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no layout parameters are generated for the root and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCroxp01b021Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the return value the layout root; attaching is
        // done by hand afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_croxp01b021, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCroxp01b021Binding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // Lookups run in this order, so with cbar and ycl_sv_head both absent the exception
            // names cbar.
            id = R.id.at_date;
            TextView atDate = ViewBindings.findChildViewById(rootView, id);
            if (atDate == null) {
                break missingId;
            }

            id = R.id.at_sang;
            TextView atSang = ViewBindings.findChildViewById(rootView, id);
            if (atSang == null) {
                break missingId;
            }

            id = R.id.cbar;
            EditText cbar = ViewBindings.findChildViewById(rootView, id);
            if (cbar == null) {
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

            // rootView must be a ConstraintLayout, since it is cast here.
            return new ActivityCroxp01b021Binding((ConstraintLayout) rootView, atDate, atSang, cbar,
                    yclSvDet, yclSvHead);
        }
        // id still holds the failed lookup, for example at_sang, which getResourceName turns into
        // a package:id/at_sang style name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
