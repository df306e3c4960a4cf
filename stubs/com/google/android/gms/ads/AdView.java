/*
 * Plain stand-in for the Google Mobile Ads client, which no registry here serves and whose ad
 * service is not rebuilt: only the members this app calls.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The banner's place in the layout. No ad service answers, so a load leaves it empty. */
public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty; the SDK fetches and shows a banner.
     */
    public void loadAd(AdRequest request) {
    }
}
