/*
 * Lets a user pick a nearby Wi-Fi hotspot, join it, write the scanned SN code to the device behind
 * it over a socket, read it back to check it, and then restart that device. onCreate reads the SN
 * from the intent and starts a ConnectManger on the main looper, and init checks the SN and starts
 * a repeating scan. The inner SnCodeProfession handler acts as listener for list clicks,
 * connection and packet events, the dialog button and dialog closing. It drives the write, read
 * and restart steps through the shared recordOption field, using delayed messages as timeouts.
 */
package com.branoro.other.sncode.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.util.ToastUtils;
import com.branoro.ConnectApplication;
import com.branoro.activity.McBaseActivity;
import com.branoro.commonui.CommonApplication;
import com.branoro.connect.R;
import com.branoro.other.sncode.adapter.WifiapAdapter;
import com.branoro.other.sncode.bean.SnRecordInfo;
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 标注SN界面.
 */

public class StampWifiapActivity extends McBaseActivity {

    /**
     * Intent extra key for the scanned SN; onCreate copies its value into scanSnValue.
     */
    public static final String EXTRA_SALE_SN = "sn_code";
    //deviceSN
    @BindView(R.id.device_sn)
    TextView deviceSN;
    //扫描sn得
    String scanSnValue;
    //wifi列表
    @BindView(R.id.wifi_hot)
    ListView wifiHot;
    private WifiapAdapter adapter;

    private WifiManager wifiManager;
    //socket连接管理器
    private ConnectManger connectManger;
    private SnCodeProfession snCodeProfession;

    /**
     * Dialog id passed to showDialog and matched in onCreateDialog and onPrepareDialog.
     */
    private final int SN_COND_DIALOG = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_sn_code);
        ButterKnife.bind(this);

        //消息循环
        connectManger = new ConnectManger(this.getMainLooper());
        // Started before init runs; its connection and packet listeners are attached later in
        // init, and only when the SN passes the check.
        connectManger.start();

        //初始化字段
        snCodeProfession = new SnCodeProfession();
        //创建指令工厂
        PacketFactory.init(true);
        //获得扫描的sn
        scanSnValue = getIntent().getStringExtra(EXTRA_SALE_SN);
        // If the SN is missing or fails PacketFactory.checkSnValue, init shows a toast and
        // finishes before any scan starts.
        checkAndInit();
    }

    void checkAndInit() {
        init(false);
    }


    /**
     * With alreadyWrite true the activity shows a toast and finishes; checkAndInit always passes
     * false, so from there the SN check decides the branch.
     */
    void init(boolean alreadyWrite) {
        //如果已经写过
        if (alreadyWrite) {
            ToastUtils.showShort(CommonApplication.getApp(), getString(R.string.sn_wifi_tip_more));
            finish();
            return;
        } else if (PacketFactory.checkSnValue(scanSnValue)) {
            //如果扫描成功
            deviceSN.setText(scanSnValue);

            //获取wifi管理器
            wifiManager = (WifiManager) getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            //如果未连接wifi并且wifi是关闭的
            if (!WifiUtil.isWifiConnect(this) && !wifiManager.isWifiEnabled()) {
                // Wi-Fi is switched on only when the phone is neither connected nor has Wi-Fi
                // enabled, so an existing connection is left alone.
                wifiManager.setWifiEnabled(true);
            }

            adapter = new WifiapAdapter(this);
            wifiHot.setAdapter(adapter);

            // One SnCodeProfession instance gets list clicks, connection events and packets, so
            // all of them read and change the same step state.
            wifiHot.setOnItemClickListener(snCodeProfession);
            connectManger.setOnConnectionLinstener(snCodeProfession);
            connectManger.setOnPacketLinstener(snCodeProfession);

            //开启wifi刷新定时器
            snCodeProfession.startCheckWifi();
        } else {

            ToastUtils.showShort(CommonApplication.getApp(), getString(R.string.sn_wifi_tip_scan_fail));
            finish();
        }
    }

    /**
     * Returns the date only, with no time of day, in the device's default time zone.
     */
    private String getCurrentTime() {
        //获取当前日期
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);

    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case SN_COND_DIALOG:
                // Android builds this dialog once per id and reuses it, so the views are looked up
                // once; state for each showing is reset in onPrepareDialog.
                return snCodeProfession.createSnCodeDialog(this);
            default:
                return super.onCreateDialog(id);
        }

    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            case SN_COND_DIALOG:
                // Runs before every display, so a reopened dialog starts again with a disabled
                // button and the waiting text.
                snCodeProfession.prepareSnCodeDialog();
                break;
            default:
                super.onPrepareDialog(id, dialog);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // This stops the connection manager's loop and removes messages still queued on the
        // SnCodeProfession handler.
        snCodeProfession.removeCallbacksAndMessages(null);
        connectManger.quit();
        super.onDestroy();
    }

    /**
     * 获取wifi列表
     */
    void getWifiList() {
        // The scan request runs on an IO thread; the list is then refreshed on the main thread
        // from getScanResults, which returns the latest results the system holds, possibly from an
        // earlier scan.
        Observable.just("").subscribeOn(Schedulers.io())
                .map(new Function<String, Object>() {
                    @Override
                    public Object apply(String s) throws Exception {
                        // With Wi-Fi off no scan is requested, but the adapter is still refreshed
                        // with whatever getScanResults returns.
                        if (wifiManager.isWifiEnabled()) {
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

    /**
     * Replaces the adapter data; onItemClick looks up the tapped hotspot by position in this same
     * list.
     */
    void refreshAdapter(List<ScanResult> list) {
        adapter.setData(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getActionBarTitle() {
        return R.string.sn_wifi_title;
    }


    /**
     * Created on the main thread in onCreate, so this Handler posts to and handles messages on the
     * main looper. Its fields hold the state of one write session and are shared by every callback
     * below.
     */
    private class SnCodeProfession extends Handler implements OnConnectionLinstener,
            OnPacketLinstener, View.OnClickListener, DialogInterface.OnDismissListener,
            DialogInterface.OnCancelListener, AdapterView.OnItemClickListener {
        /**
         * Message codes for handleMessage. MESSAGE_CHECK_SNCODE has the value 2, the same as the
         * Read step flag below.
         */
        private final int MESSAGE_CHECK_WIFI = 1;
        //检测sn是否写入
        private final int MESSAGE_CHECK_SNCODE = 2;
        //读取指令返回超时
        private final int MESSAGE_READ_RETURN_TIME_OUT = 3;
        //重启指令返回超时
        private final int MESSAGE_RESTART_RETURN_TIME_OUT = 4;

        //写入标志
        private final int Write = 1;
        //读取标志
        private final int Read = 2;
        //重启标志
        private final int Restart = 3;

        //Wifi检测间隔时间2s
        private final long WIFI_DELLAY_TIME = 1000 * 2;
        //SNCODE检测间隔时间5s
        private final long SN_DELLAY_TIME = 5000;

        /**
         * The start times record when the last read or restart packet was sent. recordReadCount
         * counts read retries since the last write, and recordOption is the step of the current
         * command.
         */
        private long readStartTime = 0;
        private long restartStartTime = 0;
        private int recordReadCount = 0;
        private int recordOption = Write;

        private String ssid;
        //TextView设备SSID
        private TextView ssidTV;
        //TextView设备SN
        private TextView snCodeTV;
        //状态及发送按钮
        private Button stateAndSendPacketBN;

        /**
         * 开启wifi刷新定时器监测附近是否有模块存在.
         * {@link #handleMessage(Message)}
         */
        public void startCheckWifi() {
            sendEmptyMessage(MESSAGE_CHECK_WIFI);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_CHECK_WIFI://wifi检测
                    getWifiList();
                    // Reschedules itself, so scanning repeats every 2 s until onDestroy removes
                    // the handler's messages.
                    sendEmptyMessageDelayed(MESSAGE_CHECK_WIFI, WIFI_DELLAY_TIME);
                    break;
                case MESSAGE_CHECK_SNCODE://检测sn是否写入
                    //发送读取指令
                    checkAndSendSocketPacket(MESSAGE_CHECK_SNCODE);
                    break;
                case MESSAGE_READ_RETURN_TIME_OUT://读取超时
                    // Acts only when more than SN_DELLAY_TIME has passed since the last read
                    // packet was sent.
                    if (System.currentTimeMillis() - readStartTime > SN_DELLAY_TIME) {
                        // The count is reset to 0 at each write. The first two timeouts raise it
                        // to 1 and then 2, with a resend each time, and the third ends the
                        // activity, so up to three read packets follow one write.
                        if (recordReadCount < 2) {
                            //读取次数++;
                            recordReadCount++;

                            checkAndSendSocketPacket(Read);
                        } else {
                            //亲 请检查模块和手机是否正常连接,如果模块有正常返回SN请提供log。
                            ToastUtils.showShort(StampWifiapActivity.this, getString(R.string.sn_tip_write_failure));
                            finish();
                        }
                    }
                    break;
                case MESSAGE_RESTART_RETURN_TIME_OUT:
                    // Unlike a read, a restart is not retried: the first timeout ends the
                    // activity.
                    if (System.currentTimeMillis() - restartStartTime > SN_DELLAY_TIME) {
                        // 重启命令超时
                        ToastUtils.showShort(StampWifiapActivity.this, getString(R.string.sn_tip_restart_failure));
                        finish();
                    }

                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }

        /**
         * 新建SNCODE设备写入弹窗.
         * <p>当前有效的操作如下：
         *      <li>{@link #onCancel(DialogInterface)}</li>
         *      <li>{@link #onDismiss(DialogInterface)}</li>
         *      <li>{@link #onClick(View)} 状态按钮相应的各种情况</li>
         *      <li>{@link #prepareSnCodeDialog()}</li>
         * <p>点击弹窗外部不会关闭弹窗.
         */
        public Dialog createSnCodeDialog(Context context) {

            Dialog dialog = new Dialog(context, com.lemon.live.R.style.McAlertDialogStyle);
            //获取dialog视图
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The inflated view's text fields and button are kept in fields so prepareSnCodeDialog
            // and the callbacks can update them later.
            View view = inflater.inflate(R.layout.view_sn_code_dialog, null);

            ssidTV = (TextView) view.findViewById(R.id.ssid);
            snCodeTV = (TextView) view.findViewById(R.id.sn);

            //初始化dialog
            stateAndSendPacketBN = (Button) view.findViewById(R.id.state_and_send_packet);
            // Clicks go to onClick, which acts only while recordOption is Write.
            stateAndSendPacketBN.setOnClickListener(this);
            dialog.setContentView(view);
            final Window window = dialog.getWindow();
            final WindowManager.LayoutParams attributes = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            attributes.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics());
            attributes.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics());
            attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
            dialog.setOnDismissListener(this);
            dialog.setOnCancelListener(this);
            // The Back key can still cancel the dialog, which reaches onCancel and closes the
            // connection.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

        public void setSsid(String ssid) {
            this.ssid = ssid;
        }


        /**
         * 打开SOCKET连接，当前为空实现.
         */

        public void sendOpenSocketMessage() {

        }


        /**
         * 在{@link StampWifiapActivity#onPrepareDialog(int, Dialog)}中调用.
         * <p>当前有效的操作如下：
         *      <li>{@link #onClick(View)} 状态按钮相应的各种情况</li>
         */
        public void prepareSnCodeDialog() {
            // ssid was set by onItemClick just before showDialog.
            ssidTV.setText(ssid);
            snCodeTV.setText(scanSnValue);
            // The button stays disabled until onConnected enables it.
            stateAndSendPacketBN.setEnabled(false);
            stateAndSendPacketBN.setText(getString(R.string.sn_tip_connect_waiting));
            sendOpenSocketMessage();
        }

        ///////////////////OnConnectionLinstener/////////////////////
        /**
         * 当连接onConnected.
         * <p>将标志位{@link #recordOption}设为写入并启用状态按钮
         */
        @Override
        public void onConnected() {

            // Before the dialog has been created the button field is null, and then nothing
            // changes, including recordOption.
            if (stateAndSendPacketBN != null) {
                //设置当前处于写入状态
                //此处不会立即写入，等待用户点击按钮后写入
                recordOption = Write;
                stateAndSendPacketBN.setEnabled(true);
                stateAndSendPacketBN.setText(getString(R.string.sn_tip_connect));
            }
        }

        /**
         * Every branch schedules a follow-up message 5 s after a send. A write does not wait for a
         * reply; it schedules the read-back check, while a read or a restart stores its send time
         * and schedules its timeout.
         */
        @Override
        public void onSend(PacketFactory.Packet packet) {
              /*
            发送已经成功.

            @param packet 需要发送的数据包.
         */
            if (recordOption == Read) {
                //获得当前时间
                readStartTime = System.currentTimeMillis();
                //检测SNCODE
                sendEmptyMessageDelayed(MESSAGE_READ_RETURN_TIME_OUT, 5 * 1000);
            } else if (recordOption == Write) {
                // Resetting here gives each new write the full number of read retries.
                recordReadCount = 0;
                sendEmptyMessageDelayed(MESSAGE_CHECK_SNCODE, 5 * 1000);
            } else if (recordOption == Restart) {
                restartStartTime = System.currentTimeMillis();
                sendEmptyMessageDelayed(MESSAGE_RESTART_RETURN_TIME_OUT, 5 * 1000);
            }
        }

        ///////////////////OnPacketLinstener/////////////////////
        @Override
        public void onRecevie(PacketFactory.Packet packet) {
                /*
            收到数据包.

            @param packet 接收到的数据包.
         */
            if (recordOption == Read) {
                // Removing the pending timeout means a reply within 5 s stops further read
                // retries.
                removeMessages(MESSAGE_READ_RETURN_TIME_OUT);
                // A 22-character SN must match the returned SN exactly. For a 32-character SN only
                // the first 28 characters are compared, so a reply that differs only in the last
                // four still counts as a match.
                if (scanSnValue.length() == 22) {
                    if (scanSnValue.equals(packet.getSnCode())) {
                        checkAndSendSocketPacket(Restart);
                    } else {
                        // On a mismatch no packet is sent and no timeout is pending, so the
                        // session waits with the reconnect text shown.
                        stateAndSendPacketBN.setText(getString(R.string.sn_wifi_tip_reconnect));
                    }
                } else if (scanSnValue.length() == 32) {

                    // A missing or shorter returned SN is treated as a mismatch.
                    String back = packet.getSnCode();
                    if (back != null && back.length() >= 28 && scanSnValue.substring(0, 28).equals(back.substring(0, 28))) {
                        checkAndSendSocketPacket(Restart);
                    } else {
                        stateAndSendPacketBN.setText(getString(R.string.sn_wifi_tip_reconnect));
                    }
                }

            } else if (recordOption == Restart) {
                removeMessages(MESSAGE_RESTART_RETURN_TIME_OUT);
                // Success needs a reply of the restart type; any other reply shows a failure toast
                // and leaves the activity open with the timeout already removed.
                if (PacketFactory.isMessageTypeRestart(packet)) {

                    SnRecordInfo info = new SnRecordInfo();
                    info.setSn(scanSnValue);
                    info.setUid(ConnectApplication.getInstance().getUid());
                    info.setTime(getCurrentTime());
                    ToastUtils.showShort(StampWifiapActivity.this, getString(R.string.sn_wifi_tip));
                    finish();
                } else {
                    ToastUtils.showShort(StampWifiapActivity.this, getString(R.string.sn_wifi_restart_fail));
                }
            }
        }

        /**
         * 根据记录选项发送对应指令.
         */
        private void checkAndSendSocketPacket(int record) {

            // Only SNs of length 22 or 32 are sent. For any other length a toast is shown and
            // nothing is sent, yet recordOption still takes the new value; a null SN leaves
            // recordOption unchanged.
            if (scanSnValue != null) {
                if ((scanSnValue.length() != 22) && (scanSnValue.length() != 32)) {
                    ToastUtils.showShort(StampWifiapActivity.this, getString(R.string.sn_tip_args_error));
                } else {
                    PacketFactory.Packet packet = null;
                    if (record == Restart) {
                        packet = PacketFactory.createPacketForRestart(scanSnValue);
                    } else {
                        // The flag is true for a write and false for a read, including the read
                        // sent for MESSAGE_CHECK_SNCODE.
                        packet = PacketFactory.
                                createPacketForTransmit(scanSnValue, record == Write);
                    }

                    connectManger.send(packet);
                }
                // Assigned after the packet is handed to connectManger; onSend and onRecevie
                // branch on this value.
                recordOption = record;
            } else {
                ToastUtils.showShort(StampWifiapActivity.this, getString(R.string.sn_tip_args_error));
            }
        }

        /////////////////OnItemClickListener//////////////////
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Joins the tapped hotspot with a fixed WPA2 key; the dialog opens only when
            // connectWifi reports success.
            if (wifiManager.isWifiEnabled()) {
                //获取当前热点
                ScanResult device = adapter.getItem(position);
                //连接wifi
                boolean isConsult =
                        WifiUtil.connectWifi(wifiManager, device.SSID, "12345678",
                                WifiUtil.WifiCipherType.WIFICIPHER_WPA2);
                //如果连接成功
                if (isConsult) {
                    snCodeProfession.setSsid(device.SSID);

                    showDialog(SN_COND_DIALOG);
                } else {
                    ToastUtils.showShort(StampWifiapActivity.this, getString(R.string.sn_tip_connect_failure));
                }
            } else {
                ToastUtils.showShort(StampWifiapActivity.this, getString(R.string.sn_tip_enable_wifi));
            }
        }


        ///////////////////OnClickListener/////////////////////
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.state_and_send_packet:
                    // The button is disabled at once and recordOption leaves Write when the packet
                    // goes out, so a write is sent only once per connection.
                    if (recordOption == Write) {
                        //按钮显示等待写入
                        stateAndSendPacketBN.setEnabled(false);
                        stateAndSendPacketBN.setText(getString(R.string.sn_tip_wait));
                        //发送写入SNcode
                        checkAndSendSocketPacket(Write);
                    }
                    break;
                default:
                    break;
            }
        }

        /////////////////////DialogInterface////////////////////
        @Override
        public void onDismiss(DialogInterface dialog) {
            //关闭连接
            connectManger.close();
        }

        /**
         * Both cancelling and dismissing the dialog close the socket connection, so another write
         * needs another hotspot tap.
         */
        @Override
        public void onCancel(DialogInterface dialog) {
            //关闭连接
            connectManger.close();
        }
    }

}
