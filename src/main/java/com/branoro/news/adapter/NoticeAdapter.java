/*
 * Fills rows of a notice list. getView creates or reuses an item_notice row, splits a bracketed
 * tag off the notice title, and shows only the date part of createTime. The five SimpleDateFormat
 * fields are created by afterInject during construction and are read only by convertTime.
 * convertTime turns a "yyyy-MM-dd HH:mm:ss" string into a time of day, the yesterday string, or a
 * date, depending on the current calendar day.
 */
package com.branoro.news.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.branoro.commonui.adapter.McBaseAdapter;
import com.branoro.news.R;
import com.branoro.news.rest.result.NoticeResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class NoticeAdapter extends McBaseAdapter<NoticeResult>
{
	@BindString(R.string.yesterday)
	String yesterday;

	LayoutInflater mInflate;
	Context context;

	public NoticeAdapter(Context context)
	{
		this.context = context;
		mInflate = LayoutInflater.from(context);
		afterInject();
	}

	/**
	 * Field initializers run before the constructor body, so afterInject replaces these nulls
	 * rather than the other way round.
	 */
	SimpleDateFormat format1 = null;
	SimpleDateFormat format2 = null;
	SimpleDateFormat format3 = null;
	SimpleDateFormat format4 = null;
	SimpleDateFormat format5 = null;
	
	/**
	 * The patterns use the default locale, and the annotation silences lint's check on that.
	 * format1 parses the full timestamp; the other four pull out the month, day, time of day and
	 * date.
	 */
	@SuppressLint("SimpleDateFormat")
	void afterInject() {
	  format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	  format2 = new SimpleDateFormat("MM");
	  format3 = new SimpleDateFormat("dd");
	  format4 = new SimpleDateFormat("HH:mm");
	  format5 = new SimpleDateFormat("yyyy-MM-dd");
	}

	/**
	 * Static holder for the three row views; it is stored on the row with setTag and read back
	 * when the row is recycled.
	 */
	static class ViewHolder
	{
		@BindView(R.id.item_notice_tag)
		TextView item_notice_tag;

		@BindView(R.id.item_notice_title)
		TextView item_notice_title;

		@BindView(R.id.item_notice_time)
		TextView item_notice_time;

		public ViewHolder(View view)
		{
			ButterKnife.bind(this, view);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder;
		if (convertView == null)
		{
			// Inflating against parent with attachToRoot false keeps the row root's layout
			// parameters without adding the row to the list.
			convertView = mInflate.inflate(R.layout.item_notice, parent, false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}

		NoticeResult notice = getItem(position);

		if (notice == null)
		{
			return convertView;
		}

		// "]" is searched for from the first "[", so "[Notice] Closing" gives the tag "Notice" and
		// the title "Closing". The full-width pair is tried next, and if neither pair is found the
		// tag is hidden and the whole trimmed title is shown.
		if (notice.title.contains("[") && notice.title.indexOf("]", notice.title.indexOf("[")) != -1)
		{
			int startIndex = notice.title.indexOf("[");
			int endIndex = notice.title.indexOf("]", startIndex);

			viewHolder.item_notice_tag.setVisibility(View.VISIBLE);
			viewHolder.item_notice_tag.setText(notice.title.substring(startIndex + 1, endIndex).trim());
			viewHolder.item_notice_title.setText(notice.title.substring(endIndex + 1).trim());
		}
		else if (notice.title.contains("【") && notice.title.indexOf("】", notice.title.indexOf("【")) != -1)
		{
			int startIndex = notice.title.indexOf("【");
			int endIndex = notice.title.indexOf("】", startIndex);

			viewHolder.item_notice_tag.setVisibility(View.VISIBLE);
			viewHolder.item_notice_tag.setText(notice.title.substring(startIndex + 1, endIndex).trim());
			viewHolder.item_notice_title.setText(notice.title.substring(endIndex + 1).trim());
		}
		else
		{
			viewHolder.item_notice_tag.setVisibility(View.GONE);
			viewHolder.item_notice_title.setText(notice.title.trim());
		}

		// Keeps the text before the first space, so a value shaped yyyy-MM-dd HH:mm:ss shows only
		// yyyy-MM-dd. A value with no space is shown whole.
		viewHolder.item_notice_time.setText(notice.createTime.contains(" ") ? notice.createTime.split(" ")[0]
				: notice.createTime);

		return convertView;

	}

	/**
	 * Compares the parsed month and day of month with today's. For example, if today is day 15 of
	 * a month, a time on day 15 of that month gives HH:mm, day 14 gives the yesterday string, and
	 * anything else gives yyyy-MM-dd.
	 */
	private String convertTime(String time)
	{
		Calendar c = Calendar.getInstance();
		int month = c.get(Calendar.MONTH) + 1;
		int day = c.get(Calendar.DAY_OF_MONTH);

		try
		{
			// format1 parses the string again for each value. A string that does not match its
			// pattern throws ParseException, which is caught below.
			int time_month = Integer.valueOf(format2.format(format1.parse(time)));
			int time_day = Integer.valueOf(format3.format(format1.parse(time)));

			if (month == time_month && day == time_day)
			{
				return format4.format(format1.parse(time));
			}
			else if (month == time_month && day - time_day == 1)
			{
				return yesterday;
			}
			else
			{
				return format5.format(format1.parse(time));
			}

		}
		catch (ParseException e)
		{
			// After a parse failure the stack trace is printed and the method falls through to
			// return an empty string.
			e.printStackTrace();
		}

		return "";
	}

}
