package me.pelrenia.oa.powernap.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import d.b.a.l.c_2;
import me.pelrenia.oa.powernap.R;
import me.pelrenia.oa.powernap.util.Settings;

public class OnboardingActivity extends d.b.a.k.a {
    /**
     * The intent carries no FLAG_ACTIVITY_NEW_TASK, so the context should be an Activity.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, OnboardingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This runs before super.onCreate, so its setting is already in place while the superclass
        // sets up.
        this.n0(true);
        super.onCreate(savedInstanceState);
        // Each slide gets a fresh builder, and s() is called once per builder before the result is
        // handed to R.
        c_2.b_2 slides = new c_2.b_2();
        slides.w(R.string.slide_one_title);
        slides.t(R.string.slide_one_desc);
        slides.u(R.drawable.slideone);
        slides.q(R.color.colorPrimary);
        slides.r(R.color.colorPrimaryDark);
        slides.v(false);
        this.R(slides.s());

        slides = new c_2.b_2();
        slides.w(R.string.slide_two_title);
        slides.t(R.string.slide_two_desc);
        slides.u(R.drawable.slidetwo);
        slides.q(R.color.colorSlideTwo);
        slides.r(R.color.colorSlideTwoDark);
        slides.v(false);
        this.R(slides.s());

        slides = new c_2.b_2();
        slides.w(R.string.slide_three_title);
        slides.t(R.string.slide_three_desc);
        slides.u(R.drawable.slidethree);
        slides.q(R.color.colorSlideThree);
        slides.r(R.color.colorSlideThreeDark);
        slides.v(false);
        this.R(slides.s());

        // Onboarding is marked done as soon as this screen is created, not when the user finishes
        // it. It is set again on every recreation.
        Settings.Companion.getInstance().setOnboardingDone(true);
    }
}
