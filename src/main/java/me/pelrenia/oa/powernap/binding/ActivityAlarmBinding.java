/*
 * Holds typed references into the activity_alarm layout. bind checks the required child views by
 * ID, and inflate builds the layout and hands it to bind. The root is kept for getRoot, and the
 * dismiss button is exposed as a public field.
 */
package me.pelrenia.oa.powernap.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import me.pelrenia.oa.powernap.R;

public final class ActivityAlarmBinding {
    private final ConstraintLayout rootView;
    public final MaterialButton btnDismiss;

    public static ActivityAlarmBinding bind(View view) {
        // id always holds the last ID looked up, so when a check fails the thrown message names
        // the first missing view. For example, if the animation view is present but btnDismiss is
        // not, id is R.id.btnDismiss when control reaches the throw.
        int id = R.id.animation_view;
        LottieAnimationView animationView = (LottieAnimationView)view.findViewById(id);
        if (animationView != null) {
            id = R.id.btnDismiss;
            MaterialButton materialButton = (MaterialButton)view.findViewById(id);
            if (materialButton != null) {
                // The root cast assumes the layout's top-level view is a ConstraintLayout; any
                // other type throws ClassCastException here.
                return new ActivityAlarmBinding((ConstraintLayout)view, animationView, materialButton);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ActivityAlarmBinding inflate(LayoutInflater layoutInflater) {
        return ActivityAlarmBinding.inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and adds the view itself. When attachToParent is true,
     * viewGroup must be non-null or addView throws NullPointerException.
     */
    public static ActivityAlarmBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.activity_alarm, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ActivityAlarmBinding.bind(view);
    }

    private ActivityAlarmBinding(ConstraintLayout constraintLayout, LottieAnimationView lottieAnimationView, MaterialButton materialButton) {
        this.rootView = constraintLayout;
        this.btnDismiss = materialButton;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
