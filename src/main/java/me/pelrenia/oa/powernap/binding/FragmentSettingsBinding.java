/*
 * Wraps the fragment_settings layout, a single RecyclerView that serves both as the root and as
 * settingsList. inflate creates it, attaches it when asked, and passes it to bind.
 */
package me.pelrenia.oa.powernap.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import me.pelrenia.oa.powernap.R;

public final class FragmentSettingsBinding {
    private final RecyclerView rootView;
    public final RecyclerView settingsList;

    public static FragmentSettingsBinding bind(View view) {
        // bind does no ID lookup. A null view throws NullPointerException with the message
        // rootView here, and a root of another type throws ClassCastException on the cast below.
        Objects.requireNonNull(view, "rootView");
        return new FragmentSettingsBinding((RecyclerView)view, (RecyclerView)view);
    }

    /**
     * When attachToParent is true, viewGroup must be non-null or addView throws.
     */
    public static FragmentSettingsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.fragment_settings, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return FragmentSettingsBinding.bind(view);
    }

    private FragmentSettingsBinding(RecyclerView recyclerView, RecyclerView recyclerView2) {
        this.rootView = recyclerView;
        this.settingsList = recyclerView2;
    }

    public RecyclerView getRoot() {
        return this.rootView;
    }
}
