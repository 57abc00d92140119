/*
 * Backs a list of scanned Wi-Fi hotspots, one row per ScanResult, each showing its SSID.
 */
package com.branoro.other.sncode.adapter;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.branoro.connect.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描到的Wi-Fi热点列表
 */
public class WifiapAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The adapter's own copy of the rows. setData replaces its contents, so later changes to the
     * caller's list do not show.
     */
    private final List<ScanResult> data = new ArrayList<>();

    public WifiapAdapter(Context context) {
        this.context = context;
    }

    /**
     * Does not notify the view, so callers must call notifyDataSetChanged afterwards. A null list
     * leaves the adapter empty.
     */
    public void setData(List<ScanResult> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public ScanResult getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not kept across setData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given and inflates a new one only otherwise.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wifiap, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.wifi_ssid)).setText(getItem(position).SSID);
        return convertView;
    }
}
