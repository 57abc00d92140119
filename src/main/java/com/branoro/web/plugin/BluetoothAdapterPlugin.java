/*
 * Lets a Cordova web page scan for Bluetooth devices and read the adapter's power state. A scan
 * request clears the remembered devices, installs a fresh listener on a shared BTDeviceFinder and
 * reports each found device to the page as a JSON object, keeping the same callback open for every
 * result. The scan callback lives in a field so stopScan can detach it; devices found after that
 * are still stored in scanDevices but no longer sent. getDeviceByMac searches only the devices
 * stored since the latest scan began.
 */
package com.branoro.web.plugin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.drarezo.log.MLog;
import com.branoro.web.bluetooth.BTDeviceFinder;

import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// BLE-API
public class BluetoothAdapterPlugin extends CordovaPlugin {

    /**
     * Created on the first scan from the Cordova activity and reused afterwards; while it is null,
     * stopScan does nothing.
     */
    private BTDeviceFinder mBtDevFinder;

    protected void stopScan() {
        if (mBtDevFinder != null) {
            // The callback is cleared before cancelling, so a device reported during or after
            // cancellation is recorded but not sent.
            scanCallbackContext = null;
            mBtDevFinder.cancleSearchDev();
        }
    }

    private CallbackContext scanCallbackContext;
    private List<BluetoothDevice> scanDevices = new ArrayList<>();

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        switch (action) {
            case "scanBLEDevices":
                this.scanDevices.clear();
                scanCallbackContext = callbackContext;
                mBtDevFoundListener = new BTDeviceFinder.OnDeviceFoundListener() {
                    @Override
                    public void onDevieFound(BluetoothDevice device) {
                        BluetoothAdapterPlugin.this.scanDevices.add(device);
                        JSONObject bleDeviceInfo = new JSONObject();
                        try {
                            bleDeviceInfo.put("mac", device.getAddress());
                            bleDeviceInfo.put("uuid", device.getUuids());
                            bleDeviceInfo.put("name", device.getName());
                            // Android bond states are BOND_NONE 10, BOND_BONDING 11 and
                            // BOND_BONDED 12, so the page receives 0, 1 or 2.
                            bleDeviceInfo.put("state", device.getBondState() - 10);
                            MLog.i("find one bl device:" + new Gson().toJson(bleDeviceInfo));
                            if (scanCallbackContext != null) {
                                PluginResult result = new PluginResult(PluginResult.Status.OK, bleDeviceInfo);
                                // Keeping the callback lets every later device reach the same
                                // JavaScript callback instead of only the first.
                                result.setKeepCallback(true);
                                scanCallbackContext.sendPluginResult(result);
                            }
                        } catch (JSONException e) {
                            // A failed put skips this device's report, but the device was already
                            // added to scanDevices.
                            e.printStackTrace();
                        }
                    }
                };
                if (mBtDevFinder == null) {
                    mBtDevFinder = BTDeviceFinder.getFinder(cordova.getActivity());
                }
                mBtDevFinder.setClientListener(mBtDevFoundListener);

                // These three calls run in this order on every scan; execute returns straight
                // after, and devices arrive later through the listener.
                mBtDevFinder.checkBTAdapter();
                mBtDevFinder.openBTAdapter();
                mBtDevFinder.searchtBTDevice();
                return true;
            case "stopScan":
                stopScan();
                callbackContext.success();
                return true;
            case "getBlueToothState":
                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter
                        .getDefaultAdapter();
                // getDefaultAdapter returns null on hardware without Bluetooth, which is reported
                // as unsupported rather than powered off.
                if (mBluetoothAdapter == null) {
                    callbackContext.success("BlueToothStateUnsupported");
                } else if (!mBluetoothAdapter.isEnabled()) {
                    callbackContext.success("BlueToothStatePoweredOff");
                } else {
                    callbackContext.success("BlueToothStatePoweredOn");
                }
                return true;
            default:
                break;
        }
        // Unmatched actions go to CordovaPlugin, whose default execute returns false, telling
        // Cordova the action is unknown.
        return super.execute(action, args, callbackContext);
    }

    private BTDeviceFinder.OnDeviceFoundListener mBtDevFoundListener = null;

    /**
     * Linear search, returning the first device whose address equals mac exactly (case-sensitive),
     * or null when nothing from the current scan matches.
     */
    public BluetoothDevice getDeviceByMac(@NonNull String mac) {
        BluetoothDevice device = null;
        for (BluetoothDevice dev : this.scanDevices) {
            if (dev != null) {
                if (mac.equals(dev.getAddress())) {
                    device = dev;
                    break;
                }
            }
        }
        return device;
    }
}
