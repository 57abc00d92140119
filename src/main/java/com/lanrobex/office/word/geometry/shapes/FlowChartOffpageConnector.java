/*
 * Describes a pentagon that is a rectangle over its top four fifths and narrows to a point at
 * bottom centre, with four mid-side connection points and a text area. update stores four fifths
 * of the inherited h, and only getTextRectangle reads it, so update must run before that call
 * after h changes.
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
 * This class generates a path for the flowChartOffpageConnector shape.
 * 
 */
public class FlowChartOffpageConnector extends Geometry {
	/**
	 * Height where the slanted edges begin; h = 50 gives 40.
	 */
	private double yFourFifths;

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
		// Keeps text above the pointed section; before update runs, the field is 0 and the
		// rectangle has no height.
		return new Rectangle(0, 0, (int) w, (int) yFourFifths);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> list = new ArrayList<>();

		CommonPath path = new CommonPath();
		path.setWidth(10);
		path.setHeight(10);
		path.addCommand(new MoveToCommand(0, 0));
		path.addCommand(new LineToCommand(10, 0));
		// In tenths, the sides drop straight to 8 and then meet at (5,10), which is the bottom
		// connection site.
		path.addCommand(new LineToCommand(10, 8));
		path.addCommand(new LineToCommand(5, 10));
		path.addCommand(new LineToCommand(0, 8));
		path.addCommand(new CloseCommand());
		list.add(path);

		return list;
	}

	@Override
	public void update() {
		yFourFifths = h * 4d / 5d;
	}

}
