/*
 * Holds one process-wide finder that wraps the default Bluetooth adapter, starts device discovery,
 * and passes each device found to a single listener. The expected order is getFinder, then
 * setClientListener, optionally openBTAdapter, then searchtBTDevice. cancleSearchDev stops
 * discovery, unregisters the receiver and drops the listener, so a later search needs a fresh
 * setClientListener.
 */
package com.branoro.web.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 蓝牙设备搜索：打开蓝牙适配器，搜索附近设备，每找到一个设备通知监听者
 */
@SuppressLint("MissingPermission")
public class BTDeviceFinder {

    public interface OnDeviceFoundListener {
        void onDevieFound(BluetoothDevice device);
    }

    private static BTDeviceFinder finder;

    private final Context context;
    /**
     * Null when the device has no Bluetooth; every method that uses it checks for that first.
     */
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    private OnDeviceFoundListener listener;
    /**
     * Makes sure the receiver is registered once and unregistered only while registered, because
     * unregisterReceiver throws for a receiver that is not registered.
     */
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device != null && listener != null) {
                    listener.onDevieFound(device);
                }
            }
        }
    };

    private BTDeviceFinder(Context context) {
        // Keeps the application context, so the long-lived singleton does not hold an Activity
        // alive.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first call's context is used; later calls return the same finder and ignore their
     * argument.
     */
    public static synchronized BTDeviceFinder getFinder(Context context) {
        if (finder == null) {
            finder = new BTDeviceFinder(context);
        }
        return finder;
    }

    public void setClientListener(OnDeviceFoundListener listener) {
        this.listener = listener;
    }

    /** 设备是否支持蓝牙 */
    public boolean checkBTAdapter() {
        return adapter != null;
    }

    public void openBTAdapter() {
        if (adapter != null && !adapter.isEnabled()) {
            // enable only requests the change, so the adapter may still be off when this returns.
            adapter.enable();
        }
    }

    public void searchtBTDevice() {
        if (adapter == null) {
            return;
        }
        if (!registered) {
            context.registerReceiver(receiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
            registered = true;
        }
        // Cancelling a discovery that is already running makes the following startDiscovery begin
        // a fresh scan.
        if (adapter.isDiscovering()) {
            adapter.cancelDiscovery();
        }
        adapter.startDiscovery();
    }

    public void cancleSearchDev() {
        if (adapter != null) {
            adapter.cancelDiscovery();
        }
        if (registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
        listener = null;
    }
}
