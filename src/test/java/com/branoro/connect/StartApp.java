package com.branoro.connect;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarezo.im.server.ImServerStub;
import com.drarezo.muc.stub.MucServerStub;

import org.junit.AfterClass;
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
 * Starts the program: the account and IM stand-ins on loopback, the Application from the manifest
 * (Robolectric creates it from test_config.properties), then the launcher activity. Prints what the
 * launcher shows and where it leads, and saves a screenshot to target/screenshots/launcher.png.
 * Run with: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static MucServerStub muc;
    private static ImServerStub im;

    @BeforeClass
    public static void startServers() throws Exception {
        // The app reads its addresses through BuildConfigHelper, which takes "mc.<key>" first.
        String appKey = "connect-local";
        System.setProperty("mc.appKey", appKey);
        muc = MucServerStub.start(appKey, 0);
        System.setProperty("mc.mucApi", muc.host());
        im = new ImServerStub(com.drarezo.im.BuildConfig.E_M_K);
        int imPort = im.start();
        System.setProperty("mc.imMsgHost", "127.0.0.1");
        System.setProperty("mc.imMsgPort", String.valueOf(imPort));
        System.out.println("account stand-in: " + muc.host() + ", IM stand-in: 127.0.0.1:" + imPort);
    }

    @AfterClass
    public static void stopServers() throws Exception {
        if (im != null) {
            im.close();
        }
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
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        ShadowLooper.idleMainLooper();

        View decor = activity.getWindow().getDecorView();
        System.out.println("Shows:");
        printTexts(decor, "  ");
        Intent next = shadowOf(app).getNextStartedActivity();
        System.out.println("Leads to: " + (next == null || next.getComponent() == null ? "-" : next.getComponent().getClassName()));

        int w = decor.getWidth() > 0 ? decor.getWidth() : 1080;
        int h = decor.getHeight() > 0 ? decor.getHeight() : 1920;
        if (decor.getWidth() == 0) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/launcher.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath() + " (" + w + "x" + h + ")");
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
