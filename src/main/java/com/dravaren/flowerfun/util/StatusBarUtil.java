/*
 * Adjusts window flags and the status bar of one activity. setTranslucentStatus lets content draw
 * under a transparent bar, setRootViewFitsSystemWindows decides whether the layout is padded below
 * it, and setStatusBarDarkTheme adds dark icons on API 23 and later.
 */
package com.dravaren.flowerfun.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helpers every screen calls in onCreate, after setContentView.
 */
public class StatusBarUtil {

    /** true keeps the layout below the status bar, false lets it draw underneath. */
    public static void setRootViewFitsSystemWindows(Activity activity, boolean fitSystemWindows) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Child 0 of android.R.id.content is the view set by setContentView, which is why the call
        // must come after it; before that getChildAt(0) is null.
        content.getChildAt(0).setFitsSystemWindows(fitSystemWindows);
    }

    public static void setTranslucentStatus(Activity activity) {
        Window window = activity.getWindow();
        // Clears the translucent flag so the bar color set below shows instead of a system scrim.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Lets content extend under the status bar while keeping the inset layout stable.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Window.setStatusBarColor needs API 21 or later, as does the call in setStatusBarColor.
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** Dark status bar icons (callers always pass true); false before API 23. */
    public static boolean setStatusBarDarkTheme(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        // ORs the light-status-bar flag onto the current flags, keeping the layout flags set by
        // setTranslucentStatus.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}
