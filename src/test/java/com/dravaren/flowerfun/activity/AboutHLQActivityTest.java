/*
 * Checks the About screen: the back button, the cache size label against a file written into the
 * app cache dir, the extras of the introduction link, and logout, which must drop the session so
 * that the next WelcomeActivity start goes to login.
 */
package com.dravaren.flowerfun.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dravaren.flowerfun.AppTest;
import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.util.SharedPreferencesUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** About: cache size and clearing, the introduction page and logout. */
public class AboutHLQActivityTest extends AppTest {
    @Test
    public void backFinishes() {
        AboutHLQActivity about = open(AboutHLQActivity.class);
        click(about, R.id.about_hlq_finish);
        assertTrue(about.isFinishing());
    }

    @Test
    public void showsTheCacheSizeAndClearingEmptiesIt() throws IOException {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.tmp");
        // 2048 bytes must read as 2.0KB, that is 2048 / 1024; after clearing, the label reads
        // 0.0Byte and the file is gone.
        Files.write(cached.toPath(), new byte[2048]);
        AboutHLQActivity about = open(AboutHLQActivity.class);
        assertEquals("2.0KB", text(about, R.id.datacache));
        click(about, R.id.clearcache);
        assertEquals("0.0Byte", text(about, R.id.datacache));
        assertFalse(cached.exists());
    }

    @Test
    public void introductionOpensTheAboutPage() {
        AboutHLQActivity about = open(AboutHLQActivity.class);
        click(about, R.id.introduction);
        Intent page = started(about);
        assertEquals(HelpCenterWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").contains("关于我们"));
        assertEquals("01", page.getStringExtra("status"));
    }

    @Test
    public void logoutOpensTheLoginInANewTaskAndTheNextStartAsksToLogIn() {
        // Logs in first so there is a session to end; started consumes the screen the login
        // opened, so the later started(about) sees only the logout's intent.
        started(login(PHONE));
        AboutHLQActivity about = open(AboutHLQActivity.class);
        click(about, R.id.login_out);
        Intent next = started(about);
        assertEquals(WxOpenIdLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags());
        assertTrue(about.isFinishing());
        // With first_open false in prefs, WelcomeActivity must start the login screen, which shows
        // that the logout removed the session.
        SharedPreferencesUtil.putBoolean(RuntimeEnvironment.getApplication(), "first_open", false);
        assertStarted(WxOpenIdLoginActivity.class, open(WelcomeActivity.class));
    }
}
