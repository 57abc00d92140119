/*
 * Describes a flowchart internal-storage shape: a rectangle with one vertical and one horizontal
 * inner line near its top-left corner. Each getter builds a fresh list or Rectangle from the
 * inherited w and h on every call. update keeps no derived state, so the getters can be called in
 * any order. getPaths returns three layers: a fill-only body, the two inner lines, and an unfilled
 * outline.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.CommonPath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Geometry;
import com.lanrobex.office.powerpoint.geometry.LineToCommand;
import com.lanrobex.office.powerpoint.geometry.MoveToCommand;
import com.lanrobex.office.powerpoint.model.Rectangle;

import java.util.ArrayList;
import java.util.List;

public class FlowChartInternalStorage extends Geometry {

	@Override
	public void update() {
	}

	/**
	 * There are no adjustable values, so callers get a new empty list on each call.
	 */
	public List<AdjustHandle> getAdjustHandles() {
		return new ArrayList<AdjustHandle>();
	}

	public List<ConnectionSite> getConnectionSites() {
		// Four sites, in order top, left, bottom, right. The first argument is an angle in
		// 60000ths of a degree, so 5400000 is 90 degrees and the top site faces 270.
		List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
		sites.add(new ConnectionSite(5400000 * 3, w / 2, 0));
		sites.add(new ConnectionSite(5400000*2, 0, h / 2));
		sites.add(new ConnectionSite(5400000*1, w / 2, h));
		sites.add(new ConnectionSite(0, w, h / 2));

		return sites;
	}

	@Override
	public Rectangle getTextRectangle() {
		// The text area starts one-eighth in from the left and top, past the inner lines; for
		// w=800, h=400 the values are 100, 50, 800, 400.
		Rectangle rect = new Rectangle((int) (w / 8), (int) (h / 8), (int) w,
				(int) h);
		return rect;
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();

		// Body layer: a unit square with stroke turned off, so it only supplies the fill.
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
		paths.add(path);

		// The inner lines are unfilled and drawn in an 8-by-8 space, so coordinate 1 is the same
		// one-eighth the text rectangle skips. Two separate MoveTo commands keep the lines from
		// joining.
		CommonPath path2 = new CommonPath();
		path2.setExtrusionOk(false);
		path2.setFill(CommonPath.Fill.None);
		path2.setWidth(8);
		path2.setHeight(8);

		path2.addCommand(new MoveToCommand(1, 0));
		path2.addCommand(new LineToCommand(1, 8));

		path2.addCommand(new MoveToCommand(0, 1));
		path2.addCommand(new LineToCommand(8, 1));
		paths.add(path2);

		// Outline layer: the same square as the body, unfilled; it does not call setExtrusionOk.
		CommonPath path3 = new CommonPath();
		path3.setFill(CommonPath.Fill.None);
		path3.setWidth(1);
		path3.setHeight(1);
		path3.addCommand(new MoveToCommand(0, 0));
		path3.addCommand(new LineToCommand(1, 0));
		path3.addCommand(new LineToCommand(1, 1));
		path3.addCommand(new LineToCommand(0, 1));
		path3.addCommand(new CloseCommand());
		paths.add(path3);
		return paths;
	}

}
