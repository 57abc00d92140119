/*
 * Builds a right triangle with its right angle at (0, h), its other corners at (0, 0) and (w, h),
 * and no adjust handles. update sets the text indents from h and w alone, so it must run after w
 * and h are set and before getTextRectangle.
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

public class RtTriangle extends Geometry {

	// Indents for text
	private double it;
	private double ir;
	private double ib;

	public RtTriangle() {
	}

	public List<AdjustHandle> getAdjustHandles() {
		return new ArrayList<AdjustHandle>();
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> result = new ArrayList<ConnectionSite>();
		result.add(new ConnectionSite(270 * 60000, 0, 0));
		// Angles are in 60000ths of a degree
		result.add(new ConnectionSite(180 * 60000, 0, h / 2));
		result.add(new ConnectionSite(90 * 60000, 0, h));
		result.add(new ConnectionSite(90 * 60000, w / 2, h));
		result.add(new ConnectionSite(90 * 60000, w, h));
		// The midpoint of the hypotenuse from (0, 0) to (w, h), facing angle 0.
		result.add(new ConnectionSite(0, w / 2, h / 2));
		return result;
	}

	@Override
	public Rectangle getTextRectangle() {
		// The left indent w/12 is computed here, not in update. For w = h = 120 the values passed
		// are 10, 70, 70 and 110.
		return new Rectangle((int) (0 + w / 12), (int) it, (int) ir, (int) ib);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> result = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		path.addCommand(new MoveToCommand(0, h));
		path.addCommand(new LineToCommand(0, 0));
		path.addCommand(new LineToCommand(w, h));
		path.addCommand(new CloseCommand());
		result.add(path);
		return result;
	}

	@Override
	public void update() {
		it = 0 + h * 7 / 12;
		ir = 0 + w * 7 / 12;
		ib = 0 + h * 11 / 12;
	}
}
