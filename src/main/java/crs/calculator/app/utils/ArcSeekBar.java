/*
 * Draws a light gray half-circle track over the top of the view and a red arc over it whose sweep
 * is proportional to progress between minValue and maxValue. Setters only store a value and ask
 * for a redraw; onDraw does all clamping.
 */
package crs.calculator.app.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a progress between a minimum and a maximum along a half-circle arc. No touch handling.
 */
public class ArcSeekBar extends View {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int minValue;
    private int maxValue = 100;
    private int progress;

    public ArcSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 density-independent pixels converted to screen pixels; for example 12 × 2.0 density
        // gives 24 px.
        float stroke = 12 * getResources().getDisplayMetrics().density;
        for (Paint paint : new Paint[]{track, fill}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }
        track.setColor(Color.LTGRAY);
        fill.setColor(Color.rgb(0xC6, 0x28, 0x28));
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        invalidate();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = track.getStrokeWidth();
        // The radius fits half the width or the whole height, whichever is smaller, less one
        // stroke width so the round caps stay inside the view.
        float radius = Math.min(getWidth() / 2f, getHeight()) - inset;
        float cx = getWidth() / 2f;
        oval.set(cx - radius, inset, cx + radius, inset + 2 * radius);
        // Angle 180 is the left side; a 180 degree clockwise sweep runs over the top to the right
        // side.
        canvas.drawArc(oval, 180, 180, false, track);
        int clamped = Math.max(minValue, Math.min(maxValue, progress));
        // With min 0 and max 100, progress 25 gives 45 degrees and progress 150 is clamped to 100,
        // giving 180; when max is not above min the span is 0, so there is no division by zero.
        float span = maxValue > minValue ? 180f * (clamped - minValue) / (maxValue - minValue) : 0;
        canvas.drawArc(oval, 180, span, false, fill);
    }
}
