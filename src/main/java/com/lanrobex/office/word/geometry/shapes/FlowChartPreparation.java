/*
 * Describes a hexagon with pointed left and right ends and flat top and bottom edges, plus four
 * mid-side connection points. update stores four fifths of w for the text rectangle, so it must
 * run before getTextRectangle after a resize.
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
 * This class generates a path for the flowChartPreparation shape.
 * 
 */
public class FlowChartPreparation extends Geometry {
	/**
	 * Right end of the flat top edge; w = 100 gives 80.
	 */
	private double xFourFifths;

	public List<AdjustHandle> getAdjustHandles() {
		return new ArrayList<>();
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> list = new ArrayList<>();
		list.add(new ConnectionSite(16200000d, w / 2d, 0));
		list.add(new ConnectionSite(10800000d, 0, h / 2d));
		list.add(new ConnectionSite(5400000d, w / 2d, h));
		list.add(new ConnectionSite(0d, w, h / 2d));
		return list;
	}

	@Override
	public Rectangle getTextRectangle() {
		// Text spans the flat section from w/5 to 4w/5, clear of the pointed ends.
		return new Rectangle((int) (w / 5d), 0, (int) xFourFifths, (int) h);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> list = new ArrayList<>();

		CommonPath path = new CommonPath();
		path.setWidth(10);
		path.setHeight(10);
		// In tenths, the points at (0,5) and (10,5) coincide with the left and right connection
		// sites.
		path.addCommand(new MoveToCommand(0, 5));
		path.addCommand(new LineToCommand(2, 0));
		path.addCommand(new LineToCommand(8, 0));
		path.addCommand(new LineToCommand(10, 5));
		path.addCommand(new LineToCommand(8, 10));
		path.addCommand(new LineToCommand(2, 10));
		path.addCommand(new CloseCommand());
		list.add(path);

		return list;
	}

	@Override
	public void update() {
		xFourFifths = w * 4d / 5d;
	}

}
