/*
 * Describes a plain rectangle covering the full w by h box, with no adjustment values. The path,
 * text area and connection sites are all read straight from w and h at call time, so update has
 * nothing to precompute.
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

public class Rect extends Geometry {
	public Rect(){
		// empty.
	}
	
	public List<AdjustHandle> getAdjustHandles() {
		// A new empty list on every call, since there are no adjustments to drag.
		return new ArrayList<AdjustHandle>();
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> cnList = new ArrayList<ConnectionSite>();
		cnList.add(new ConnectionSite(162 * 100000d, w / 2, 0d));
		cnList.add(new ConnectionSite(108 * 100000d, 0d, h / 2));
		cnList.add(new ConnectionSite(54 * 100000d, w / 2, h));
		cnList.add(new ConnectionSite(0d, w, h / 2));
		return cnList;
	}

	@Override
	public Rectangle getTextRectangle() {
		// The text area is the whole shape; the casts truncate, so a width of 99.7 gives 99.
		return new Rectangle(0, 0, (int)w, (int)h);

	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> retval = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		// Corners in order top-left, top-right, bottom-right, bottom-left, then the path is closed
		// back to the start.
		path.addCommand(new MoveToCommand(0d, 0d));
		path.addCommand(new LineToCommand(this.w, 0d));
		path.addCommand(new LineToCommand(this.w, this.h));
		path.addCommand(new LineToCommand(0d, this.h));
		path.addCommand(new CloseCommand());
		retval.add(path);
		return retval;
	}

	@Override
	public void update() {
		
	}

}
