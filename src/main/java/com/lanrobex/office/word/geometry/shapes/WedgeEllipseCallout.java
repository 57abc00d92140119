/*
 * Builds an ellipse that fills the w by h box, with a wedge pointing to a tip whose position two
 * adjustments give as offsets from the centre. update places the tip, finds where the wedge meets
 * the ellipse, computes the text rectangle and tests whether the tip lies inside the ellipse. The
 * getters only read these fields, so update must run first. getPaths draws either a plain ellipse
 * or an arc whose gap closes through the tip.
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
import com.lanrobex.office.word.geometry.XYAdjustHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WedgeEllipseCallout extends Geometry {
	/**
	 * The tip's offsets from the centre are in 100000ths of w and h. The defaults put the tip left
	 * of centre and past the bottom edge at y = h.
	 */
	public static final double ADJ1 = -20833;

	public static final String NAME_ADJ1 = "adj1";

	private double adj1 = ADJ1;

	public static final double ADJ2 = 62500;

	public static final String NAME_ADJ2 = "adj2";

	private double adj2 = ADJ2;

	/**
	 * Values computed by update; pang, stAng1 and swAng are in 60000ths of a degree.
	 */
	private double xPos, yPos, pang, stAng1, swAng, x1, y1, il, it, ir, ib;

	/**
	 * Set by update when the tip lies on or inside the ellipse; getPaths then draws no wedge.
	 */
	private boolean posIsOnOrInnerEllipse = false;

	/**
	 * Constructor
	 */
	public WedgeEllipseCallout() {

	}

	/**
	 * Constructor
	 * 
	 * @param adj1
	 * @param adj2
	 */
	public WedgeEllipseCallout(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	/**
	 * Constructor
	 * 
	 * @param gdList
	 *            The adjustments
	 */
	public WedgeEllipseCallout(Map<String, Double> gdList) {
		this();
		Double value;

		value = gdList.get(NAME_ADJ1);
		if (value != null) {
			adj1 = value;
		}

		value = gdList.get(NAME_ADJ2);
		if (value != null) {
			adj2 = value;
		}
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> adjustHandles = new ArrayList<AdjustHandle>();
		XYAdjustHandle handle;

		// The handle sits at the tip with effectively unbounded limits, and update applies no
		// clamp to adj1 or adj2 either.
		handle = new XYAdjustHandle(xPos, yPos);
		handle.setRefX(adj1);
		handle.setMinX(-Integer.MAX_VALUE);
		handle.setMaxX(Integer.MAX_VALUE);
		handle.setRefY(adj2);
		handle.setMinY(-Integer.MAX_VALUE);
		handle.setMaxY(Integer.MAX_VALUE);
		adjustHandles.add(handle);

		return adjustHandles;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> connectionSites = new ArrayList<ConnectionSite>();
		connectionSites
				.add(new ConnectionSite(16200000, w / 2, 0));
		connectionSites.add(new ConnectionSite(16200000, il, it));
		connectionSites.add(new ConnectionSite(10800000, 0, h / 2));
		connectionSites.add(new ConnectionSite(5400000, il, ib));
		connectionSites.add(new ConnectionSite(5400000, w / 2,
				h));

		connectionSites.add(new ConnectionSite(5400000, ir, ib));
		connectionSites.add(new ConnectionSite(0, w, h / 2));
		connectionSites.add(new ConnectionSite(16200000, ir, it));
		// The last site is the tip itself, facing along pang.
		connectionSites.add(new ConnectionSite(pang, xPos, yPos));

		return connectionSites;
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle((int) il, (int) it, (int) ir, (int) ib);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> commonPaths = new ArrayList<CommonPath>();
		CommonPath commonPath;

		commonPath = new CommonPath();

		// With the tip on or inside the ellipse there is no wedge, so four 90-degree arcs starting
		// from (x1, y1) trace the whole ellipse.
		if (posIsOnOrInnerEllipse) {
			commonPath.addCommand(new MoveToCommand(x1, y1));
			commonPath.addCommand(new ArcToCommand(w / 2, h / 2,
					stAng1, 5400000));
			commonPath.addCommand(new ArcToCommand(w / 2, h / 2,
					stAng1 + 5400000, 5400000));
			commonPath.addCommand(new ArcToCommand(w / 2, h / 2,
					stAng1 + 10800000, 5400000));
			commonPath.addCommand(new ArcToCommand(w / 2, h / 2,
					stAng1 + 16200000, 5400000));
			commonPath.addCommand(new CloseCommand());
		} else {
			// Otherwise the outline starts at the tip, goes to the first wedge base point and
			// sweeps swAng around the ellipse. Close then returns to the tip.
			commonPath.addCommand(new MoveToCommand(xPos, yPos));
			commonPath.addCommand(new LineToCommand(x1, y1));
			commonPath.addCommand(new ArcToCommand(w / 2, h / 2,
					stAng1, swAng));
			commonPath.addCommand(new CloseCommand());
		}
		commonPaths.add(commonPath);

		return commonPaths;
	}

	@Override
	public void update() {
		double dxPos, dyPos;

		double a1 = adj1;
		double a2 = adj2;

		dxPos = w * a1 / 100000;
		dyPos = h * a2 / 100000;
		xPos = w / 2 + dxPos - 0;
		yPos = h / 2 + dyPos - 0;
		// Scaling each offset by the other dimension removes the aspect ratio. With w=200, h=100
		// and the default adjustments, dxPos is about -41.7, dyPos 62.5, xPos about 58.3, yPos
		// 112.5, sdx about -4167 and sdy 12500, so pang is about 108.4 degrees.
		double sdx = dxPos * h / 1;
		double sdy = dyPos * w / 1;
		pang = Math.toDegrees(Math.atan2(sdy, sdx)) * 60000;

		// the wedge meets the ellipse 11 degrees on either side of pang
		double stAng = (pang + 660000 - 0) / 60000;
		// stAng and enAng are plain degrees, about 119.4 and 97.4 in the example. They are used as
		// parameter angles on the ellipse to find the two wedge base points.
		double dx1 = w / 2 * Math.cos(Math.toRadians(stAng));
		double dy1 = h / 2 * Math.sin(Math.toRadians(stAng));

		x1 = w / 2 + dx1 - 0;
		y1 = h / 2 + dy1 - 0;

		double enAng = (pang + 0 - 660000) / 60000;
		double dx2 = w / 2 * Math.cos(Math.toRadians(enAng));
		double dy2 = h / 2 * Math.sin(Math.toRadians(enAng));

		// The arc needs the geometric angles of those points as seen from the centre, which differ
		// from the parameter angles unless w equals h; atan2 on the offsets recovers them.
		stAng1 = Math.toDegrees(Math.atan2(dy1, dx1)) * 60000;
		swAng = Math.toDegrees(Math.atan2(dy2, dx2)) * 60000 + 0 - stAng1;

		// A non-positive sweep means the end lies at or before the start. Adding 21600000, which
		// is 360 degrees, makes the arc go the long way round, away from the wedge gap.
		if (!(swAng > 0)) {
			swAng = 21600000 + swAng - 0;
		}

		// The point at 45 degrees on the ellipse bounds the text rectangle. With w=200 and h=100
		// the bounds come out near 29.3, 14.6, 170.7 and 85.4.
		double idx = w / 2 * Math.cos(Math.toRadians(45));
		double idy = h / 2 * Math.sin(Math.toRadians(45));

		il = w / 2 + 0 - idx;
		ir = w / 2 + idx - 0;
		it = h / 2 + 0 - idy;
		ib = h / 2 + idy - 0;

		// whether the wedge point lies on or inside the ellipse
		double cx = w / 2;
		double cy = h / 2;
		double rx = w / 2;
		double ry = h / 2;
		double dx = xPos - cx;
		double dy = yPos - cy;
		// The test is (dx/rx)^2 + (dy/ry)^2 <= 1. The example gives about 0.17 + 1.56 = 1.74,
		// which is above 1, so the wedge is drawn.
		if (dx * dx / (rx * rx) + dy * dy / (ry * ry) <= 1) {
			posIsOnOrInnerEllipse = true;
		}
	}
}
