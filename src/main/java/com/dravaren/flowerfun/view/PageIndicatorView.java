/*
 * Draws count dots in a row, centred both ways, with the selected dot in its own color.
 * PageRecyclerView, in the same package, feeds it through the package-private setters.
 */
package com.dravaren.flowerfun.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot per page of a PageRecyclerView, centred; the current page's dot is red.
 */
public class PageIndicatorView extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int selected;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setPageCount(int count) {
        this.count = count;
        invalidate();
    }

    void setSelectedPage(int page) {
        selected = page;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float gap = 12 * density;
        // Centres the span between first and last dot: 3 dots, a 12 dp gap at density 1 and width
        // 360 give x = 168, so dots sit at 168, 180 and 192.
        float x = (getWidth() - (count - 1) * gap) / 2;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selected ? 0xFFD0021B : 0xFFCCCCCC);
            // Radius 3 dp. A count of 0 draws nothing; a selected index out of range colors no
            // dot.
            canvas.drawCircle(x + i * gap, getHeight() / 2f, 3 * density, paint);
        }
    }
}
