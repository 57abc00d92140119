/*
 * Drives one upload end to end through MCFileTransferPlugin. The test signs into MucSdk, serves
 * /upload with a JDK HttpServer on a free loopback port, and binds WebService so WebAidlManger can
 * reach it. It then runs the UploadService that the plugin starts, by hand, and polls the
 * WebView's last evaluated JavaScript for the page's answer. The same plugin then reports the
 * finished task through query and turns away a file from the app's private files folder.
 */
package com.branoro.web.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.branoro.web.WebAidlManger;
import com.branoro.web.WebService;
import com.drarezo.muc.api.MucOption;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.stub.MucServerStub;
import com.sun.net.httpserver.HttpServer;

import net.gotev.uploadservice.UploadService;

import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.PluginEntry;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

/**
 * A page uploads a local file through the plugin; the file reaches the server and the page gets the server's answer. A
 * file of the app's own data folder is not uploaded: the page hears an error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MCFileTransferPluginTest {

    @Test
    public void uploadedFileReachesTheServerAndThePageHearsTheAnswer() throws Exception {
        // MucSdk is set up because the upload request must carry its access token, which is
        // checked further down.
        MucServerStub muc = MucServerStub.start("up-key", 0);
        muc.addAccount("bob", "secret", "Bob");
        MucOption option = new MucOption();
        option.appKey = "up-key";
        option.host = muc.host();
        MucSdk.init(RuntimeEnvironment.getApplication(), option);
        MucSdk.getInstance().pwdLogin("bob", "secret").blockingFirst();
        StringBuilder received = new StringBuilder();
        // Port 0 lets the system pick a free port, which getAddress later reports when the url is
        // built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/upload", exchange -> {
            // Records the accessToken header followed by the raw request body, so received starts
            // with the token and then the multipart body's leading "--" boundary.
            received.append(exchange.getRequestHeaders().getFirst("accessToken")).append(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] answer = "{\"fileId\":\"f1\"}".getBytes(StandardCharsets.UTF_8);
            // The content length equals the answer's byte count; this JSON comes back to the page
            // as the callback field.
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // Binding WebService in the shadow application returns the service's real binder, so
            // WebAidlManger talks to it in the same process.
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WebService.class),
                    Robolectric.setupService(WebService.class).onBind(new Intent()));
            // The bind must happen before the plugin runs, since the upload goes through
            // WebAidlManger.
            WebAidlManger.bindService(app);
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            WebView webView = new WebView(activity);
            CordovaWebViewImpl appView = new CordovaWebViewImpl(webView);
            appView.init(new CordovaInterfaceImpl(activity), Collections.singletonList(
                    new PluginEntry("MCFileTransferPlugin", MCFileTransferPlugin.class.getName(), false)), new CordovaPreferences());
            // The file sits in the external cache folder, outside the private files folder the
            // plugin refuses.
            File file = new File(activity.getExternalCacheDir(), "report.txt");
            Files.write(file.toPath(), "quarterly report".getBytes(StandardCharsets.UTF_8));
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/upload";
            // The arguments are one object holding the target url and a list of file paths.
            JSONObject args = new JSONObject().put("url", url).put("files", new JSONArray().put(file.getPath()));
            appView.getPluginManager().exec("MCFileTransferPlugin", "upload", "Up1", new JSONArray().put(args).toString());

            // Robolectric records started services without running them, so the test finds the
            // UploadService intent among the started ones.
            Intent upload = shadowOf(app).getAllStartedServices().stream()
                    .filter(i -> UploadService.class.getName().equals(i.getComponent().getClassName())).findFirst().get();
            // resolveService checks that the manifest declares the service, so the intent would
            // resolve on a device.
            assertNotNull(app.getPackageManager().resolveService(upload, 0));
            // Creates the service and delivers the start command itself, which begins the actual
            // HTTP upload.
            Robolectric.buildService(UploadService.class, upload).create().startCommand(0, 1);
            String js = null;
            // Polls for up to 20000 ms, idling the main looper every 50 ms, because the upload
            // runs off the main thread and posts its result back.
            for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(50)) {
                shadowOf(Looper.getMainLooper()).idle();
                js = shadowOf(webView).getLastEvaluatedJavascript();
                if (js != null) break;
            }
            assertTrue(received.toString(), received.toString().startsWith(MucSdk.accessToken() + "--") && received.toString().contains("quarterly report"));
            JSONObject result = new JSONObject().put("file", file.getPath()).put("callback", "{\"fileId\":\"f1\"}");
            // Success pairs the local path with the server's reply as a string, and keepCallback
            // is true.
            assertEquals("cordova.callbackFromNative(\"Up1\",true,1,[" + result + "],true);", js);
            // query with an empty argument list returns the tasks; the finished upload shows a
            // process field and state finish, with keepCallback false.
            appView.getPluginManager().exec("MCFileTransferPlugin", "query", "Up2", "[]");
            shadowOf(Looper.getMainLooper()).idle();
            js = shadowOf(webView).getLastEvaluatedJavascript();
            assertTrue(js, js.startsWith("cordova.callbackFromNative(\"Up2\",true,1,[[{\"process\"") && js.endsWith("\"state\":\"finish\"}]],false);"));

            // A file in getFilesDir, the app's private folder, must be answered with an error
            // after a single looper idle.
            File own = new File(activity.getFilesDir(), "notes.txt");
            Files.write(own.toPath(), "notes".getBytes(StandardCharsets.UTF_8));
            args = new JSONObject().put("url", url).put("files", new JSONArray().put(own.getPath()));
            appView.getPluginManager().exec("MCFileTransferPlugin", "upload", "Up3", new JSONArray().put(args).toString());
            shadowOf(Looper.getMainLooper()).idle();
            js = shadowOf(webView).getLastEvaluatedJavascript();
            assertTrue(js, js.startsWith("cordova.callbackFromNative(\"Up3\",false,"));
        } finally {
            // Stopping inside finally keeps the HTTP server from outliving a failed assertion.
            server.stop(0);
        }
    }
}
