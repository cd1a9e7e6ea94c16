/*
 * Runs each Robolectric screen test against its own StubServer on a free local port, with
 * CommonValue.baseUrl pointed at it, RxJava computation work moved onto the main looper, and a
 * fresh Glide. After each test the server stops and the static CommonValue location fields are
 * cleared, so no test inherits another's city. Subclasses drive screens with open, click and text,
 * then poll with await, which steps the main looper's clock while real threads such as the
 * server's keep running. Console output is copied into an in-memory log, so smsCode can read the
 * codes the server prints and login can sign in through the real login screen.
 */
package com.dravaren.flowerfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravaren.flowerfun.activity.WxOpenIdLoginActivity;
import com.dravaren.flowerfun.constant.CommonValue;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;
import stubserver.StubServer;

/**
 * Base of the screen tests: a fresh server stand-in on 127.0.0.1 for each test, the app pointed at it, RxJava's timers on
 * the main looper, and the few steps a user takes on every screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** The seeded user's phone. */
    protected static final String PHONE = "13800138000";
    /**
     * Holds every byte written to System.out for the whole JVM run and is never cleared, which is
     * why smsCode keeps the last match rather than the first.
     */
    private static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();

    static {
        PrintStream console = System.out;
        // The write is synchronized so that each byte reaches the console and LOG together, in the
        // same order, even when the server's threads and the test thread print at once; autoflush
        // sends println output straight through.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public synchronized void write(int b) {
                console.write(b);
                LOG.write(b);
            }
        }, true));
    }

    protected StubServer server;

    @Before
    public void startServer() {
        // start(0) with the port read back from server.port() gives every test its own server and
        // base URL.
        server = StubServer.start(0);
        CommonValue.baseUrl = "http://127.0.0.1:" + server.port();
        // Delays and timers that RxJava would run on its computation scheduler run on the main
        // thread instead, so await's idleFor advances them on the looper clock rather than on real
        // time.
        RxJavaHooks.setOnComputationScheduler(s -> AndroidSchedulers.mainThread());
        // A picture load that the last test's end cut off would hold every later load of that picture: a fresh Glide each test.
        ReflectionHelpers.callStaticMethod(Glide.class, "tearDown");
        // Builds the new instance for the application right after tearDown, before any screen asks
        // for one.
        Glide.get(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
        // Drops the scheduler hook from startServer, so later code gets RxJava's default
        // schedulers.
        RxJavaHooks.reset();
        // These fields are static and outlive the test; inHangzhou and tests that set isChange
        // would otherwise leak into the next test.
        CommonValue.currentCity = null;
        CommonValue.cityCode = null;
        CommonValue.isChange = false;
        CommonValue.latitude = 0;
        CommonValue.longitude = 0;
    }

    /** Puts the user in Hangzhou, where most seeded merchants are. */
    protected static void inHangzhou() {
        CommonValue.currentCity = "杭州市";
        CommonValue.latitude = 30.26;
        CommonValue.longitude = 120.16;
    }

    /** The shown row of the list whose view of that id holds exactly the text, or null. */
    protected static View item(Activity activity, int list, int id, String text) {
        // Only children currently laid out are searched, so a row scrolled out of view or not yet
        // bound yields null just like a missing one; each test class's screen-size qualifiers
        // decide how many rows fit.
        RecyclerView view = activity.findViewById(list);
        for (int i = 0; i < view.getChildCount(); i++) {
            TextView t = view.getChildAt(i).findViewById(id);
            if (t != null && t.getText().toString().equals(text)) {
                return view.getChildAt(i);
            }
        }
        return null;
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent());
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setClass fills in the component on the caller's intent, so its extras reach the
        // activity; setup() brings the activity through create, start and resume to a visible
        // state.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** Runs the main looper, advancing the clock, until the condition holds; fails after five seconds. */
    protected static void await(BooleanSupplier condition) {
        // 500 rounds of 10 ms looper time plus 10 ms of real sleep make the five seconds; the
        // sleep lets background threads answer, and the condition is only checked after a first
        // idle.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /** Lets the looper and the server settle for a while, for checks that something did not happen. */
    protected static void settle() {
        // 300 ms of looper and real time with no early exit, since an effect that never comes
        // gives nothing to wait on.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity that this one started, waiting for it; intents of the host (no component) are skipped. */
    protected static Intent started(Activity activity) {
        // A one-element array, because the lambda cannot assign a local.
        Intent[] next = new Intent[1];
        await(() -> {
            Intent intent;
            // Skipped intents are consumed from the shadow's queue and won't be returned again.
            do {
                intent = shadowOf(activity).getNextStartedActivity();
            } while (intent != null && intent.getComponent() == null);
            next[0] = intent;
            return intent != null;
        });
        return next[0];
    }

    protected static void assertStarted(Class<? extends Activity> expected, Activity activity) {
        assertEquals(expected.getName(), started(activity).getComponent().getClassName());
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Whether a shown TextView under the view holds the text. */
    protected static boolean shows(View view, String text) {
        // isShown needs the view and all its ancestors visible and attached, so text in a GONE
        // section doesn't count; contains accepts partial matches.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** The last SMS code that the server stand-in wrote to its log for the phone. */
    protected static String smsCode(String phone) {
        // The phone goes into the pattern as is, so it must hold no regex metacharacters; every
        // match is walked and the last one kept, so a later code wins over older ones in LOG.
        Matcher m = Pattern.compile("SMS \\w+:" + phone + " code (\\d{6})").matcher(LOG.toString(StandardCharsets.UTF_8));
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /** Logs the user in through the login screen, as a user would: phone, SMS code, login; the token lands in prefs. */
    protected static WxOpenIdLoginActivity login(String phone) {
        WxOpenIdLoginActivity login = open(WxOpenIdLoginActivity.class);
        ((TextView) login.findViewById(R.id.userPhone)).setText(phone);
        // The code from before the tap is kept so the wait below ends only on a newly sent code,
        // not on one an earlier test left in LOG.
        String before = smsCode(phone);
        click(login, R.id.getCode);
        await(() -> smsCode(phone) != null && !smsCode(phone).equals(before));
        ((TextView) login.findViewById(R.id.authNum)).setText(smsCode(phone));
        click(login, R.id.login_btn);
        // The login screen finishing is taken as success; callers such as AboutHLQActivityTest
        // then pass it to started to consume the screen it opened next.
        await(login::isFinishing);
        return login;
    }
}
