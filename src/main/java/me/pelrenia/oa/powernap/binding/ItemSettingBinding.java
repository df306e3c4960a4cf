/*
 * Wraps the item_setting layout, a single TextView returned by getRoot and also exposed as
 * settingText. inflate creates it, attaches it to the parent only when attachToParent is true, and
 * hands it to bind.
 */
package me.pelrenia.oa.powernap.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Objects;

import me.pelrenia.oa.powernap.R;

public final class ItemSettingBinding {
    private final TextView rootView;
    public final TextView settingText;

    public static ItemSettingBinding bind(View view) {
        Objects.requireNonNull(view, "rootView");
        // Both constructor arguments are the same view cast to TextView, so bind fails with
        // ClassCastException if the layout's root is any other type.
        return new ItemSettingBinding((TextView)view, (TextView)view);
    }

    /**
     * When attachToParent is true, viewGroup must be non-null.
     */
    public static ItemSettingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.item_setting, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ItemSettingBinding.bind(view);
    }

    private ItemSettingBinding(TextView textView, TextView textView2) {
        this.rootView = textView;
        this.settingText = textView2;
    }

    public TextView getRoot() {
        return this.rootView;
    }
}
