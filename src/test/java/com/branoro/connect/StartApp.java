package com.branoro.connect;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarezo.start.StartTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program: every server stand-in on loopback (see StartTestSupport), the Application from the manifest
 * (Robolectric creates it from test_config.properties), then the launcher activity. Prints what the
 * launcher shows and where it leads; from the login screen it logs in as the stand-in's account
 * (zhangsan / pass1234), skips the gesture-lock offer and shows the main screen. Each screen is
 * printed and saved to target/screenshots/<screen>.png.
 * Run with: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends StartTestSupport {
    @BeforeClass
    public static void serveNews() throws Exception {
        startNews();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        System.out.println("Launcher: " + launch.getComponent().getClassName());
        show(launch, "launcher");
        Intent next = next(app, 2000);
        if (next != null && next.getComponent().getClassName().endsWith(".LoginActivity")) {
            // Log in as the stand-in's account, as a user would on the login screen.
            Activity login = show(next, "login");
            ((TextView) login.findViewById(R.id.login_username_et)).setText("zhangsan");
            ((TextView) login.findViewById(R.id.login_password_et)).setText("pass1234");
            login.findViewById(R.id.login).performClick();
            next = next(app, 15000);
            if (next != null && next.getComponent().getClassName().endsWith(".LockActivity")) {
                // The first login offers the gesture lock; skip it.
                Activity tip = show(next, "lock-tip");
                tip.findViewById(R.id.cancel).performClick();
                next = next(app, 5000);
            }
            if (next != null) {
                // The main screen reads the access rights that the IM login brings; wait for that login.
                long end = System.currentTimeMillis() + 15000;
                while (com.drarezo.im.api.MIMClient.getAccess() == null && System.currentTimeMillis() < end) {
                    ShadowLooper.idleMainLooper();
                    Thread.sleep(20);
                }
                show(next, "main");
            }
        }
    }

    /** Runs the main looper until an activity is started (null after the timeout). */
    private static Intent next(Application app, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        System.out.println("Leads to: " + (next == null || next.getComponent() == null ? "-" : next.getComponent().getClassName()));
        return next;
    }

    /** Launches the activity, prints its texts and saves target/screenshots/<name>.png. */
    private static Activity show(Intent intent, String name) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        View decor = activity.getWindow().getDecorView();
        System.out.println(type.getSimpleName() + " shows:");
        printTexts(decor, "  ");
        int w = decor.getWidth() > 0 ? decor.getWidth() : 1080;
        int h = decor.getHeight() > 0 ? decor.getHeight() : 1920;
        if (decor.getWidth() == 0) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath() + " (" + w + "x" + h + ")");
        return activity;
    }

    private static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
