/*
 * Describes a document symbol: a rectangle whose bottom edge is a wave, drawn on a 21600-unit
 * grid. update() scales two grid y values to the shape height: textBottom, where the right edge
 * meets the wave, and bottomY, where the wave ends on the left. getTextRectangle() and the bottom
 * connection site read these cached values, so update() must run after h changes; before that both
 * are 0.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.AdjustHandle;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.ConnectionSite;
import com.lanrobex.office.word.geometry.CubicBezToCommand;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineToCommand;
import com.lanrobex.office.word.geometry.MoveToCommand;
import com.lanrobex.office.word.geometry.Rectangle;

import java.util.ArrayList;
import java.util.List;

public class FlowChartDocument extends Geometry {

	private double bottomY;
	private double textBottom;

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> lst = new ArrayList<AdjustHandle>();
		return lst;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> lst = new ArrayList<ConnectionSite>();
		ConnectionSite site1 = new ConnectionSite(270*60000, w/2, 0);
		ConnectionSite site2 = new ConnectionSite(180*60000, 0, h/2);
		// The bottom site takes its y from bottomY, the height at which the wave reaches the left
		// edge.
		ConnectionSite site3 = new ConnectionSite(90*60000, w/2, bottomY);
		ConnectionSite site4 = new ConnectionSite(0, w, h/2);
		lst.add(site1);
		lst.add(site2);
		lst.add(site3);
		lst.add(site4);
		return lst;
	}

	@Override
	public Rectangle getTextRectangle() {
		// The text box spans the full width and stops above the wave at textBottom.
		return new Rectangle(0,0,(int)w,(int)textBottom);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> pathLst = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		path.setWidth(21600);
		path.setHeight(21600);
		path.addCommand(new MoveToCommand(0,0));
		path.addCommand(new LineToCommand(21600,0));
		path.addCommand(new LineToCommand(21600,17322));
		// The curve runs from the right edge at y=17322 to the left edge at y=20172. Its second
		// control point has y=23922, below the 21600 grid bottom, which pulls the curve downward.
		path.addCommand(new CubicBezToCommand(10800, 17322, 10800, 23922, 0, 20172));
		path.addCommand(new CloseCommand());
		pathLst.add(path);
		return pathLst;
	}

	@Override
	public void update() {
		// Example: h=1080 gives textBottom of about 866 and bottomY of about 1009.
		textBottom = (h * 17322) / 21600;
		bottomY = (h * 20172) / 21600;
	}

}
