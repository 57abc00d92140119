package com.drarezo.start;

import android.content.ComponentName;
import android.content.Intent;

import com.branoro.ConnectApplication;
import com.branoro.web.WebService;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * The manifest's ConnectApplication, with the host's part done first: the web process's binder
 * pool (WebService) that the app binds at start and FileDownloader's download service are served in
 * this process, and each start gets a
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
        ServiceController<WebService> web = Robolectric.buildService(WebService.class);
        shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, WebService.class),
                web.get().onBind(new Intent(this, WebService.class)));
        super.onCreate();
        web.create();
        // FileDownloader's download service (its own process on a device) runs in this one.
        Intent download = new Intent(this, FileDownloadService.SeparateProcessService.class);
        shadowOf(this).setComponentNameAndServiceForBindService(download.getComponent(),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class, download).create().get().onBind(download));
    }
}
