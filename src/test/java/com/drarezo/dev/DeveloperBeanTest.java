/*
 * Covers the developer tools reached from the About screen. Before each test, the setup creates
 * the splash screen, adds a developer account to the login server and logs in. One test follows a
 * long press on the version text through the confirm dialog to the developer menu and the IM demo.
 * One waits for the IM login and has the demo's bulk send put two messages to the IM server. The
 * last sends the demo's log upload through a local HTTP server that answers 500, and checks that
 * the error is shown.
 */
package com.drarezo.dev;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.branoro.connect.R;
import com.drarezo.dev.uikit.activity.IMDemoActivity;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.me.activity.AboutActivity;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.StartTestSupport;
import com.drarezo.start.activity.SplashActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app opened from its launcher, a developer reaches the developer menu from the About screen and opens the IM demo, whose
 * bulk send goes out through the IM server.
 */
@RunWith(RobolectricTestRunner.class)
public class DeveloperBeanTest extends StartTestSupport {

    @Before
    public void developerLogsIn() {
        Robolectric.buildActivity(SplashActivity.class).create();
        muc.addAccount("devuser01", "pass1234", "Dev User");
        // blockingFirst waits for the login result, so each test starts already logged in.
        MucSdk.getInstance().pwdLogin("devuser01", "pass1234").blockingFirst();
    }

    private static <T extends View> List<T> views(View root, Class<T> type, List<T> found) {
        // The root is added when it matches, then each child is searched in turn, so views come
        // back in depth-first order of the tree.
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) views(((ViewGroup) root).getChildAt(i), type, found);
        }
        return found;
    }

    @Test
    public void theAboutScreenLeadsADeveloperToTheImDemo() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.about_version_tv).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(DevActivity.class.getName(), next.getComponent().getClassName());

        DevActivity menu = Robolectric.buildActivity(DevActivity.class, next).setup().get();
        // The first ListView found in the menu's window holds the menu entries.
        ListView list = views(menu.getWindow().getDecorView(), ListView.class, new ArrayList<>()).get(0);
        for (int i = 0; i < list.getCount(); i++) {
            // The entry is found by its label rather than by a fixed position, and any entry with
            // that label is clicked.
            if ("IM实例".equals(list.getItemAtPosition(i))) shadowOf(list).performItemClick(i);
        }
        assertEquals(IMDemoActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theImDemoSendsMessagesThroughTheImServer() throws Exception {
        assertTrue(await(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS, 20000));
        IMDemoActivity demo = Robolectric.buildActivity(IMDemoActivity.class).setup().get();
        for (TextView button : views(demo.getWindow().getDecorView(), TextView.class, new ArrayList<>())) {
            // The demo's buttons are found by their text, and this one opens a dialog asking for
            // the recipient and a message count.
            if ("sendMessageList".equals(button.getText().toString())) button.performClick();
        }
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<EditText> fields = views(dialog.getWindow().getDecorView(), EditText.class, new ArrayList<>());
        fields.get(0).setText("zhangsan");
        // The first field takes the recipient account and the second the number of messages. A
        // count of 2 must yield two sendMsg requests whose body holds the demo's content prefix.
        fields.get(1).setText("2");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(await(() -> im.requests.stream().filter(r -> "sendMsg".equals(r.get("cid").getAsString())
                && r.toString().contains("测试内容:")).count() == 2, 20000));
    }

    @Test
    public void aLogUploadTheServerRefusesIsNotShownAsSuccess() throws Exception {
        assertTrue(await(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS, 20000));
        // Port 0 lets the system pick a free loopback port. Each request body is read in full,
        // then answered with 500 and no body (length -1).
        HttpServer logs = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        logs.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        logs.start();
        // The default selector is kept so that the finally block can restore it for later tests.
        ProxySelector system = ProxySelector.getDefault();
        // the log server's host reaches the stand-in
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // Only the log upload host is routed to the local server as an HTTP proxy, and
                // every other URI connects directly.
                return List.of("logs.example".equals(uri.getHost()) ? new Proxy(Proxy.Type.HTTP, logs.getAddress()) : Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
        // the IM SDK keeps the database it opened in the folder of this class's first test
        File database = RuntimeEnvironment.getApplication().getDatabasePath(MIMClient.getUserDatabaseName());
        database.getParentFile().mkdirs();
        // createNewFile leaves an existing file alone, so this only ensures that a file is present
        // at the database path for the upload to read.
        database.createNewFile();
        try {
            IMDemoActivity demo = Robolectric.buildActivity(IMDemoActivity.class).setup().get();
            demo.uploadDbLog(null);
            // The toast must show the server's 500 reason phrase rather than a success message.
            assertTrue(await(() -> "Internal Server Error".equals(ShadowToast.getTextOfLatestToast()), 20000));
        } finally {
            // Restoring the selector and stopping the server in finally keeps later tests
            // unaffected, even when the wait above fails.
            ProxySelector.setDefault(system);
            logs.stop(0);
        }
    }
}
