/*
 * Stand-in for ColorArcProgressBar, a library no registry here serves: only the members this app
 * calls, written from its callers.
 */
package com.shinelw.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A 270 degree arc, filled for the current value against the maximum. */
public class ColorArcProgressBar extends View {
    private static final float SWEEP = 270f;
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progress = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int maxValues = 100;
    private float currentValues;

    public ColorArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (Paint paint : new Paint[]{track, progress}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(24);
        }
        track.setColor(Color.LTGRAY);
        progress.setColor(0xFF448AFF);
    }

    public void setMaxValues(int maxValues) {
        this.maxValues = maxValues;
        invalidate();
    }

    /**
     * Jumps straight to the new value in one solid colour, where the library animates a gradient
     * arc.
     */
    public void setCurrentValues(float currentValues) {
        this.currentValues = Math.min(currentValues, maxValues);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = track.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(oval, 135, SWEEP, false, track);
        if (maxValues > 0) {
            canvas.drawArc(oval, 135, SWEEP * currentValues / maxValues, false, progress);
        }
    }
}
