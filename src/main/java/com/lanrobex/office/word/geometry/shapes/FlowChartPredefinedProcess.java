/*
 * Draws a rectangle with two inner vertical bars at one eighth and seven eighths of the width,
 * plus four mid-side connection points. The text rectangle sits between the bars and reads a field
 * that only update sets, so update must run before getTextRectangle after w changes. getPaths
 * layers a fill without stroke, then the two unfilled bars, then an unfilled outline with
 * extrusion allowed, each in its own unit grid.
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
 * This class generates a path for the flowChartPredefinedProcess shape.
 * 
 */
public class FlowChartPredefinedProcess extends Geometry {
	/**
	 * x of the right bar; w = 80 gives 70.
	 */
	private double xSevenEighths;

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
		// The left edge w/8 matches the left bar; for w = 80 the text spans 10 to 70.
		return new Rectangle((int) (w / 8d), 0, (int) xSevenEighths, (int) h);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> list = new ArrayList<>();

		CommonPath path = new CommonPath();
		path.setExtrusionOk(false);
		path.setWidth(1);
		path.setHeight(1);
		path.setStroke(false);
		path.addCommand(new MoveToCommand(0, 0));
		path.addCommand(new LineToCommand(1, 0));
		path.addCommand(new LineToCommand(1, 1));
		path.addCommand(new LineToCommand(0, 1));
		path.addCommand(new CloseCommand());
		list.add(path);

		path = new CommonPath();
		path.setExtrusionOk(false);
		path.setFill(CommonPath.Fill.None);
		path.setWidth(8);
		path.setHeight(8);
		// In eighths, the bars run full height at x = 1 and x = 7; the second move lifts the pen
		// between them.
		path.addCommand(new MoveToCommand(1, 0));
		path.addCommand(new LineToCommand(1, 8));
		path.addCommand(new MoveToCommand(7, 0));
		path.addCommand(new LineToCommand(7, 8));
		list.add(path);

		// Same rectangle as the first path, stroked without fill and added last, so the outline
		// comes after the bars.
		path = new CommonPath();
		path.setFill(CommonPath.Fill.None);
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
		xSevenEighths = w * 7d / 8d;
	}

}
