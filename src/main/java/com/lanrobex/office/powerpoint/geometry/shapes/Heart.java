/*
 * Builds a heart outline from two cubic Bézier curves that both run between the notch at (w/2,
 * h/4) and the tip at (w/2, h). update() derives the control points and text insets from the box
 * size w and h. The other methods only read those fields, so update() must run after the size
 * changes and before paths, text box or connection sites are requested.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.CommonPath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.CubicBezToCommand;
import com.lanrobex.office.powerpoint.geometry.Geometry;
import com.lanrobex.office.powerpoint.geometry.MoveToCommand;
import com.lanrobex.office.powerpoint.model.Rectangle;

import java.util.ArrayList;
import java.util.List;

public class Heart extends Geometry {


	private double ir;
	private double il;
	private double ib;
	private double x1;
	private double x2;
	private double x3;
	private double x4;
	private double y1;

	public List<AdjustHandle> getAdjustHandles() {
		return new ArrayList<AdjustHandle>();
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> list = new ArrayList<ConnectionSite>();
		list.add(new ConnectionSite(5400000 * 3.0, w / 2.0, h / 4.0));
		list.add(new ConnectionSite(5400000 * 1.0, w / 2.0, h));
		return list;
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle((int) il, (int) (h / 4.0), (int) ir, (int) ib);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> list = new ArrayList<CommonPath>();

		CommonPath path = new CommonPath();
		path.addCommand(new MoveToCommand(w / 2.0, h / 4.0));
		// The right-hand curve comes first and ends at the bottom tip, and the next curve mirrors
		// it back to the notch.
		path.addCommand(new CubicBezToCommand(x3, y1, x4, h / 4.0, w / 2.0, h));
		path.addCommand(new CubicBezToCommand(x1, h / 4.0, x2, y1, w / 2.0, h / 4.0));
		path.addCommand(new CloseCommand());
		list.add(path);
		return list;
	}

	@Override
	public void update() {
		// With w = 480, dx1 = 490 and dx2 = 100, giving x1 = -250, x2 = 140, x3 = 340 and x4 =
		// 730, so the outer control points lie outside the box, as does y1 = -h/3 above its top.
		double dx1 = w * 49 / 48.0;
		double dx2 = w * 10 / 48.0;

		x1 = w / 2 + 0 - dx1;
		x2 = w / 2 + 0 - dx2;
		x3 = w / 2 + dx2 - 0;
		x4 = w / 2 + dx1 - 0;
		y1 = 0 - h / 3.0;
		il = w * 1.0 / 6.0;
		ir = w * 5.0 / 6.0;
		ib = h * 2.0 / 3.0;

	}

}
