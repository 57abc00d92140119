package com.drarezo.me.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.drarezo.base.McTestApplication;
import com.drarezo.mam.MamSdk;
import com.branoro.connect.R;
import com.branoro.map.sdk.event.MdEvent;
import com.branoro.map.sdk.model.VersionInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

import static org.junit.Assert.assertEquals;

/** Settings / about: a newer version known to the catalogue is offered, and its download shows progress. */
@RunWith(RobolectricTestRunner.class)
@Config(application = McTestApplication.class)
public class AboutActivityTest {

    @Test
    public void aNewerVersionIsOfferedAndItsDownloadShown() {
        MamSdk.refreshAppVersion(new Gson().fromJson("{\"version\":\"9.9\",\"buildNo\":99999,\"bundle\":\"http://127.0.0.1:1/app.apk\"}", VersionInfo.class));
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        Button update = about.findViewById(R.id.about_update_btn);
        TextView progress = about.findViewById(R.id.about_progress_tv);
        assertEquals(View.VISIBLE, update.getVisibility());
        assertEquals("Update to version 9.9", update.getText().toString());

        EventBus.getDefault().post(new MdEvent.RefreshAppUpdateProgressEvent(42));
        assertEquals("Downloading 42%", progress.getText().toString());
        EventBus.getDefault().post(new MdEvent.RefreshAppUpdateProgressEvent(new IOException("reset")));
        assertEquals("Download failed", progress.getText().toString());
        assertEquals(true, update.isEnabled());
    }
}
