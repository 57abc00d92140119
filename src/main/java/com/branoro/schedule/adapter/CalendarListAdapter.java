/*
 * Backs a ListView with the schedule units of one day, one item_schedule_list row each with a
 * subject and a time range. A unit flagged isNull stands for a free day and is drawn as the fixed
 * free-day message with an empty time line. Rows reuse convertView when the list offers one.
 */
package com.branoro.schedule.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.branoro.commonui.util.StringUtil;
import com.branoro.schedule.R;
import com.branoro.schedule.rest.result.CalendarInfoResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The schedules of the selected day under the calendar; a unit marked null says the day is free.
 */
public class CalendarListAdapter extends BaseAdapter {
    /**
     * Empty until setData; the list reference is held, not copied, so later changes the caller
     * makes to it show up on the next getView.
     */
    private List<CalendarInfoResult.DataBean.CalendarsBean.UnitsBean> data = new ArrayList<>();

    public void setData(List<CalendarInfoResult.DataBean.CalendarsBean.UnitsBean> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CalendarInfoResult.DataBean.CalendarsBean.UnitsBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they say nothing about which unit a row holds.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schedule_list, parent, false);
        }
        CalendarInfoResult.DataBean.CalendarsBean.UnitsBean bean = getItem(position);
        TextView subject = convertView.findViewById(R.id.schedule_item_subject);
        TextView time = convertView.findViewById(R.id.schedule_item_time);
        // Placeholder units carry no subject or times, so the flag is checked before any field is
        // read.
        if (bean.isNull()) {
            subject.setText(R.string.schedule_day_free);
            // Clears a time left over when a recycled row previously showed a real schedule.
            time.setText(null);
        } else {
            subject.setText(StringUtil.decodeUtf8(bean.getSubject()));
            // schedule_time_range takes the start as its first format argument and the end as its
            // second.
            time.setText(parent.getContext().getString(R.string.schedule_time_range, bean.getStarttime(), bean.getEndtime()));
        }
        return convertView;
    }
}
