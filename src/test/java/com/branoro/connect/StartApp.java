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
        // The workplace: the company's advert and my apps on their cards, two apps among mine.
        Bitmap poster = Bitmap.createBitmap(360, 140, Bitmap.Config.ARGB_8888);
        new Canvas(poster).drawColor(0xFF3F8FE0);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        poster.compress(Bitmap.CompressFormat.PNG, 100, png);
        mam.addCard("Cards", "com.drarezo.native.ad", "Company news", 1, 2, 1);
        mam.addCard("Cards", "com.drarezo.native.app", "My apps", 2, 1, 1);
        mam.addHomeAdvert("Welcome", mam.addFile("welcome.png", png.toByteArray()), 1, mam.addFile("welcome.html",
                "<html><body>Welcome to Connect</body></html>".getBytes("UTF-8")), System.currentTimeMillis() - 60000, System.currentTimeMillis() + 86400000);
        mam.addFavorite("zhangsan", "com.app.todo");
        mam.addFavorite("zhangsan", "com.branoro.mission.schedule");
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
                Activity main = show(next, "main");
                // The first-run guide masks the screen: tap each hint away, as a user would.
                ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
                View top;
                while ((top = decor.getChildAt(decor.getChildCount() - 1)).getClass().getName().endsWith("MaskView")) {
                    top.performClick();
                    ShadowLooper.idleMainLooper();
                }
                // Each tab of the bottom bar, tapped in turn.
                ViewGroup items = (ViewGroup) ((ViewGroup) main.findViewById(R.id.home_bottom_navigation)).getChildAt(0);
                String[] tabs = {"messages", "contacts", "workplace", "discover", "me"};
                for (int i = 0; i < tabs.length; i++) {
                    items.getChildAt(i).performClick();
                    ShadowLooper.idleMainLooper();
                    save(main, "main-" + tabs[i]);
                }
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
        return save(activity, name);
    }

    /** Prints what the activity shows and saves target/screenshots/<name>.png. */
    private static Activity save(Activity activity, String name) throws Exception {
        Class<?> type = activity.getClass();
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
