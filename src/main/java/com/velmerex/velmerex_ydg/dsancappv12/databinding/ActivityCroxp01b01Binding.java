/*
 * Wraps one inflated activity_croxp01b01 layout and exposes its ten required child views as final
 * fields, so callers reach them without their own id lookups. Both inflate overloads build the
 * view tree and hand it to bind. bind looks up each child by id in a fixed order and either builds
 * the object or throws, naming the first id it could not find. getRoot returns the same
 * ConstraintLayout that bind received.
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
 * Instances exist only through bind, since the constructor is private, so every field below is
 * non-null for the life of the object and never reassigned.
 */
public final class ActivityCroxp01b01Binding implements ViewBinding {
    /**
     * Kept private and returned through getRoot; it is the view passed to bind, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView atPcode;

    @NonNull
    public final TextView atPcodename;

    @NonNull
    public final TextView atPresu;

    @NonNull
    public final Button bAmpm;

    @NonNull
    public final Button bManu;

    @NonNull
    public final Button bPosi;

    @NonNull
    public final Button bSave;

    @NonNull
    public final EditText cbar;

    @NonNull
    public final ListView yclSvDet;

    @NonNull
    public final ListView yclSvHead;

    private ActivityCroxp01b01Binding(@NonNull ConstraintLayout rootView, @NonNull TextView atPcode,
            @NonNull TextView atPcodename, @NonNull TextView atPresu, @NonNull Button bAmpm,
            @NonNull Button bManu, @NonNull Button bPosi, @NonNull Button bSave, @NonNull EditText cbar,
            @NonNull ListView yclSvDet, @NonNull ListView yclSvHead) {
        this.rootView = rootView;
        this.atPcode = atPcode;
        this.atPcodename = atPcodename;
        this.atPresu = atPresu;
        this.bAmpm = bAmpm;
        this.bManu = bManu;
        this.bPosi = bPosi;
        this.bSave = bSave;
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
    public static ActivityCroxp01b01Binding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root is built without layout parameters from any container
        // and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCroxp01b01Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so inflate returns the layout's own root rather than
        // parent, and parent is still passed so the root gets layout parameters suited to it. A
        // caller asking to attach must supply a non-null parent.
        View root = inflater.inflate(R.layout.activity_croxp01b01, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCroxp01b01Binding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // id is set before each lookup so that after a break it still holds the id that
            // failed; with at_pcode and at_pcodename both missing, only at_pcode is reported.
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

            id = R.id.at_presu;
            TextView atPresu = ViewBindings.findChildViewById(rootView, id);
            if (atPresu == null) {
                break missingId;
            }

            id = R.id.b_ampm;
            Button bAmpm = ViewBindings.findChildViewById(rootView, id);
            if (bAmpm == null) {
                break missingId;
            }

            id = R.id.b_manu;
            Button bManu = ViewBindings.findChildViewById(rootView, id);
            if (bManu == null) {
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

            // The cast requires the bound view to be a ConstraintLayout; any other root type
            // throws ClassCastException here even after all ten lookups succeeded.
            return new ActivityCroxp01b01Binding((ConstraintLayout) rootView, atPcode, atPcodename,
                    atPresu, bAmpm, bManu, bPosi, bSave, cbar, yclSvDet, yclSvHead);
        }
        // Reached only by a break. getResourceName gives a name of the form package:id/entry, so a
        // missing b_save yields the message text followed by the package:id/b_save name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
