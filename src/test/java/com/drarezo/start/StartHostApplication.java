package com.drarezo.start;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;

import com.branoro.ConnectApplication;
import com.branoro.web.WebService;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * The manifest's ConnectApplication, with the host's part done first: the web process's binder
 * pool (WebService) that the app binds at start, and the download library's service, are served in this process, and each start gets a
 * fresh default EventBus, as a new process would (the app installs its index as the default).
 */
public class StartHostApplication extends ConnectApplication {
    @Override
    public void onCreate() {
        try {
            Field defaultInstance = EventBus.class.getDeclaredField("defaultInstance");
            defaultInstance.setAccessible(true);
            defaultInstance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The device's id, as a device has one (the login sends it; device binding and data erase are per device).
        android.provider.Settings.Secure.putString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "5a1e0d3c9b7f2468");
        ServiceController<WebService> web = Robolectric.buildService(WebService.class);
        shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, WebService.class),
                web.get().onBind(new Intent(this, WebService.class)));
        super.onCreate();
        web.create();
        // The download library's service (the app's own process or its ":filedownloader" one) is served here too.
        for (Class<? extends Service> type : Arrays.asList(FileDownloadService.SharedMainProcessService.class, FileDownloadService.SeparateProcessService.class)) {
            Service service = Robolectric.buildService(type).create().get();
            shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, type), service.onBind(new Intent(this, type)));
        }
    }
}
