/*
 * Scrolls itself by re-posting one Runnable on the view's own handler, moving a fixed step per
 * tick for as long as the view runs it.
 */
package com.dravaren.flowerfun.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView that scrolls itself a little every frame once start() is called. With no rows
 * the scroll does nothing, so start() may run before there is data.
 */
public class AutoPollRecyclerView extends RecyclerView {
    /**
     * Roughly one frame at 60 Hz; with 2 px per step that is about 125 px per second.
     */
    private static final long DELAY = 16;

    private Runnable task = new Runnable() {
        @Override
        public void run() {
            scrollBy(0, 2);
            postDelayed(this, DELAY);
        }
    };

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Drops a pending run first, so calling start() twice keeps one loop instead of doubling
        // the speed.
        removeCallbacks(task);
        postDelayed(task, DELAY);
    }
}
