/*
 * Draws a background ring, then an arc over it in a second color sweeping in proportion to
 * progress; setProgress triggers the redraw.
 */
package com.dravaren.flowerfun.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring showing a progress from 0 to 100, drawn clockwise from the top.
 */
public class CustomCircleProgressBar extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();
    private int progress;

    public CustomCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // Stroke is 3 dp, converted to pixels by the screen density.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = paint.getStrokeWidth() / 2;
        // Insets the oval by half the stroke, since the stroke is centred on the oval's edge and
        // would otherwise be clipped at the view bounds.
        oval.set(half, half, getWidth() - half, getHeight() - half);
        paint.setColor(0xFFE0E0E0);
        canvas.drawOval(oval, paint);
        paint.setColor(0xFFD0021B);
        // Starts at -90 degrees (the top) and sweeps 3.6 degrees per unit: 25 gives 90 degrees, a
        // quarter ring. Values are not clamped; a sweep of 360 or more draws the whole ring.
        canvas.drawArc(oval, -90, progress * 3.6f, false, paint);
    }
}
