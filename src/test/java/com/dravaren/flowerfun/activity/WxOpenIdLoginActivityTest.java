/*
 * Checks the phone-code login screen. A good code and login store a token in the getToken
 * preferences and open the home screen. Getting a code disables the button for a countdown, and a
 * wrong code sends nothing. A refused login keeps the earlier token and shows the server's text.
 * The location permission is requested on every open until it is granted.
 */
package com.dravaren.flowerfun.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.dravaren.flowerfun.AppTest;
import com.dravaren.flowerfun.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class WxOpenIdLoginActivityTest extends AppTest {
    /**
     * Reads the token straight from the preferences the login writes, giving null when none is
     * stored, so each test can see whether a login wrote one.
     */
    private static String token() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("getToken", Context.MODE_PRIVATE).getString("token", null);
    }

    @Test
    public void codeAndLoginStoreTheTokenAndOpenTheHome() {
        WxOpenIdLoginActivity login = login(PHONE);
        assertNotNull(token());
        assertStarted(MainActivity.class, login);
    }

    @Test
    public void getCodeStartsTheCountdown() {
        WxOpenIdLoginActivity login = open(WxOpenIdLoginActivity.class);
        ((TextView) login.findViewById(R.id.userPhone)).setText(PHONE);
        click(login, R.id.getCode);
        // The button stays disabled while it counts down, and its label ends in "s" for the
        // seconds left.
        await(() -> !login.findViewById(R.id.getCode).isEnabled());
        assertTrue(text(login, R.id.getCode).endsWith("s"));
    }

    @Test
    public void aWrongCodeSendsNoLoginAndStays() {
        WxOpenIdLoginActivity login = open(WxOpenIdLoginActivity.class);
        ((TextView) login.findViewById(R.id.userPhone)).setText(PHONE);
        ((TextView) login.findViewById(R.id.authNum)).setText("000000");
        click(login, R.id.login_btn);
        // Settling lets any request run to its end; no toast, no finish and no token together show
        // that nothing was sent.
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertEquals(null, token());
    }

    @Test
    public void aRefusedLoginShowsTheServersMessageAndKeepsTheStoredToken() {
        // commit writes the earlier token synchronously, so it is in place before the screen
        // opens.
        RuntimeEnvironment.getApplication().getSharedPreferences("getToken", Context.MODE_PRIVATE).edit().putString("token", "earlier").commit();
        WxOpenIdLoginActivity login = open(WxOpenIdLoginActivity.class);
        ((TextView) login.findViewById(R.id.userPhone)).setText(PHONE);
        // loginRequest is called directly, which skips the code step, so the phone is unverified
        // and the server refuses the login.
        login.loginRequest();
        await(() -> "请先验证手机号".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertEquals("earlier", token());
    }

    @Test
    public void asksForLocationUntilGrantedAndTellsTheAnswer() {
        WxOpenIdLoginActivity login = open(WxOpenIdLoginActivity.class);
        // Opening the screen requests location with request code 200, and the results below are
        // passed in by hand with that same code.
        assertEquals(200, shadowOf(login).getLastRequestedPermission().requestCode);
        String[] fine = {Manifest.permission.ACCESS_FINE_LOCATION};
        login.onRequestPermissionsResult(200, fine, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("未开启定位权限,请手动到设置去开启权限", ShadowToast.getTextOfLatestToast());
        login.onRequestPermissionsResult(200, fine, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("定位权限已开启", ShadowToast.getTextOfLatestToast());
        // Once the application holds the permission, a freshly opened screen requests nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(fine);
        assertNull(shadowOf(open(WxOpenIdLoginActivity.class)).getLastRequestedPermission());
    }

    @Test
    public void backFinishes() {
        WxOpenIdLoginActivity login = open(WxOpenIdLoginActivity.class);
        click(login, R.id.back_img);
        assertTrue(login.isFinishing());
    }
}
