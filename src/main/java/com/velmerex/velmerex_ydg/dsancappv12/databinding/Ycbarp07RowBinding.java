/*
 * Binds a row layout with a LinearLayout root and five required TextView children, held in public
 * final fields. Both inflate overloads finish in bind, which returns a binding only when all five
 * children exist and otherwise throws naming the first missing ID.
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

public final class Ycbarp07RowBinding
        implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView fCha;

    @NonNull
    public final TextView fCnt;

    @NonNull
    public final TextView fDate;

    @NonNull
    public final TextView fLast;

    @NonNull
    public final TextView fTot;


    private Ycbarp07RowBinding(@NonNull LinearLayout rootView, @NonNull TextView fCha, @NonNull TextView fCnt, @NonNull TextView fDate, @NonNull TextView fLast, @NonNull TextView fTot) {
        this.rootView = rootView;
        this.fCha = fCha;
        this.fCnt = fCnt;
        this.fDate = fDate;
        this.fLast = fLast;
        this.fTot = fTot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Ycbarp07RowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Ycbarp07RowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Only layout params come from the parent, and addView below attaches. It throws
        // NullPointerException when attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.ycbarp07_row, parent, false);
        if (attachToParent)
            parent.addView(root);

        return bind(root);
    }

    @NonNull
    public static Ycbarp07RowBinding bind(@NonNull View rootView) {

        // Always set to the ID being searched, so a failed search leaves the missing view's ID
        // here.
        int id;
        missingId:
        {
            // The order is f_cha, f_cnt, f_date, f_last, f_tot, stopping at the first null. If
            // f_date is absent, id stays at that ID and f_last is never searched.
            id = R.id.f_cha;
            TextView fCha = ViewBindings.findChildViewById(rootView, id);
            if (fCha != null) {
                id = R.id.f_cnt;
                TextView fCnt = ViewBindings.findChildViewById(rootView, id);
                if (fCnt != null) {
                    id = R.id.f_date;
                    TextView fDate = ViewBindings.findChildViewById(rootView, id);
                    if (fDate != null) {
                        id = R.id.f_last;
                        TextView fLast = ViewBindings.findChildViewById(rootView, id);
                        if (fLast != null) {
                            id = R.id.f_tot;
                            TextView fTot = ViewBindings.findChildViewById(rootView, id);
                            if (fTot != null) {
                                // Reached only when all five lookups succeed; a root that is not a
                                // LinearLayout fails this cast.
                                return new Ycbarp07RowBinding((LinearLayout) rootView, fCha, fCnt, fDate, fLast, fTot);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // The exception message carries the package-qualified name of the missing ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
