/*
 * Binds the activity_mjp01b13s1 layout: a form of fourteen EditText fields, three Buttons and two
 * TextViews under a ConstraintLayout root. Both inflate overloads end in bind. bind looks up the
 * nineteen ids one after another and builds the binding only when every lookup returns a view. The
 * first absent view ends binding with a NullPointerException carrying its resource name, so code
 * holding an instance can use any field without a null check.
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
import android.widget.TextView;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class ActivityMjp01b13s1Binding implements ViewBinding {

    /**
     * Held privately; getRoot returns it as a ConstraintLayout, matching the cast made in bind.
     */
    private final ConstraintLayout rootView;
    /**
     * The fourteen EditText fields from here to atUser follow the same order as the constructor
     * parameters and the lookups in bind.
     */
    public final EditText atFwh;
    public final EditText atKgSu;
    public final EditText atSlBox;
    public final EditText atSlCbox;
    public final EditText atSlCont1;
    public final EditText atSlDate;
    public final EditText atSlDepartDept;
    public final EditText atSlDestDept;
    public final EditText atSlKey;
    public final EditText atSlMkdate;
    public final EditText atSlPname;
    public final EditText atSlRem;
    public final EditText atTwh;
    public final EditText atUser;
    /**
     * Buttons are bound only as views; no listener is set here.
     */
    public final Button bClose;
    public final Button bDivi;
    public final Button bSave;
    public final TextView tUsedate;
    /**
     * Named after its layout id textView26, which bind looks up last.
     */
    public final TextView textView26;
    /**
     * Parameter order must match the argument order of the new call inside bind, since many
     * parameters share the type EditText and a swap would compile while binding the wrong views.
     */
    private ActivityMjp01b13s1Binding(ConstraintLayout rootView
            , EditText atFwh
            , EditText atKgSu
            , EditText atSlBox
            , EditText atSlCbox
            , EditText atSlCont1
            , EditText atSlDate
            , EditText atSlDepartDept
            , EditText atSlDestDept
            , EditText atSlKey
            , EditText atSlMkdate
            , EditText atSlPname
            , EditText atSlRem
            , EditText atTwh
            , EditText atUser
            , Button bClose
            , Button bDivi
            , Button bSave
            , TextView tUsedate
            , TextView textView26) {
        this.rootView = rootView;
        this.atFwh = atFwh;
        this.atKgSu = atKgSu;
        this.atSlBox = atSlBox;
        this.atSlCbox = atSlCbox;
        this.atSlCont1 = atSlCont1;
        this.atSlDate = atSlDate;
        this.atSlDepartDept = atSlDepartDept;
        this.atSlDestDept = atSlDestDept;
        this.atSlKey = atSlKey;
        this.atSlMkdate = atSlMkdate;
        this.atSlPname = atSlPname;
        this.atSlRem = atSlRem;
        this.atTwh = atTwh;
        this.atUser = atUser;
        this.bClose = bClose;
        this.bDivi = bDivi;
        this.bSave = bSave;
        this.tUsedate = tUsedate;
        this.textView26 = textView26;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument overload with a null parent and no attaching.
     */
    public static ActivityMjp01b13s1Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMjp01b13s1Binding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets parent supply layout parameters while
        // inflate still returns the layout root.
        View root = inflater.inflate(R.layout.activity_mjp01b13s1, parent, false);
        if (attachToParent) {
            // addView on a null parent throws, so an attachToParent of true needs a parent.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMjp01b13s1Binding bind(View rootView) {

        int id;
        // All nineteen lookups sit inside this labeled block; any break skips the return and falls
        // through to the error path.
        missingId:
        {
            // Assigning id before each lookup is what lets the error path name the failing view.
            id = R.id.at_fwh;
            EditText atFwh = ViewBindings.findChildViewById(rootView, id);
            if (atFwh == null) {
                break missingId;
            }
            EditText atKgSu = ViewBindings.findChildViewById(rootView, id = R.id.at_kg_su);
            if (atKgSu == null) {
                break missingId;
            }
            EditText atSlBox = ViewBindings.findChildViewById(rootView, id = R.id.at_sl_box);
            if (atSlBox == null) {
                break missingId;
            }
            EditText atSlCbox = ViewBindings.findChildViewById(rootView, id = R.id.at_sl_cbox);
            if (atSlCbox == null) {
                break missingId;
            }
            EditText atSlCont1 = ViewBindings.findChildViewById(rootView, id = R.id.at_sl_cont1);
            if (atSlCont1 == null) {
                break missingId;
            }
            EditText atSlDate = ViewBindings.findChildViewById(rootView, id = R.id.at_sl_date);
            if (atSlDate == null) {
                break missingId;
            }
            EditText atSlDepartDept = ViewBindings.findChildViewById(rootView, id = R.id.at_sl_depart_dept);
            if (atSlDepartDept == null) {
                break missingId;
            }
            EditText atSlDestDept = ViewBindings.findChildViewById(rootView, id = R.id.at_sl_dest_dept);
            if (atSlDestDept == null) {
                break missingId;
            }
            EditText atSlKey = ViewBindings.findChildViewById(rootView, id = R.id.at_sl_key);
            if (atSlKey == null) {
                break missingId;
            }
            EditText atSlMkdate = ViewBindings.findChildViewById(rootView, id = R.id.at_sl_mkdate);
            if (atSlMkdate == null) {
                break missingId;
            }
            EditText atSlPname = ViewBindings.findChildViewById(rootView, id = R.id.at_sl_pname);
            if (atSlPname == null) {
                break missingId;
            }
            EditText atSlRem = ViewBindings.findChildViewById(rootView, id = R.id.at_sl_rem);
            if (atSlRem == null) {
                break missingId;
            }
            EditText atTwh = ViewBindings.findChildViewById(rootView, id = R.id.at_twh);
            if (atTwh == null) {
                break missingId;
            }
            EditText atUser = ViewBindings.findChildViewById(rootView, id = R.id.at_user);
            if (atUser == null) {
                break missingId;
            }
            Button bClose = ViewBindings.findChildViewById(rootView, id = R.id.b_close);
            if (bClose == null) {
                break missingId;
            }
            Button bDivi = ViewBindings.findChildViewById(rootView, id = R.id.b_divi);
            if (bDivi == null) {
                break missingId;
            }
            Button bSave = ViewBindings.findChildViewById(rootView, id = R.id.b_save);
            if (bSave == null) {
                break missingId;
            }
            TextView tUsedate = ViewBindings.findChildViewById(rootView, id = R.id.t_usedate);
            if (tUsedate == null) {
                break missingId;
            }
            // Last lookup; reaching the return below means all nineteen views were found.
            TextView textView26 = ViewBindings.findChildViewById(rootView, id = R.id.textView26);
            if (textView26 == null) {
                break missingId;
            }

            // Casting fails with ClassCastException when bind was handed a root that is not a
            // ConstraintLayout.
            return new ActivityMjp01b13s1Binding((ConstraintLayout) rootView
                    , atFwh
                    , atKgSu
                    , atSlBox
                    , atSlCbox
                    , atSlCont1
                    , atSlDate
                    , atSlDepartDept
                    , atSlDestDept
                    , atSlKey
                    , atSlMkdate
                    , atSlPname
                    , atSlRem
                    , atTwh
                    , atUser
                    , bClose
                    , bDivi
                    , bSave
                    , tUsedate
                    , textView26);
        }
        // Example: if at_sl_date is missing, the five lookups before it succeed, id equals
        // R.id.at_sl_date, and the message names that resource; the remaining thirteen ids are
        // never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
