/*
 * Describes a delay symbol: a flat left side with a half-ellipse on the right. update() caches the
 * top, right and bottom text edges at the 45-degree points of that half-ellipse, and
 * getTextRectangle() reads them, so update() must run after w or h changes. The connection sites
 * sit at the side midpoints, and the path uses w and h directly, so both are rebuilt on every
 * call.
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

public class FlowChartDelay extends Geometry {

	private double textTop, textRight, textBottom;

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> lst = new ArrayList<AdjustHandle>();
		return lst;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> lst = new ArrayList<ConnectionSite>();
		ConnectionSite site1 = new ConnectionSite(270*60000, w/2, 0);
		ConnectionSite site2 = new ConnectionSite(180*60000, 0, h/2);
		ConnectionSite site3 = new ConnectionSite(90*60000, w/2, h);
		ConnectionSite site4 = new ConnectionSite(0, w, h/2);
		lst.add(site1);
		lst.add(site2);
		lst.add(site3);
		lst.add(site4);

		return lst;
	}

	@Override
	public Rectangle getTextRectangle() {
		// The text box starts at the straight left edge and ends at the arc's diagonal points.
		return new Rectangle(0,(int)textTop,(int)textRight,(int)textBottom);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> pathLst = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		// The path runs along the top edge to the centre. An arc with radii w/2 and h/2 then
		// sweeps 180 degrees from the top (270) through the right edge down to (w/2, h), and the
		// path returns along the bottom to the lower-left corner.
		path.addCommand(new MoveToCommand(0,0));
		path.addCommand(new LineToCommand(w/2,0));
		path.addCommand(new ArcToCommand(w/2, h/2, 270*60000, 180*60000));
		path.addCommand(new LineToCommand(0,h));
		path.addCommand(new CloseCommand());
		pathLst.add(path);
		return pathLst;
	}

	@Override
	public void update() {
		// Example: w=200 and h=100 give xLen≈70.71 and yLen≈35.36, so textRight≈170.71,
		// textTop≈14.64 and textBottom≈85.36. getTextRectangle() truncates these to 170, 14 and
		// 85.
		double xLen = (w/2) * Math.cos(Math.toRadians(45));
		double yLen = (h/2) * Math.sin(Math.toRadians(45));
		textRight = (w/2) + (xLen - 0);
		textTop = (h/2) + (0 - yLen);
		textBottom = (h/2) + (yLen - 0);
	}

}
