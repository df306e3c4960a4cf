/*
 * Shows a three-slide full-screen intro built on the material-intro IntroActivity, and is opened
 * through the static start helper. onCreate turns on full-screen mode and lets the base class
 * initialise. It then adds the slides in the order they appear and finally calls
 * setOnboardingDone(true) on the Settings instance.
 */
package me.pelrenia.oa.powernap.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.heinrichreimersoftware.materialintro.app.IntroActivity;
import com.heinrichreimersoftware.materialintro.slide.SimpleSlide;

import me.pelrenia.oa.powernap.R;
import me.pelrenia.oa.powernap.util.Settings;

public class OnboardingActivity extends IntroActivity {
    /**
     * Launches the activity with a plain explicit Intent on the given context, adding no extras or
     * flags.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, OnboardingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This is called before super.onCreate, so the setting is already in place when the base
        // class's onCreate runs.
        this.setFullscreen(true);
        super.onCreate(savedInstanceState);
        // Each slide gets a fresh builder, and build() is called once per builder before the result is
        // handed to addSlide.
        SimpleSlide.Builder slides = new SimpleSlide.Builder();
        slides.title(R.string.slide_one_title);
        slides.description(R.string.slide_one_desc);
        slides.image(R.drawable.slideone);
        slides.background(R.color.colorPrimary);
        slides.backgroundDark(R.color.colorPrimaryDark);
        slides.scrollable(false);
        this.addSlide(slides.build());

        slides = new SimpleSlide.Builder();
        slides.title(R.string.slide_two_title);
        slides.description(R.string.slide_two_desc);
        slides.image(R.drawable.slidetwo);
        slides.background(R.color.colorSlideTwo);
        slides.backgroundDark(R.color.colorSlideTwoDark);
        slides.scrollable(false);
        this.addSlide(slides.build());

        slides = new SimpleSlide.Builder();
        slides.title(R.string.slide_three_title);
        slides.description(R.string.slide_three_desc);
        slides.image(R.drawable.slidethree);
        slides.background(R.color.colorSlideThree);
        slides.backgroundDark(R.color.colorSlideThreeDark);
        slides.scrollable(false);
        this.addSlide(slides.build());

        // This runs on every onCreate, including when the activity is recreated. It runs right
        // after the slides are added, before the user has seen or finished any of them.
        Settings.Companion.getInstance().setOnboardingDone(true);
    }
}
