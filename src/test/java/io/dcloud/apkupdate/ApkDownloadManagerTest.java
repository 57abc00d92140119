package io.dcloud.apkupdate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import io.dcloud.common.adapter.util.PlatformUtil;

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
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected mobile network is active, so the download sees a network that is not Wi-Fi.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        String info = "{\"url\":\"http://127.0.0.1:1/app.apk\",\"message\":\"install?\"}";

        ApkDownloadManager.getInstance(context).downloadApk(info);

        // The request JSON must be kept unchanged under this bundle key. Any reformatting of the
        // string would fail this equality.
        assertEquals(info, PlatformUtil.getBundleData("pdr", "wait_apk_data"));
    }
}
