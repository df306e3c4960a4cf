/*
 * Wraps the item_section layout, whose only view is a TextView used both as the root and as
 * sectionTitle, so both fields refer to the same object.
 */
package me.pelrenia.oa.powernap.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Objects;

import me.pelrenia.oa.powernap.R;

public final class ItemSectionBinding {
    private final TextView rootView;
    public final TextView sectionTitle;

    public static ItemSectionBinding bind(View view) {
        Objects.requireNonNull(view, "rootView");
        // No ID lookup is made. A null view fails at requireNonNull with the message rootView, and
        // a root that is not a TextView fails this cast with ClassCastException.
        return new ItemSectionBinding((TextView)view, (TextView)view);
    }

    /**
     * When attachToParent is true, viewGroup must be non-null.
     */
    public static ItemSectionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.item_section, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ItemSectionBinding.bind(view);
    }

    private ItemSectionBinding(TextView textView, TextView textView2) {
        this.rootView = textView;
        this.sectionTitle = textView2;
    }

    public TextView getRoot() {
        return this.rootView;
    }
}
