/*
 * Plain rectangle filling the `w` by `h` bounds: the path, the text box and the four edge-midpoint
 * connection sites read `w` and `h` directly, so there is nothing for `update()` to precompute.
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

public class Rect extends Geometry {


	public Rect() {
		super();
	}

	/**
	 * Has no adjust values, so each call returns a new empty list.
	 */
	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> retval = new ArrayList<AdjustHandle>();
		return retval;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> retval = new ArrayList<ConnectionSite>();
		retval.add(new ConnectionSite(162000 * 100, w / 2.0, 0));
		retval.add(new ConnectionSite(108000 * 100, 0, h / 2.0));
		retval.add(new ConnectionSite(54000 * 100, w / 2.0, h));
		retval.add(new ConnectionSite(0, w, h / 2.0));
		return retval;
	}

	@Override
	public Rectangle getTextRectangle() {
		// The text box covers the whole shape, with fractional sizes truncated by the casts.
		return (new Rectangle(0,0,(int)(w),(int)(h)));
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> retval = new ArrayList<CommonPath>();
		CommonPath p1 = new CommonPath();
		// One closed path, starting at the top-left corner and going right, down, then left.
		p1.addCommand(new MoveToCommand(0, 0));
		p1.addCommand(new LineToCommand(w,0));
		p1.addCommand(new LineToCommand(w,h));
		p1.addCommand(new LineToCommand(0,h));
		p1.addCommand(new CloseCommand());
		retval.add(p1);
		return retval;
	}

	@Override
	public void update() {
	}

}
