/*
 * Exercises the favourites feature under Robolectric. The first test signs an account in on a
 * local account server and points the favourites client at a second local server through the
 * mc.mamApi system property. It then adds, lists, searches and deletes favourites, blocking on
 * each call's observable. The second test copies a stored chat file to a favourite key on a local
 * file server. The third checks that the send dialog still shows its message after the activity is
 * recreated.
 */
package com.drarezo.favorites;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.branoro.connect.R;
import com.branoro.map.server.MamServerStub;
import com.drarezo.http.result.Result;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.imfile.FileSDK;
import com.drarezo.imfile.server.FileServerStub;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.api.MucOption;
import com.drarezo.muc.stub.MucServerStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Favourites saved, listed (page, keyword, only the kinds the app can show), deleted; chat files copied to favourite keys. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FavoritesTest {
    /**
     * Bare AppCompat host for the dialog test. The app theme is set before super.onCreate, so it
     * is in place when the AppCompat setup in onCreate runs.
     */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    /**
     * Builds a plain chat text message. Its toString() is the stored payload passed to
     * addFavorite, and serial() later turns it back into an IMMessage with the same body.
     */
    private static IMMessage text(String body) {
        IMMessage message = new IMMessage();
        message.setType(MessageType.MESSAGE_CHAT.getTypeValue());
        message.setSubType(MessageType.SubType.MESSAGE_CHAT_COMMON.getValue());
        message.setBody(body);
        return message;
    }

    /**
     * Lists the first page of up to 20 favourites for a keyword and returns their source names in
     * the order the page holds them. A null keyword returns every showable favourite, as the first
     * assertion relies on.
     */
    private static List<String> names(Favorites favorites, String keyword) {
        List<String> names = new ArrayList<>();
        Result<Page> page = favorites.getFavoriteList(new FavoritesParam.Builder().keyword(keyword).pageNum(1).pageSize(20).build()).blockingFirst();
        for (Favorite favorite : page.getData().getList()) names.add(favorite.getSourceName());
        return names;
    }

    @Test
    public void savedFavouritesAreListedSearchedAndDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MucServerStub muc = MucServerStub.start("fav-key", 0);
        muc.addAccount("alice", "secret", "Alice");
        MucOption option = new MucOption();
        option.appKey = "fav-key";
        option.host = muc.host();
        MucSdk.init(app, option);
        // The blocking login must finish first, because the token it stores is what the next
        // server is told to accept for alice.
        MucSdk.getInstance().pwdLogin("alice", "secret").blockingFirst();
        MamServerStub mam = MamServerStub.start();
        try {
            mam.addToken(MucSdk.accessToken(), "alice");
            // Set before the favourites client is used. The finally block clears it so other tests
            // running in the same JVM do not see it.
            System.setProperty("mc.mamApi", mam.url());
            Favorites favorites = Favorites.Companion.getInstance(app);
            // Each favourite gets a distinct source name (Bob, Team, Odd), so ordering and
            // filtering can be read from the names alone. The text appears both as a plain
            // argument and inside the serialised message.
            favorites.addFavorite("bob", "Bob", MessageType.MESSAGE_CHAT.getTypeValue(), MessageType.SubType.MESSAGE_CHAT_COMMON.getValue(), "lunch at noon", text("lunch at noon").toString(), "Bob").blockingFirst();
            favorites.addFavorite("bob", "Bob", MessageType.MESSAGE_CHAT.getTypeValue(), MessageType.SubType.MESSAGE_CHAT_COMMON.getValue(), "report due", text("report due").toString(), "Team").blockingFirst();
            // A kind the list can't show is dropped from the page.
            favorites.addFavorite("bob", "Bob", MessageType.MESSAGE_CHAT.getTypeValue(), -99, "odd", text("odd").toString(), "Odd").blockingFirst();

            // Newest first: Team was added after Bob. Odd is missing because its subtype, -99, is
            // dropped from the page.
            assertEquals(Arrays.asList("Team", "Bob"), names(favorites, null));
            // Only the favourite whose text contains "lunch" matches the keyword.
            assertEquals(Collections.singletonList("Bob"), names(favorites, "lunch"));

            // No page fields are set here, so the builder's defaults apply. get(0) needs the
            // keyword to match at least one entry.
            Favorite team = favorites.getFavoriteList(new FavoritesParam.Builder().keyword("report").build()).blockingFirst().getData().getList().get(0);
            assertEquals("report due", ((IMMessage) team.serial()).getBody());
            // Deleting by id leaves only the Bob favourite in the unfiltered list.
            assertTrue(favorites.delFavorite(team.getId()).blockingFirst().isSuccess());
            assertEquals(Collections.singletonList("Bob"), names(favorites, null));
        } finally {
            System.clearProperty("mc.mamApi");
            mam.stop();
        }
    }

    @Test
    public void chatFileIsCopiedToItsFavouriteKey() throws Exception {
        // The file server is built with the id and salt of the bucket FileSDK uses by default, so
        // the SDK's requests for that bucket reach matching data.
        FileServerStub files = new FileServerStub(FileSDK.DEFAULT_IM_BUCKET.getId(), FileSDK.DEFAULT_IM_BUCKET.getSalt());
        // HOST and PORT are static, so this redirect to loopback and to the port start() returned
        // stays in effect for the rest of the JVM.
        FileSDK.HOST = "127.0.0.1";
        FileSDK.PORT = files.start();
        FileSDK.setUsername("alice");
        try {
            byte[] photo = {1, 2, 3, 4};
            // Seeds the source key directly in the server's files map, the same map the copy is
            // checked against.
            files.files.put("/alice/chat/photo.jpg", photo);
            // copy takes three lists with one entry each: the bucket id, the source key and the
            // destination key.
            int bucket = Integer.parseInt(FileSDK.DEFAULT_IM_BUCKET.getId());
            assertTrue(FileSDK.getImFileManagerV5().copy(Collections.singletonList(bucket),
                    Collections.singletonList("/alice/chat/photo.jpg"), Collections.singletonList("/alice/fav/photo.jpg")));
            // The byte-for-byte comparison shows the content arrived, not just that the key
            // exists.
            assertArrayEquals(photo, files.files.get("/alice/fav/photo.jpg"));
            // A file the server doesn't hold is not copied.
            assertFalse(FileSDK.getImFileManagerV5().copy(Collections.singletonList(bucket),
                    Collections.singletonList("/alice/chat/none.jpg"), Collections.singletonList("/alice/fav/none.jpg")));
        } finally {
            files.close();
        }
    }

    @Test
    public void theSendDialogKeepsItsFavouriteAfterARotation() {
        // setup() drives the activity to resumed, so its fragment manager can show the dialog.
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        FavoriteSendDialog.Companion.show(controller.get().getSupportFragmentManager(), "p2p-bob", "bob", text("lunch at noon"));
        // Idling the main looper lets the pending fragment transaction commit before recreation.
        shadowOf(Looper.getMainLooper()).idle();
        // recreate() destroys and rebuilds the activity as a configuration change would. The check
        // below therefore reads the restored dialog, not the instance shown above.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The lookup relies on show() tagging the fragment with the class's simple name.
        DialogFragment dialog = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag(FavoriteSendDialog.class.getSimpleName());
        assertEquals("lunch at noon", ((TextView) dialog.getDialog().findViewById(R.id.description)).getText().toString());
    }
}
