package com.drarezo.start;

import android.content.ComponentName;
import android.content.Intent;

import com.branoro.ConnectApplication;
import com.branoro.web.WebService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import static org.robolectric.Shadows.shadowOf;

/**
 * The manifest's ConnectApplication, with the host's part done first: the web process's binder
 * pool (WebService) that the app binds at start is served in this process.
 */
public class StartHostApplication extends ConnectApplication {
    @Override
    public void onCreate() {
        ServiceController<WebService> web = Robolectric.buildService(WebService.class);
        shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, WebService.class),
                web.get().onBind(new Intent(this, WebService.class)));
        super.onCreate();
        web.create();
    }
}
