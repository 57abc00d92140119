/*
 * Converts between a date and a zero-based week index counted from the start of STARTYEAR, and
 * turns an index into year, month and week-of-month text. Day counts come from DateUtil and
 * ModelCalendarUtil. Months are zero-based throughout.
 */
package com.branoro.schedule.helper;

import com.branoro.schedule.util.DateUtil;
import com.branoro.schedule.util.ModelCalendarUtil;

public class WeekCalendarAdapterHelper extends CalendarAdapterHelper{

	public WeekCalendarAdapterHelper() {

	}

	public int getWeekPosition(int year, int month, int day) {
		// Counts the days before the given year: 365 per year, plus one for each leap year from
		// STARTYEAR up to that year.
		int position = (year-STARTYEAR)*365;
		for(int i=STARTYEAR;i<year;i++){
			if(DateUtil.isLeepYear(i)){
				position = position + 1;
			}
		}

		ModelCalendarUtil modelCalendarUtil = new ModelCalendarUtil(STARTYEAR,0);
		int startDayWeek = modelCalendarUtil.getFirstDayWeek();

		for(int i=0;i<month;i++){
			position = position + new ModelCalendarUtil(year,i).getDays();
		}

		position = position + day;
		// Adds an offset built from the weekday of the given day and the weekday of STARTYEAR's
		// first day, then divides by 7. The final minus one makes the index zero-based.
		position = position+(6-new ModelCalendarUtil(year,month).getDayWeek(day)+startDayWeek);

		return position/7 -1;
	}

	public int[] getDateByPosition(int position) {
		int[] dateArr = new int[3];
		int passWeek = position;
		// Turns the week index into a day count. The loops below subtract whole years, then whole
		// months, until the count fits, leaving a day within the found month.
		int passDays = passWeek*7+8-new ModelCalendarUtil(STARTYEAR,0).getFirstDayWeek();

		int offsetyear = 0;
		int offsetMonth = 0;

		int yeardays = DateUtil.getDaysInYear(STARTYEAR+offsetyear);
		while (passDays > yeardays) {
			passDays = passDays - yeardays;
			offsetyear++;
			yeardays = DateUtil.getDaysInYear(STARTYEAR+offsetyear);
		}

		ModelCalendarUtil modelCalendarUtil = new ModelCalendarUtil(STARTYEAR+offsetyear, offsetMonth);
		int monthDays = modelCalendarUtil.getDays();
		while(passDays > monthDays){
			passDays = passDays - monthDays;
			offsetMonth++;
			monthDays = new ModelCalendarUtil(STARTYEAR+offsetyear, offsetMonth).getDays();
		}

		int currentYear = STARTYEAR + offsetyear;
		int currentMonth = offsetMonth;
		int currentWeek = new ModelCalendarUtil(currentYear, currentMonth).getWeekOfMonth(passDays);

		dateArr[0] = currentYear;
		dateArr[1] = currentMonth;
		dateArr[2] = currentWeek;

		return dateArr;
	}

	public String getDateStrByPosition(int position) {
		int[] dateArr = getDateByPosition(position);
		// The month is shown one-based and followed by the week-of-month from ModelCalendarUtil.
		return dateArr[0] +"年"+(dateArr[1]+1)+"月"+"第"+dateArr[2]+"周";
	}

}
