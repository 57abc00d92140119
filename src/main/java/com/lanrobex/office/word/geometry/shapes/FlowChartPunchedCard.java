/*
 * Describes a rectangle with its top-left corner cut off diagonally, plus four mid-side connection
 * points and a text area below the cut. Nothing is cached, so update is empty and all methods read
 * w and h at call time.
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
 * This class generates a path for the flowChartPunchedCard shape.
 * 
 */
public class FlowChartPunchedCard extends Geometry {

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
		// A top edge of h/5 keeps text below the cut, which drops one fifth of the height; h = 50
		// gives 10.
		return new Rectangle(0, (int) (h / 5d), (int) w, (int) h);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> list = new ArrayList<>();

		CommonPath path = new CommonPath();
		path.setWidth(5);
		path.setHeight(5);
		// In fifths, the cut runs from (0,1) to (1,0), removing a corner one fifth wide and one
		// fifth high.
		path.addCommand(new MoveToCommand(0, 1));
		path.addCommand(new LineToCommand(1, 0));
		path.addCommand(new LineToCommand(5, 0));
		path.addCommand(new LineToCommand(5, 5));
		path.addCommand(new LineToCommand(0, 5));
		path.addCommand(new CloseCommand());
		list.add(path);

		return list;
	}

	@Override
	public void update() {
	}

}
