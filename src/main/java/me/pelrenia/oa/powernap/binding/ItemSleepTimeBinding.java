/*
 * Binds the item_sleep_time layout, a CardView with an image view and three text views. bind looks
 * up the image first, then the alarm time, cycle count and sleep time, and throws
 * NullPointerException named after the first missing ID. inflate creates the card, attaches it
 * when asked, then calls bind, and getRoot returns the card.
 */
package me.pelrenia.oa.powernap.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import me.pelrenia.oa.powernap.R;

public final class ItemSleepTimeBinding {
    private final CardView rootView;
    public final ImageView imgBtnAddAlarm;
    public final TextView tvAlarmTime;
    public final TextView tvNumberOfCycles;
    public final TextView tvSleepTime;

    public static ItemSleepTimeBinding bind(View view) {
        int id = R.id.imgBtnAddAlarm;
        ImageView imageView = (ImageView)view.findViewById(id);
        if (imageView != null) {
            id = R.id.tvAlarmTime;
            TextView textView = (TextView)view.findViewById(id);
            if (textView != null) {
                id = R.id.tvNumberOfCycles;
                TextView textView2 = (TextView)view.findViewById(id);
                if (textView2 != null) {
                    // This ID is R.id.tvSleepTme, spelled differently from the field it fills,
                    // tvSleepTime. The layout must use the ID as spelled here.
                    id = R.id.tvSleepTme;
                    TextView textView3 = (TextView)view.findViewById(id);
                    if (textView3 != null) {
                        // The cast to CardView runs only after all four children have been found.
                        return new ItemSleepTimeBinding((CardView)view, imageView, textView, textView2, textView3);
                    }
                }
            }
        }
        // id holds the ID of the lookup that returned null. With the image and alarm time present
        // but no cycle-count view, the message names R.id.tvNumberOfCycles.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * When attachToParent is true, viewGroup must be non-null. A non-null parent lets the card's
     * layout_ attributes apply.
     */
    public static ItemSleepTimeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.item_sleep_time, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ItemSleepTimeBinding.bind(view);
    }

    private ItemSleepTimeBinding(CardView cardView, ImageView imageView, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = cardView;
        this.imgBtnAddAlarm = imageView;
        this.tvAlarmTime = textView;
        this.tvNumberOfCycles = textView2;
        this.tvSleepTime = textView3;
    }

    public CardView getRoot() {
        return this.rootView;
    }
}
