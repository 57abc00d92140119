/*
 * Drives the chat screen's input-bar panels in Robolectric, with the peer account on the other
 * side. Helpers from ChatTestSupport open the main screen and the chat, poll conditions with a
 * timeout, find views by type or text, and read the frames the peer received. Each test acts on a
 * panel, then checks one of three things: the peer's message frame, the activity the chat started,
 * or what a result fed back through shadowOf(...).receiveResult produced. Robolectric does not
 * launch started activities, so screens the app opens are built by hand from their intents, found
 * through the shadow's started-activity queue.
 */
package com.drarezo.session.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.branoro.activity.ModuleWebActivity;
import com.branoro.connect.R;
import com.branoro.model.GalleryInfo;
import com.branoro.videorecord.record.CameraActivity;
import com.drarezo.contacts.adapter.GroupListAdapter;
import com.drarezo.favorites.FavoritesActivity;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.main.event.HomeChangeTabEvent;
import com.drarezo.matisse.MimeType;
import com.drarezo.session.ChatTestSupport;
import com.drarezo.session.activity.ChatImageSelectorActivity;
import com.drarezo.session.activity.GroupActivity;
import com.drarezo.session.activity.ImageViewerActivity;
import com.drarezo.session.activity.LocationActivity;
import com.drarezo.session.setting.GroupSettingActivity;
import com.drarezo.sticker.ui.StickerDownloadFragment;
import com.drarezo.sticker.ui.StickerFragment;
import com.drarezo.sticker.ui.StickerPageFragment;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * The chat's panels under the input bar, with Li Si on the other side: emoji and stickers, the "+" panel (its team space)
 * and the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatPanelsTest extends ChatTestSupport {

    /** An emoji tapped in the panel is typed; a sticker pack is downloaded from the sticker service and its sticker sent. */
    @Test
    public void emojiAreTypedAndADownloadedStickerIsSent() throws Exception {
        MainActivity main = mainScreen();
        V5ChatActivity chat = chatWithLisi(main, "Show me a sticker");
        // Opens the emoji and sticker panel. Its pages load asynchronously, hence the wait for the
        // first page's grid to have children.
        chat.findViewById(R.id.chat_bottom_sticker_btn).performClick();
        StickerFragment panel = chat.getStickerFragment();
        ViewPager pager = panel.getView().findViewById(R.id.pager);
        // views collects descendants of a class into the list passed in. A fresh list on each call
        // keeps results from piling up across polls.
        assertTrue(await(() -> pager.getAdapter() != null && !views(pager, RecyclerView.class, new ArrayList<>()).isEmpty()
                && views(pager, RecyclerView.class, new ArrayList<>()).get(0).getChildCount() > 0, 20000));
        RecyclerView emoji = views(pager, RecyclerView.class, new ArrayList<>()).get(0);
        // Tapping the first emoji cell types its character into an empty input, so the field holds
        // exactly that character.
        emoji.getChildAt(0).performClick();
        assertEquals("\uD83D\uDE00", ((EditText) chat.findViewById(R.id.chat_bottom_edit)).getText().toString());

        // The test relies on the last pager page being the pack not yet downloaded.
        int packPage = pager.getAdapter().getCount() - 1;
        // Passing false skips the scroll animation, so the page switches at once.
        pager.setCurrentItem(packPage, false);
        assertTrue(await(() -> current(panel, pager) instanceof StickerDownloadFragment, 20000));
        // Tapping the progress view starts the download. The page is then replaced by a
        // StickerPageFragment, and its grid must fill before a sticker can be tapped.
        current(panel, pager).getView().findViewById(R.id.progress).performClick();
        assertTrue(await(() -> current(panel, pager) instanceof StickerPageFragment
                && !views(current(panel, pager).getView(), RecyclerView.class, new ArrayList<>()).isEmpty()
                && views(current(panel, pager).getView(), RecyclerView.class, new ArrayList<>()).get(0).getChildCount() > 0, 20000));
        assertNotNull(text(current(panel, pager).getView(), "Wave"));
        tap(text(current(panel, pager).getView(), "Wave"));
        JsonObject frame = toLisi("Wave");
        assertNotNull(frame);
        // The sticker is sent as subtype 24, read from the first entry of the frame's msgs array.
        assertEquals(24, frame.getAsJsonObject("data").getAsJsonArray("msgs").get(0).getAsJsonObject().get("subType").getAsInt());
    }

    /**
     * Returns the child fragment whose view sits directly in the pager and whose user-visible hint
     * is set. Pager adapters mark only the current page this way, while neighbours stay attached.
     * Returns null while no such page exists.
     */
    private static Fragment current(StickerFragment panel, ViewPager pager) {
        for (Fragment page : panel.getChildFragmentManager().getFragments()) {
            if (page.getView() != null && page.getView().getParent() == pager && page.getUserVisibleHint()) return page;
        }
        return null;
    }

    /**
     * The "+" panel names its entries; a photo from the camera is sent; a photo picked in the photo strip
     * (the phone's gallery) is sent as the original and reaches Li Si, and its image opens full screen.
     */
    @Test
    public void photosFromTheCameraAndTheGalleryAreSentAndOpenFullScreen() throws Exception {
        MainActivity main = mainScreen();
        V5ChatActivity chat = chatWithLisi(main, "Send me the photo");
        chat.findViewById(R.id.chat_bottom_more_btn).performClick();
        // The + panel's entries appear asynchronously, so the favourites entry is awaited by its
        // label before tapping.
        assertTrue(await(() -> text(chat.findViewById(R.id.chat_add_recycler), chat.getString(R.string.p_favorites_title)) != null, 20000));
        tap(text(chat.findViewById(R.id.chat_add_recycler), chat.getString(R.string.p_favorites_title)));
        // Only the started intent is checked. The favourites screen itself is never built.
        assertEquals(FavoritesActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());

        // Permissions are granted up front, so the capture button goes straight to the camera
        // instead of asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        chat.findViewById(R.id.chat_bottom_capture_btn).performClick();
        // The list of screens opened for a result also holds the plain starts before (the chat, the favourites).
        assertTrue(await(() -> shadowOf(chat).peekNextStartedActivityForResult() != null && new Intent().setClass(chat, CameraActivity.class)
                .getComponent().equals(shadowOf(chat).peekNextStartedActivityForResult().intent.getComponent()), 20000));
        // peek leaves the entry in the queue; the same intent is needed to deliver the result.
        Intent camera = shadowOf(chat).peekNextStartedActivityForResult().intent;
        // A real 40x30 PNG is written to the cache dir, so the returned picture path points at a
        // decodable file. Its pixels are all zero, unlike the gallery photo.
        File photo = new File(chat.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Feeds back result code 102, with the picture path under data_picture, matched to the
        // camera intent started above.
        shadowOf(chat).receiveResult(camera, 102, new Intent().putExtra("data_picture", photo.getPath()));
        // The peer must receive an image message whose file is named photo.png.
        assertNotNull(sentToLisi("photo.png"));

        // The photo strip shows the gallery's three photos, newest first; the newest is picked and sent as the original.
        chat.findViewById(R.id.chat_bottom_img_btn).performClick();
        View panel = chat.findViewById(R.id.chat_gallery_panel);
        RecyclerView strip = panel.findViewById(R.id.photo_recycler_view);
        // Waits for all three gallery entries and for the first thumbnail to be decoded, so the
        // tick below lands on a loaded cell.
        assertTrue(await(() -> strip.getAdapter().getItemCount() == 3 && strip.getChildCount() > 0
                && ((ImageView) strip.getChildAt(0).findViewById(R.id.image)).getDrawable() instanceof BitmapDrawable, 20000));
        // Ticking the newest photo makes one selection. The send label then reads 1 out of
        // MAX_SELECTED_COUNT.
        strip.getChildAt(0).findViewById(R.id.check_btn).performClick();
        // The original-photo option is found by its label and toggled on.
        text(panel, chat.getString(R.string.original_photo)).performClick();
        assertEquals(chat.getString(R.string.gallery_send_count, 1, ChatPhotoFragment.MAX_SELECTED_COUNT),
                ((TextView) panel.findViewById(R.id.send_photo)).getText().toString());
        panel.findViewById(R.id.send_photo).performClick();
        // The newest gallery photo is IMG_1.png.
        JsonObject file = sentToLisi("IMG_1.png");
        assertNotNull(file);
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "IMG_1.png");
        // The bytes uploaded under the message's fileKey equal the gallery file's own bytes.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), files.files.get(file.get("fileKey").getAsString()));

        RecyclerView list = newest(chat);
        V5ChatCellHolder[] cell = new V5ChatCellHolder[1];
        // Each poll rescans the attached rows and keeps the last image cell found. That cell's
        // centre pixel must match the gallery photo's colour. The camera photo's centre is zero,
        // so a match means the cell shows the gallery picture.
        assertTrue(await(() -> {
            newest(chat);
            cell[0] = null;
            for (int i = 0; i < list.getChildCount(); i++) {
                RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
                if (holder instanceof V5ChatCellHolder && ((V5ChatCellHolder) holder).innerHolder instanceof V5ChatCellHolder.ImageHolder) {
                    cell[0] = (V5ChatCellHolder) holder;
                }
            }
            // The newest image cell shows the gallery photo (IMG_1.png is one solid blue).
            Drawable shown = cell[0] == null ? null : ((V5ChatCellHolder.ImageHolder) cell[0].innerHolder).image.getDrawable();
            Bitmap bitmap = shown instanceof BitmapDrawable ? ((BitmapDrawable) shown).getBitmap() : null;
            return bitmap != null && bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) == 0xFF2E86DE;
        }, 20000));
        // Tapping the image bubble opens the full-screen viewer.
        cell[0].bubbleLayout.performClick();
        assertEquals(ImageViewerActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }

    /** The gallery narrowed to PNG and JPEG pictures holds the phone's three PNG photos. */
    @Test
    public void theGalleryOfSomeTypesHoldsThePhonesPhotos() {
        // loadInBackground runs the query on this thread, and try-with-resources closes the
        // cursor. The JPEG type adds no rows to the three PNGs.
        try (Cursor photos = GalleryLoader.onlyShowByMime(RuntimeEnvironment.getApplication(), MimeType.PNG, MimeType.JPEG).loadInBackground()) {
            assertEquals(3, photos.getCount());
        }
    }

    /** The picture picker offers send, counting the pictures ticked, once one is ticked. */
    @Test
    public void thePicturePickerOffersSendOnceAPictureIsTicked() throws Exception {
        // Builds the picker's GalleryInfo items through Gson from JSON with only data (the path)
        // and size filled in.
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        ArrayList<GalleryInfo> pictures = new ArrayList<>();
        for (String name : new String[]{"IMG_1.png", "IMG_2.png"}) {
            JsonObject picture = new JsonObject();
            picture.addProperty("data", new File(folder, name).getPath());
            picture.addProperty("size", new File(folder, name).length());
            pictures.add(new Gson().fromJson(picture, GalleryInfo.class));
        }
        // The menu title is a format with two ints. The assertion below shows it as 1 and 2 after
        // one tick.
        ChatImageSelectorActivity picker = Robolectric.buildActivity(ChatImageSelectorActivity.class, new Intent()
                .putExtra(ChatImageSelectorActivity.DATA_EXTRA, pictures)
                .putExtra(ChatImageSelectorActivity.OPTIONS_MENU_TITLE_EXTRA, "Send (%1$d/%2$d)")).setup().get();
        Menu menu = picker.getToolbar().getMenu();
        // The menu is filled after setup, so the send item is awaited before checking that it
        // starts hidden.
        assertTrue(await(() -> menu.findItem(R.id.action_send) != null, 20000));
        assertFalse(menu.findItem(R.id.action_send).isVisible());
        // Ticks the picture shown first.
        picker.findViewById(R.id.select_check).performClick();
        assertTrue(await(() -> menu.findItem(R.id.action_send).isVisible(), 2000));
        assertEquals("Send (1/2)", menu.findItem(R.id.action_send).getTitle().toString());
    }

    /** A location in the southern and western hemispheres (negative coordinates) is sent. */
    @Test
    public void aLocationWithNegativeCoordinatesIsSent() throws Exception {
        // Set for the signed-in account before the main screen and the chat are built. The test
        // expects the + panel to offer a location entry once it is set.
        im.access.get("zhangsan").addProperty("SEND_LOCATION_IN_MAP", "1");
        MainActivity main = mainScreen();
        V5ChatActivity chat = chatWithLisi(main, "Where are you?");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);
        chat.findViewById(R.id.chat_bottom_more_btn).performClick();
        assertTrue(await(() -> text(chat.findViewById(R.id.chat_add_recycler), chat.getString(R.string.chat_activity_position)) != null, 20000));
        tap(text(chat.findViewById(R.id.chat_add_recycler), chat.getString(R.string.chat_activity_position)));
        // Holds the picker intent found inside the poll.
        Intent[] picker = {null};
        assertTrue(await(() -> {
            // getNext removes each entry it returns. Earlier result requests are therefore dropped
            // while polling, until the location picker appears.
            ShadowActivity.IntentForResult next = shadowOf(chat).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() != null && LocationActivity.class.getName().equals(next.intent.getComponent().getClassName())) {
                picker[0] = next.intent;
            }
            return picker[0] != null;
        }, 20000));
        // A negative latitude is southern and a negative longitude western. The address is what
        // identifies the sent message.
        shadowOf(chat).receiveResult(picker[0], Activity.RESULT_OK,
                new Intent().putExtra("latitude", -33.45).putExtra("longitude", -70.66).putExtra("address", "Santiago"));
        assertNotNull(sentToLisi("Santiago"));
    }

    /**
     * The team space (the start's team-space app): the "+" panel offers tasks, and a task opens the app with this
     * chat's session; one made from Li Si's message (its menu) with its text; a group whose team space Li Si opened
     * offers it on the groups screen, where it opens with the group's session and Zhang San's role there.
     */
    @Test
    public void tasksAndTheTeamSpaceOpenTheTeamSpaceApp() throws Exception {
        // Li Si's client makes a group with Zhang San, whose team space is open.
        JsonObject team = new JsonObject();
        team.addProperty("name", "Fair team");
        // client_custom carries a JSON string that marks the team space open for this group.
        team.addProperty("client_custom", "{\"coco\":{\"open\":true}}");
        JsonArray accounts = new JsonArray();
        accounts.add("zhangsan");
        JsonObject create = new JsonObject();
        create.add("team", team);
        create.add("accounts", accounts);
        // The peer's client sends create_team over its own connection. The reply frame with the
        // same cid carries the new team's id.
        peer.send("team", "create_team", create);
        JsonObject made = peer.await(f -> "create_team".equals(f.get("cid").getAsString()), 20000);
        String teamId = made.getAsJsonObject("data").getAsJsonObject("team").get("team_id").getAsString();

        MainActivity main = mainScreen();
        V5ChatActivity chat = chatWithLisi(main, "Plan the fair");
        chat.findViewById(R.id.chat_bottom_more_btn).performClick();
        View panel = chat.findViewById(R.id.chat_add_recycler);
        assertTrue(await(() -> text(panel, chat.getString(R.string.chat_activity_coco_task)) != null
                && text(panel, chat.getString(R.string.chat_activity_coco_schedule)) != null, 20000));
        tap(text(panel, chat.getString(R.string.chat_activity_coco_task)));
        // teamSpace reads the data the opened web page receives. For a task from a one-to-one
        // chat, the store names this session, the peer and personchat.
        JSONObject store = teamSpace().getJSONObject("store");
        assertEquals(SID, store.getString("sessionId"));
        assertEquals("Li Si", store.getString("sessionName"));
        assertEquals("personchat", store.getString("sessionType"));
        assertEquals("Mission", store.getString("taskType"));

        // Long-pressing the peer's message in the newest list opens a popup menu that offers a
        // task made from it.
        text(newest(chat), "Plan the fair").performLongClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(await(() -> text(menu.getContentView(), chat.getString(R.string.mc_chat_pop_menu_coco_task)) != null, 20000));
        tap(text(menu.getContentView(), chat.getString(R.string.mc_chat_pop_menu_coco_task)));
        // The store's first message is the pressed one, with its content and sender name.
        JSONObject message = teamSpace().getJSONObject("store").getJSONArray("messages").getJSONObject(0);
        assertEquals("Plan the fair", message.getString("content"));
        assertEquals("Li Si", message.getString("fromName"));

        // Zhang San opens the group's chat from his groups and looks at its members (its info), then its team space: the
        // group row's swiped-out action.
        EventBus.getDefault().post(new HomeChangeTabEvent(1));
        // Posting the tab-change event switches the main screen's tab; the groups entry appears
        // only afterwards.
        assertTrue(await(() -> main.findViewById(R.id.group_layout) != null, 20000));
        main.findViewById(R.id.group_layout).performClick();
        // Each screen the app opens along this path is built from the intent it started, as
        // Robolectric does not launch it.
        GroupActivity groups = Robolectric.buildActivity(GroupActivity.class, opened(GroupActivity.class)).setup().get();
        RecyclerView rows = groups.findViewById(R.id.recyclerView);
        // The label shows the team name with its member count: the peer and the signed-in account.
        assertTrue(await(() -> text(rows, "Fair team (2)") != null, 20000));
        tap(text(rows, "Fair team (2)"));
        // The first toolbar item of the opened group chat leads to the group's info.
        Menu info = Robolectric.buildActivity(V5ChatActivity.class, opened(V5ChatActivity.class)).setup().get().getToolbar().getMenu();
        assertTrue(await(() -> info.size() > 0, 20000));
        info.performIdentifierAction(info.getItem(0).getItemId(), 0);
        // Building the settings screen starts member loading. The wait below holds until the
        // signed-in account's membership is in local storage, before the swipe action is used.
        Robolectric.buildActivity(GroupSettingActivity.class, opened(GroupSettingActivity.class)).setup();
        assertTrue(await(() -> {
            try {
                // An exception while the data is missing counts as not yet.
                return GroupManager.get().getMember(teamId, "zhangsan", APP_KEY, DataFetchType.LOCAL) != null;
            } catch (Exception e) {
                return false;
            }
        }, 20000));
        // Finds the attached row for the group. If none is attached, row stays null and the click
        // below fails.
        GroupListAdapter.GroupChildHolder row = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = rows.getChildViewHolder(rows.getChildAt(i));
            if (holder instanceof GroupListAdapter.GroupChildHolder && text(holder.itemView, "Fair team (2)") != null) {
                row = (GroupListAdapter.GroupChildHolder) holder;
            }
        }
        // The swiped-out action asks for confirmation in an AlertDialog, and its positive button
        // opens the team space.
        row.swipeView.performClick();
        assertTrue(await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 20000));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        JSONObject space = teamSpace();
        assertEquals(teamId, space.getJSONObject("store").getString("sessionId"));
        assertEquals("groupchat", space.getJSONObject("store").getString("sessionType"));
        // roleData.role gives the signed-in account's role in the group. It is member, since the
        // peer created the group.
        assertEquals("member", space.getJSONObject("store").getJSONObject("roleData").getString("role"));
    }

    /** The last screen of this class that the app opened (those it opened before are passed over). */
    private static Intent opened(Class<?> type) throws InterruptedException {
        // Drains the started-activity queue, dropping intents of other classes, and returns the
        // first one of the given class. The class name is the failure message after 20 s.
        Intent[] next = {null};
        assertTrue(type.getName(), await(() -> {
            while ((next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next[0].getComponent() != null && type.getName().equals(next[0].getComponent().getClassName())) return true;
            }
            return false;
        }, 20000));
        return next[0];
    }

    /**
     * The team-space app the last tap opened, in its web page (a mini-program slot): what the page gets when it asks
     * the app for the data it was opened with (getExtra of the common plugin, as its cordova.js asks).
     */
    private static JSONObject teamSpace() throws Exception {
        Intent[] slot = {null};
        // Waits for an intent whose action starts with the mini-program slot prefix. Its
        // identifier extra must name the team-space app.
        assertTrue(await(() -> (slot[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && slot[0].getAction() != null && slot[0].getAction().startsWith("com.branoro.connect.AppBrandUI"), 20000));
        assertEquals("com.app.teamspace", slot[0].getStringExtra("identifier"));
        // The slot's concrete activity is resolved through the package manager, since the intent
        // carries an action, not a class.
        Class<?> type = Class.forName(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(slot[0], 0).activityInfo.name);
        ModuleWebActivity page = (ModuleWebActivity) Robolectric.buildActivity(type.asSubclass(ModuleWebActivity.class), slot[0]).setup().get();
        // The first WebView in the page's view tree is the one expected to load teamspace.html.
        WebView web = views(page.getWindow().getDecorView(), WebView.class, new ArrayList<>()).get(0);
        assertTrue(await(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).endsWith("/teamspace.html"), 20000));
        // Calls the JavaScript bridge registered under _cordovaNative by reflection, as page
        // script would. setAccessible lets the call go through whatever the bridge class's
        // visibility.
        Object bridge = shadowOf(web).getJavascriptInterface("_cordovaNative");
        java.lang.reflect.Method exec = bridge.getClass().getMethod("exec", int.class, String.class, String.class, String.class, String.class);
        exec.setAccessible(true);
        // Arguments follow Cordova's exec: an int set to 0, the plugin service, the action
        // getExtra, callback id E1, and a JSON array holding the app identifier.
        exec.invoke(bridge, 0, "MideaCommonPlugin", "getExtra", "E1", "[\"com.app.teamspace\"]");
        // The answer comes back as evaluated script calling cordova.callbackFromNative with
        // callback id E1.
        assertTrue(await(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).startsWith("cordova.callbackFromNative(\"E1\""), 20000));
        String js = shadowOf(web).getLastEvaluatedJavascript();
        page.finish();
        // The JSON array inside that call holds the result object, whose extra field is the data
        // the page was opened with. The page is finished first, so a later call builds a new one.
        return new JSONArray(js.substring(js.indexOf('['), js.lastIndexOf(']') + 1)).getJSONObject(0).getJSONObject("extra");
    }

    /** The file of the image message Li Si received under this name (null after 20 s). */
    private static JsonObject sentToLisi(String name) throws InterruptedException {
        JsonObject frame = toLisi(name);
        // Takes the first message of the frame and returns its body, which for an image carries
        // the fileKey checked against the server's files.
        return frame == null ? null : frame.getAsJsonObject("data").getAsJsonArray("msgs").get(0).getAsJsonObject().getAsJsonObject("body");
    }
}
