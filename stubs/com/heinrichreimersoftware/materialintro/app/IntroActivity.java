/*
 * Stand-in for material-intro's IntroActivity, a library no registry here serves: only the members
 * this app calls, written from its callers.
 */
package com.heinrichreimersoftware.materialintro.app;

import android.graphics.Color;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.heinrichreimersoftware.materialintro.slide.SimpleSlide;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows its slides in order, each its image, title and description on its background colour. The
 * button goes to the next slide and, on the last one, finishes.
 */
public class IntroActivity extends AppCompatActivity {
    private final List<SimpleSlide> slides = new ArrayList<>();
    private boolean fullscreen;
    private int position;
    private LinearLayout page;
    private ImageView image;
    private TextView title;
    private TextView description;
    private Button next;

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (fullscreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.setPadding(48, 48, 48, 48);
        image = new ImageView(this);
        title = new TextView(this);
        title.setTextSize(24);
        description = new TextView(this);
        description.setTextSize(16);
        for (TextView text : new TextView[]{title, description}) {
            text.setTextColor(Color.WHITE);
            text.setGravity(Gravity.CENTER);
        }
        next = new Button(this);
        // The only control: slides cannot be swiped, unlike the library's pager, and there is no
        // back button.
        next.setOnClickListener(v -> {
            if (position + 1 < slides.size()) {
                showSlide(position + 1);
            } else {
                finish();
            }
        });
        page.addView(image);
        page.addView(title);
        page.addView(description);
        page.addView(next);
        setContentView(page);
    }

    public void addSlide(SimpleSlide slide) {
        slides.add(slide);
        showSlide(position);
    }

    private void showSlide(int index) {
        position = index;
        SimpleSlide slide = slides.get(index);
        page.setBackgroundColor(ContextCompat.getColor(this, slide.background));
        getWindow().setStatusBarColor(ContextCompat.getColor(this, slide.backgroundDark));
        image.setImageResource(slide.image);
        title.setText(slide.title);
        description.setText(slide.description);
        description.setMovementMethod(slide.scrollable ? ScrollingMovementMethod.getInstance() : null);
        next.setText(index + 1 < slides.size() ? "Next" : "Done");
    }
}
