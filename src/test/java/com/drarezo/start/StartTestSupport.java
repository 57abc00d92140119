package com.drarezo.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;


import com.branoro.database.ShadowWcdb;
import com.branoro.luckymoney.server.LMServerStub;
import com.branoro.map.server.MamServerStub;
import com.branoro.mika.server.MikaServerStub;
import com.branoro.news.server.NewsServerStub;
import com.branoro.schedule.server.ScheduleServerStub;
import com.branoro.server.OrgServerStub;
import com.branoro.serviceno.server.ServiceNoServerStub;
import com.drarezo.im.ShadowSQLiteGlobal;
import com.drarezo.im.server.ImServerStub;
import com.drarezo.imfile.server.FileServerStub;
import com.drarezo.mop.server.MopServerStub;
import com.drarezo.muc.stub.MucServerStub;
import com.drarezo.push.server.PushServerStub;
import com.drarezo.sticker.server.StickerServerStub;
import com.drarezo.tanslate.server.TranslateServerStub;
import com.drarezo.voiceConvert.server.SpeechServerStub;
import com.lemon.live.server.LiveServerStub;
import com.lemon.live.utils.Constants;
import com.sun.net.httpserver.HttpServer;

import com.drarezo.muc.api.MucSdk;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Every server stand-in of stubs/server on loopback, with the app's settings (system properties
 * mc.<key>, see BuildConfigHelper) pointed at them before the Application (from the manifest) is
 * created. The account stand-in's tokens are handed to the services that check tokens (catalogue,
 * organisation, live, Mika). A little data of our own: zhangsan / pass1234 (Zhang San) in Head office,
 * Li Si and Wang Wu in Sales (lisi / pass1234 is also online in IM as a peer and has said hello),
 * a contact group, a few apps, a start-page advert, service accounts (Payroll; Mika, the assistant, with a card whose scene is set up on
 * the Mika stand-in; mail notices) and a schedule (and a news article, see startNews).
 */
// Bugly's classes (version 51, no stack maps) only pass the verifier once Robolectric rewrites them;
// its hot-fix engine (Tinker) is not on the classpath, see ShadowBeta. WCDB runs on the host's SQLite.
@Config(application = StartHostApplication.class, instrumentedPackages = {"com.tencent.bugly", "com.tencent.wcdb"},
        shadows = {ShadowBeta.class, ShadowSQLiteGlobal.class, ShadowWcdb.ShadowConnection.class, ShadowWcdb.ShadowCursorWindow.class})
public abstract class StartTestSupport {
    protected static final String APP_KEY = "connect-local";
    /** The news portal's port is the app's own (R.string.base_url), not a setting. */
    private static final int NEWS_PORT = 18431;
    protected static MucServerStub muc;
    protected static ImServerStub im;
    protected static ImServerStub.Peer peer;
    protected static OrgServerStub org;
    protected static MamServerStub mam;
    protected static FileServerStub files;
    protected static PushServerStub push;
    protected static MopServerStub mop;
    protected static LMServerStub luckyMoney;
    protected static NewsServerStub news;
    protected static ScheduleServerStub schedule;
    protected static ServiceNoServerStub serviceNo;
    protected static StickerServerStub stickers;
    protected static LiveServerStub live;
    protected static MikaServerStub mika;
    /** The server behind the app's api: the Mika scenes, translation and speech to text share that address. */
    protected static HttpServer api;
    /** The server behind the app's immApi: IM REST, contacts REST and stickers share that address. */
    protected static HttpServer imm;

    @BeforeClass
    public static void startServers() throws Exception {
        System.setProperty("mc.appKey", APP_KEY);
        muc = MucServerStub.start(APP_KEY, 0);
        muc.addAccount("zhangsan", "pass1234", "Zhang San");
        muc.addAccount("lisi", "pass1234", "Li Si");
        muc.addAccount("wangwu", "pass1234", "Wang Wu");
        muc.addDept("zhangsan", "1", "Head office");
        muc.addDept("lisi", "2", "Sales");
        muc.addDept("wangwu", "2", "Sales");
        System.setProperty("mc.mucApi", muc.host());
        System.setProperty("mc.mdmApi", muc.mdmHost());
        im = new ImServerStub(() -> com.drarezo.im.api.manager.AndroidManager.get().emk());
        im.tokenCheck = muc::isIssued;
        im.names = muc::nameOf;
        // Zhang San may send pictures and files in chats, and has the file transfer chat with his PC.
        com.google.gson.JsonObject rights = new com.google.gson.JsonObject();
        rights.addProperty("IMAGE_ACCESS", "1");
        rights.addProperty("FILE_ACCESS", "1");
        rights.addProperty("MY_PC", "1");
        im.access.put("zhangsan", rights);
        System.setProperty("mc.imMsgHost", "127.0.0.1");
        System.setProperty("mc.imMsgPort", String.valueOf(im.start()));

        org = OrgServerStub.start();
        org.addDept("1", null, "Head office", "1");
        org.addDept("2", "1", "Sales", "2");
        // the people of the company's own system (sourceId hq), whose app key the app-key table gives
        org.addEmp("zhangsan", "Zhang San", "1001", "1").put("sourceId", "hq");
        org.addEmp("lisi", "Li Si", "1002", "2").put("sourceId", "hq");
        org.addEmp("wangwu", "Wang Wu", "1003", "2").put("sourceId", "hq");
        // Group 7, owned by zhangsan, with Li Si and Wang Wu as members.
        org.addGroup("zhangsan", "7", "Friends", APP_KEY, "lisi", "wangwu");
        // Everyone sees the whole organisation.
        for (String uid : new String[]{"zhangsan", "lisi", "wangwu"}) {
            org.grant(uid, "CONTACT_DEPART_INCLUDE", "1", null);
        }
        System.setProperty("mc.contactsApi", org.url());

        mam = MamServerStub.start();
        mam.addApp("Office", "com.branoro.mission.schedule", "Schedule", "1.0", 1);
        mam.addApp("Office", "com.branoro.mideaNews", "News", "1.0", 1);
        mam.addApp("Tools", "com.app.todo", "Todo", "1.0", 1);
        // The team space (the app's Coco app, setting cocoIdentifier): a web page of the catalogue's, where the chat's
        // tasks and the groups' team spaces open.
        mam.addApp("Teams", "com.app.teamspace", "Team space", "1.0", 1);
        mam.setAppField("com.app.teamspace", "modType", 1);
        mam.setAppField("com.app.teamspace", "foreignUrl", mam.addFile("teamspace.html", "<html><body>Team space</body></html>".getBytes("UTF-8")));
        System.setProperty("mc.cocoIdentifier", "com.app.teamspace");
        // The advert runs from an hour ago to a day ahead, so it is current throughout the run.
        mam.addAdvert("Welcome to Connect", "http://127.0.0.1/", solidPng(0xFF3D7EFF), System.currentTimeMillis() - 3600_000L,
                System.currentTimeMillis() + 24 * 3600_000L, 3, true);
        System.setProperty("mc.mamApi", mam.url());

        live = LiveServerStub.start();
        live.addLive(1, "lisi", "1001");
        Constants.BASE_URL = live.baseUrl();
        Constants.BASE_WSURL = live.baseUrl().substring("http://".length(), live.baseUrl().length() - 1);
        // Port 0 takes any free loopback port; a backlog of 0 means the system default.
        api = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mika = new MikaServerStub(api);
        new TranslateServerStub(api);
        new SpeechServerStub(api);
        org.serveConfig(api);
        // All handlers on api are registered before it starts.
        api.start();
        mika.addScene("book_room", 2, "http://127.0.0.1:1/mika/book.html?room={M_ROOM}", "who={C_UID}",
                "{C_UID} booked room {M_ROOM}: {R_NO}");
        System.setProperty("mc.api", mika.url());
        muc.tokenIssued = (token, uid) -> {
            org.addToken(token, uid);
            mam.addToken(token, uid);
            live.addUser(token, uid);
            mika.addToken(token);
        };

        files = new FileServerStub(com.drarezo.imfile.FileSDK.DEFAULT_IM_BUCKET.getId(), com.drarezo.imfile.FileSDK.DEFAULT_IM_BUCKET.getSalt());
        String filePort = String.valueOf(files.start());
        for (String key : new String[]{"imFileHost", "imFileV5Host"}) System.setProperty("mc." + key, "127.0.0.1");
        System.setProperty("mc.imFilePort", filePort);
        System.setProperty("mc.imFileV5Port", filePort);

        push = new PushServerStub(APP_KEY, "connect-secret");
        System.setProperty("mc.pushApi", push.start());
        mop = new MopServerStub();
        System.setProperty("mc.mopApi", mop.start());

        luckyMoney = LMServerStub.start();
        System.setProperty("mc.lmApi", luckyMoney.url());
        System.setProperty("mc.walletNewUrl", luckyMoney.url());
        schedule = ScheduleServerStub.start();
        schedule.names.put("zhangsan", "Zhang San");
        schedule.names.put("lisi", "Li Si");
        // Today's date, so the meeting from 16:00 to 17:00 falls on the day the tests run.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        schedule.add("zhangsan", "{\"subject\":\"Sales review\",\"starttime\":\"" + day + " 16:00:00\",\"endtime\":\"" + day + " 17:00:00\","
                + "\"instancetype\":1,\"attendees\":[{\"attendeeid\":\"zhangsan\",\"role\":0},{\"attendeeid\":\"lisi\",\"role\":1}]}");
        System.setProperty("mc.scheduleApi", schedule.url());
        serviceNo = ServiceNoServerStub.start();
        serviceNo.addService(8, "Payroll", "Pay slips");
        serviceNo.addPush(8, "text", "Your May slip is ready");
        serviceNo.addService(9, "Mika", "Your assistant");
        serviceNo.addPush(9, "MIKA", "").put("msgMika", "{\"viewType\":14,\"answerData\":{\"text\":\"Book this room?\","
                + "\"sceneCode\":\"book_room\",\"list\":[{\"key\":\"room\",\"title\":\"Room\",\"value\":\"A101\"}]}}");
        serviceNo.addService(12, "Mail notices", "New mail");
        serviceNo.addPush(12, "emailnotify", "{\"title\":\"Li Si\",\"summary\":\"Budget review at 3 pm\"}");
        System.setProperty("mc.mpmApi", serviceNo.url());

        imm = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        stickers = new StickerServerStub(imm);
        im.serveRest(imm);
        stickers.addPackage(APP_KEY, 1, "Smiles");
        stickers.addSticker(1, "Wave");
        stickers.addSticker(1, "Thumbs up");
        imm.start();
        // The trailing slash is part of the setting.
        System.setProperty("mc.immApi", "http://127.0.0.1:" + imm.getAddress().getPort() + "/");

        peer = new ImServerStub.Peer(im.port(), "lisi", muc.issueToken("lisi"));
        // Li Si's client names him in what he sends (fName), as the app's own client does (MessageBuilder).
        com.google.gson.JsonObject hello = new com.google.gson.JsonParser().parse("{\"sId\":\"lisi|zhangsan\",\"toId\":\"zhangsan\",\"fId\":\"lisi\","
                + "\"fName\":\"Li Si\",\"type\":1,\"subType\":1,\"scene\":\"p2p\",\"body\":\"Hello Zhang San, welcome aboard!\"}").getAsJsonObject();
        com.google.gson.JsonObject data = new com.google.gson.JsonObject();
        data.add("msg", hello);
        // Sent once when the class is set up, before any test logs in.
        peer.send("talk", "sendMsg", data);
    }

    /**
     * The news portal on the app's own port (R.string.base_url, not a setting): StartApp serves it; the
     * tests leave the port to the news tests of other JVMs. A run whose port is taken has no news.
     */
    protected static void startNews() throws Exception {
        try {
            // A port already in use raises BindException; news then stays null, which stopServers
            // allows for.
            news = NewsServerStub.start(NEWS_PORT, 0);
            String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            news.addArticle("1", "IC", true, "Sales up in May", "<p>Sales rose by a tenth.</p>", day + " 09:00:00");
        } catch (java.net.BindException e) {
            System.out.println("News portal not served: port " + NEWS_PORT + " is in use");
        }
    }

    /** A small image of one colour (the advert's placeholder). */
    private static byte[] solidPng(int argb) throws java.io.IOException {
        // A 90 by 160 portrait image, every pixel the given colour.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(90, 160, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < image.getWidth(); x++) for (int y = 0; y < image.getHeight(); y++) image.setRGB(x, y, argb);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Each test starts logged out (the account SDK keeps its login across tests of one class). */
    @Before
    public void loggedOut() {
        MucSdk.clearLoginInfo();
    }


    @AfterClass
    public static void stopServers() throws Exception {
        peer.close();
        im.close();
        org.stop();
        mam.stop();
        live.stop();
        api.stop(0);
        files.close();
        push.close();
        mop.close();
        luckyMoney.stop();
        schedule.stop();
        serviceNo.stop();
        imm.stop(0);
        if (news != null) {
            news.stop();
        }
    }

    /** Whether a started intent is the system's permission screen (the main screen first asks for the phone state). */
    protected static boolean isPermissionRequest(Intent intent) {
        // The permission screen is an implicit intent, so it has no component, only the action.
        return intent != null && intent.getComponent() == null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction());
    }

    /**
     * Runs the main looper until the condition holds (false after the timeout); its clock moves on with the wait,
     * so delayed posts (a lazy tab's first load) run as they would on a device.
     */
    protected static boolean await(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        // The timeout is wall-clock time. Each round moves the looper's clock 20 ms, then sleeps
        // 20 ms so other threads, such as server replies, can progress.
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        // One last check after the timeout, so a condition met on the final round still counts.
        return condition.getAsBoolean();
    }

    /**
     * One finger across the view (a pager), through these fractions of its width in turn (a fraction given twice holds
     * it there), as the screen gets it; the display draws its frames while the finger moves and the page settles.
     */
    protected static void swipe(Activity activity, View view, float... stops) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View decor = activity.getWindow().getDecorView();
        // Frames are drawn to an offscreen bitmap the size of the window, so the window must
        // already be laid out and have a size.
        Canvas frame = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // Ten events per step between stops, 20 ms apart. For stops 0.9 and 0.1 there are 11
        // events: a down at 0.9, moves at 0.82 through 0.18, and an up at 0.1.
        int last = (stops.length - 1) * 10;
        for (int i = 0; i <= last; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == last ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            int s = i / 10, next = Math.min(s + 1, stops.length - 1);
            float x = at[0] + view.getWidth() * (stops[s] + (stops[next] - stops[s]) * (i % 10) / 10);
            // Event times step 20 ms, matching the looper's idle per event.
            activity.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, x, y, 0));
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            decor.draw(frame);
        }
        // Thirty more frames of 20 ms each give the page 600 ms to settle.
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            decor.draw(frame);
        }
    }

    /** The first frame Li Si's client gets that passes the test (up to 20 s); the app's main thread runs on while it waits, as on a phone. */
    protected static com.google.gson.JsonObject toPeer(java.util.function.Predicate<com.google.gson.JsonObject> test) throws InterruptedException {
        return toPeer(peer, test);
    }

    /** The first frame this client gets that passes the test (up to 20 s), the app's main thread running on meanwhile. */
    protected static com.google.gson.JsonObject toPeer(ImServerStub.Peer client, java.util.function.Predicate<com.google.gson.JsonObject> test) throws InterruptedException {
        // A one-element array carries the frame out of the lambda.
        com.google.gson.JsonObject[] frame = new com.google.gson.JsonObject[1];
        await(() -> {
            try {
                frame[0] = client.await(test, 20);
            } catch (InterruptedException e) {
                // BooleanSupplier cannot throw a checked exception, so the interrupt is rethrown
                // unchecked.
                throw new IllegalStateException(e);
            }
            return frame[0] != null;
        }, 20000);
        // Null when no frame passed the test in time.
        return frame[0];
    }
}
