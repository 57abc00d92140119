/*
 * Robolectric tests of ApkDownloadManager on a faked network. Off wifi, a download request must be
 * stored under pdr/wait_apk_data instead of being fetched. On wifi, two apks are served from a
 * loopback HttpServer one after the other, and each finished download must leave its own
 * notification whose content intent carries that apk's path. onNetwork sets the active network
 * through the ConnectivityManager shadow, and forgetTheManager clears the singleton after every
 * test so the next test binds a new manager.
 */
package io.dcloud.apkupdate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.service.notification.StatusBarNotification;

import com.sun.net.httpserver.HttpServer;

import io.dcloud.common.adapter.util.PlatformUtil;
import io.dcloud.streamdownload.utils.StorageUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApkDownloadManagerTest {

    @Test
    public void downloadApk_offWifi_keepsTheRequestUntilWifi() {
        Context context = onNetwork(ConnectivityManager.TYPE_MOBILE);
        // The url is never fetched here; the test only checks that the JSON is kept exactly as
        // given.
        String info = "{\"url\":\"http://127.0.0.1:1/app.apk\",\"message\":\"install?\"}";

        ApkDownloadManager.getInstance(context).downloadApk(info);

        assertEquals(info, PlatformUtil.getBundleData("pdr", "wait_apk_data"));
    }

    @Test
    public void apksFinishedWhileAwayEachOpenTheirOwnFile() throws Exception {
        Context context = onNetwork(ConnectivityManager.TYPE_WIFI);
        new File(StorageUtils.FILE_ROOT).mkdirs();
        // Port 0 lets the system pick a free loopback port, read back through getAddress(); a
        // backlog of 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            // The body is just the request path, e.g. "/two.apk", so each apk is small and has
            // different content.
            byte[] apk = ex.getRequestURI().getPath().getBytes();
            ex.sendResponseHeaders(200, apk.length);
            ex.getResponseBody().write(apk);
            ex.close();
        });
        server.start();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            for (String apk : new String[] {"one.apk", "two.apk"}) {
                // The notice count is taken before each request so the loop below can tell when
                // this download's notice appears.
                int shown = nm.getActiveNotifications().length;
                ApkDownloadManager.getInstance(context).downloadApk("{\"url\":\"http://127.0.0.1:" + server.getAddress().getPort() + "/" + apk + "\",\"message\":\"install?\"}");
                // Polls every 10 ms for up to 10 s until a new notice shows, so the second
                // download starts only after the first has finished. A timeout ends the loop
                // silently; the count check below catches it.
                for (long end = System.currentTimeMillis() + 10000; nm.getActiveNotifications().length == shown && System.currentTimeMillis() < end; ) Thread.sleep(10);
            }
        } finally {
            // Stopping in finally frees the port even if a wait throws.
            server.stop(0);
        }
        // each "download finished" notice (its id is its apk path's hash) hands the service its own apk
        StatusBarNotification[] notices = nm.getActiveNotifications();
        // Two notices mean the second download did not replace the first one's notice.
        assertEquals(2, notices.length);
        for (StatusBarNotification notice : notices) {
            // getSavedIntent reads back the Intent wrapped by the notice's PendingIntent, so each
            // id is checked against its own apkPath extra.
            assertEquals(notice.getId(), shadowOf(notice.getNotification().contentIntent).getSavedIntent().getStringExtra("apkPath").hashCode());
        }
    }

    /** The application, connected to a network of the given type. */
    private static Context onNetwork(int type) {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The arguments are the detailed state, the network type, subtype 0, available true and
        // the CONNECTED state.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
        return context;
    }

    /** The manager is a singleton on the application it was first given; each test has its own application. */
    @After
    public void forgetTheManager() throws Exception {
        Field instance = ApkDownloadManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // For a static field the first argument, the receiver, is ignored; the second, null, is
        // the new value.
        instance.set(null, null);
    }
}
