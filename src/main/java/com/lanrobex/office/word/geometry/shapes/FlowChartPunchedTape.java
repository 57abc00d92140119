/*
 * Outlines a box with wavy top and bottom edges, stretched from a 20 by 20 unit path. update
 * stores nine tenths and four fifths of h. The bottom connection site and the text rectangle read
 * those values, so update must run before those calls after h changes.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.AdjustHandle;
import com.lanrobex.office.word.geometry.ArcToCommand;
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
 * This class generates a path for the flowChartPunchedTape shape.
 * 
 */
public class FlowChartPunchedTape extends Geometry {
	/**
	 * Centre line of the bottom wave; h = 100 gives 90.
	 */
	private double yNineTenths;
	/**
	 * Bottom of the text band; h = 100 gives 80.
	 */
	private double yFourFifths;

	public List<AdjustHandle> getAdjustHandles() {
		return new ArrayList<>();
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> list = new ArrayList<>();
		// The top and bottom sites sit where the waves cross their centre lines, at h/10 and
		// 9h/10, not on the box edges.
		list.add(new ConnectionSite(16200000d, w / 2d, h / 10d));
		list.add(new ConnectionSite(10800000d, 0, h / 2d));
		list.add(new ConnectionSite(5400000d, w / 2d, yNineTenths));
		list.add(new ConnectionSite(0d, w, h / 2d));
		return list;
	}

	@Override
	public Rectangle getTextRectangle() {
		// From h/5 to 4h/5 the text clears both waves, whose deepest points reach 4 and 16 of the
		// 20 units.
		return new Rectangle(0, (int) (h / 5d), (int) w, (int) yFourFifths);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> list = new ArrayList<>();

		CommonPath path = new CommonPath();
		path.setWidth(20);
		path.setHeight(20);
		path.addCommand(new MoveToCommand(0, 2d));
		// Two half-ellipses of radii 5 and 2 with opposite sweeps: the first dips from (0,2) to y
		// = 4 and lands at (10,2), and the second rises to y = 0 and ends at (20,2).
		path.addCommand(new ArcToCommand(5, 2, 10800000, -10800000));
		path.addCommand(new ArcToCommand(5, 2, 10800000, 10800000));
		path.addCommand(new LineToCommand(20, 18d));
		// The bottom mirrors the top from right to left: it rises to y = 16, then falls to y = 20,
		// ending at (0,18) before the path closes.
		path.addCommand(new ArcToCommand(5, 2, 0, -10800000));
		path.addCommand(new ArcToCommand(5, 2, 0, 10800000));
		path.addCommand(new CloseCommand());
		list.add(path);

		return list;
	}

	@Override
	public void update() {
		this.yNineTenths = this.h * 9d / 10d;
		this.yFourFifths = this.h * 4d / 5d;
	}

}
