/*
 * Helpers for the workplace tests: log in and open the main screen, find the workplace fragment,
 * lay views out and find them by their text, and build app bundles for the catalogue. Finding by
 * text works only after a layout pass, so item and appTile first lay the whole window out at 1080
 * by 1920. find then searches depth-first, and item climbs back up to the row that is a direct
 * child of the list. installed checks both the stored state and the adapter's own copy, since the
 * two are updated at different times.
 */
package com.drarezo.app;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branoro.connect.R;
import com.branoro.map.sdk.database.dao.ModuleDao;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.map.sdk.model.ModuleState;
import com.drarezo.app.adapter.WorkplaceAppAdapter;
import com.drarezo.app.fragment.WorkplaceFragmentV2;
import com.drarezo.main.HomeFragment;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.widget.adapter.MergeAdapter;
import com.drarezo.start.StartTestSupport;

import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The workplace from the program's start (the stand-ins of StartTestSupport, among them the app
 * catalogue), and what a user sees and taps there.
 */
public abstract class WorkplaceTestSupport extends StartTestSupport {

    /** Logs in as zhangsan and opens the main screen, which opens on the workplace tab. */
    protected static MainActivity loginToMainScreen() {
        MucSdk.getInstance().pwdLogin("zhangsan", "pass1234").blockingFirst();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs the work that the start posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        // Drains every activity the start recorded on the application, so a test's later
        // getNextStartedActivity sees only what the test itself caused.
        while (shadowOf(main.getApplication()).getNextStartedActivity() != null) {
            // what the start itself opened (the main screen built here stands for the launcher's way in)
        }
        return main;
    }

    /** The fragment that the main screen's workplace tab shows. */
    protected static <T extends Fragment> T workplaceTab(MainActivity main, Class<T> type) {
        // The fragment at R.id.main is a HomeFragment whose child fragments are the tabs; the
        // first one of the requested type is returned.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.main);
        for (Fragment tab : home.getChildFragmentManager().getFragments()) {
            if (type.isInstance(tab)) return type.cast(tab);
        }
        // An AssertionError makes a missing tab fail the test rather than return null.
        throw new AssertionError("no " + type.getSimpleName() + " on the main screen");
    }

    /** Lays a view tree out at a phone's size, as the screen would. */
    protected static void layout(View view) {
        // EXACTLY specs force a phone-sized screen, so a RecyclerView creates only the rows that
        // fit; rows further down cannot be found.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The view showing this text under the given one (null if none). */
    protected static View find(View view, String text) {
        // contentEquals compares with any CharSequence, so styled text still matches, but only if
        // the whole text is equal.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The item of a list (laid out with its screen) that shows this text. */
    protected static View item(RecyclerView list, String text) {
        // The root is laid out, not just the list, so the list gets its size from its parents.
        layout(list.getRootView());
        View found = find(list, text);
        while (found != null && found.getParent() != list) found = (View) found.getParent();
        return found;
    }

    /** The app tile with this name on the workplace (in its app card). */
    protected static View appTile(MainActivity main, String name) {
        layout(main.getWindow().getDecorView());
        // The app card's grid is the first recycle_view inside the card list; it is null while
        // that card is not shown.
        RecyclerView apps = workplaceTab(main, WorkplaceFragmentV2.class).getView().findViewById(R.id.card_list).findViewById(R.id.recycle_view);
        return apps == null ? null : item(apps, name);
    }

    /**
     * Whether this app is installed, both stored and on the app card's tile (which a tap reads): the install is stored
     * off the main thread and reaches the tile by an event on the main thread after it.
     */
    protected static boolean installed(MainActivity main, String identifier) {
        try {
            // An app that is not stored yet can make the lookup throw, or return null so that
            // getState throws; both count as not installed.
            if (ModuleDao.getInstance(main).queryForIdentifier(identifier).getState() != ModuleState.INSTALLED) return false;
        } catch (Exception e) {
            return false;
        }
        RecyclerView apps = workplaceTab(main, WorkplaceFragmentV2.class).getView().findViewById(R.id.card_list).findViewById(R.id.recycle_view);
        // The first adapter in the MergeAdapter is taken as the app tiles; an app absent from it
        // counts as not installed.
        for (ModuleInfo module : ((WorkplaceAppAdapter) ((MergeAdapter) apps.getAdapter()).getAdapters()[0]).getModules()) {
            if (identifier.equals(module.getIdentifier())) return module.getState() == ModuleState.INSTALLED;
        }
        return false;
    }

    /** An app bundle: a zip of the given files (name, text, name, text...). */
    protected static byte[] bundle(String... nameAndText) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            // Arguments come in pairs, name then text; an odd count makes nameAndText[i + 1]
            // throw.
            for (int i = 0; i < nameAndText.length; i += 2) {
                zip.putNextEntry(new ZipEntry(nameAndText[i]));
                // The text is stored as UTF-8; closing the stream at the end of the try writes the
                // zip's directory before the bytes are taken.
                zip.write(nameAndText[i + 1].getBytes("UTF-8"));
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }
}
