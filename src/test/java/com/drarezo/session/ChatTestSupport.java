package com.drarezo.session;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.branoro.connect.R;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.main.event.HomeChangeTabEvent;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.session.adapter.holder.V5SessionAdapterHolder;
import com.drarezo.session.chat.V5ChatActivity;
import com.drarezo.start.StartTestSupport;
import com.drarezo.start.activity.SplashActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat jobs from the program's start: Zhang San logged in on the main screen's Messages tab, and
 * Li Si (the IM stand-in's peer) writing from his own client.
 */
public abstract class ChatTestSupport extends StartTestSupport {
    /**
     * The p2p session id joins the two uids with '|'. Every message lisiSends builds carries it.
     */
    protected static final String SID = "lisi|zhangsan";

    /** The main screen of the last {@link #mainScreen()}. */
    protected static ActivityController<MainActivity> mainController;

    /** Logs in as zhangsan (the app started from its launcher), opens the main screen once IM is up and turns to the Messages tab. */
    protected static MainActivity mainScreen() throws Exception {
        // The splash screen is created first, as when the app starts from its launcher, so
        // whatever it sets up runs before the login.
        Robolectric.buildActivity(SplashActivity.class).create();
        // Blocks until the login answers, so the main screen opens on a live session.
        MucSdk.getInstance().pwdLogin("zhangsan", "pass1234").blockingFirst();
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        // The main screen is up before IM reports LOGIN_SUCCESS. Wait for that before driving the
        // Messages tab.
        assertTrue(await(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS, 20000));
        // Index 0 is taken as the Messages tab.
        EventBus.getDefault().post(new HomeChangeTabEvent(0));
        return main;
    }

    /** Li Si's client sends a message of this chat subtype (its body a string or a JSON value), naming him; the frame's sq. */
    protected static int lisiSends(int subType, JsonElement body) throws IOException {
        JsonObject msg = new JsonObject();
        msg.addProperty("sId", SID);
        msg.addProperty("toId", "zhangsan");
        msg.addProperty("fId", "lisi");
        msg.addProperty("fName", "Li Si");
        msg.addProperty("type", 1);
        msg.addProperty("subType", subType);
        msg.addProperty("scene", "p2p");
        msg.add("body", body);
        JsonObject data = new JsonObject();
        data.add("msg", msg);
        // Returns the sq of the frame sent.
        return peer.send("talk", "sendMsg", data);
    }

    protected static int lisiSays(String text) throws IOException {
        // Subtype 1 carries plain text as a JSON string body.
        return lisiSends(1, new JsonPrimitive(text));
    }

    /** Li Si makes a group of that name with Zhang San in it; its id. */
    protected static String lisisGroup(String name, String... others) throws Exception {
        JsonObject create = new JsonObject();
        JsonObject info = new JsonObject();
        info.addProperty("name", name);
        create.add("team", info);
        com.google.gson.JsonArray accounts = new com.google.gson.JsonArray();
        accounts.add("zhangsan");
        for (String other : others) accounts.add(other);
        create.add("accounts", accounts);
        peer.send("team", "create_team", create);
        // Waits for the server's create_team answer. Its data.team.team_id is the new group's id.
        // A null after 20 s fails the assert.
        JsonObject created = peer.await(f -> "create_team".equals(f.get("cid").getAsString()), 20000);
        assertNotNull(created);
        return created.getAsJsonObject("data").getAsJsonObject("team").get("team_id").getAsString();
    }

    /** The conversation list's row titled so, once it shows (null after 20 s). */
    protected static V5SessionAdapterHolder row(Activity main, String title) throws InterruptedException {
        // The result of await is ignored. If it timed out, the second lookup returns null and the
        // caller's assertion catches it.
        await(() -> shownRow(main, title) != null, 20000);
        return shownRow(main, title);
    }

    /** The conversation list's row titled so, or null. */
    protected static V5SessionAdapterHolder shownRow(Activity main, String title) {
        RecyclerView list = main.findViewById(R.id.session_recycler);
        // Only rows laid out now are searched, so one scrolled out of view is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every child is cast to V5SessionAdapterHolder, so the list must hold only that
            // holder type.
            V5SessionAdapterHolder holder = (V5SessionAdapterHolder) list.getChildViewHolder(list.getChildAt(i));
            // contentEquals compares the title's characters even when the TextView holds a styled
            // CharSequence.
            if (title.contentEquals(holder.getItemTitle().getText())) {
                return holder;
            }
        }
        return null;
    }

    /** The screen the last tap started, brought up as the system would. */
    protected static <T extends Activity> ActivityController<T> started(Class<T> type) {
        // Takes the next started intent off the queue, so each call consumes one start.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was started", next);
        // The failure message is the class actually started.
        assertTrue(next.getComponent().getClassName(), type.getName().equals(next.getComponent().getClassName()));
        return Robolectric.buildActivity(type, next).setup();
    }

    /** Opens Li Si's chat from his row once his message is there. */
    protected static V5ChatActivity chatWithLisi(MainActivity main, String hisLine) throws Exception {
        lisiSays(hisLine);
        // Li Si's row appears once his message reaches the conversation list.
        assertNotNull(row(main, "Li Si"));
        row(main, "Li Si").getSurfaceLayout().performClick();
        V5ChatActivity chat = started(V5ChatActivity.class).get();
        assertTrue(await(() -> shows(chat, hisLine), 20000));
        return chat;
    }

    protected static <T extends View> List<T> views(View root, Class<T> type, List<T> found) {
        // Only shown views are collected, and the walk goes depth first, so callers get the first
        // match in tree order.
        if (type.isInstance(root) && root.isShown()) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) views(((ViewGroup) root).getChildAt(i), type, found);
        }
        return found;
    }

    protected static TextView text(View root, String text) {
        for (TextView view : views(root, TextView.class, new ArrayList<>())) {
            if (text.contentEquals(view.getText())) return view;
        }
        return null;
    }

    /** Whether the chat shows the text, once scrolled to its newest message as the reader would. */
    protected static boolean shows(V5ChatActivity chat, String text) {
        return text(newest(chat), text) != null;
    }

    /** The chat's message list, scrolled to its newest message. */
    protected static RecyclerView newest(V5ChatActivity chat) {
        RecyclerView list = chat.findViewById(R.id.chat_list_view);
        // An empty list, or one with no adapter, is returned as it is.
        if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            // Re-measured and laid out at its current size, so the rows for the new position are
            // bound before callers read the children.
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        }
        return list;
    }

    protected static void send(V5ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.chat_bottom_edit)).setText(text);
        chat.findViewById(R.id.chat_send_btn).performClick();
    }

    /** Taps the view or the nearest of its parents that takes taps. */
    protected static void tap(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    /** Li Si's client's frame carrying the text; the app's main thread runs on while it waits, as on a phone. */
    protected static JsonObject toLisi(String text) throws InterruptedException {
        // Only msg frames are considered. The text is matched anywhere in the frame's JSON.
        return toPeer(f -> "msg".equals(f.get("cid").getAsString()) && f.toString().contains(text));
    }
}
