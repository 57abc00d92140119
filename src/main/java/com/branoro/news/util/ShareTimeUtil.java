/*
 * Turns timestamps and date strings into short display labels. prettyTime compares a millisecond
 * time with the current clock by calendar day. On the same day it gives a just-now, minutes or
 * hours label; on any other day it gives a "yyyy-MM-dd HH:mm" date. getShareTime and
 * getShareDetailTime parse a "yy-MM-dd HH:mm:ss" string. getShareTime gives today, yesterday, or a
 * day number followed by a Chinese month name from getChineseMonth, and getShareDetailTime gives a
 * month, day and time label.
 */
package com.branoro.news.util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ShareTimeUtil {
	private static SimpleDateFormat yearFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private static SimpleDateFormat strFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm");
	private static SimpleDateFormat monthFormat=new SimpleDateFormat("MM-dd HH:mm");
	private static SimpleDateFormat lastDayFormat=new SimpleDateFormat("昨天 HH:mm");
	private static SimpleDateFormat monthDayFormat=new SimpleDateFormat("M月d日");
	public static String getMonthDayFormat(long time){
		return monthDayFormat.format(new Date(time));
	}
	public static String prettyTime(long time){
		long now=System.currentTimeMillis();
		Calendar c=Calendar.getInstance();
		c.setTime(new Date(now));
		int year=c.get(Calendar.YEAR);
		int month=c.get(Calendar.MONTH)+1;
		int day=c.get(Calendar.DAY_OF_MONTH);
		System.err.println(year+" "+month+"  "+day);
		Date date=new Date(time);
		c.setTime(date);
		int year1=c.get(Calendar.YEAR);
		int month1=c.get(Calendar.MONTH)+1;
		int day1=c.get(Calendar.DAY_OF_MONTH);
		System.err.println(year1+" "+month1+"  "+day1);
		// Elapsed milliseconds. A time later today makes this negative, which is below one minute
		// and so gives the just-now label.
		long time1=now-time;
		if(year==year1&&month==month1&&day==day1){
			System.err.println(time1);
			if(time1<1*60*1000){
				return "刚刚";
			}else if(time1<60*60*1000){
				return time1/60/1000+"分钟前";
			}else{
				return time1/60/60/1000+"小时前";
			}
		}else{
			return strFormat.format(date);
		}
	}
	public static String getShareTime(String birthday) {
		try {
			Date targetDate;
			targetDate = new SimpleDateFormat("yy-MM-dd HH:mm:ss").parse(birthday);
			SimpleDateFormat sf = new SimpleDateFormat("yy-MM-dd");
			Date currentTime = new Date();
			String inputDateStr = sf.format(targetDate);
			String currentTimeStr = sf.format(currentTime);
			int myday = targetDate.getDate();
			int mymonth = targetDate.getMonth() + 1;
			int myyear = targetDate.getYear();
			int nowday = currentTime.getDate();
			int nowmonth = currentTime.getMonth() + 1;
			int noewyear = currentTime.getYear();
			// Equal yy-MM-dd strings mean the same calendar day, so this test has to run before
			// the yesterday test.
			if (inputDateStr.equals(currentTimeStr))
				return "今天";
			else {
				if (myyear == noewyear && mymonth == nowmonth
						&& (nowday - 1) == myday) {
					return "昨天";
				} else {
					// Example: 7 March gives 7, then getChineseMonth(2), the numeral for three,
					// and 月, all inside nested small tags.
					return targetDate.getDate() + "<small><small><small>"
							+ getChineseMonth(targetDate.getMonth()) + "月"
							+ "</small></small></small>";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only when parsing throws, so callers get an empty string instead of an
		// exception.
		return "";
	}

	public static String getChineseMonth(int m) {
		List<String> monthList = new ArrayList<String>();
		monthList.add("一");
		monthList.add("二");
		monthList.add("三");
		monthList.add("四");
		monthList.add("五");
		monthList.add("六");
		monthList.add("七");
		monthList.add("八");
		monthList.add("九");
		monthList.add("十");
		monthList.add("十一");
		monthList.add("十二");
		// m is zero-based like Date.getMonth(), so 0 maps to January's numeral; any value outside
		// 0 to 11 gives an empty string.
		if (m >= 0 && m < 12)
			return monthList.get(m);
		else
			return "";

	}

	public static String getShareDetailTime(String birthday) {
		try {
			Date targetDate;
			targetDate = new SimpleDateFormat("yy-MM-dd HH:mm:ss")
					.parse(birthday);
			// aa is the AM/PM marker, whose text follows the default locale; it comes before a
			// 24-hour HH:mm time.
			SimpleDateFormat sd = new SimpleDateFormat("MM月dd日 aaHH:mm");
			return sd.format(targetDate);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

}
