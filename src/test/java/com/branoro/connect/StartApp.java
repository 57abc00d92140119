package com.branoro.connect;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program: every server stand-in on loopback (see StartTestSupport), the Application from the manifest
 * (Robolectric creates it from test_config.properties), then the launcher activity. Prints what the
 * launcher shows and where it leads: the first start's guide pages, then the login screen, where it logs in as the
 * stand-in's account (zhangsan / pass1234), binds the device, sets the gesture lock the account asks for and shows the
 * main screen (with the update the catalogue offers, each tab with the first-run hints over Messages, a Discover page, my info, settings, About); then a second start, whose
 * chooser logs in with the face check. Each screen is printed and saved to target/screenshots/<screen>.png.
 * Run with: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends StartTestSupport {
    /**
     * Runs once before the test, so the servers hold their data before any Application code
     * contacts them.
     */
    @BeforeClass
    public static void serveNews() throws Exception {
        startNews();
        // zhangsan's account binds its devices and may unlock by sign (face, gesture); the catalogue offers version 9.1.
        muc.requireDeviceBind("zhangsan");
        muc.allowSignUnlock("zhangsan");
        // The offered version code is one above this build's, so the catalogue's version counts as
        // newer.
        mam.setLatestVersion("9.1", BuildConfig.VERSION_CODE + 1, mam.serveApk("connect-9.1.apk", "PK connect 9.1".getBytes()));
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
        // The advert's window runs from a minute ago to a day ahead (86400000 ms), so it is
        // current throughout the run.
        mam.addHomeAdvert("Welcome", mam.addFile("welcome.png", png.toByteArray()), 1, mam.addFile("welcome.html",
                "<html><body>Welcome to Connect</body></html>".getBytes("UTF-8")), System.currentTimeMillis() - 60000, System.currentTimeMillis() + 86400000);
        mam.addFavorite("zhangsan", "com.app.todo");
        mam.addFavorite("zhangsan", "com.branoro.mission.schedule");
        // Discover: the company's pages, in two groups.
        mam.addFindMenu("1", "Company news", 1, mam.addFile("news.html", "<html><body>Sales up in May</body></html>".getBytes("UTF-8")));
        mam.addFindMenu("1", "Canteen menu", 2, mam.addFile("canteen.html", "<html><body>Today: noodles</body></html>".getBytes("UTF-8")));
        mam.addFindMenu("2", "IT help desk", 1, mam.addFile("help.html", "<html><body>Call 1234</body></html>".getBytes("UTF-8")));
        System.out.println("Application: " + app.getClass().getName());
        // The launcher is taken from the manifest rather than named here, so the run follows
        // whichever activity the manifest declares.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        System.out.println("Launcher: " + launch.getComponent().getClassName());
        show(launch, "launcher");
        // Each step follows whatever activity the last screen started. next returns null when none
        // starts in time, and every branch below checks for that.
        Intent next = next(app, 2000);
        if (next != null && next.getComponent().getClassName().endsWith(".GuidePageActivity")) {
            // The first start's guide pages: swipe to the last one and tap its button.
            Activity guide = show(next, "guide-first");
            ViewPager pager = guide.findViewById(R.id.view_pager);
            // Page 0 is already showing. Each later page is selected without animation and the
            // looper is idled, so each page's work runs before the button is tapped.
            for (int page = 1; page < pager.getAdapter().getCount(); page++) {
                pager.setCurrentItem(page, false);
                ShadowLooper.idleMainLooper();
            }
            save(guide, "guide-last");
            guide.findViewById(R.id.guide_button).performClick();
            next = next(app, 5000);
        }
        if (next != null && next.getComponent().getClassName().endsWith(".LoginActivity")) {
            // Log in as the stand-in's account, as a user would on the login screen.
            Activity login = show(next, "login");
            // The privacy prompt of the first visit: agree.
            Dialog privacy = dialog(3000);
            if (privacy != null) {
                save(privacy, "privacy");
                press(privacy, DialogInterface.BUTTON_POSITIVE);
            }
            ((TextView) login.findViewById(R.id.login_username_et)).setText("zhangsan");
            ((TextView) login.findViewById(R.id.login_password_et)).setText("pass1234");
            login.findViewById(R.id.login).performClick();
            // This device is new to the account: agree to bind it.
            Dialog bind = dialog(15000);
            if (bind != null) {
                save(bind, "device-bind");
                press(bind, DialogInterface.BUTTON_POSITIVE);
            }
            next = next(app, 15000);
            System.out.println("Devices bound to zhangsan: " + muc.devicesOf("zhangsan"));
            if (next != null && next.getComponent().getClassName().endsWith(".LockActivity")) {
                // The account asks for a gesture lock: create one, drawing the same pattern twice.
                Activity tip = show(next, "lock-tip");
                tip.findViewById(R.id.lock_tip_create).performClick();
                next = next(app, 5000);
                Activity lock = show(next, "pattern");
                View grid = lock.findViewById(R.id.patter_lock_view);
                // Dots are numbered 0 to 8 row by row, so 0, 3, 6, 7 runs down the left column and
                // then one step right along the bottom. The same pattern is drawn twice to confirm
                // it.
                draw(grid, 0, 3, 6, 7);
                save(lock, "pattern-again");
                draw(grid, 0, 3, 6, 7);
                next = next(app, 5000);
            }
            if (next != null) {
                Activity main = showMain(app, next, "main");
                // The first login's offer of the system settings (declined) and the newer version the catalogue has
                // (OK downloads it and checks its MD5 before the installer opens).
                for (Dialog shown; (shown = dialog(15000)) != null; ) {
                    TextView message = shown.findViewById(android.R.id.message);
                    // The update dialog is recognised by its message text. Any other dialog is
                    // declined with its negative button.
                    boolean update = message != null && message.getText().toString().equals(app.getString(R.string.p_main_update_msg));
                    save(shown, update ? "update" : "main-dialog");
                    press(shown, update ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE);
                    if (update) {
                        Intent install;
                        // Intents for which isPermissionRequest holds are passed over, so the loop
                        // ends on the next other intent or on null.
                        do {
                            install = next(app, 20000);
                        } while (isPermissionRequest(install));
                        // When no intent arrives, the latest toast is printed instead.
                        System.out.println("Update installs: " + (install == null ? "- (" + ShadowToast.getTextOfLatestToast() + ")" : install.getAction() + " " + install.getData()));
                        break;
                    }
                }
                // Each tab of the bottom bar, tapped in turn, Contacts first (a swipe from it brings Messages, as a new user may).
                ViewGroup items = (ViewGroup) ((ViewGroup) main.findViewById(R.id.home_bottom_navigation)).getChildAt(0);
                String[] tabs = {"messages", "contacts", "workplace", "discover", "me"};
                // Index 1 (contacts) comes first, then 0, 2, 3 and 4. tabs[i] names the tab at
                // index i.
                for (int i : new int[]{1, 0, 2, 3, 4}) {
                    items.getChildAt(i).performClick();
                    ShadowLooper.idleMainLooper();
                    // The first start's guides explain the Messages tab once it shows.
                    guides(main, "main-" + tabs[i] + "-guide-");
                    if (tabs[i].equals("discover")) {
                        // The menu comes from the catalogue; once it shows, its first page opens from it.
                        ViewGroup found = main.findViewById(R.id.found_app_list);
                        // The Discover menu comes from the server, so it is polled for up to 15 s
                        // while the looper and the wall clock both advance.
                        long end = System.currentTimeMillis() + 15000;
                        while ((found == null || found.getChildCount() == 0) && System.currentTimeMillis() < end) {
                            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
                            Thread.sleep(20);
                            found = main.findViewById(R.id.found_app_list);
                        }
                        save(main, "main-discover");
                        if (found != null && found.getChildCount() > 0) {
                            found.getChildAt(0).findViewById(R.id.found_layout).performClick();
                            Intent page = next(app, 5000);
                            if (page != null) {
                                // The page opens in a free app-brand slot, started by its action.
                                page.setClassName(app, app.getPackageManager().resolveActivity(page, 0).activityInfo.name);
                                show(page, "discover-page");
                            }
                        }
                        // Discover is saved above, so the shared save below is skipped for it.
                        continue;
                    }
                    save(main, "main-" + tabs[i]);
                    if (tabs[i].equals("contacts")) {
                        // A slow drag toward Messages, held near its end and taken back: the page springs back to Contacts.
                        swipe(main, main.findViewById(R.id.home_view_pager), 0.2f, 0.95f, 0.95f, 0.2f);
                        save(main, "main-dragged-back-to-contacts");
                        // A swipe from Contacts back to Messages: the bar follows the page.
                        swipe(main, main.findViewById(R.id.home_view_pager), 0.2f, 0.8f);
                        save(main, "main-swiped-to-messages");
                        guides(main, "main-swiped-to-messages-guide-");
                    }
                }
                // From the Me tab: my info, then settings and About.
                main.findViewById(R.id.me_edit).performClick();
                show(next(app, 2000), "my-info");
                main.findViewById(R.id.me_setting).performClick();
                Activity settings = show(next(app, 2000), "settings");
                settings.findViewById(R.id.new_message).performClick();
                show(next(app, 2000), "settings-messages");
                settings.findViewById(R.id.about).performClick();
                show(next(app, 2000), "about");

                // The next start: the account may unlock by sign, so the chooser offers the face check.
                shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
                show(launch, "launcher-again");
                next = next(app, 5000);
                if (next != null && next.getComponent().getClassName().endsWith(".LoginSelectActivity")) {
                    Activity chooser = show(next, "chooser");
                    chooser.findViewById(R.id.tv_faceLogin).performClick();
                    Intent faceIntent = next(app, 5000);
                    Activity face = show(faceIntent, "face-check");
                    face.findViewById(android.R.id.button1).performClick();
                    // The face check's result is handed to the chooser by hand, because
                    // Robolectric does not pass results between activities.
                    shadowOf(chooser).receiveResult(faceIntent, shadowOf(face).getResultCode(), shadowOf(face).getResultIntent());
                    next = next(app, 20000);
                    if (next != null) {
                        showMain(app, next, "main-again");
                    }
                }
            }
        }
    }

    /** Shows the main screen once the IM login (which brings the access rights) is done, and saves and taps the first-run hints away. */
    private static Activity showMain(Application app, Intent intent, String name) throws Exception {
        // Waits up to 15 s for the IM login's access rights. The main screen is shown afterwards
        // even if they never arrive.
        long end = System.currentTimeMillis() + 15000;
        while (com.drarezo.im.api.MIMClient.getAccess() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        Activity main = show(intent, name);
        guides(main, name + "-guide-");
        return main;
    }

    /** Saves each first-run hint shown over the screen as <prefix><n>.png and taps it away (the next may follow). */
    private static void guides(Activity activity, String prefix) throws Exception {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        View top;
        // A hint is a decor child whose class name ends in MaskView and sits on top. After each
        // tap the top child is looked at again, and the loop ends once it is anything else.
        for (int n = 1; (top = decor.getChildAt(decor.getChildCount() - 1)).getClass().getName().endsWith("MaskView"); n++) {
            save(activity, prefix + n);
            top.performClick();
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    /** Draws a pattern on the 3x3 grid with one finger: down on the first dot, through the others, up. */
    private static void draw(View grid, int... dots) {
        // The cell size is the padded area divided by 3. Dot d sits at column d % 3 and row d / 3,
        // and is touched at the cell centre. For example, dot 7 is column 1, row 2.
        float cellW = (grid.getWidth() - grid.getPaddingLeft() - grid.getPaddingRight()) / 3f;
        float cellH = (grid.getHeight() - grid.getPaddingTop() - grid.getPaddingBottom()) / 3f;
        long t = android.os.SystemClock.uptimeMillis();
        // This sends dots.length + 1 events 50 ms apart: DOWN on the first dot, MOVE through the
        // rest, and a final UP on the last dot again.
        for (int i = 0; i <= dots.length; i++) {
            int dot = dots[Math.min(i, dots.length - 1)];
            float x = grid.getPaddingLeft() + (dot % 3) * cellW + cellW / 2;
            float y = grid.getPaddingTop() + (dot / 3) * cellH + cellH / 2;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, action, x, y, 0));
        }
        ShadowLooper.idleMainLooper();
    }

    private static void press(Dialog dialog, int which) {
        // The dialog may be a support-library or a platform AlertDialog, and only the matching
        // cast reaches getButton.
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(which).performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until a dialog shows (null after the timeout). */
    private static Dialog dialog(long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        Dialog dialog;
        // A dialog counts only while it is showing, because the latest dialog may be one already
        // dismissed.
        while (((dialog = ShadowDialog.getLatestDialog()) == null || !dialog.isShowing()) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Runs the main looper until an activity is started (null after the timeout). */
    private static Intent next(Application app, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        Intent next;
        // getNextStartedActivity removes the intent it returns, so each started activity is handed
        // out once.
        while ((next = shadowOf(app).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            // The app's clock goes on with the wall clock, so delayed work (timers, hints) runs.
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        System.out.println("Leads to: " + (next == null || next.getComponent() == null ? "-" : next.getComponent().getClassName()));
        return next;
    }

    /** Launches the activity, prints its texts and saves target/screenshots/<name>.png. */
    private static Activity show(Intent intent, String name) throws Exception {
        // The class comes from the intent's component, so the intent must name one explicitly.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return save(activity, name);
    }

    /** Prints what the activity shows and saves target/screenshots/<name>.png. */
    private static Activity save(Activity activity, String name) throws Exception {
        System.out.println(activity.getClass().getSimpleName() + " shows:");
        save(activity.getWindow().getDecorView(), name);
        return activity;
    }

    /** Prints what the dialog shows and saves target/screenshots/<name>.png. */
    private static void save(Dialog dialog, String name) throws Exception {
        System.out.println("Dialog shows:");
        save(dialog.getWindow().getDecorView(), name);
    }

    private static void save(View decor, String name) throws Exception {
        printTexts(decor, "  ");
        // A view never laid out has width 0. It is then measured and laid out at 1080x1920 so the
        // bitmap has something drawn on it.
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
    }

    private static void printTexts(View view, String indent) {
        // Invisible and gone views are skipped together with their children, so only text on
        // screen is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped.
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
