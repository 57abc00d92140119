/*
 * Each test opens the main screen with main() and walks one feature the way a user would. It does
 * this through clicks, tab changes posted as HomeChangeTabEvent, and direct calls into the web
 * container's Cordova plugins, then checks the screens started and the state recorded by the test
 * servers. opened() is the common step from one screen to the next: it takes the next intent of
 * the app's own, checks the screen's type, and builds that activity so the next click can happen
 * in it. startedScreen() drains the application's started-activity queue, so each started intent
 * can be taken only once.
 */
package com.drarezo.main;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.branoro.activity.ModuleWebActivity;
import com.branoro.activity.WebViewActivity;
import com.branoro.bean.ModuleUIHelper;
import com.branoro.bean.SettingBean;
import com.branoro.commonui.util.WebHelper;
import com.branoro.connect.R;
import com.branoro.luckymoney.server.LMServerStub;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.news.activity.DetailActivity;
import com.branoro.news.activity.NewsMainActivity;
import com.branoro.news.server.NewsServerStub;
import com.branoro.other.sncode.activity.StampWifiapActivity;
import com.branoro.serviceno.ServiceDetailActivity;
import com.branoro.serviceno.ServiceGroupActivity;
import com.branoro.serviceno.ServiceHistoryActivity;
import com.branoro.web.sncode.server.SnCheckServerStub;
import com.drarezo.contacts.choose.ChooseActivity;
import com.drarezo.favorites.FavoritesActivity;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.main.event.HomeChangeTabEvent;
import com.drarezo.me.activity.FeedbackActivity;
import com.drarezo.me.activity.MyStateActivity;
import com.drarezo.me.activity.SettingActivity;
import com.drarezo.me.activity.V5MeActivity;
import com.drarezo.start.FeaturesTestSupport;
import com.drarezo.util.LocaleHelper;
import com.gensee.user.UserManager;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lemon.live.activity.PlayerActivity;
import com.lemon.live.entity.StartLiveEntity;
import com.lemon.live.utils.Constants;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's features, each reached from the main screen as a user would, with the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenFeaturesTest extends FeaturesTestSupport {

    /** The activity that was started last (from any screen), created and shown. */
    private static <T extends Activity> T opened(Class<T> type) throws Exception {
        // A one-element array, so the lambda given to await can hand the found intent back.
        Intent[] next = new Intent[1];
        assertTrue(await(() -> (next[0] = startedScreen()) != null, 20000));
        // a web page opens in a mini-program slot, a web container of its own
        Class<? extends Activity> shown = Class.forName(screen(next[0])).asSubclass(Activity.class);
        assertTrue(type.getName() + " expected, " + shown.getName() + " opened", type.isAssignableFrom(shown));
        // The intent is passed to buildActivity so the new screen sees its extras. setup() takes
        // it through create, start and resume.
        return type.cast(Robolectric.buildActivity(shown, next[0]).setup().get());
    }

    /** The screen an intent opens, as the system resolves it (a mini-program slot is named by its action). */
    private static String screen(Intent intent) {
        // An explicit component is used as it stands. Otherwise the PackageManager resolves the
        // intent, and an intent nothing resolves fails here with a NullPointerException.
        return intent.getComponent() != null ? intent.getComponent().getClassName()
                : intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName();
    }

    /**
     * The next screen of the app's own that was started, if any. A screen made here without the launcher first
     * sends the user to the splash (a cold start), and the main screen asks for a permission (the system's
     * screen): both passed over.
     */
    private static Intent startedScreen() {
        // Intents that are passed over are consumed from the queue, so they cannot be read by a
        // later check.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (!isPermissionRequest(i) && !screen(i).endsWith(".SplashActivity")) {
                return i;
            }
        }
        return null;
    }

    /** The web container's Cordova view (its field), through which a page calls the plugins. */
    private static CordovaPlugin plugin(ModuleWebActivity page, String name) throws Exception {
        // The field is read by reflection, so a rename of appView throws NoSuchFieldException
        // here.
        java.lang.reflect.Field appView = ModuleWebActivity.class.getDeclaredField("appView");
        appView.setAccessible(true);
        // Returns the plugin registered under the name, taken from the view's plugin manager.
        return ((org.apache.cordova.CordovaWebView) appView.get(page)).getPluginManager().getPlugin(name);
    }


    @Test
    public void j47_discoverListsTheMenuOfTheCatalogue() throws Exception {
        mam.addFindMenu("a", "Canteen", 2, "https://portal.example/canteen");
        mam.addFindMenu("a", "Company news", 1, "https://portal.example/news");
        MainActivity main = main();
        EventBus.getDefault().post(new HomeChangeTabEvent(3));
        RecyclerView list = main.findViewById(R.id.found_app_list);
        // The list is looked up again on each poll, because the tab's view may not exist yet when
        // the event is posted.
        assertTrue(await(() -> main.findViewById(R.id.found_app_list) != null
                && ((RecyclerView) main.findViewById(R.id.found_app_list)).getAdapter().getItemCount() == 2, 20000));
        // The empty layout is a sibling of the list in the same parent, and it must be gone once
        // items exist.
        View empty = ((View) main.findViewById(R.id.found_app_list).getParent()).findViewById(R.id.empty_layout);
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void j48_aStateTheServerRefusesIsNotShownAndOneItKeepsIs() throws Exception {
        MainActivity main = main();
        EventBus.getDefault().post(new HomeChangeTabEvent(4));
        main.findViewById(R.id.me_edit).performClick();
        V5MeActivity profile = opened(V5MeActivity.class);
        profile.findViewById(R.id.state).performClick();
        MyStateActivity state = opened(MyStateActivity.class);
        EditText input = state.findViewById(R.id.my_state_et);
        input.setText("This state is far too long for the account service to keep at all");
        state.findViewById(R.id.my_state_save).performClick();
        // The over-long state is refused by the account service. The screen must show the failure
        // toast and keep the profile's "no state" text.
        assertTrue(await(() -> state.getString(R.string.wp_my_state_failed).equals(ShadowToast.getTextOfLatestToast()), 20000));
        TextView shown = main.findViewById(R.id.nav_signature);
        assertEquals(main.getString(R.string.p_me_my_no_state), shown.getText().toString());
        input.setText("In a meeting");
        state.findViewById(R.id.my_state_save).performClick();
        // A short state is accepted and shows up on the main screen's signature view.
        assertTrue(await(() -> "In a meeting".contentEquals(shown.getText()), 20000));
    }

    @Test
    public void j49_settingsChangeTheLanguageAndSendFeedback() throws Exception {
        MainActivity main = main();
        EventBus.getDefault().post(new HomeChangeTabEvent(4));
        main.findViewById(R.id.me_setting).performClick();
        SettingActivity settings = opened(SettingActivity.class);
        settings.findViewById(R.id.language).performClick();
        assertTrue(await(() -> settings.getSupportFragmentManager().getFragments().size() > 0, 20000));
        // The language sheet is the first fragment of the settings screen. It is a DialogFragment,
        // so its option is looked up in the dialog's own views.
        View sheet = ((android.support.v4.app.DialogFragment) settings.getSupportFragmentManager().getFragments().get(0)).getDialog().findViewById(R.id.language_cn);
        sheet.performClick();
        assertEquals("zh", LocaleHelper.getLanguage(settings));
        // Sets the locale back to "en" so later screens keep the English strings that the
        // assertions compare against.
        LocaleHelper.setLocale(settings, "en");

        settings.findViewById(R.id.nav_feedback).performClick();
        FeedbackActivity feedback = opened(FeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.feedback_et)).setText("The canteen menu is late");
        feedback.findViewById(R.id.feedback_send).performClick();
        // The feedback is sent asynchronously, so the wait runs until the stub has recorded some
        // for the account.
        assertTrue(await(() -> !mam.feedbackOf("zhangsan").isEmpty(), 20000));
        assertEquals("The canteen menu is late", mam.feedbackOf("zhangsan").get(0));
    }

    @Test
    public void j49_aSwitchTurnedOffStaysOffWhenTheScreenOpensAgain() throws Exception {
        MainActivity main = main();
        EventBus.getDefault().post(new HomeChangeTabEvent(4));
        main.findViewById(R.id.me_setting).performClick();
        SettingActivity settings = opened(SettingActivity.class);
        settings.findViewById(R.id.new_message).performClick();
        Activity messages = opened(com.drarezo.me.activity.SettingMessageActivity.class);
        CompoundButton voice = messages.findViewById(R.id.setting_message_voice_sb);
        // The switch is flipped from whatever it is now, so the test holds for either default.
        voice.setChecked(!voice.isChecked());
        // Captured as an effectively final value for the lambda passed to await.
        boolean set = voice.isChecked();
        assertTrue(await(() -> SettingBean.getInstance().isMessageVoiceEnableByCacheInfo() == set, 20000));
        // The settings screen built earlier is clicked again, so a freshly created messages screen
        // has to load the stored value.
        settings.findViewById(R.id.new_message).performClick();
        Activity again = opened(com.drarezo.me.activity.SettingMessageActivity.class);
        assertEquals(set, ((CompoundButton) again.findViewById(R.id.setting_message_voice_sb)).isChecked());
    }

    @Test
    public void j50_theFavouritesOpenUnderTheirTitle() throws Exception {
        MainActivity main = main();
        EventBus.getDefault().post(new HomeChangeTabEvent(4));
        main.findViewById(R.id.me_favorite).performClick();
        FavoritesActivity favourites = opened(FavoritesActivity.class);
        assertEquals("Favourites", ((TextView) favourites.findViewById(favourites.getToolbarTitleId())).getText().toString());
    }

    @Test
    public void j51_aPacketFromTheHomeIsPaidOnTheWalletPageAndSentToAChosenChat() throws Exception {
        MainActivity main = main();
        EventBus.getDefault().post(new HomeChangeTabEvent(4));
        main.findViewById(R.id.me_wallet).performClick();
        ModuleWebActivity wallet = opened(ModuleWebActivity.class);
        // The wallet URL travels in the H5WalletInfo extra, and it must point at the stub's wallet
        // home.
        assertEquals(luckyMoney.url() + "wallet/home", ((com.branoro.commonui.model.H5WalletInfo) wallet.getIntent()
                .getSerializableExtra(WebHelper.H5_WALLET_INFO_EXTRA)).getUrl());
        // What the wallet page's "Red packets" button does.
        plugin(wallet, "MideaWalletPlugin").execute("openAppLuckyMoney", new JSONArray(), new CallbackContext("0", null));
        com.branoro.luckymoney.activity.MainActivity home = opened(com.branoro.luckymoney.activity.MainActivity.class);
        home.findViewById(R.id.lm_main_button_common).performClick();
        com.branoro.luckymoney.activity.CreateActivity create = opened(com.branoro.luckymoney.activity.CreateActivity.class);
        ((EditText) create.findViewById(R.id.quantity_et)).setText("2");
        ((EditText) create.findViewById(R.id.total_et)).setText("3");
        create.findViewById(R.id.summit_btn).performClick();
        ModuleWebActivity pay = opened(ModuleWebActivity.class);
        // The stub's first packet exists but stays unpaid until the pay page reports a result.
        LMServerStub.Packet packet = luckyMoney.packet(1);
        assertFalse(packet.paid);
        assertEquals(luckyMoney.url() + "wallet/pay", ((com.branoro.commonui.model.H5WalletInfo) pay.getIntent()
                .getSerializableExtra(WebHelper.H5_WALLET_INFO_EXTRA)).getUrl());
        // Read by the container: no "app address is incomplete".
        assertFalse(pay.getString(R.string.module_param_error).equals(ShadowToast.getTextOfLatestToast()));
        // What the wallet's page does once the user has paid.
        plugin(pay, "MideaWalletPlugin").execute("payResult", new JSONArray().put("{\"result\":\"0\",\"retinfo\":\"Paid\"}"), new CallbackContext("1", null));
        ChooseActivity choose = opened(ChooseActivity.class);
        assertNotNull(choose.getIntent().getSerializableExtra("messages"));
        // The stub marks the packet paid asynchronously, so this is polled rather than read once.
        assertTrue(await(() -> packet.paid, 20000));
    }

    @Test
    public void j53_newsOpenFromTheWorkplaceAndTakeComments() throws Exception {
        // The news stub listens on the port taken from base_url, so the app's default address
        // reaches it.
        NewsServerStub cms = NewsServerStub.start(URI.create(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort());
        try {
            cms.addArticle("a1", "IC", true, "Quarterly results are out", "<p>Sales grew.</p>", "2026-12-01 09:00:00");
            MainActivity main = main();
            ModuleUIHelper.openNews(main);
            NewsMainActivity portal = opened(NewsMainActivity.class);
            PullToRefreshListView lv = portal.findViewById(R.id.lv_recommend);
            ListView list = lv.getRefreshableView();
            // The adapter count includes header and footer views, so those are subtracted to count
            // articles only.
            assertTrue(await(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1, 20000));
            assertEquals(View.GONE, ((View) lv.getParent()).findViewById(R.id.empty_layout).getVisibility());
            int first = list.getHeaderViewsCount();
            // The first article row sits after the headers. It is clicked with a freshly built
            // item view at that position.
            list.performItemClick(list.getAdapter().getView(first, null, list), first, 0);
            DetailActivity detail = opened(DetailActivity.class);
            assertTrue(await(() -> "Quarterly results are out".contentEquals(((TextView) detail.findViewById(R.id.news_detail_title)).getText()), 20000));
            ((EditText) detail.findViewById(R.id.news_detail_comment_input)).setText("Well done");
            detail.findViewById(R.id.news_detail_comment_send).performClick();
            assertTrue(await(() -> ((android.widget.LinearLayout) detail.findViewById(R.id.news_detail_comments)).getChildCount() == 1, 20000));
            // The comment text is stored on the stub under "fdReply" for article a1.
            assertEquals("Well done", cms.cmsComments.get("a1").get(0).get("fdReply"));
        } finally {
            cms.stop();
        }
    }

    @Test
    public void j54_aSubscribedAccountIsListedAndItsMessagesGoToTheAssistant() throws Exception {
        serviceNo.addService(11, "IT helpdesk", "Outages and tips");
        MainActivity main = main();
        // The subscription uses the access token of the login made by main(), so it must come
        // after that call.
        serviceNo.subscribe(com.drarezo.muc.api.MucSdk.accessToken(), 11);
        EventBus.getDefault().post(new HomeChangeTabEvent(1));
        assertTrue(await(() -> main.findViewById(R.id.service_no_layout) != null, 20000));
        main.findViewById(R.id.service_no_layout).performClick();
        ServiceGroupActivity group = opened(ServiceGroupActivity.class);
        RecyclerView rows = group.findViewById(R.id.recycler_view);
        // Two rows, and row 1's view type must differ from 4. The wait holds until the list has
        // loaded beyond its first state.
        assertTrue(await(() -> rows.getAdapter().getItemCount() == 2 && rows.getAdapter().getItemViewType(1) != 4, 20000));

        // The detail screen is started directly with sid 11 instead of through a row click.
        group.startActivity(new Intent(group, ServiceDetailActivity.class).putExtra("sid", 11));
        ServiceDetailActivity detail = opened(ServiceDetailActivity.class);
        ((CompoundButton) detail.findViewById(R.id.sn_detail_aid)).setChecked(true);
        // Turning the switch on must reach SettingBean's assistant list for service 11.
        assertTrue(await(() -> SettingBean.getInstance().inSNAid(11), 20000));
        detail.findViewById(R.id.sn_detail_history).performClick();
        assertEquals(11, opened(ServiceHistoryActivity.class).getIntent().getIntExtra(ServiceHistoryActivity.SID_EXTRA, 0));
    }

    @Test
    public void j58_theLiveModulesPageOpensTheLivePlayer() throws Exception {
        MainActivity main = main();
        ModuleInfo module = new ModuleInfo();
        module.setIdentifier("com.saicmotor.zhibo");
        module.setName("Live");
        // The foreign URL keeps the $accessToken placeholder as written.
        module.setForeignUrl(live.baseUrl() + "h5/#/welcome?token=$accessToken");
        // filter returns false, and the module still opens a WebViewActivity. It also sets
        // Constants.BASE_URL from the live server, as the next assertion checks.
        assertFalse(ModuleUIHelper.filter(main, module));
        assertEquals(live.baseUrl() + "api/", Constants.BASE_URL);
        WebViewActivity page = opened(WebViewActivity.class);
        android.webkit.WebView web = find(page.getWindow().getDecorView(), android.webkit.WebView.class);
        // The page's bridge is the JavaScript interface registered under "live" on the first
        // WebView in the window.
        WebViewActivity.LiveBridge bridge = (WebViewActivity.LiveBridge) shadowOf(web).getJavascriptInterface("live");
        // What the page's Watch button does, with Li Si on air: the viewer is in the room by the account's name.
        live.onAir(1);
        // The argument is the JSON string the page would pass. The player must open with live id 1
        // and the current access token.
        bridge.watch("{\"liveId\": 1}");
        StartLiveEntity entity = (StartLiveEntity) opened(PlayerActivity.class).getIntent().getSerializableExtra(PlayerActivity.EXTRA_ENTITY);
        assertEquals(1, entity.liveId);
        assertEquals(com.drarezo.muc.api.MucSdk.accessToken(), entity.accessToken);
        // The viewer must be listed under "1001" by the account's display name, which is polled
        // because joining is asynchronous.
        assertTrue(await(() -> UserManager.getIns().getAllUsers("1001").stream().anyMatch(u -> "Zhang San".equals(u.getName())), 20000));
        // the next viewer's player welcomes him by it
        bridge.watch("{\"liveId\": 1}");
        // A second watch opens another player. Its chat's second row must show the welcome line
        // containing the same name.
        RecyclerView chat = opened(PlayerActivity.class).findViewById(R.id.rvChat);
        assertTrue(await(() -> chat.getChildCount() > 1 && "欢迎 Zhang San 进入直播间".equals(((TextView) chat.getChildAt(1)).getText().toString()), 20000));
    }

    /**
     * Depth-first search that checks the view before its children and returns the first match, or
     * null when no view in the tree has the type.
     */
    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                V found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void j60_aCheckedSnLeadsToTheHotspotSetUp() throws Exception {
        // The check stub listens on the port taken from base_sn, so the sales plugin's requests
        // reach it.
        SnCheckServerStub check = SnCheckServerStub.start(URI.create(RuntimeEnvironment.getApplication().getString(R.string.base_sn)).getPort());
        try {
            check.addAppliance("SN0001");
            MainActivity main = main();
            WebHelper.intent(main).url("http://127.0.0.1:1/sales.html").start();
            ModuleWebActivity page = opened(ModuleWebActivity.class);
            CordovaPlugin sale = plugin(page, "MideaSalePlugin");
            // The arguments are the serial number and false. A checked serial must lead to the
            // hotspot set-up screen, which receives it as "sn_code".
            sale.execute("scanWifi", new JSONArray("[\"SN0001\", false]"), new CallbackContext("1", null));
            Intent[] setUp = new Intent[1];
            assertTrue(await(() -> (setUp[0] = startedScreen()) != null, 20000));
            // The started intent may be implicit, so the screen is found through the
            // PackageManager rather than the component.
            assertEquals(StampWifiapActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                    .resolveActivity(setUp[0], 0).activityInfo.name);
            assertEquals("SN0001", setUp[0].getStringExtra("sn_code"));
            sale.execute("showFeedback", new JSONArray(), new CallbackContext("2", null));
            // Feedback is started from the page's own shadow, not taken through startedScreen.
            Intent feedback = shadowOf(page).getNextStartedActivity();
            assertEquals(FeedbackActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                    .resolveActivity(feedback, 0).activityInfo.name);
        } finally {
            check.stop();
        }
    }
}
