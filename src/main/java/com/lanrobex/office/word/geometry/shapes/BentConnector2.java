/*
 * Describes a connector with no adjustable values: an unfilled path from the top-left corner
 * across to the top-right and then down to the bottom-right, built directly from the width w and
 * height h. It offers no adjust handles or connection sites, and its text rectangle is the whole w
 * by h box.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.AdjustHandle;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.ConnectionSite;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineToCommand;
import com.lanrobex.office.word.geometry.MoveToCommand;
import com.lanrobex.office.word.geometry.Rectangle;

import java.util.ArrayList;
import java.util.List;

/**
 * bentConnector2
 */
public class BentConnector2 extends Geometry {
	public List<AdjustHandle> getAdjustHandles() {
		return new ArrayList<AdjustHandle>();
	}

	public List<ConnectionSite> getConnectionSites() {
		return new ArrayList<ConnectionSite>();
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle(0, 0, (int) w, (int) h);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> result = new ArrayList<CommonPath>();

		CommonPath path0 = new CommonPath();

		path0.setFill(CommonPath.Fill.None);
		path0.addCommand(new MoveToCommand(0, 0));
		path0.addCommand(new LineToCommand(w, 0));
		path0.addCommand(new LineToCommand(w, h));
		result.add(path0);

		return result;
	}

	public BentConnector2() {
		super();
	}

	/**
	 * There is nothing to precompute, since getPaths reads w and h directly.
	 */
	@Override
	public void update() {

	}
}
