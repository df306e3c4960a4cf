/*
 * Binds the fragment_detail layout to typed fields: two buttons, an arc progress bar and three
 * text views under a ConstraintLayout root. bind looks them up by ID in a fixed order and throws
 * on the first one absent. inflate creates the layout, attaches it to the parent when asked, then
 * calls bind.
 */
package me.pelrenia.oa.powernap.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.shinelw.library.ColorArcProgressBar;

import me.pelrenia.oa.powernap.R;

public final class FragmentDetailBinding {
    private final ConstraintLayout rootView;
    /**
     * Every field is assigned once from bind's lookups, and bind only constructs a binding when
     * each lookup returned non-null, so none of these fields is null.
     */
    public final MaterialButton btnSetAlarm;
    public final FloatingActionButton btnStartStopAlarm;
    public final ColorArcProgressBar progressTime;
    public final TextView tvDescription;
    public final TextView tvTimeLeft;
    public final TextView tvTitle;

    public static FragmentDetailBinding bind(View view) {
        // Unlike the lookups below, this cast runs before any ID is checked. A root that is not a
        // ConstraintLayout therefore fails with ClassCastException even when every child view is
        // present.
        ConstraintLayout constraintLayout = (ConstraintLayout)view;
        // Each ID is stored in id before its lookup, so reaching the throw means the last stored
        // ID was not found. For example, the message names R.id.progressTime when both buttons
        // exist but the progress bar does not.
        int id = R.id.btnSetAlarm;
        MaterialButton materialButton = (MaterialButton)view.findViewById(id);
        if (materialButton != null) {
            id = R.id.btnStartStopAlarm;
            FloatingActionButton floatingActionButton = (FloatingActionButton)view.findViewById(id);
            if (floatingActionButton != null) {
                id = R.id.progressTime;
                ColorArcProgressBar colorArcProgressBar = (ColorArcProgressBar)view.findViewById(id);
                if (colorArcProgressBar != null) {
                    id = R.id.tvDescription;
                    TextView textView = (TextView)view.findViewById(id);
                    if (textView != null) {
                        id = R.id.tvTimeLeft;
                        TextView textView2 = (TextView)view.findViewById(id);
                        if (textView2 != null) {
                            id = R.id.tvTitle;
                            TextView textView3 = (TextView)view.findViewById(id);
                            if (textView3 != null) {
                                return new FragmentDetailBinding(constraintLayout, constraintLayout, materialButton, floatingActionButton, colorArcProgressBar, textView, textView2, textView3);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry name of the ID, and that name
        // becomes the end of the exception message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * When attachToParent is true, viewGroup must be non-null. With a non-null parent and no
     * attach, the root's layout_ attributes are still applied.
     */
    public static FragmentDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.fragment_detail, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return FragmentDetailBinding.bind(view);
    }

    private FragmentDetailBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, MaterialButton materialButton, FloatingActionButton floatingActionButton, ColorArcProgressBar colorArcProgressBar, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = constraintLayout;
        this.btnSetAlarm = materialButton;
        this.btnStartStopAlarm = floatingActionButton;
        this.progressTime = colorArcProgressBar;
        this.tvDescription = textView;
        this.tvTimeLeft = textView2;
        this.tvTitle = textView3;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
