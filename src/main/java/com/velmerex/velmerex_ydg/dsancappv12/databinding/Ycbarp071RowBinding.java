/*
 * Binds a row layout with a LinearLayout root and six required TextView children, held in public
 * final fields. Both inflate overloads end in bind, which returns a binding only when all six
 * children are found and otherwise throws naming the first missing ID.
 */
package com.velmerex.velmerex_ydg.dsancappv12.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.viewbinding.ViewBindings;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmerex.velmerex_ydg.dsancappv12.R;

public final class Ycbarp071RowBinding
        implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView fBal;

    @NonNull
    public final TextView fDate;

    @NonNull
    public final TextView fEmp;

    @NonNull
    public final TextView fOut;

    @NonNull
    public final TextView fProdcnt;

    @NonNull
    public final TextView fReq;


    private Ycbarp071RowBinding(@NonNull LinearLayout rootView, @NonNull TextView fBal, @NonNull TextView fDate,
                                @NonNull TextView fEmp, @NonNull TextView fOut, @NonNull TextView fProdcnt, @NonNull TextView fReq) {
        this.rootView = rootView;
        this.fBal = fBal;
        this.fDate = fDate;
        this.fEmp = fEmp;
        this.fOut = fOut;
        this.fProdcnt = fProdcnt;
        this.fReq = fReq;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Ycbarp071RowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Ycbarp071RowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. The separate addView below does the attaching
        // and throws NullPointerException when attachToParent is true but parent is null.
        View root = inflater.inflate(R.layout.ycbarp071_row, parent, false);
        if (attachToParent)
            parent.addView(root);

        return bind(root);
    }

    @NonNull
    public static Ycbarp071RowBinding bind(@NonNull View rootView) {

        // Always set to the ID being searched for, so when a search fails it still names the
        // missing view.
        int id;
        missingId:
        {
            // Lookups run f_bal, f_date, f_emp, f_out, f_prodcnt, f_req and stop at the first
            // null. For example, a missing f_emp leaves id at that ID, and f_out and later are
            // never searched.
            id = R.id.f_bal;
            TextView fBal = ViewBindings.findChildViewById(rootView, id);
            if (fBal != null) {
                id = R.id.f_date;
                TextView fDate = ViewBindings.findChildViewById(rootView, id);
                if (fDate != null) {
                    id = R.id.f_emp;
                    TextView fEmp = ViewBindings.findChildViewById(rootView, id);
                    if (fEmp != null) {
                        id = R.id.f_out;
                        TextView fOut = ViewBindings.findChildViewById(rootView, id);
                        if (fOut != null) {
                            id = R.id.f_prodcnt;
                            TextView fProdcnt = ViewBindings.findChildViewById(rootView, id);
                            if (fProdcnt != null) {
                                id = R.id.f_req;
                                TextView fReq = ViewBindings.findChildViewById(rootView, id);
                                if (fReq != null) {
                                    // Only reached after all six lookups succeed; a root that is
                                    // not a LinearLayout fails this cast with ClassCastException.
                                    return new Ycbarp071RowBinding((LinearLayout) rootView, fBal, fDate, fEmp, fOut, fProdcnt, fReq);
                                }
                            }
                        }
                    }
                }
            }
            // Only the failure path reaches this break, since success returns from inside the
            // nested checks.
            break missingId;
        }
        // getResourceName turns the missing ID into its package-qualified name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
