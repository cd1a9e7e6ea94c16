/*
 * Checks the start route. The splash image zooms, then the first start opens the guide. The
 * guide's button ends the first start, so later starts go to login. A saved login with the
 * first-start flag off goes straight home. Each route finishes the screen it leaves.
 */
package com.dravaren.flowerfun.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.dravaren.flowerfun.AppTest;
import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.util.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The splash zooms, then routes: the guide on the first start, else the login or the home. */
public class WelcomeActivityTest extends AppTest {
    @Test
    public void theSplashZoomsThenTheFirstStartOpensTheGuide() {
        WelcomeActivity welcome = open(WelcomeActivity.class);
        ImageView splash = welcome.findViewById(R.id.iv_welcome);
        settle();
        // Right after settling the scale is still 1, and it reads 1.15 by the time the guide has
        // started, so the route follows the finished zoom.
        assertEquals(1f, splash.getScaleX(), 0);
        assertStarted(WelcomeGuideActivity.class, welcome);
        assertEquals(1.15f, splash.getScaleX(), 0.001);
        assertEquals(1.15f, splash.getScaleY(), 0.001);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void theGuideButtonEndsTheFirstStartAndOpensTheLogin() {
        WelcomeGuideActivity guide = open(WelcomeGuideActivity.class);
        click(guide, R.id.start);
        assertStarted(WxOpenIdLoginActivity.class, guide);
        assertTrue(guide.isFinishing());
        WelcomeActivity welcome = open(WelcomeActivity.class);
        assertStarted(WxOpenIdLoginActivity.class, welcome);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void aLoggedInUserGoesStraightHome() {
        // The flag is cleared by hand because this test never passes through the guide.
        SharedPreferencesUtil.putBoolean(RuntimeEnvironment.getApplication(), "first_open", false);
        started(login(PHONE));
        assertStarted(MainActivity.class, open(WelcomeActivity.class));
    }
}
