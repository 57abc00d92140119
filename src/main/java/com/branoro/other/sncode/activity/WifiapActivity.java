/*
 * Takes an SN string from the launching intent, lists nearby Wi-Fi networks every 5 seconds, joins
 * the network the user picks, and over a socket connection writes the SN to the device and then
 * reads it back to check it. The inner SnCodeProfession handler holds the shared state and is the
 * list click listener, the connection and packet listener, and the dialog listener. The flow is:
 * onConnected enables the dialog button, a click sends a write, onSend for a write schedules a
 * read-back 5 seconds later, and onSend for a read arms a timeout. onRecevie compares the returned
 * SN and closes the activity on a match. A read that gets no reply is resent twice before the
 * activity gives up.
 */
package com.branoro.other.sncode.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.util.ToastUtils;
import com.branoro.activity.McBaseActivity;
import com.branoro.connect.R;
import com.branoro.other.sncode.adapter.WifiapAdapter;
import com.branoro.other.sncode.socket.ConnectManger;
import com.branoro.other.sncode.socket.OnConnectionLinstener;
import com.branoro.other.sncode.socket.OnPacketLinstener;
import com.branoro.other.sncode.socket.PacketFactory;
import com.branoro.other.sncode.socket.WifiUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class WifiapActivity extends McBaseActivity {

    /**
     * Intent extra key under which the caller passes the scanned SN; it is read once in onCreate.
     */
    public static final String EXTRA_SALE_SN = "sn_code";
    @BindView(R.id.device_sn)
    TextView deviceSN;
    @BindView(R.id.wifi_hot)
    ListView wifiHot;

    private WifiManager wifiManager;

    private WifiapAdapter adapter;
    private SnCodeProfession snCodeProfession;
    private ConnectManger connectManger;

    /**
     * Dialog id passed to showDialog; onCreateDialog and onPrepareDialog both switch on it.
     */
    private final int SnCondDialog = 1;

    /**
     * May be null if the extra is absent; the packet code later accepts only lengths 22 and 32.
     */
    String scanSnValue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_sn_code);
        ButterKnife.bind(this);

        // Started before afterViews attaches the listeners, and quit in onDestroy.
        connectManger = new ConnectManger(Looper.getMainLooper());
        connectManger.start();

        snCodeProfession = new SnCodeProfession();

        // Initialised here, before afterViews calls checkSnValue and before any packet is built.
        PacketFactory.init(false);

        scanSnValue = getIntent().getStringExtra(EXTRA_SALE_SN);

        afterViews();
    }


    void afterViews() {
        // An invalid SN only shows a toast and finishes, so the adapter, the listeners and the
        // scan loop are never set up.
        if (PacketFactory.checkSnValue(scanSnValue)) {
            deviceSN.setText(scanSnValue);

            wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

            // The radio is switched on only when the device is neither connected nor Wi-Fi
            // enabled.
            if (!WifiUtil.isWifiConnect(this) && !wifiManager.isWifiEnabled()) {
                wifiManager.setWifiEnabled(true);
            }

            adapter = new WifiapAdapter(this);

            wifiHot.setAdapter(adapter);
            // One SnCodeProfession instance serves list clicks and the socket callbacks, so
            // recordOption and the retry counters are shared between them.
            wifiHot.setOnItemClickListener(snCodeProfession);

            connectManger.setOnConnectionLinstener(snCodeProfession);
            connectManger.setOnPacketLinstener(snCodeProfession);

            // Starts the scan loop, which keeps rescheduling itself until onDestroy removes the
            // handler's messages.
            snCodeProfession.startCheckWifi();
        } else {
            ToastUtils.showShort(this, getString(R.string.sn_wifi_tip_scan_fail));
            finish();
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case SnCondDialog:
                // showDialog caches the dialog this returns, so it is built once and
                // onPrepareDialog refreshes it on each show.
                return snCodeProfession.createSnCodeDialog(this);
        }
        return super.onCreateDialog(id);
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            case SnCondDialog:
                snCodeProfession.prepareSnCodeDialog();
                break;
            default:
                super.onPrepareDialog(id, dialog);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        connectManger.quit();
        // Drops any pending scan, read-back or timeout message so none of them runs after
        // destruction.
        snCodeProfession.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * A handler created on the main thread in onCreate, so its delayed messages run on the UI
     * thread. recordOption records the phase: Write until a write is sent, and Read once a
     * read-back has been sent.
     */
    private class SnCodeProfession extends Handler implements
            OnConnectionLinstener,
            OnPacketLinstener,
            View.OnClickListener,
            DialogInterface.OnDismissListener,
            DialogInterface.OnCancelListener,
            AdapterView.OnItemClickListener {

        private final int MESSAGE_CHECK_WIFI = 1;
        private final int MESSAGE_CHECK_SNCODE = 2;
        private final int MESSAGE_READ_RETURN_TIME_OUT = 3;

        /**
         * This 5000 ms value sets the scan period, the pause between write and read-back, and the
         * read timeout.
         */
        private final long WIFI_DELLAY_TIME = 5 * 1000;

        private final long SN_DELLAY_TIME = 5 * 1000;

        private TextView ssidTV;
        private TextView snCodeTV;
        private Button stateAndSendPacketBN;

        /**
         * Set when a read packet is sent and checked when the timeout message fires.
         */
        private long readStartTime = 0;

        /**
         * Reset to 0 each time a write is sent. Two retries are allowed, so the device gets at
         * most three read requests per write.
         */
        private int recordReadCount = 0;

        private String ssid;

        private final int Write = 1;
        private final int Read = 2;
        /**
         * onConnected resets this to Write, and checkAndSendSocketPacket sets it to the option it
         * sent.
         */
        private int recordOption = Write;

        public void startCheckWifi() {
            sendEmptyMessage(MESSAGE_CHECK_WIFI);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_CHECK_WIFI: {
                    getWifiList();
                    // Reschedules itself, so scanning repeats every 5 seconds while the activity
                    // lives.
                    sendEmptyMessageDelayed(MESSAGE_CHECK_WIFI, WIFI_DELLAY_TIME);
                }

                break;

                case MESSAGE_CHECK_SNCODE:
                    checkAndSendSocketPacket(Read);
                    break;

                case MESSAGE_READ_RETURN_TIME_OUT:

                    // Acts only if more than 5 seconds have passed since the last read. Each retry
                    // sends a new read, whose onSend records a new start time and schedules a new
                    // timeout.
                    if (System.currentTimeMillis() - readStartTime > WIFI_DELLAY_TIME) {
                        // A count of 0 or 1 still allows a retry; at 2 the write is reported as
                        // failed and the activity closes.
                        if (recordReadCount < 2) {
                            recordReadCount++;
                            checkAndSendSocketPacket(Read);
                        } else {
                            ToastUtils.showShort(WifiapActivity.this, getString(R.string.sn_tip_write_failure));
                            WifiapActivity.this.finish();
                        }
                    }

                    break;
            }

            super.handleMessage(msg);
        }

        public Dialog createSnCodeDialog(Context context) {
            Dialog dialog = new Dialog(context, com.lemon.live.R.style.McAlertDialogStyle);

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View contentView = inflater.inflate(R.layout.view_sn_code_dialog, null);

            ssidTV = (TextView) contentView.findViewById(R.id.ssid);
            snCodeTV = (TextView) contentView.findViewById(R.id.sn);
            stateAndSendPacketBN = (Button) contentView.findViewById(R.id.state_and_send_packet);
            // The button's clicks come to onClick, which acts only in Write mode.
            stateAndSendPacketBN.setOnClickListener(this);

            dialog.setContentView(contentView);

            Window window = dialog.getWindow();
            WindowManager.LayoutParams wmLayoutParams = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            wmLayoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics());
            wmLayoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics());

            wmLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            wmLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wmLayoutParams);

            // Whether the dialog is dismissed or cancelled, the connection is closed.
            dialog.setOnDismissListener(this);
            dialog.setOnCancelListener(this);

            // A touch outside does not close the dialog, but the back key still cancels it and so
            // reaches onCancel.
            dialog.setCanceledOnTouchOutside(false);

            return dialog;
        }

        /**
         * 设置 当前连接的wifi的名称
         */
        public void setSsid(String ssid) {
            this.ssid = ssid;
        }

        /**
         * 在弹出sn 条形码 显示界面后， 调用此方法
         */
        public void prepareSnCodeDialog() {
            // The views were assigned in createSnCodeDialog, which runs before the first prepare,
            // so they are non-null here.
            ssidTV.setText(ssid);
            snCodeTV.setText(scanSnValue);

            // The button stays disabled until onConnected enables it.
            stateAndSendPacketBN.setEnabled(false);
            stateAndSendPacketBN.setText(getString(R.string.sn_tip_connect_waiting));

            sendOpenSocketMessage();
        }

        public void sendOpenSocketMessage() {
        }

        @Override
        public void onConnected() {
            // The null check covers a connection callback that arrives before the dialog has ever
            // been created.
            if (stateAndSendPacketBN != null) {
                recordOption = Write;

                stateAndSendPacketBN.setEnabled(true);
                stateAndSendPacketBN.setText(getString(R.string.sn_tip_connect));
            }
        }

        @Override
        public void onSend(PacketFactory.Packet packet) {
            // In Read mode this arms the reply timeout. In Write mode it resets the retry count
            // and schedules the read-back.
            if (recordOption == Read) {
                readStartTime = System.currentTimeMillis();
                sendEmptyMessageDelayed(MESSAGE_READ_RETURN_TIME_OUT, WIFI_DELLAY_TIME);
            } else if (recordOption == Write) {
                recordReadCount = 0;

                sendEmptyMessageDelayed(MESSAGE_CHECK_SNCODE, WIFI_DELLAY_TIME);
            }
        }

        @Override
        public void onRecevie(PacketFactory.Packet packet) {
            // Replies are examined only in Read mode; a packet received in Write mode is ignored.
            if (recordOption == Read) {
                // Cancels the pending timeout so an answered read is not retried.
                removeMessages(MESSAGE_READ_RETURN_TIME_OUT);

                // A 22-character SN must match exactly. For a 32-character SN only the first 28
                // characters are compared, so a returned value that has those same 28 characters,
                // whatever its last four, counts as a match.
                if (scanSnValue.length() == 22) {

                    if (scanSnValue.equals(packet.getSnCode())) {
                        ToastUtils.showShort(WifiapActivity.this, getString(R.string.sn_wifi_tip));
                        WifiapActivity.this.finish();
                    } else {
                        // On a mismatch the dialog stays open and shows the reconnect text.
                        stateAndSendPacketBN.setText(getString(R.string.sn_wifi_tip_reconnect));
                    }

                } else if (scanSnValue.length() == 32) {
                    String scan = scanSnValue.substring(0, 28);
                    // A missing or shorter returned SN is treated as a mismatch.
                    String back = packet.getSnCode();
                    if (back != null && back.length() >= 28 && scan.equals(back.substring(0, 28))) {
                        ToastUtils.showShort(WifiapActivity.this, getString(R.string.sn_wifi_tip));
                        WifiapActivity.this.finish();
                    } else {
                        stateAndSendPacketBN.setText(getString(R.string.sn_wifi_tip_reconnect));
                    }
                }

            }
        }

        private void checkAndSendSocketPacket(int option) {
            if (scanSnValue != null) {

                // Any other length gets an error toast and sends nothing, though recordOption is
                // still set below.
                if (scanSnValue.length() == 22 || scanSnValue.length() == 32) {
                    // The second argument is true for a write and false for a read-back.
                    PacketFactory.Packet packet = PacketFactory.createPacketForTransmit(scanSnValue, option == Write);

                    connectManger.send(packet);
                } else {
                    ToastUtils.showShort(WifiapActivity.this, getString(R.string.sn_tip_args_error));
                }

                recordOption = option;

            } else {
                ToastUtils.showShort(WifiapActivity.this, getString(R.string.sn_tip_args_error));
            }
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // While Wi-Fi is disabled a click only shows a toast.
            if (wifiManager.isWifiEnabled()) {

                ScanResult result = adapter.getItem(position);

                //TODO 需要动态更改密码
                if (WifiUtil.connectWifi(wifiManager, result.SSID, "12345678", WifiUtil.WifiCipherType.WIFICIPHER_WPA2)) {
                    // The SSID is stored before showDialog because onPrepareDialog copies it into
                    // the dialog.
                    snCodeProfession.setSsid(result.SSID);

                    showDialog(SnCondDialog);
                } else {
                    ToastUtils.showShort(WifiapActivity.this, getString(R.string.sn_tip_connect_failure));
                }

            } else {
                ToastUtils.showShort(WifiapActivity.this, getString(R.string.sn_tip_enable_wifi));
            }
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            // Clicks count only in Write mode. Disabling the button blocks repeated writes until
            // onConnected enables it again.
            if (id == R.id.state_and_send_packet && recordOption == Write) {
                stateAndSendPacketBN.setEnabled(false);
                checkAndSendSocketPacket(Write);
            }
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            connectManger.close();
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            connectManger.close();
        }
    }


    void getWifiList() {

        // The scan is started on an IO thread, and the results are read and handed to the adapter
        // on the main thread. getScanResults can still return the previous scan's list.
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(new Function<String, Object>() {
                    @Override
                    public Object apply(String s) throws Exception {
                        if (wifiManager.isWifiEnabled()) {
                            //只有打开了wifi，才有必要startScan
                            wifiManager.startScan();
                        }
                        return new Object();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        refreshAdapter(wifiManager.getScanResults());
                    }
                });
    }


    void refreshAdapter(List<ScanResult> scanResults) {
        adapter.setData(scanResults);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getActionBarTitle() {
        return R.string.wifiap_activity_title;
    }
}
