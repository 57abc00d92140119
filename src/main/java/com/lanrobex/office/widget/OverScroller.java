package com.lanrobex.office.widget;

import android.content.Context;

/**
 * The scroller the office views fling and scroll with: the platform's OverScroller.
 */
public class OverScroller extends android.widget.OverScroller {

	/**
	 * Only passes the context on to the platform scroller.
	 */
	public OverScroller(Context context) {
		super(context);
	}
}
