package com.branoro.schedule.listener;

import android.view.View;

/**
 * A day of the month or week pager was tapped; dateStr is "yyyy-MM-dd".
 */
public interface OnCalendarClickListener {
    /**
     * The month is 1-based and zero-padded, e.g. "2019-03-07".
     */
    void click(View view, String dateStr);
}
