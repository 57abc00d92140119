package com.branoro.glide;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.ModelLoader;
import com.drarezo.base.McTestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = McTestApplication.class)
public class McGlideModuleTest {

    private static Class<?> firstLoader(Context context, String uri) {
        // Only index 0 is compared, so the tests check which loader Glide consults first, not
        // whether other loaders are also registered.
        List<ModelLoader<Uri, ?>> loaders = Glide.get(context).getRegistry().getModelLoaders(Uri.parse(uri));
        return loaders.get(0).getClass();
    }

    @Test
    public void mcUrisGoToTheAppsLoaders() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(UserUriLoader.class, firstLoader(context, McUri.toUserUri("u1", "key").build().toString()));
        assertEquals(GroupUriLoader.class, firstLoader(context, "mc://group?id=g1"));
        assertEquals(IMUriLoader.class, firstLoader(context, "mc://im?id=3&taskid=t1"));
        // This passes for any first loader outside the McUriLoader hierarchy, so any stock Glide
        // loader is accepted.
        assertTrue(!McUriLoader.class.isAssignableFrom(firstLoader(context, "https://127.0.0.1/a.png")));
    }
}
