/*
 * Builds a rectangular callout outline whose wedge runs from one edge out to a tip set by adj1 and
 * adj2. update() turns the adjust values and the box size w and h into the tip point and the wedge
 * vertices for every edge. getPaths(), getAdjustHandles() and getConnectionSites() only read those
 * fields, so update() must run before they are read and again after the size or adjust values
 * change. Only one edge gets a real wedge; on the other three the wedge vertex lies on the edge
 * itself.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.CommonPath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Geometry;
import com.lanrobex.office.powerpoint.geometry.LineToCommand;
import com.lanrobex.office.powerpoint.geometry.MoveToCommand;
import com.lanrobex.office.powerpoint.geometry.XYAdjustHandle;
import com.lanrobex.office.powerpoint.model.Rectangle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WedgeRectCallout extends Geometry {

	public static final String NAME_ADJ1 = "adj1";
	public static final String NAME_ADJ2 = "adj2";

	/**
	 * Adjust values are in 1/100000 of the box: update() scales adj1 by w and adj2 by h, so these
	 * defaults put the tip about 20.8% of w left of centre and 62.5% of h below it, outside the
	 * bottom edge.
	 */
	public static final double ADJ1 = -20833;
	public static final double ADJ2 = 62500;

	private double adj1 = ADJ1;
	private double adj2 = ADJ2;

	private double x1;
	private double x2;

	private double y1;
	private double y2;

	private double xPos;
	private double yPos;

	private double xl;
	private double yl;
	private double xt;
	private double yt;
	private double xr;
	private double yr;
	private double xb;
	private double yb;

	public WedgeRectCallout(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	public WedgeRectCallout() {
		super();
	}

	public WedgeRectCallout(Map<String, Double> adjustValues) {
		this();
		Double adj1 = adjustValues.get(NAME_ADJ1);
		if (adj1 != null) {
			this.adj1 = adj1;
		}
		Double adj2 = adjustValues.get(NAME_ADJ2);
		if (adj2 != null) {
			this.adj2 = adj2;
		}
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> hdl = new ArrayList<AdjustHandle>();
		// The single handle sits at the tip, and its bounds of ±Integer.MAX_VALUE let the tip be
		// dragged anywhere, including outside the box.
		XYAdjustHandle adjHdl = new XYAdjustHandle(xPos, yPos);
		adjHdl.setRefX(adj1);
		adjHdl.setMinX(-2147483647);
		adjHdl.setMaxX(2147483647);
		adjHdl.setRefY(adj2);
		adjHdl.setMinY(-2147483647);
		adjHdl.setMaxY(2147483647);
		hdl.add(adjHdl);
		return hdl;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> res = new ArrayList<ConnectionSite>();
		res.add(new ConnectionSite(15 * 21600 * 100 / 2, w / 2, 0));
		res.add(new ConnectionSite(10 * 21600 * 100 / 2, 0, h / 2));
		res.add(new ConnectionSite(5 * 21600 * 100 / 2, w / 2, h));
		res.add(new ConnectionSite(0, w, h / 2));
		res.add(new ConnectionSite(5 * 21600 * 100 / 2, xPos, yPos));
		return res;
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle((int) 0, (int) 0, (int) w, (int) h);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> res = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		// Each edge carries three extra points: wedge base start, wedge vertex and base end. For
		// edges without the wedge, update() puts the vertex on the edge, so the three points form
		// a straight run.
		path.addCommand(new MoveToCommand(0, 0));
		path.addCommand(new LineToCommand(x1, 0));
		path.addCommand(new LineToCommand(xt, yt));
		path.addCommand(new LineToCommand(x2, 0));
		path.addCommand(new LineToCommand(w, 0));
		path.addCommand(new LineToCommand(w, y1));
		path.addCommand(new LineToCommand(xr, yr));
		path.addCommand(new LineToCommand(w, y2));
		path.addCommand(new LineToCommand(w, h));
		path.addCommand(new LineToCommand(x2, h));
		path.addCommand(new LineToCommand(xb, yb));
		path.addCommand(new LineToCommand(x1, h));
		path.addCommand(new LineToCommand(0, h));
		path.addCommand(new LineToCommand(0, y2));
		path.addCommand(new LineToCommand(xl, yl));
		path.addCommand(new LineToCommand(0, y1));
		path.addCommand(new CloseCommand());
		res.add(path);
		return res;
	}

	@Override
	public void update() {
		double dx1 = adj1 * w / 100000;
		double dy1 = adj2 * h / 100000;
		xPos = (w / 2) + dx1 - 0;
		yPos = (h / 2) + dy1 - 0;

		double xDis = xPos;
		double maxXDis = w;
		double yDis = yPos;
		double maxYDis = h;
		
		// ckAdj2 is positive when |dy1|/h exceeds |dx1|/w, meaning the tip lies past the box
		// diagonals vertically. It then picks the top or bottom edge by the sign of dy1; otherwise
		// it picks left or right by the sign of dx1, and a zero offset counts as negative.
		// Example: w=1200, h=600 and the defaults give dx1≈-250, dy1=375, dxPos≈-125 and
		// ckAdj2≈250, so the wedge leaves the bottom edge toward (350, 675).
		double dxPos = h * dx1 / w;
		double ckAdj2 = Math.abs(dy1) + 0 - Math.abs(dxPos);

		// The wedge base spans 2/12 to 5/12 of the edge, or 7/12 to 10/12 for a positive offset,
		// keeping it on the half nearer the tip.
		double cnstr = (dx1 > 0 ? 7 : 2) * w / 12;
		double cbstr = (dx1 > 0 ? 10 : 5) * w / 12;
		this.x1 = cnstr;
		this.x2 = cbstr;

		cnstr = (dy1 > 0 ? 7 : 2) * h / 12;
		cbstr = (dy1 > 0 ? 10 : 5) * h / 12;
		this.y1 = cnstr;
		this.y2 = cbstr;

		this.xl = ((dx1 > 0) ? 0 : xDis);
		this.xl = ((ckAdj2 > 0) ? 0 : this.xl);
		this.xt = ((dy1 > 0) ? x1 : xDis);
		this.xt = ((ckAdj2 > 0) ? this.xt : x1);
		this.xr = ((dx1 > 0) ? xDis : maxXDis);
		this.xr = ((ckAdj2 > 0) ? maxXDis : this.xr);
		this.xb = ((dy1 > 0) ? xDis : x1);
		this.xb = ((ckAdj2 > 0) ? this.xb : x1);

		this.yl = ((dx1 > 0) ? y1 : yDis);
		this.yl = ((ckAdj2 > 0) ? y1 : this.yl);
		this.yt = ((dy1 > 0) ? 0 : yDis);
		this.yt = ((ckAdj2 > 0) ? this.yt : 0);
		this.yr = ((dx1 > 0) ? yDis : y1);
		this.yr = ((ckAdj2 > 0) ? y1 : this.yr);
		this.yb = ((dy1 > 0) ? yDis : maxYDis);
		this.yb = ((ckAdj2 > 0) ? this.yb : maxYDis);

	}

}
