/*
 * Backs a ListView with a user's schedules and meetings, one item_schedule_list row each showing
 * the decoded subject and the start-to-end time. Item ids are the server's schedule ids, so the id
 * handed to list callbacks identifies the schedule rather than its row.
 */
package com.branoro.schedule.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.branoro.commonui.util.StringUtil;
import com.branoro.schedule.R;
import com.branoro.schedule.rest.result.ScheduleResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The schedule list: subject and time of each schedule or meeting.
 */
public class MyAdapter extends BaseAdapter {
    /**
     * Empty until setData; the caller's list is kept by reference, not copied.
     */
    private List<ScheduleResult.DataBean.CalendarsBean> data = new ArrayList<>();

    public void setData(List<ScheduleResult.DataBean.CalendarsBean> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public ScheduleResult.DataBean.CalendarsBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the server's ucalendarid, so an id stays with its schedule even if the row position
        // changes.
        return data.get(position).getUcalendarid();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no recycled row is offered; both text views are set on every
            // call, so nothing from a previous item lingers.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schedule_list, parent, false);
        }
        ScheduleResult.DataBean.CalendarsBean bean = getItem(position);
        ((TextView) convertView.findViewById(R.id.schedule_item_subject)).setText(StringUtil.decodeUtf8(bean.getSubject()));
        ((TextView) convertView.findViewById(R.id.schedule_item_time)).setText(
                parent.getContext().getString(R.string.schedule_time_range, bean.getStarttime(), bean.getEndtime()));
        return convertView;
    }
}
