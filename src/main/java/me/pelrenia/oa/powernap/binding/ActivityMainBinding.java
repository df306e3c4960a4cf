/*
 * Gives typed access to the activity_main layout: its ad view, bottom navigation bar and fragment
 * container. bind finds each by ID in that order and stops at the first one missing. The two
 * inflate methods build the layout and pass it to bind; the one-argument form uses no parent and
 * does not attach.
 */
package me.pelrenia.oa.powernap.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import me.pelrenia.oa.powernap.R;

public final class ActivityMainBinding {
    private final LinearLayout rootView;
    public final AdView adView;
    public final BottomNavigationView bottomNavigation;
    public final FrameLayout fragmentContainer;

    public static ActivityMainBinding bind(View view) {
        int id = R.id.adView;
        // The lookups are nested so that id keeps the ID of the view that was not found. If adView
        // and bottomNavigation exist but fragmentContainer does not, the exception text carries
        // the resource name of R.id.fragmentContainer.
        AdView adView = (AdView)view.findViewById(id);
        if (adView != null) {
            id = R.id.bottomNavigation;
            BottomNavigationView bottomNavigationView = (BottomNavigationView)view.findViewById(id);
            if (bottomNavigationView != null) {
                id = R.id.fragmentContainer;
                FrameLayout frameLayout = (FrameLayout)view.findViewById(id);
                if (frameLayout != null) {
                    return new ActivityMainBinding((LinearLayout)view, adView, bottomNavigationView, frameLayout);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ActivityMainBinding inflate(LayoutInflater layoutInflater) {
        return ActivityMainBinding.inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true, viewGroup must be non-null.
     */
    public static ActivityMainBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The inflater is always told not to attach, and addView is called here instead, so the
        // same view object is both attached and bound.
        View view = layoutInflater.inflate(R.layout.activity_main, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ActivityMainBinding.bind(view);
    }

    private ActivityMainBinding(LinearLayout linearLayout, AdView adView, BottomNavigationView bottomNavigationView, FrameLayout frameLayout) {
        this.rootView = linearLayout;
        this.adView = adView;
        this.bottomNavigation = bottomNavigationView;
        this.fragmentContainer = frameLayout;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
