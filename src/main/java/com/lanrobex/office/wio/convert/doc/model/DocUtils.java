/*
 * Packs the current local date and time into an int with the DTTM bit layout.
 */
package com.lanrobex.office.wio.convert.doc.model;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DocUtils {

	public static int getCurrentDTTM() {
		GregorianCalendar g = new GregorianCalendar();
		
		int mint = g.get(Calendar.MINUTE);
		int hr = g.get(Calendar.HOUR_OF_DAY);
		int dom = g.get(Calendar.DAY_OF_MONTH);
		// Calendar.MONTH is zero-based, so add 1 to store January as 1.
		int mon = g.get(Calendar.MONTH) + 1;
		int yr = g.get(Calendar.YEAR);
		int wdy = g.get(Calendar.DAY_OF_WEEK);
		
		// DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting 1 stores 0 to 6; Tuesday is 3
		// and is stored as 2.
		int dttm = (mint) |
			(hr << 6) |
			(dom << 11) |
			(mon << 16) |
			((yr - 1900) << 20) |
			((wdy - 1) << 29);
		return dttm;
		
	}
}
