/*
 * Rotates the whole view, text and background, by -30 degrees around its default centre pivot, set
 * once at construction.
 */
package com.dravaren.flowerfun.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView shown rotated by -30 degrees around its centre, like a stamp.
 */
public class RotateTextView extends TextView {
    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRotation(-30);
    }
}
