/*
 * Feeds a RecyclerView with the schedule units of the day picked in the calendar, each row showing
 * the decoded subject and its time range. setData replaces the list and redraws every row. Each
 * bound row gets a click handler that reports the row's current adapter position and its unit to
 * the one registered OnItemClickListener.
 */
package com.branoro.schedule.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branoro.commonui.util.StringUtil;
import com.branoro.schedule.R;
import com.branoro.schedule.rest.result.CalendarInfoResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The schedules of the day picked in the calendar: subject and time.
 */
public class ScheduleListAdapter extends RecyclerView.Adapter<ScheduleListAdapter.Holder> {
    /**
     * Empty until setData, so no rows are drawn before data arrives.
     */
    private List<CalendarInfoResult.DataBean.CalendarsBean.UnitsBean> data = new ArrayList<>();
    private OnItemClickListener listener;

    /**
     * Receives the clicked unit as well as its position, so the callback needs no access to the
     * adapter's list.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, CalendarInfoResult.DataBean.CalendarsBean.UnitsBean scheduleBean);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<CalendarInfoResult.DataBean.CalendarsBean.UnitsBean> data) {
        this.data = data;
        // The list reference is kept, not copied, and every row is redrawn.
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schedule_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final CalendarInfoResult.DataBean.CalendarsBean.UnitsBean bean = data.get(position);
        holder.subject.setText(StringUtil.decodeUtf8(bean.getSubject()));
        holder.time.setText(holder.itemView.getContext().getString(R.string.schedule_time_range, bean.getStarttime(), bean.getEndtime()));
        // A new handler is attached on each bind, replacing the one from the row's previous item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at click time, not the bind-time position, which can
                // be out of date after changes; while a row is being removed it can be
                // RecyclerView.NO_POSITION. With no listener set, taps do nothing.
                if (listener != null) listener.onItemClick(holder.getAdapterPosition(), bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView subject;
        final TextView time;

        Holder(View itemView) {
            super(itemView);
            subject = itemView.findViewById(R.id.schedule_item_subject);
            time = itemView.findViewById(R.id.schedule_item_time);
        }
    }
}
