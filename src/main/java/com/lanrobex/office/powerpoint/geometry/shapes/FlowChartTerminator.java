/*
 * Describes a bar with rounded ends. getPaths draws it in a fixed 21600 by 21600 space, while
 * update scales four fixed fractions of that space by w and h to get the text insets that
 * getTextRectangle reads. The insets stay 0.0 until update runs, so update must follow any change
 * to w or h and come before getTextRectangle.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.CommonPath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Geometry;
import com.lanrobex.office.powerpoint.geometry.LineToCommand;
import com.lanrobex.office.powerpoint.geometry.MoveToCommand;
import com.lanrobex.office.powerpoint.model.Rectangle;

import java.util.ArrayList;
import java.util.List;

public class FlowChartTerminator extends Geometry {
	private double insetBottom;
	private double insetRight;
	private double insetTop;
	private double insetLeft;

	public List<AdjustHandle> getAdjustHandles() {
		return new ArrayList<AdjustHandle>();
	}

	public List<ConnectionSite> getConnectionSites() {
		final List<ConnectionSite> l = new ArrayList<ConnectionSite>();
		l.add(new ConnectionSite(16200000.0, w / 2.0, 0));
		l.add(new ConnectionSite(10800000.0, 0, h / 2.0));
		l.add(new ConnectionSite(5400000.0, w / 2.0, h));
		l.add(new ConnectionSite(0, w, h / 2.0));
		return l;
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle((int) insetLeft, (int) insetTop,
				(int) insetRight, (int) insetBottom);
	}

	@Override
	public List<CommonPath> getPaths() {
		final List<CommonPath> l = new ArrayList<CommonPath>();
		final CommonPath p0 = new CommonPath();

		p0.setWidth(21600.0f);
		p0.setHeight(21600.0f);
		// The straight top edge runs from 3475 to 18125, which is 21600 minus 3475, so both ends
		// sit the same distance in. The arc steps use 3475 and 10800, which is half of 21600.
		p0.addCommand(new MoveToCommand(3475.0f, 0));
		p0.addCommand(new LineToCommand(18125.0f, 0));
		p0.addCommand(new ArcToCommand(3475.0f, 10800.0f,
				16200000.0, 10800000.0));
		p0.addCommand(new LineToCommand(3475.0f, 21600.0f));
		p0.addCommand(new ArcToCommand(3475.0f, 10800.0f,
				5400000.0, 10800000.0));
		p0.addCommand(new CloseCommand());
		l.add(p0);

		return l;
	}

	@Override
	public void update() {
		// With w = 216 and h = 108, insetLeft is 10.18, insetRight 205.82, insetTop 15.815 and
		// insetBottom 92.185. The rectangle truncates these to 10, 205, 15 and 92.
		insetLeft = w * 1018.0f / 21600.0f;
		insetRight = w * 20582.0f / 21600.0f;
		insetTop = h * 3163.0f / 21600.0f;
		insetBottom = h * 18437.0f / 21600.0f;

	}

}
