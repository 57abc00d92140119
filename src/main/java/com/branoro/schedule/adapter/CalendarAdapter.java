package com.branoro.schedule.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branoro.schedule.R;
import com.branoro.schedule.widget.calendarexaple.CaledarAdapter;
import com.branoro.schedule.widget.calendarexaple.CalendarBean;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;

/**
 * Day cells of the month grid: the day number, with a mark under days whose "yyyy-MM-dd" key holds
 * schedules (a null value means the day is known to be free).
 */
public class CalendarAdapter<T> implements CaledarAdapter {
    private Map<String, T> data = Collections.emptyMap();

    /**
     * Does not redraw the grid; cells pick up the new map on their next getView.
     */
    public void setData(Map<String, T> data) {
        this.data = data;
    }

    @Override
    public View getView(View convertView, ViewGroup parentView, CalendarBean bean) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.item_calendar_day, parentView, false);
        }
        TextView text = convertView.findViewById(R.id.text);
        text.setText(String.valueOf(bean.day));
        // bean.moth is used as it is, e.g. 2019, 3, 7 gives "2019-03-07". A key present with a
        // null value is not marked, the same as a missing key.
        boolean marked = data.get(String.format(Locale.getDefault(), "%d-%02d-%02d", bean.year, bean.moth, bean.day)) != null;
        text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, marked ? R.drawable.schedule_mark : 0);
        return convertView;
    }
}
