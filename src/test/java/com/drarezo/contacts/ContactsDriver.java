package com.drarezo.contacts;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branoro.connect.R;
import com.branoro.server.OrgServerStub;
import com.drarezo.contacts.fragment.ContactsFragment;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.main.event.HomeChangeTabEvent;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.StartTestSupport;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/** Throw-away driver (not committed). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContactsDriver extends StartTestSupport {
    static OrgServerStub org;
    static com.drarezo.im.server.ImServerStub.Peer peer;

    @Test
    public void drive() throws Exception {
        org = OrgServerStub.start();
        System.setProperty("mc.contactsApi", org.url());
        org.addDept("1", null, "Branoro", "1");
        org.addDept("2", "1", "Sales", "2");
        org.addDept("3", "1", "Dept Research", "3");
        org.addEmp("zhangsan", "Zhang San", "E1000", "2");
        org.addEmp("lisi", "Li Si", "E1001", "2");
        org.addEmp("wangwu", "Wang Wu", "E1002", "3");
        org.addGroup("zhangsan", "7", "Friends", APP_KEY, "lisi");
        org.tokenCheck = muc::isIssued;
        for (String u : new String[]{"zhangsan", "lisi", "wangwu"}) org.grant(u, "CONTACT_DEPART_INCLUDE", "1", null);
        muc.setDept("zhangsan", "2", "Sales");
        muc.addAccount("lisi", "pass1234", "Li Si");
        muc.addAccount("wangwu", "pass1234", "Wang Wu");
        java.util.function.BiPredicate<String, String> issued = muc::isIssued;
        im.tokenCheck = (u, t) -> issued.test(u, t) || t.startsWith("peer-");
        peer = new com.drarezo.im.server.ImServerStub.Peer(im.port(), "lisi", "peer-lisi");
        await(() -> im.isOnline("lisi"), 5000);
        com.google.gson.JsonObject team = new com.google.gson.JsonObject();
        team.addProperty("name", "Project Alpha");
        team.addProperty("join_mode", "noVerify");
        com.google.gson.JsonObject create = new com.google.gson.JsonObject();
        create.add("team", team);
        com.google.gson.JsonArray accounts = new com.google.gson.JsonArray();
        accounts.add("zhangsan");
        accounts.add("wangwu");
        create.add("accounts", accounts);
        peer.send("team", "create_team", create);
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(com.drarezo.start.activity.SplashActivity.class).create();
        MucSdk.getInstance().pwdLogin("zhangsan", "pass1234").blockingFirst();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        long end = System.currentTimeMillis() + 15000;
        while (com.drarezo.im.api.MIMClient.getAccess() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        while (shadowOf(app).getNextStartedActivity() != null) { }
        EventBus.getDefault().post(new HomeChangeTabEvent(1));
        await(() -> false, 3000);
        shot(main, "c-main");
        ContactsFragment cf = contacts(main);
        View header = cf.getView().findViewById(R.id.organization_layout);
        header.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        System.out.println("Leads to " + next);
        Activity orgA = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        await(() -> false, 3000);
        System.out.println("org requests before idleFor: " + org.requests);
        await(() -> false, 5000);
        System.out.println("org requests: " + org.requests);
        android.support.v7.widget.RecyclerView ol = orgA.findViewById(R.id.org_list);
        System.out.println("org list items: " + ol.getAdapter().getItemCount() + " children " + ol.getChildCount());
        shot(orgA, "c-org");
        System.out.println("org requests done");
        String step = System.getProperty("step", "");
        if (step.contains("groups")) groups(main);
        if (step.contains("search")) search(main);
    }

    void groups(MainActivity main) throws Exception {
        ContactsFragment cf = contacts(main);
        cf.getView().findViewById(R.id.group_layout).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        System.out.println("Leads to " + next);
        Activity ga = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        await(() -> false, 3000);
        shot(ga, "c-groups");
        for (com.google.gson.JsonObject r : im.requests) System.out.println("IM> " + r.get("cid") + " " + r.get("data"));
        System.out.println("local teams: " + com.drarezo.im.api.manager.GroupManager.get().getTeams(com.drarezo.im.api.type.DataFetchType.LOCAL));
        if (System.getProperty("step", "").contains("create")) create(ga);
    }

    void create(Activity ga) throws Exception {
        ga.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.action_more));
        Intent next = shadowOf(ga).getNextStartedActivity();
        System.out.println("Leads to " + next);
        Activity ca = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        await(() -> false, 1000);
        shot(ca, "c-choose");
        ca.findViewById(R.id.organization_item).performClick();
        await(() -> find(ca.getWindow().getDecorView(), "Li Si") != null, 8000);
        shot(ca, "c-choose-org");
        clickRow(ca, "Li Si");
        clickRow(ca, "Branoro");
        await(() -> find(ca.getWindow().getDecorView(), "Dept Research") != null, 8000);
        clickRow(ca, "Dept Research");
        await(() -> find(ca.getWindow().getDecorView(), "Wang Wu") != null, 8000);
        clickRow(ca, "Wang Wu");
        await(() -> false, 500);
        shot(ca, "c-choose-picked");
        ca.findViewById(R.id.ok_btn).performClick();
        await(() -> shadowOf(ca).peekNextStartedActivity() != null, 8000);
        System.out.println("after ok: " + shadowOf(ca).getNextStartedActivity());
        for (com.google.gson.JsonObject r : im.requests) if (r.get("cid").getAsString().contains("team")) System.out.println("IM> " + r);
    }

    void search(MainActivity main) throws Exception {
        contacts(main).getView().findViewById(R.id.search).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        System.out.println("Leads to " + next);
        Activity sa = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        await(() -> false, 500);
        shot(sa, "c-search");
        android.widget.EditText et = ((com.drarezo.widget.McSearchView) sa.findViewById(R.id.search_view)).getEditText();
        android.support.design.widget.TabLayout tabs = sa.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        et.setText("Li");
        et.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        await(() -> false, 3000);
        shot(sa, "c-search-li");
        tabs.getTabAt(2).select();
        et.setText("Dept");
        et.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        await(() -> false, 3000);
        shot(sa, "c-search-dept");
        System.out.println("org requests: " + org.requests);
    }

    static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    static void clickRow(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no " + text);
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) v = (View) v.getParent();
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    static ContactsFragment contacts(MainActivity main) {
        for (Fragment home : main.getSupportFragmentManager().getFragments()) {
            for (Fragment tab : home.getChildFragmentManager().getFragments()) {
                if (tab instanceof ContactsFragment) return (ContactsFragment) tab;
            }
        }
        throw new AssertionError("no contacts tab");
    }

    static void shot(Activity activity, String name) throws Exception {
        ShadowLooper.idleMainLooper();
        View decor = activity.getWindow().getDecorView();
        System.out.println(activity.getClass().getSimpleName() + " shows:");
        printTexts(decor, "  ");
        int w = decor.getWidth() > 0 ? decor.getWidth() : 1080;
        int h = decor.getHeight() > 0 ? decor.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("Screenshot: " + out + " " + w + "x" + h);
    }

    static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText() + " [" + view.getWidth() + "x" + view.getHeight() + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) printTexts(g.getChildAt(i), indent + " ");
        }
    }
}
