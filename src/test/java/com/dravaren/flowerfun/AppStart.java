/*
 * Runs the app under Robolectric against a local StubServer, walking from the launcher activity
 * through every activity it starts. Each screen is built with setup(), the looper is advanced by
 * settle(), its texts are printed and its window drawn to a PNG; then scripted steps run one at a
 * time until a new activity is requested. Console output is copied into a buffer so sms() can find
 * codes the server printed.
 */
package com.dravaren.flowerfun;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.dravaren.flowerfun.constant.CommonValue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;
import stubserver.StubServer;

/**
 * The start: Robolectric plays the Android host. It starts the server stand-in on 127.0.0.1 (port -Dport, default 8080),
 * launches the launcher activity as Android would, lets timers run, follows each activity that gets started, and for each
 * screen prints its visible texts and writes target/screens/N-Name.png. -Dtap="a,id=text,b" takes those steps in order on
 * each screen until one starts another, as a user would: taps the view or list row showing a text, types a text into the
 * view of an id (id=sms types the SMS code that the server logged for a phone typed there); the toasts of each step are
 * printed. Run it with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        StringBuffer log = new StringBuffer();
        PrintStream console = System.out;
        // Only println(String) is intercepted, so text from print or other println overloads
        // reaches the console but not the log.
        System.setOut(new PrintStream(console, true) {
            @Override
            public void println(String line) {
                log.append(line).append('\n');
                console.println(line);
            }
        });
        StubServer server = StubServer.start(Integer.getInteger("port", 8080));
        // Set before any activity starts, so every request goes to the local server.
        CommonValue.baseUrl = "http://127.0.0.1:" + server.port();
        // Computation-scheduler work such as timers runs on the main looper instead, so settle()
        // advances it with the looper's clock.
        RxJavaHooks.setOnComputationScheduler(s -> AndroidSchedulers.mainThread());
        Deque<String> taps = new ArrayDeque<>(Arrays.asList(System.getProperty("tap", "").split(",")));
        // Splitting an empty property yields one empty string; remove drops its first occurrence
        // so no empty step runs.
        taps.remove("");
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        File dir = new File("target/screens");
        dir.mkdirs();
        for (int n = 1; intent != null; n++) {
            // setup() drives create, start and resume and makes the window visible, so the decor
            // view gets a size.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            settle();
            View root = activity.getWindow().getDecorView();
            System.out.println("== " + activity.getClass().getSimpleName());
            printTexts(root);
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(new File(dir, n + "-" + activity.getClass().getSimpleName() + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Checked before any step, since a screen may start the next one by itself, as after a
            // timer.
            intent = next(activity);
            // Texts typed on this screen only; an sms step matches logged phones against them.
            Set<String> typed = new HashSet<>();
            while (intent == null && !taps.isEmpty()) {
                String step = taps.poll();
                // A '=' after the first character makes the step a typing step; no '=' or a
                // leading '=' makes it a tap on that text.
                int eq = step.indexOf('=');
                // Clears earlier toasts so the lines printed after this step are its own.
                ShadowToast.reset();
                if (eq > 0) {
                    // The text after '=' goes into the view whose id name comes before it; a name
                    // absent from the app's resources resolves to 0, findViewById returns null and
                    // the call throws, ending the run.
                    String text = step.substring(eq + 1);
                    if (text.equals("sms")) {
                        // null when no logged code matches a typed phone; setText(null) then
                        // leaves the field empty.
                        text = sms(log.toString(), typed);
                    } else {
                        typed.add(text);
                    }
                    ((TextView) activity.findViewById(activity.getResources()
                            .getIdentifier(step.substring(0, eq), "id", activity.getPackageName()))).setText(text);
                } else {
                    // The match result is ignored; a text not found does nothing and the loop goes
                    // on to the next step.
                    tap(root, step);
                }
                settle();
                for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
                    System.out.println("  toast: " + ReflectionHelpers.getField(shadowOf(toast), "text"));
                }
                intent = next(activity);
            }
        }
        server.stop();
    }

    /** Runs the main looper through five seconds of clock time, leaving room for network answers. */
    private static void settle() throws InterruptedException {
        // 50 rounds advance 5 s of looper time while sleeping 1 s of real time in total, so server
        // threads can reply between rounds.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The next started activity of this app; other intents (the permission dialog) are the host's own. */
    private static Intent next(Activity activity) {
        Intent intent;
        do {
            // Skips intents with no component, which the host handles itself; the first with a
            // component is the next screen.
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    private static void printTexts(View view) {
        // Hidden or empty TextViews are skipped; the walk is depth-first in child order.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The last SMS code that the server stand-in wrote to its log for a phone among the typed texts. */
    private static String sms(String log, Set<String> typed) {
        // Group 1 is the digits after the colon, group 2 the six-digit code; every match is
        // scanned, so the last one for a typed phone wins.
        Matcher m = Pattern.compile("SMS \\w+:(\\d+) code (\\d{6})").matcher(log);
        String code = null;
        while (m.find()) {
            if (typed.contains(m.group(1))) {
                code = m.group(2);
            }
        }
        return code;
    }

    /** Taps the shown view with the text or the row holding it, or the list row whose item reads so, shown or not. */
    private static boolean tap(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            View target = view;
            // Climbs to the nearest ancestor with a click listener; if there is none, the text
            // view itself is clicked.
            while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
                target = (View) target.getParent(); // a list row listens on its item view
            }
            (target.hasOnClickListeners() ? target : view).performClick();
            return true;
        }
        // Adapter rows are matched by String.valueOf of their items, including rows not laid out,
        // and clicked by position with no view.
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getCount(); i++) {
                if (text.equals(String.valueOf(list.getItemAtPosition(i)))) {
                    list.performItemClick(null, i, i);
                    return true;
                }
            }
        }
        // The first match anywhere stops the walk, so with duplicate texts the one earliest in
        // tree order is tapped.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
