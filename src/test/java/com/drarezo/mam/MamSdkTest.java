package com.drarezo.mam;

import android.app.Application;

import com.branoro.database.ShadowWcdb;
import com.branoro.map.sdk.bean.ModuleBean;
import com.branoro.map.sdk.database.MamOpenHelper;
import com.branoro.map.sdk.database.dao.CategoryDao;
import com.branoro.map.sdk.database.dao.ModuleDao;
import com.branoro.map.sdk.database.dao.ModuleHistoryDao;
import com.branoro.map.sdk.database.dao.UserDao;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.map.server.MamServerStub;
import com.drarezo.im.ShadowSQLiteGlobal;
import com.drarezo.me.bean.MyFavoritesBean;
import com.drarezo.me.rest.RxFavouriteClient;
import com.drarezo.util.BuildConfigHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app catalogue (MamSdk / module SDK) against the catalogue stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.tencent.wcdb",
        shadows = {ShadowSQLiteGlobal.class, ShadowWcdb.ShadowConnection.class, ShadowWcdb.ShadowCursorWindow.class})
public class MamSdkTest {
    private MamServerStub server;
    private Application app;

    /** Drops the catalogue SDK's singletons of an earlier test and points the SDK and the app's settings at a new stand-in. */
    public static MamServerStub startCatalogue(Application app) throws Exception {
        for (Class<?> c : new Class<?>[]{MyFavoritesBean.class, ModuleBean.class, MamOpenHelper.class, ModuleDao.class, CategoryDao.class,
                ModuleHistoryDao.class, UserDao.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && (f.getType() == c || f.getType() == RxFavouriteClient.class)) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        MamServerStub server = MamServerStub.start();
        server.addToken("tok-1", "zhangsan");
        BuildConfigHelper.Companion.set(app, "mamApi", server.url());
        MamSdk.builder().context(app).appKey("appkey").isDebug(true).mamApi(server.url()).init();
        MamSdk.refresh("1001", "tok-1", "zhangsan", "pwd");
        return server;
    }

    /** Fetches the catalogue and waits until it is cached. */
    public static void fetch(Application app) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        ModuleBean.getInstance(app).getWidgets(done::countDown, false);
        assertTrue(done.await(20, TimeUnit.SECONDS));
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = startCatalogue(app);
        server.addApp("Office", "com.app.mail", "Mail", "1.0", 3);
        server.addApp("Office", "com.app.todo", "Todo", "2.1", 7);
        server.addApp("Tools", "com.app.scan", "Scan", "1.2", 2);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void fetch() throws Exception {
        fetch(app);
    }

    private static List<String> ids(List<ModuleInfo> modules) {
        List<String> ids = new ArrayList<>();
        for (ModuleInfo m : modules) ids.add(m.getIdentifier());
        Collections.sort(ids);
        return ids;
    }

    /** J35: the catalogue is fetched and cached; an app the server drops is deprecated locally. */
    @Test
    public void catalogueIsFetchedAndCached() throws Exception {
        fetch();
        ModuleDao dao = ModuleDao.getInstance(app);
        assertEquals(List.of("com.app.mail", "com.app.scan", "com.app.todo"), ids(dao.queryForEffective()));
        assertEquals("Office", dao.queryForIdentifier("com.app.todo").getCategoryName());
        assertEquals("7", dao.queryForIdentifier("com.app.todo").getBuildNo());
        assertEquals(2, CategoryDao.getInstance(app).queryAll().size());

        server.removeApp("com.app.scan");
        fetch();
        assertEquals(List.of("com.app.mail", "com.app.todo"), ids(dao.queryForEffective()));
    }

    /** J34: adding an app to the favourites is recorded by the server and kept in the local cache. */
    @Test
    public void favouriteIsAddedOnServerAndCache() throws Exception {
        fetch();
        ModuleDao dao = ModuleDao.getInstance(app);
        ModuleInfo todo = dao.queryForIdentifier("com.app.todo");
        ModuleBean.getInstance(app).addFavorite(todo);
        for (long end = System.currentTimeMillis() + 20000; server.favoritesOf("zhangsan").isEmpty() && System.currentTimeMillis() < end; ) Thread.sleep(50);
        assertEquals(List.of("com.app.todo"), server.favoritesOf("zhangsan"));
        for (long end = System.currentTimeMillis() + 20000; dao.queryForFavorite().isEmpty() && System.currentTimeMillis() < end; ) Thread.sleep(50);
        assertEquals(List.of("com.app.todo"), ids(dao.queryForFavorite()));
    }
}
