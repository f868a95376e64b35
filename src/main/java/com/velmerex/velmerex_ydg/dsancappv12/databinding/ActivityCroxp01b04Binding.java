/*
 * Binds the activity_croxp01b04 layout to eleven final view fields: three TextViews, three
 * Buttons, one EditText and four ListViews. Either inflate overload builds the view tree and
 * passes its root to bind. bind looks up the ids one after another and either returns a fully
 * filled object or throws, naming the first absent id. Compared with ActivityCroxp01b01Binding it
 * adds bLotSu, tStat and the two ycl_ss lists, and lacks atPresu, bAmpm and bManu.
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velmerex.velmerex_ydg.dsancappv12.R;

/**
 * Instances come only from bind through the private constructor, so all eleven fields are non-null
 * and fixed once set.
 */
public final class ActivityCroxp01b04Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView atPcode;

    @NonNull
    public final TextView atPcodename;

    @NonNull
    public final Button bLotSu;

    @NonNull
    public final Button bPosi;

    @NonNull
    public final Button bSave;

    @NonNull
    public final EditText cbar;

    @NonNull
    public final TextView tStat;

    @NonNull
    public final ListView yclSsDet;

    @NonNull
    public final ListView yclSsHead;

    @NonNull
    public final ListView yclSvDet;

    @NonNull
    public final ListView yclSvHead;

    private ActivityCroxp01b04Binding(@NonNull ConstraintLayout rootView, @NonNull TextView atPcode,
            @NonNull TextView atPcodename, @NonNull Button bLotSu, @NonNull Button bPosi,
            @NonNull Button bSave, @NonNull EditText cbar, @NonNull TextView tStat,
            @NonNull ListView yclSsDet, @NonNull ListView yclSsHead, @NonNull ListView yclSvDet,
            @NonNull ListView yclSvHead) {
        this.rootView = rootView;
        this.atPcode = atPcode;
        this.atPcodename = atPcodename;
        this.bLotSu = bLotSu;
        this.bPosi = bPosi;
        this.bSave = bSave;
        this.cbar = cbar;
        this.tStat = tStat;
        this.yclSsDet = yclSsDet;
        this.yclSsHead = yclSsHead;
        this.yclSvDet = yclSvDet;
        this.yclSvHead = yclSvHead;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCroxp01b04Binding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and not attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCroxp01b04Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the new root, not parent, so bind always gets
        // the layout's own tree. parent is still passed so the root receives layout parameters for
        // that container.
        View root = inflater.inflate(R.layout.activity_croxp01b04, parent, false);
        if (attachToParent) {
            // Attaching happens only after inflating; if attachToParent is true, parent must be
            // non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCroxp01b04Binding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // id is overwritten before each of the eleven lookups; after a break it holds the id
            // whose lookup returned null.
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

            id = R.id.b_lot_su;
            Button bLotSu = ViewBindings.findChildViewById(rootView, id);
            if (bLotSu == null) {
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

            id = R.id.cbar;
            EditText cbar = ViewBindings.findChildViewById(rootView, id);
            if (cbar == null) {
                break missingId;
            }

            id = R.id.t_stat;
            TextView tStat = ViewBindings.findChildViewById(rootView, id);
            if (tStat == null) {
                break missingId;
            }

            // The two ycl_ss lists are checked after tStat, so if t_stat and ycl_ss_det are both
            // missing, the error names t_stat.
            id = R.id.ycl_ss_det;
            ListView yclSsDet = ViewBindings.findChildViewById(rootView, id);
            if (yclSsDet == null) {
                break missingId;
            }

            id = R.id.ycl_ss_head;
            ListView yclSsHead = ViewBindings.findChildViewById(rootView, id);
            if (yclSsHead == null) {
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

            // The root is cast to ConstraintLayout, so binding a tree with any other root type
            // throws ClassCastException even when every child was found.
            return new ActivityCroxp01b04Binding((ConstraintLayout) rootView, atPcode, atPcodename,
                    bLotSu, bPosi, bSave, cbar, tStat, yclSsDet, yclSsHead, yclSvDet, yclSvHead);
        }
        // Reached only by a break. getResourceName maps the stored id to a package:id/entry name,
        // for example one ending in id/b_lot_su when that button is missing, and the exception
        // message ends with it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
