package com.drarezo.app;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branoro.connect.R;
import com.branoro.map.server.MamServerStub;
import com.drarezo.main.HomeFragment;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.StartTestSupport;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;

import static org.robolectric.Shadows.shadowOf;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The workplace from the program's start: the account and IM stand-ins (StartTestSupport) and the
 * app catalogue stand-in, which accepts the account service's token once zhangsan has logged in.
 */
public abstract class WorkplaceTestSupport extends StartTestSupport {
    protected static MamServerStub mam;

    @BeforeClass
    public static void startCatalogue() throws Exception {
        mam = MamServerStub.start();
        System.setProperty("mc.mamApi", mam.url());
    }

    @AfterClass
    public static void stopCatalogue() {
        mam.stop();
    }

    /** Logs in as zhangsan and opens the main screen, which opens on the workplace tab. */
    protected static MainActivity loginToMainScreen() {
        MucSdk.getInstance().pwdLogin("zhangsan", "pass1234").blockingFirst();
        mam.addToken(MucSdk.accessToken(), "zhangsan");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(main.getApplication()).getNextStartedActivity() != null) {
            // what the start itself opened (the main screen built here stands for the launcher's way in)
        }
        return main;
    }

    /** The fragment that the main screen's workplace tab shows. */
    protected static <T extends Fragment> T workplaceTab(MainActivity main, Class<T> type) {
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.main);
        for (Fragment tab : home.getChildFragmentManager().getFragments()) {
            if (type.isInstance(tab)) return type.cast(tab);
        }
        throw new AssertionError("no " + type.getSimpleName() + " on the main screen");
    }

    /** Lays a view tree out at a phone's size, as the screen would. */
    protected static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The item of a list (laid out) whose text, or a child's text, is the given one. */
    protected static View item(RecyclerView list, String text) {
        layout(list.getRootView());
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** An app bundle: a zip of the given files (name, text, name, text...). */
    protected static byte[] bundle(String... nameAndText) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (int i = 0; i < nameAndText.length; i += 2) {
                zip.putNextEntry(new ZipEntry(nameAndText[i]));
                zip.write(nameAndText[i + 1].getBytes("UTF-8"));
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }
}
