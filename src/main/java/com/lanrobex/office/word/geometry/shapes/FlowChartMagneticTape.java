/*
 * Draws a flowchart shape that is an ellipse filling the box, with a tail running from its right
 * side to the bottom right corner. update derives the text inset box and the final arc sweep from
 * w and h, and must run before getTextRectangle and getPaths use them. Connection sites use only w
 * and h. getPaths returns a single path that keeps the CommonPath defaults for fill and stroke.
 */
package com.lanrobex.office.word.geometry.shapes;

import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.toDegrees;
import static java.lang.Math.toRadians;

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

public class FlowChartMagneticTape extends Geometry {
	private double il;
	private double ir;
	private double it;
	private double ib;
	private double ang1;

	@Override
	public void update() {
		// The insets put the text box at the 45-degree points of the ellipse: with w=200 and
		// h=100, il ≈ 29.29, ir ≈ 170.71, it ≈ 14.64 and ib ≈ 85.36.
		il = w/2 + 0 - w/2	*cos(toRadians(45));
	    ir = w/2 + w/2	*cos(toRadians(45)) - 0;
	    it = h/2 + 0 - h/2	*sin(toRadians(45));
	    ib = h/2 + h/2	*sin(toRadians(45)) - 0;
	    // For 200 by 100, atan2(100, 200) is about 26.57 degrees, about 1.594e6 in 60000ths.
	    ang1 = toDegrees(atan2(h, w))*60000;
	}

	public List<AdjustHandle> getAdjustHandles() {
		return new ArrayList<AdjustHandle>();
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
		sites.add(new ConnectionSite(5400000*3, w / 2, 0));
		sites.add(new ConnectionSite(5400000*2, 0, h / 2));
		sites.add(new ConnectionSite(5400000*1, w / 2, h));
		sites.add(new ConnectionSite(0, w, h / 2));

		return sites;
	}

	@Override
	public Rectangle getTextRectangle() {
		Rectangle rect = new Rectangle((int) il,(int) it,(int) ir,(int) ib);
		return rect;
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();

		CommonPath path = new CommonPath();
		// From the bottom centre, three 90-degree arcs go round through the left, top and right,
		// then a shorter arc sweeps ang1 from 0 degrees. Straight lines then run to (w, ib) and
		// the corner (w, h), and the close returns to the start.
		path.addCommand(new MoveToCommand(w / 2, h));
		path.addCommand(new ArcToCommand(w / 2, h / 2,5400000,5400000));
		path.addCommand(new ArcToCommand(w / 2, h / 2,5400000*2,5400000));
		path.addCommand(new ArcToCommand(w / 2, h / 2,5400000*3,5400000));
		path.addCommand(new ArcToCommand(w / 2, h / 2,0,ang1));
		path.addCommand(new LineToCommand(w, ib));
		path.addCommand(new LineToCommand(w, h));
		path.addCommand(new CloseCommand());
		paths.add(path);
		return paths;
	}

}
