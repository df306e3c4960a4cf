/*
 * Binds one row of the item_main layout, a RelativeLayout with three text views. bind resolves
 * tvCircle, tvDescription and tvTitle in that order and throws NullPointerException naming the
 * first absent ID. inflate creates the row, attaches it when asked, then calls bind.
 */
package me.pelrenia.oa.powernap.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.pelrenia.oa.powernap.R;

public final class ItemMainBinding {
    private final RelativeLayout rootView;
    public final TextView tvCircle;
    public final TextView tvDescription;
    public final TextView tvTitle;

    public static ItemMainBinding bind(View view) {
        int id = R.id.tvCircle;
        // findViewById searches only this row's subtree, so the IDs need to be unique within one
        // row, not across a list of rows.
        TextView textView = (TextView)view.findViewById(id);
        if (textView != null) {
            id = R.id.tvDescription;
            TextView textView2 = (TextView)view.findViewById(id);
            if (textView2 != null) {
                id = R.id.tvTitle;
                TextView textView3 = (TextView)view.findViewById(id);
                if (textView3 != null) {
                    // The root must be a RelativeLayout; any other root type throws
                    // ClassCastException here, after all three children were found.
                    return new ItemMainBinding((RelativeLayout)view, textView, textView2, textView3);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Passing the parent with attachToParent false applies the row root's layout_ attributes
     * without attaching it. When attachToParent is true, viewGroup must be non-null.
     */
    public static ItemMainBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.item_main, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ItemMainBinding.bind(view);
    }

    private ItemMainBinding(RelativeLayout relativeLayout, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = relativeLayout;
        this.tvCircle = textView;
        this.tvDescription = textView2;
        this.tvTitle = textView3;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
