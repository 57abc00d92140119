/*
 * Prepares a Robolectric process as a fresh start on a device would find it, then runs the real
 * application start. It first drops what static singletons keep between tests in one JVM: the IM
 * connection, the IM and account listeners and the default EventBus. It then gives the device an
 * id and a media store with photos. It registers in-process binders for WebService and the
 * download library's services, so bindService calls reach them. Order matters: the web binder is
 * registered before super.onCreate binds it, and the EventBus reset comes just before
 * super.onCreate.
 */
package com.drarezo.start;

import android.app.Service;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;

import com.branoro.ConnectApplication;
import com.branoro.web.WebService;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.core.ImConnect;
import com.drarezo.muc.api.MucSdk;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * The manifest's ConnectApplication, with the host's part done first: the web process's binder
 * pool (WebService) that the app binds at start, and the download library's service, are served in this process, and each start gets a
 * fresh default EventBus, no IM connection and no SDK listeners, as a new process would (the app installs its index as the default). The device has a
 * media store with a few photos (phonePictures).
 */
public class StartHostApplication extends ConnectApplication {
    /**
     * Each reflective reset throws IllegalStateException if its field is missing, so the start
     * fails at once instead of carrying old state into the test.
     */
    @Override
    public void onCreate() {
        try {
            // A start has neither the last start's IM connection nor the listeners that start gave the IM and account SDKs.
            ImConnect.getInstance().release();
            MIMClient.clearListeners();
            // mucAuthListeners is a static list reached through reflection. get(null) reads the
            // static value, and clearing it in place keeps the same list object the SDK holds.
            Field authListeners = MucSdk.class.getDeclaredField("mucAuthListeners");
            authListeners.setAccessible(true);
            ((java.util.List<?>) authListeners.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The device's id, as a device has one (the login sends it; device binding and data erase are per device).
        android.provider.Settings.Secure.putString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "5a1e0d3c9b7f2468");
        // A device answers the key from System too (android_id moved to Secure), where the red packet's pay request reads it.
        android.provider.Settings.System.putString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "5a1e0d3c9b7f2468");
        // The photos are added before super.onCreate, so whatever the app reads from the media
        // store during its start already sees them.
        phonePictures();
        ServiceController<WebService> web = Robolectric.buildService(WebService.class);
        // Registered before super.onCreate, so the bind the app makes during its start is answered
        // with this binder.
        shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, WebService.class),
                web.get().onBind(new Intent(this, WebService.class)));
        // Cleared just before the app installs its own, so that a thread the last start left running has no time to
        // make a default in between.
        try {
            Field defaultInstance = EventBus.class.getDeclaredField("defaultInstance");
            defaultInstance.setAccessible(true);
            // With the static field set to null, the app's own install or the next
            // EventBus.getDefault starts from a new, empty bus.
            defaultInstance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
        // The web service's onCreate runs only after the application start has finished.
        web.create();
        // The download library's service (the app's own process or its ":filedownloader" one) is served here too.
        for (Class<? extends Service> type : Arrays.asList(FileDownloadService.SharedMainProcessService.class, FileDownloadService.SeparateProcessService.class)) {
            // Each service is created before onBind, so it answers with a ready binder. Both
            // process variants are registered, so whichever one the app binds is served.
            Service service = Robolectric.buildService(type).create().get();
            shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, type), service.onBind(new Intent(this, type)));
        }
    }

    /** The device's media store (HostMediaStore) with three photos in its pictures folder, an hour apart, as a phone has. */
    private void phonePictures() {
        // Registers HostMediaStore under the media authority, so inserts and queries through the
        // content resolver reach it.
        Robolectric.buildContentProvider(HostMediaStore.class).create(MediaStore.AUTHORITY);
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        int[] colours = {0xFF2E86DE, 0xFF27AE60, 0xFFE67E22};
        for (int i = 0; i < colours.length; i++) {
            File photo = new File(folder, "IMG_" + (i + 1) + ".png");
            Bitmap bitmap = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colours[i]);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            // Photo i is dated i hours back: IMG_1 is now, IMG_2 one hour old and IMG_3 two hours
            // old. A query sorted newest first returns them in file order.
            photo.setLastModified(System.currentTimeMillis() - i * 3600_000L);
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, photo.getPath());
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            // DATE_TAKEN is the modified time read back from the file, so the row and the file
            // agree on the photo's age.
            values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, photo.lastModified());
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
    }
}
