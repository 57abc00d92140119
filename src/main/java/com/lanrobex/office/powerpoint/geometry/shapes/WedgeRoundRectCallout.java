/*
 * Builds a rounded-rectangle callout outline with a wedge from one edge to a tip set by adj1 and
 * adj2, while adj3 sets the corner size. update() derives the tip, the wedge vertices, the corner
 * size and a text inset from w, h and the adjust values. getPaths(), getTextRectangle(),
 * getAdjustHandles() and getConnectionSites() only read those fields, so update() must run first
 * and again after the size or adjust values change.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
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

public class WedgeRoundRectCallout extends Geometry {

	public static final String NAME_ADJ1 = "adj1";
	public static final String NAME_ADJ2 = "adj2";
	public static final String NAME_ADJ3 = "adj3";

	/**
	 * adj3 is scaled by the shorter side, so the default 16667 makes the corner about 16.7% of
	 * min(w, h).
	 */
	public static final double ADJ1 = -20833;
	public static final double ADJ2 = 62500;
	public static final double ADJ3 = 16667;

	private double adj1 = ADJ1;
	private double adj2 = ADJ2;
	private double adj3 = ADJ3;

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

	private double u1;
	private double u2;
	private double v2;

	private double ib;
	private double il;
	private double ir;

	public WedgeRoundRectCallout(double adj1, double adj2, double adj3) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
	}

	public WedgeRoundRectCallout() {
		super();
	}

	/**
	 * Keys missing from the map keep their defaults; a null map throws NullPointerException.
	 */
	public WedgeRoundRectCallout(Map<String, Double> adjustValues) {
		this();
		Double adj1 = adjustValues.get(NAME_ADJ1);
		if (adj1 != null) {
			this.adj1 = adj1;
		}
		Double adj2 = adjustValues.get(NAME_ADJ2);
		if (adj2 != null) {
			this.adj2 = adj2;
		}

		Double adj3 = adjustValues.get(NAME_ADJ3);
		if (adj3 != null) {
			this.adj3 = adj3;
		}
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> hdl = new ArrayList<AdjustHandle>();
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
		// The inset il is used for both of the first two coordinates, and every value is truncated
		// to int. The local ir shadows the field.
		double iL = il;
		int ir = (int) this.ir;
		double iB = ib;

		return new Rectangle((int) iL, (int) iL, (int) ir, (int) iB);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> res = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		// The outline starts below the top-left corner, and each of the four corners is drawn with
		// an ArcToCommand built from u1. Between two corners, each edge runs through the wedge
		// base start, the wedge vertex and the base end; for edges without the wedge, these three
		// points lie on the edge.
		path.addCommand(new MoveToCommand(0, u1));
		path.addCommand(new ArcToCommand(u1, u1, 10 * 21600 * 100 / 2,
				5 * 21600 * 100 / 2));
		path.addCommand(new LineToCommand(x1, 0));
		path.addCommand(new LineToCommand(xt, yt));
		path.addCommand(new LineToCommand(x2, 0));

		path.addCommand(new LineToCommand(u2, 0));
		path.addCommand(new ArcToCommand(u1, u1, 15 * 21600 * 100 / 2,
				5 * 21600 * 100 / 2));

		path.addCommand(new LineToCommand(w, y1));
		path.addCommand(new LineToCommand(xr, yr));
		path.addCommand(new LineToCommand(w, y2));

		path.addCommand(new LineToCommand(w, v2));
		path.addCommand(new ArcToCommand(u1, u1, 0,
				5 * 21600 * 100 / 2));

		path.addCommand(new LineToCommand(x2, h));
		path.addCommand(new LineToCommand(xb, yb));
		path.addCommand(new LineToCommand(x1, h));

		path.addCommand(new LineToCommand(u1, h));
		path.addCommand(new ArcToCommand(u1, u1, 5 * 21600 * 100 / 2,
				5 * 21600 * 100 / 2));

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
		
		double dxPos = h * dx1 / w;
		// A positive ckAdj2 (|dy1|/h > |dx1|/w) puts the wedge on the top or bottom edge by the
		// sign of dy1; otherwise it goes on the left or right edge by the sign of dx1. Example:
		// w=1200, h=600 and the defaults give ckAdj2≈250 with dy1=375, so the bottom edge points
		// to (350, 675). With w zero, dxPos is 0/0, which is NaN, so the horizontal branch runs.
		double ckAdj2 = Math.abs(dy1) + 0 - Math.abs(dxPos);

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

		// Example: w=1200, h=600, adj3=16667 gives stu≈100. That makes u2≈1100, v2≈500 and
		// il≈29.3, so ir≈1170.7 and ib≈570.7.
		double stu = adj3 * Math.min(w, h) / 100000;
		u1 = stu;
		u2 = w + 0 - stu;
		v2 = h + 0 - stu;

		il = stu * 29289 / 100000;
		ir = w + 0 - il;
		ib = h + 0 - il;
	}

}
