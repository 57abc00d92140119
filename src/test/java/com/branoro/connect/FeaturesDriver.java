package com.branoro.connect;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branoro.bean.ModuleUIHelper;
import com.branoro.news.server.NewsServerStub;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.main.event.HomeChangeTabEvent;
import com.drarezo.start.FeaturesTestSupport;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeaturesDriver extends FeaturesTestSupport {
    static String part = System.getProperty("part", "all");

    @Test
    public void drive() throws Exception {
        mam.addFindMenu("a", "Company news", 1, "https://portal.example/news");
        mam.addFindMenu("a", "Canteen", 2, "https://portal.example/canteen");
        mam.addFindMenu("b", "Shop", 1, "https://portal.example/shop");
        NewsServerStub news = news();
        news.addArticle("a1", "IC", true, "Quarterly results are out", "<p>Sales grew by <b>8%</b>.</p>", "2026-12-01 09:00:00");
        news.addArticle("a2", "IC", false, "New canteen opens", "<p>Level 2.</p>", "2026-12-02 09:00:00");
        news.addNotice("n1", "[HR] Holiday schedule", "2026-12-01 09:00:00");
        sn.addService(11, "IT helpdesk", "Outages and tips");
        sn.addPush(11, "text", "{\"text\":\"Wi-Fi is back\"}");
        try {
            MainActivity main = main();
            snap(main, "f-main");
            EventBus.getDefault().post(new HomeChangeTabEvent(3));
            await(() -> false, 3000);
            snap(main, "f-discover");
            EventBus.getDefault().post(new HomeChangeTabEvent(4));
            await(() -> false, 3000);
            snap(main, "f-me");
            main.findViewById(R.id.me_setting).performClick();
            Activity settings = next(main, "f-settings");
            main.findViewById(R.id.me_favorite).performClick();
            next(main, "f-favourites");
            settings.findViewById(R.id.font_size).performClick();
            await(() -> false, 1000);
            snap(settings, "f-fontsize");
            settings.findViewById(R.id.nav_feedback).performClick();
            Activity fb = next(settings, "f-feedback");
            ModuleUIHelper.openNews(main);
            Activity newsMain = next(main, "f-news");
            await(() -> false, 3000);
            snap(newsMain, "f-news2");
        } finally {
            news.stop();
        }
    }

    static Activity next(Activity from, String name) throws Exception {
        Intent intent = null;
        for (long end = System.currentTimeMillis() + 10000; intent == null && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent == null) intent = shadowOf(from).getNextStartedActivity();
            Thread.sleep(20);
        }
        System.out.println(name + " <- " + (intent == null ? "nothing" : intent.getComponent()));
        if (intent == null) return null;
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(type, intent).setup().get();
        await(() -> false, 1500);
        snap(a, name);
        return a;
    }

    static void snap(Activity activity, String name) throws Exception {
        ShadowLooper.idleMainLooper();
        View decor = activity.getWindow().getDecorView();
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ") toast=" + ShadowToast.getTextOfLatestToast());
        printTexts(decor, "  ");
        int w = decor.getWidth() > 0 ? decor.getWidth() : 1080;
        int h = decor.getHeight() > 0 ? decor.getHeight() : 1920;
        if (decor.getWidth() == 0) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
    }

    static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}
