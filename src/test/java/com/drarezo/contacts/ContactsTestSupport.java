package com.drarezo.contacts;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarezo.contacts.fragment.ContactsFragment;
import com.drarezo.im.api.MIMClient;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.main.event.HomeChangeTabEvent;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.StartTestSupport;
import com.drarezo.start.activity.SplashActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The contacts jobs' way in: zhangsan logged in (the app started from its launcher), the main screen
 * on the contacts tab; then screens are opened as the user taps, by the activity each tap starts.
 */
public abstract class ContactsTestSupport extends StartTestSupport {

    /** The main screen on the contacts tab, once the IM login has brought the access rights. */
    protected static MainActivity contactsTab() throws InterruptedException {
        // The splash is only created, not shown, so the app starts as it would from its launcher.
        Robolectric.buildActivity(SplashActivity.class).create();
        // blockingFirst holds the test until the login has answered.
        MucSdk.getInstance().pwdLogin("zhangsan", "pass1234").blockingFirst();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The contacts tab needs the access rights from the IM login, so the test waits for them
        // before switching.
        assertTrue(await(() -> MIMClient.getAccess() != null, 20000));
        // Tab index 1 is the contacts tab.
        EventBus.getDefault().post(new HomeChangeTabEvent(1));
        assertTrue(await(() -> contactsFragment(main) != null && contactsFragment(main).getView() != null, 20000));
        // This drains the activities started so far, so next() sees only what later taps start.
        started();
        return main;
    }

    /**
     * Returns the first ContactsFragment among the child fragments of the main screen's fragments,
     * or null before one exists.
     */
    protected static ContactsFragment contactsFragment(MainActivity main) {
        for (Fragment home : main.getSupportFragmentManager().getFragments()) {
            for (Fragment tab : home.getChildFragmentManager().getFragments()) {
                if (tab instanceof ContactsFragment) return (ContactsFragment) tab;
            }
        }
        return null;
    }

    /** Taps the view of the contacts tab and opens the screen it starts. */
    protected static <T extends Activity> T tapInContacts(MainActivity main, int id, Class<T> expected) throws Exception {
        contactsFragment(main).getView().findViewById(id).performClick();
        return next(expected);
    }

    /** The last activity started (the queue is emptied), built and shown; it must be of the class. */
    protected static <T extends Activity> T next(Class<T> expected) throws Exception {
        return Robolectric.buildActivity(expected, nextIntent(expected)).setup().get();
    }

    /** The intent of the last activity started (the queue is emptied); it must start the class. */
    protected static Intent nextIntent(Class<? extends Activity> expected) throws Exception {
        // The test waits for at least one start before draining, since started() returns null on
        // an empty queue.
        assertTrue(await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 20000));
        Intent intent = started();
        // The check compares class names and fails naming what was started instead. If only
        // intents without a component were queued, this throws a NullPointerException.
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        return intent;
    }

    /** Empties the queue of started activities, giving the last one of the app's own (with a component). */
    protected static Intent started() {
        Application app = RuntimeEnvironment.getApplication();
        Intent last = null;
        // Intents without a component (implicit, system ones) are skipped. The result is null if
        // none remain.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null) {
                last = i;
            }
        }
        return last;
    }

    /** The text view with exactly this text that shows on screen (visible, laid out with a size), or null. */
    protected static TextView find(View view, String text) {
        // A hidden view prunes its whole subtree: text under it never counts as shown.
        if (view.getVisibility() != View.VISIBLE) return null;
        // A view with zero width or height is not on screen, even if it is visible.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.getWidth() > 0 && view.getHeight() > 0) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits for the text on the screen, then taps the list row that shows it. */
    protected static void tapRow(Activity screen, String text) throws InterruptedException {
        // The text doubles as the assertion message, so a timeout names what was missing.
        assertTrue(text, await(() -> find(screen.getWindow().getDecorView(), text) != null, 20000));
        View row = find(screen.getWindow().getDecorView(), text);
        // This climbs to the RecyclerView's direct child, the row. Text outside any RecyclerView
        // makes the climb fail at the root.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    /** A group made by the account's other device (a PC), with these members. */
    protected static String groupOf(String owner, String name, String joinMode, String... members) throws Exception {
        // The peer logs in as the owner from a "Windows" device. Try-with-resources disconnects it
        // when done.
        try (com.drarezo.im.server.ImServerStub.Peer device = new com.drarezo.im.server.ImServerStub.Peer(im.port(), owner, muc.issueToken(owner), "Windows")) {
            JsonObject team = new JsonObject();
            team.addProperty("name", name);
            team.addProperty("join_mode", joinMode);
            JsonArray accounts = new JsonArray();
            for (String member : members) accounts.add(member);
            JsonObject create = new JsonObject();
            create.add("team", team);
            create.add("accounts", accounts);
            device.send("team", "create_team", create);
            // The reply is matched by its cid. Nothing within 20 s gives null and fails the next
            // assert.
            JsonObject answer = device.await(f -> "create_team".equals(f.get("cid").getAsString()), 20000);
            assertNotNull(answer);
            return answer.getAsJsonObject("data").getAsJsonObject("team").get("team_id").getAsString();
        }
    }
}
