/*
 * Wraps the fragment_main layout, whose root is itself the list, so rootView and mainList point to
 * the same RecyclerView. No child lookup is made; bind only checks for null and casts.
 */
package me.pelrenia.oa.powernap.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import me.pelrenia.oa.powernap.R;

public final class FragmentMainBinding {
    private final RecyclerView rootView;
    public final RecyclerView mainList;

    public static FragmentMainBinding bind(View view) {
        Objects.requireNonNull(view, "rootView");
        // The cast throws ClassCastException if the inflated root is not a RecyclerView. A null
        // view has already stopped at requireNonNull with the message rootView.
        return new FragmentMainBinding((RecyclerView)view, (RecyclerView)view);
    }

    /**
     * When attachToParent is true, viewGroup must be non-null.
     */
    public static FragmentMainBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.fragment_main, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return FragmentMainBinding.bind(view);
    }

    private FragmentMainBinding(RecyclerView recyclerView, RecyclerView recyclerView2) {
        this.rootView = recyclerView;
        this.mainList = recyclerView2;
    }

    public RecyclerView getRoot() {
        return this.rootView;
    }
}
