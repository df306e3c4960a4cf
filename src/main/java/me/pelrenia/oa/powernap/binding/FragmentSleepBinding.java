/*
 * Binds the fragment_sleep layout, a ConstraintLayout holding a RecyclerView and a MaterialButton.
 * bind finds the list first and the button second by ID, throwing NullPointerException that names
 * the first one missing. inflate builds the layout and passes it to bind.
 */
package me.pelrenia.oa.powernap.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import me.pelrenia.oa.powernap.R;

public final class FragmentSleepBinding {
    private final ConstraintLayout rootView;
    public final RecyclerView rvFutureAlarms;
    /**
     * Typed as MaterialButton, so the view under R.id.tvStatement must be a MaterialButton or a
     * subclass, or the cast in bind throws ClassCastException.
     */
    public final MaterialButton tvStatement;

    public static FragmentSleepBinding bind(View view) {
        int id = R.id.rvFutureAlarms;
        RecyclerView recyclerView = (RecyclerView)view.findViewById(id);
        if (recyclerView != null) {
            id = R.id.tvStatement;
            MaterialButton materialButton = (MaterialButton)view.findViewById(id);
            if (materialButton != null) {
                return new FragmentSleepBinding((ConstraintLayout)view, recyclerView, materialButton);
            }
        }
        // Reached only when a lookup returned null, with id still holding that lookup's ID. For
        // example, id is R.id.tvStatement when the list exists but the button does not.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * When attachToParent is true, viewGroup must be non-null.
     */
    public static FragmentSleepBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.fragment_sleep, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return FragmentSleepBinding.bind(view);
    }

    private FragmentSleepBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView, MaterialButton materialButton) {
        this.rootView = constraintLayout;
        this.rvFutureAlarms = recyclerView;
        this.tvStatement = materialButton;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
