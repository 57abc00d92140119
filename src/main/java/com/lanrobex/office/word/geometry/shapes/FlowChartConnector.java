/*
 * Describes a circular connector symbol: an ellipse filling the w by h box, traced as four quarter
 * arcs. update() places the text box corners on the ellipse at the 45-degree diagonals.
 * getTextRectangle() and four of the eight connection sites read those cached corners, so update()
 * must run after w or h changes; before it runs they are all 0.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.AdjustHandle;
import com.lanrobex.office.word.geometry.ArcToCommand;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.ConnectionSite;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.MoveToCommand;
import com.lanrobex.office.word.geometry.Rectangle;

import java.util.ArrayList;
import java.util.List;

public class FlowChartConnector extends Geometry {

	private double textLeft, textRight, textTop, textBottom;

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> lst = new ArrayList<AdjustHandle>();
		return lst;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> lst = new ArrayList<ConnectionSite>();
		ConnectionSite site1 = new ConnectionSite(270*60000, w/2, 0);
		// The eight sites go round the ellipse, alternating side midpoints with the diagonal
		// points cached by update(): top, upper left, left, lower left, bottom, lower right,
		// right, upper right.
		ConnectionSite site2 = new ConnectionSite(270*60000, textLeft, textTop);
		ConnectionSite site3 = new ConnectionSite(180*60000, 0, h/2);
		ConnectionSite site4 = new ConnectionSite(90*60000, textLeft, textBottom);
		ConnectionSite site5 = new ConnectionSite(90*60000, w/2, h);
		ConnectionSite site6 = new ConnectionSite(90*60000, textRight, textBottom);
		ConnectionSite site7 = new ConnectionSite(0, w, h/2);
		ConnectionSite site8 = new ConnectionSite(270*60000, textRight, textTop);
		lst.add(site1);
		lst.add(site2);
		lst.add(site3);
		lst.add(site4);
		lst.add(site5);
		lst.add(site6);
		lst.add(site7);
		lst.add(site8);

		return lst;
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle((int)textLeft,(int)textTop,(int)textRight,(int)textBottom);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> pathLst = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		// Each ArcToCommand starts at the left middle and sweeps 90 degrees with radii w/2 and
		// h/2. The arcs begin at 180, 270, 0 and 90 degrees in turn, so the four together trace
		// the full ellipse back to the start point.
		path.addCommand(new MoveToCommand(0,h/2));
		path.addCommand(new ArcToCommand(w/2, h/2, 180*60000, 90*60000));
		path.addCommand(new ArcToCommand(w/2, h/2, 270*60000, 90*60000));
		path.addCommand(new ArcToCommand(w/2, h/2, 0, 90*60000));
		path.addCommand(new ArcToCommand(w/2, h/2, 90*60000, 90*60000));
		path.addCommand(new CloseCommand());
		pathLst.add(path);
		return pathLst;
	}

	@Override
	public void update() {
		// The diagonal point of an ellipse with radii w/2 and h/2 lies xLen across and yLen down
		// from the centre. For w=200 and h=100, xLen≈70.71 and yLen≈35.36, which gives left≈29.29,
		// right≈170.71, top≈14.64 and bottom≈85.36.
		double xLen = (w/2) * Math.cos(Math.toRadians(45));
		double yLen = (h/2) * Math.sin(Math.toRadians(45));
		textLeft = (w/2) + (0 - xLen);
		textRight = (w/2) + (xLen - 0);
		textTop = (h/2) + (0 - yLen);
		textBottom = (h/2) + (yLen - 0);
	}

}
