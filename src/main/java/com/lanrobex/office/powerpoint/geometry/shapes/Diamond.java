/*
 * Computes a diamond whose vertices are the midpoints of the four edges of the w by h box, with no
 * adjust values. update() only derives textRight and textBottom; the path and connection sites use
 * w and h directly, so only getTextRectangle() depends on update() having run.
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

public class Diamond extends Geometry {

	private double textRight;
	private double textBottom;

	public List<AdjustHandle> getAdjustHandles() {
		return new ArrayList<AdjustHandle>();
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> list = new ArrayList<ConnectionSite>();
		list.add(new ConnectionSite(16200000, w / 2.0, 0));
		list.add(new ConnectionSite(10800000, 0, h / 2.0));
		list.add(new ConnectionSite(5400000, w / 2.0, h));
		list.add(new ConnectionSite(0, w, h / 2.0));
		return list;
	}

	@Override
	public Rectangle getTextRectangle() {
		// Passes the quarter points and the three-quarter points: w = h = 100 gives 25, 25, 75,
		// 75, and because the casts truncate, w = 10 gives 2 and 7.
		return new Rectangle((int) (w / 4.0), (int) (h / 4.0), (int) textRight, (int) textBottom);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> list = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		path.addCommand(new MoveToCommand(0.0, h / 2.0));
		path.addCommand(new LineToCommand(w / 2.0, 0));
		path.addCommand(new LineToCommand(w, h / 2.0));
		path.addCommand(new LineToCommand(w / 2.0, h));
		path.addCommand(new CloseCommand());
		list.add(path);
		return list;
	}

	@Override
	public void update() {
		textRight = w * 3.0 / 4.0;
		textBottom = h * 3.0 / 4.0;
	}
}
