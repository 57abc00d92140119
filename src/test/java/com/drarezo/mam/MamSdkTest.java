package com.drarezo.mam;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.branoro.connect.R;
import com.branoro.map.sdk.bean.ModuleBean;
import com.branoro.map.sdk.database.MamOpenHelper;
import com.branoro.map.sdk.database.dao.CategoryDao;
import com.branoro.map.sdk.database.dao.ModuleDao;
import com.branoro.map.sdk.database.dao.ModuleHistoryDao;
import com.branoro.map.sdk.database.dao.UserDao;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.map.server.MamServerStub;
import com.drarezo.app.WorkplaceTestSupport;
import com.drarezo.app.fragment.WorkplaceFragmentV2;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.me.bean.MyFavoritesBean;
import com.drarezo.me.rest.RxFavouriteClient;
import com.drarezo.util.BuildConfigHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The app catalogue (MamSdk / module SDK) from the program's start: the workplace's apps are
 * fetched and cached, and a pull on the workplace fetches the catalogue again.
 */
@RunWith(RobolectricTestRunner.class)
public class MamSdkTest extends WorkplaceTestSupport {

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

    private static List<String> ids(List<ModuleInfo> modules) {
        List<String> ids = new ArrayList<>();
        for (ModuleInfo m : modules) ids.add(m.getIdentifier());
        Collections.sort(ids);
        return ids;
    }

    /** A finger pulling the view down from its top. */
    private static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 1000; y += 50) view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 100, 1000, 0));
    }

    @Test
    public void theWorkplaceShowsTheCachedCatalogueAndAPullFetchesItAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        mam.addCard("Cards", "com.drarezo.native.app", "My apps", 2, 1, 1);
        mam.addApp("Tools", "com.app.scan", "Scan", "1.2", 2);
        mam.addFavorite("zhangsan", "com.app.scan");
        mam.addFavorite("zhangsan", "com.app.todo");
        MainActivity main = loginToMainScreen();
        assertTrue(await(() -> appTile(main, "Scan") != null && appTile(main, "Todo") != null, 20000));
        ModuleDao dao = ModuleDao.getInstance(app);
        assertEquals("Tools", dao.queryForIdentifier("com.app.scan").getCategoryName());
        assertEquals("2", dao.queryForIdentifier("com.app.scan").getBuildNo());
        assertEquals(List.of("com.app.scan", "com.app.todo"), ids(dao.queryForFavorite()));

        mam.removeApp("com.app.scan");
        mam.addApp("Office", "com.app.mail", "Mail", "1.0", 3);
        mam.addFavorite("zhangsan", "com.app.mail");
        pullDown(workplaceTab(main, WorkplaceFragmentV2.class).getView().findViewById(R.id.pull_refresh_layout));
        assertTrue(await(() -> appTile(main, "Mail") != null, 20000));
        assertNull(appTile(main, "Scan"));
        assertTrue(ids(dao.queryForEffective()).contains("com.app.mail"));
        assertFalse(ids(dao.queryForEffective()).contains("com.app.scan"));
    }

    @Test
    public void anotherEmployeeDoesNotSeeTheFirstOnesApps() throws Exception {
        ModuleDao dao = ModuleDao.getInstance(RuntimeEnvironment.getApplication());
        MamSdk.refresh("1001", "tok-1", "zhangsan", "pwd");
        ModuleInfo scan = new ModuleInfo();
        scan.setIdentifier("com.app.scan");
        dao.insertOrUpdate(scan);
        MamSdk.refresh("1002", "tok-2", "lisi", "pwd");
        assertNull(dao.queryForIdentifier("com.app.scan"));
    }
}
