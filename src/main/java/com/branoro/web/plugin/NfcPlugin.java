/*
 * Bridges Android NFC to a Cordova page through three actions: "status" reports NfcBean's status,
 * "start" asks for the NFC permission and turns on foreground dispatch, and "stop" turns dispatch
 * off. Once dispatch is on, each tag delivered to the activity reaches onNewIntent, and
 * parseMessage turns it into JSON events sent over the kept start callback. The callbacks are
 * static, so all instances share them. isStart records whether the started message has gone out,
 * and onResume uses it to run start again.
 */
package com.branoro.web.plugin;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.os.Parcelable;
import android.text.TextUtils;

import com.drarezo.log.MLog;
import com.branoro.bean.NfcBean;
import com.branoro.common.sdk.util.rxpermissions.RxPermissionsUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NfcPlugin extends CordovaPlugin {
    /**
     * Action names matched by execute; any other action falls through to the base class.
     */
    private static final String ACTION_START = "start";
    private static final String ACTION_STOP = "stop";
    private static final String ACTION_STATUS = "status";
    /**
     * Static, so every instance shares it. Each event is sent on this context with keepCallback
     * set, so the page keeps getting results from one "start" call.
     */
    private static CallbackContext startContext;
    /**
     * Only "stop" sets this, so it may be null when stopNfc runs from onDestroy.
     */
    private static CallbackContext stopContext;
    /**
     * Set true once the "nfc started!" result has been sent and reset by stopNfc. onResume reads
     * it to decide whether to run startNfc again.
     */
    private boolean isStart = false;//记录NFC状态

    // Tag Technology Parameters
    private static final String NDEF = "ndef";
    /**
     * Labels for the event JSON; NDEF_FORMATABLE and TAG_DEFAULT are passed to NfcBean.tagToJSON
     * as the event type.
     */
    private static final String NDEF_MIME = "ndef-mime";
    private static final String NDEF_FORMATABLE = "ndef-formatable";
    private static final String TAG_DEFAULT = "tag";
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // Each handled action returns true even when it answers with an error, so Cordova does not
        // report the action as unknown.
        if (TextUtils.equals(action, ACTION_STATUS)) {
            callbackContext.success(NfcBean.getStatus().value());
            return true;
        }else if (TextUtils.equals(action, ACTION_START)) {
            // Stored before the status check, so later tag events and the permission result go to
            // the latest "start" caller.
            NfcPlugin.startContext = callbackContext;
            // Only NFC_OK goes on to start dispatch; every other status ends the call with an
            // error.
            switch (NfcBean.getStatus()){
                case NFC_OK:
                    startNfc();
                    break;
                case NO_NFC:
                    callbackContext.error(NfcBean.Status.NO_NFC.value());
                    break;
                case NFC_DISABLED:
                    callbackContext.error(NfcBean.Status.NFC_DISABLED.value());
                    break;
                default:
                    callbackContext.error("start error");
            }
            return true;
        }else if (TextUtils.equals(action, ACTION_STOP)) {
            NfcPlugin.stopContext = callbackContext;
            switch (NfcBean.getStatus()){
                case NFC_OK:
                    stopNfc();
                    break;
                case NO_NFC:
                    callbackContext.error(NfcBean.Status.NO_NFC.value());
                    break;
                case NFC_DISABLED:
                    callbackContext.error(NfcBean.Status.NFC_DISABLED.value());
                    break;
                default:
                    callbackContext.error("stop error");
            }
            return true;
        }
        // Cordova's base execute returns false, which reports the action as not found.
        return super.execute(action, args, callbackContext);
    }

    /**
     * 创建pendingIntent
     */
    private PendingIntent createPendingIntent() {
        // The intent targets the running activity's own class; SINGLE_TOP makes a tag reach the
        // existing instance through onNewIntent. FLAG_MUTABLE lets the system add the tag extras
        // that parseMessage reads.
        Activity activity = cordova.getActivity();
        Intent intent = new Intent(activity, activity.getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_MUTABLE);
    }

    /**
     * 启动NFC
     */
    private void startNfc() {
        RxPermissionsUtils.request(cordova.getActivity(), Manifest.permission.NFC)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            // Null filters and null tech lists make the foreground activity
                            // receive every tag, and the adapter calls run on the main thread.
                            Observable.just(NfcAdapter.getDefaultAdapter(cordova.getActivity()))
                                    .subscribeOn(AndroidSchedulers.mainThread())
                                    .doOnNext(new Consumer<NfcAdapter>() {
                                        @Override
                                        public void accept(NfcAdapter nfcAdapter) throws Exception {
                                            PendingIntent pendingIntent = createPendingIntent();
                                            nfcAdapter.enableForegroundDispatch(cordova.getActivity(), pendingIntent, null, null);
                                        }
                                    })
                                    .subscribe(new Consumer<NfcAdapter>() {
                                        @Override
                                        public void accept(NfcAdapter nfcAdapter) throws Exception {
                                            //启动通知只能调用一次
                                            if (!isStart) {
                                                PluginResult result = new PluginResult(PluginResult.Status.OK, "nfc started!");
                                                result.setKeepCallback(true);
                                                startContext.sendPluginResult(result);
                                                isStart = true;
                                            }
                                        }
                                    });
                        } else {
                            // A denied permission ends the start callback with an error, and
                            // dispatch is never enabled.
                            startContext.error("没开启NFC权限");
                        }
                    }
                });

    }

    /**
     * 停止NFC
     */
    private void stopNfc() {
        // Also reached from onDestroy. Resetting isStart stops onResume from turning dispatch back
        // on.
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(cordova.getActivity());
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(cordova.getActivity());
        }
        if (stopContext != null) {
            stopContext.success("nfc stop");
        }
        isStart = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs only if some instance ever handled "start". An IllegalStateException from the
        // disable call is logged so it does not escape teardown.
        if (startContext != null) {
            try {
                stopNfc();
            } catch (IllegalStateException e) {
                MLog.e("NFC dispatch could not be disabled on destroy");
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Every new intent for the activity comes here. Intents with other actions match no branch
        // and send nothing.
        parseMessage(intent);
    }

    private void parseMessage(Intent intent) {

        String action = intent.getAction();
        if (action == null) {
            return;
        }

        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        Parcelable[] messages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);

        // NDEF_DISCOVERED sends one event. For TECH_DISCOVERED, each matching entry in the tag's
        // tech list sends its own event, so a list with both NdefFormatable and Ndef sends two.
        if (action.equals(NfcAdapter.ACTION_NDEF_DISCOVERED)) {

            fireNdefEvent(NDEF_MIME, Ndef.get(tag), messages);

        } else if (action.equals(NfcAdapter.ACTION_TECH_DISCOVERED)) {

            for (String tagTech : tag.getTechList()) {
                if (tagTech.equals(NdefFormatable.class.getName())) {
                    fireNdefFormatableEvent(tag);
                } else if (tagTech.equals(Ndef.class.getName())) {
                    fireNdefEvent(NDEF, Ndef.get(tag), messages);
                }
            }

        }

        // A separate if, not an else. With the wildcard dispatch set up in startNfc, tags arrive
        // with this action.
        if (action.equals(NfcAdapter.ACTION_TAG_DISCOVERED)) {
            fireTagEvent(tag);
        }

    }

    /**
     * Each fire method serializes its JSON to a string and sends it with keepCallback. Without a
     * start context the event is dropped.
     */
    private void fireNdefEvent(String type, Ndef ndef, Parcelable[] messages) {
        JSONObject json = buildNdefJSON(ndef, messages);
        String event = json.toString();
        if (startContext != null) {
            PluginResult result = new PluginResult(PluginResult.Status.OK, event);
            result.setKeepCallback(true);
            startContext.sendPluginResult(result);
        }
    }

    private void fireNdefFormatableEvent(Tag tag) {
        JSONObject json = NfcBean.tagToJSON(NDEF_FORMATABLE, tag);
        String event = json.toString();
        if (startContext != null) {
            PluginResult result = new PluginResult(PluginResult.Status.OK, event);
            result.setKeepCallback(true);
            startContext.sendPluginResult(result);
        }
    }

    private void fireTagEvent(Tag tag) {
        JSONObject json = NfcBean.tagToJSON(TAG_DEFAULT, tag);
        String event = json.toString();
        if (startContext != null) {
            PluginResult result = new PluginResult(PluginResult.Status.OK, event);
            result.setKeepCallback(true);
            startContext.sendPluginResult(result);
        }
    }

    /**
     * When ndef is null and messages were delivered, the first message is added under
     * "ndefMessage" with a type label. For example, three messages use index 0 and log "Expected
     * one ndefMessage but found 3".
     */
    JSONObject buildNdefJSON(Ndef ndef, Parcelable[] messages) {
        JSONObject json = NfcBean.ndefToJSON(ndef);
        // ndef is null for peer-to-peer
        // try parsing messages
        if (ndef == null && messages != null) {
            try {
                if (messages.length > 0) {
                    NdefMessage message = (NdefMessage) messages[0];
                    json.put("ndefMessage", NfcBean.messageToJSON(message));
                    // guessing type, would prefer a more definitive way to determine type
                    json.put("type", "NDEF Push Protocol");
                }
                if (messages.length > 1) {
                    MLog.e("Expected one ndefMessage but found " + messages.length);
                }
            } catch (JSONException e) {
                // shouldn't happen
                MLog.e("Failed to convert ndefMessage into json");
            }
        }
        return json;
    }

    @Override
    public void onResume(boolean multitasking) {
        super.onResume(multitasking);

        // Runs start again on resume once a start has succeeded. isStart is already true, so the
        // page gets no second started message.
        if (isStart){
            startNfc();
        }
    }
}
