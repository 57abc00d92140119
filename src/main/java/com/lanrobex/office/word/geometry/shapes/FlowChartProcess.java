/*
 * Describes a plain rectangle filling the w by h box, with connection points at each side's
 * midpoint and text over the whole area. No value is derived from the size, so update is empty and
 * every method reads the inherited w and h at call time.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.AdjustHandle;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.ConnectionSite;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineToCommand;
import com.lanrobex.office.word.geometry.MoveToCommand;
import com.lanrobex.office.word.geometry.Rectangle;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * This class generates a path for the flowChartProcess shape.
 * 
 */
public class FlowChartProcess extends Geometry {

	public List<AdjustHandle> getAdjustHandles() {
		return new ArrayList<>();
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> list = new ArrayList<>();
		// The first argument pairs with a side: 16200000 top, 10800000 left, 5400000 bottom, 0
		// right.
		list.add(new ConnectionSite(16200000d, w / 2d, 0));
		list.add(new ConnectionSite(10800000d, 0, h / 2d));
		list.add(new ConnectionSite(5400000d, w / 2d, h));
		list.add(new ConnectionSite(0d, w, h / 2d));
		return list;
	}

	@Override
	public Rectangle getTextRectangle() {
		// Full-box text area; the casts truncate fractional sizes, e.g. 10.9 becomes 10.
		return new Rectangle(0, 0, (int) w, (int) h);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> list = new ArrayList<>();

		CommonPath path = new CommonPath();
		// Unit grid: corners at 0 and 1 stretch to the full box.
		path.setWidth(1);
		path.setHeight(1);
		path.addCommand(new MoveToCommand(0, 0));
		path.addCommand(new LineToCommand(1, 0));
		path.addCommand(new LineToCommand(1, 1));
		path.addCommand(new LineToCommand(0, 1));
		path.addCommand(new CloseCommand());
		list.add(path);

		return list;
	}

	@Override
	public void update() {
	}

}
