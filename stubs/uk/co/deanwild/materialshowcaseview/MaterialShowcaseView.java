/*
 * Stand-in for MaterialShowcaseView's MaterialShowcaseView and its Builder, a library no registry
 * here serves: only the members this app calls, written from its callers.
 */
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An overlay laid over the activity after its delay: the target outlined, the content text and a
 * dismiss button. A single-use id is remembered on the device once the overlay is dismissed.
 */
public class MaterialShowcaseView extends FrameLayout {
    private static final String PREFS = "material_showcaseview_prefs";

    private final TextView content;
    private final Button dismiss;
    private final Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View target;
    private boolean rectangle;
    private String singleUseId;
    long delay;
    Runnable onDismissed;

    MaterialShowcaseView(Context context) {
        super(context);
        setBackgroundColor(0xCC000000);
        setClickable(true);
        setWillNotDraw(false);
        outline.setStyle(Paint.Style.STROKE);
        outline.setStrokeWidth(6);
        outline.setColor(Color.WHITE);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        content = new TextView(context);
        content.setTextColor(Color.WHITE);
        content.setTextSize(18);
        dismiss = new Button(context);
        dismiss.setOnClickListener(v -> dismiss());
        box.addView(content);
        box.addView(dismiss);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Stores a boolean under the bare id, where the library keeps an int status under a prefixed
     * key, so their records do not match.
     */
    static boolean hasBeenShown(Context context, String id) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(id, false);
    }

    static void markShown(Context context, String id) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        editor.putBoolean(id, true).apply();
    }

    void show(Activity activity) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!activity.isFinishing()) {
                ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                        new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }, delay);
    }

    private void dismiss() {
        ((ViewGroup) getParent()).removeView(this);
        if (singleUseId != null) {
            markShown(getContext(), singleUseId);
        }
        if (onDismissed != null) {
            onDismissed.run();
        }
    }

    /**
     * Outlines the target over an even dim, where the library cuts a clear hole in the overlay
     * around it.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (target == null || !target.isAttachedToWindow()) {
            return;
        }
        int[] here = new int[2];
        int[] there = new int[2];
        getLocationInWindow(here);
        target.getLocationInWindow(there);
        float left = there[0] - here[0];
        float top = there[1] - here[1];
        if (rectangle) {
            canvas.drawRect(left, top, left + target.getWidth(), top + target.getHeight(), outline);
        } else {
            canvas.drawCircle(left + target.getWidth() / 2f, top + target.getHeight() / 2f,
                    Math.max(target.getWidth(), target.getHeight()) / 2f, outline);
        }
    }

    public static class Builder {
        private final Activity activity;
        private final MaterialShowcaseView view;

        public Builder(Activity activity) {
            this.activity = activity;
            view = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target) {
            view.target = target;
            return this;
        }

        public Builder setDismissText(int textRes) {
            view.dismiss.setText(textRes);
            return this;
        }

        public Builder setContentText(int textRes) {
            view.content.setText(textRes);
            return this;
        }

        public Builder withRectangleShape() {
            view.rectangle = true;
            return this;
        }

        public Builder setDelay(int delay) {
            view.delay = delay;
            return this;
        }

        public Builder singleUse(String id) {
            view.singleUseId = id;
            return this;
        }

        public MaterialShowcaseView build() {
            return view;
        }

        public MaterialShowcaseView show() {
            if (view.singleUseId == null || !hasBeenShown(activity, view.singleUseId)) {
                view.show(activity);
            }
            return view;
        }
    }
}
