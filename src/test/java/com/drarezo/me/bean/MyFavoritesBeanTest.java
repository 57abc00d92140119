package com.drarezo.me.bean;

import android.os.Looper;

import com.branoro.database.ShadowWcdb;
import com.branoro.map.server.MamServerStub;
import com.drarezo.base.LifecycleActivity;
import com.drarezo.base.McTestApplication;
import com.drarezo.im.ShadowSQLiteGlobal;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.mam.MamSdkTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Favourites: a chat message saved to the favourites reaches the server, and can be deleted again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = McTestApplication.class, instrumentedPackages = "com.tencent.wcdb",
        shadows = {ShadowSQLiteGlobal.class, ShadowWcdb.ShadowConnection.class, ShadowWcdb.ShadowCursorWindow.class})
public class MyFavoritesBeanTest {
    private MamServerStub server;

    @After
    public void tearDown() {
        server.stop();
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aSavedMessageReachesTheServerAndIsDeleted() throws Exception {
        server = MamSdkTest.startCatalogue(RuntimeEnvironment.getApplication());
        LifecycleActivity provider = Robolectric.buildActivity(LifecycleActivity.class).setup().get();
        IMMessage message = new IMMessage();
        message.setFId("lisi");
        message.setFName("Li Si");
        message.setMid("m-1");
        message.setType(MessageType.MESSAGE_CHAT.getTypeValue());
        message.setSubType(MessageType.SubType.MESSAGE_CHAT_COMMON.getValue());
        message.setBody("see you at ten");

        MyFavoritesBean.add(provider, message);
        await(() -> !server.savedMessagesOf("zhangsan").isEmpty());
        Map<String, String> saved = server.savedMessagesOf("zhangsan").get("m-1");
        assertEquals("lisi", saved.get("user_id"));
        assertEquals("1_1", saved.get("favorite_type"));
        assertTrue(saved.get("content").contains("see you at ten"));

        MyFavoritesBean.delete(provider, Collections.singletonList("m-1"), null);
        await(() -> server.savedMessagesOf("zhangsan").isEmpty());
        assertTrue(server.savedMessagesOf("zhangsan").isEmpty());
    }
}
