/*
 * Builds a chord shape, the part of the box's inscribed ellipse cut off by a straight line between
 * two points on it. The two adjust values are the start and end angles in 60000ths of a degree.
 * The constructors only store them, and update() clamps them and caches the endpoints, sweep,
 * chord midpoint, mid-angle and text box. The path, connection and handle getters then read these
 * cached fields. So update() must run after w and h are set and before any getter.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.CommonPath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Geometry;
import com.lanrobex.office.powerpoint.geometry.MoveToCommand;
import com.lanrobex.office.powerpoint.geometry.PolarAdjustHandle;
import com.lanrobex.office.powerpoint.model.Rectangle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 弓形
 */
public class Chord extends Geometry {
	public static final String NAME_ADJ1 = "adj1";
	public static final String NAME_ADJ2 = "adj2";
	/**
	 * 2700000 and 16200000 are 45 and 270 degrees.
	 */
	public static final double ADJ1 = 2700000;
	public static final double ADJ2 = 16200000;

	private double x1, y1, x2, y2;// 弧线端点坐标值
	private double x3, y3;// 弦的中点坐标值
	private double stAng, swAng, enAng;
	private double midAng;
	private double il, ir, it, ib;

	private double adj1;
	private double adj2;

	public Chord(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	public Chord() {
		this.adj1 = ADJ1;
		this.adj2 = ADJ2;
	}

	public Chord(Map<String, Double> adjValues) {
		this();
		Double adj1 = adjValues.get(NAME_ADJ1);
		if (adj1 != null) {
			this.adj1 = adj1;
		}
		Double adj2 = adjValues.get(NAME_ADJ2);
		if (adj2 != null) {
			this.adj2 = adj2;
		}
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> adjusts = new ArrayList<AdjustHandle>();
		// Each handle sits on its arc endpoint and is limited to just under one full turn.
		PolarAdjustHandle adjH = new PolarAdjustHandle(x1, y1);
		adjH.setRefAngle(adj1);
		adjH.setMinAngle(0);
		adjH.setMaxAngle(21599999);
		adjusts.add(adjH);

		PolarAdjustHandle adjH2 = new PolarAdjustHandle(x2, y2);
		adjH2.setRefAngle(adj2);
		adjH2.setMinAngle(0);
		adjH2.setMaxAngle(21599999);
		adjusts.add(adjH2);

		return adjusts;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> cons = new ArrayList<ConnectionSite>();
		// The third site lies on the chord's midpoint, not on the arc.
		cons.add(new ConnectionSite(stAng, x1, y1));
		cons.add(new ConnectionSite(enAng, x2, y2));
		cons.add(new ConnectionSite(midAng, x3, y3));
		return cons;
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle((int) il, (int) it, (int) ir, (int) ib);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		path.addCommand(new MoveToCommand(x1, y1));
		// The arc runs along the ellipse of radii w/2 and h/2 from (x1, y1), and the close adds
		// the straight chord back to the start.
		path.addCommand(new ArcToCommand(w / 2, h / 2, stAng, swAng));
		path.addCommand(new CloseCommand());
		paths.add(path);
		return paths;
	}

	@Override
	public void update() {
		double a1;
		double a2;
		// Both angles are clamped to 0..21599999, just under 360 degrees.
		if (adj1 < 0) {
			a1 = 0;
		} else if (adj1 > 21599999) {
			a1 = 21599999;
		} else {
			a1 = adj1;
		}
		if (adj2 < 0) {
			a2 = 0;
		} else if (adj2 > 21599999) {
			a2 = 21599999;
		} else {
			a2 = adj2;
		}

		stAng = a1;
		enAng = a2;

		double width = enAng + 0 - stAng;
		// If the end angle is not past the start, one turn is added so the sweep wraps through
		// zero. Equal angles give a full 360-degree sweep. The defaults give 16200000 - 2700000 =
		// 13500000, which is 225 degrees.
		if (width > 0) {
			swAng = width;
		} else {
			swAng = width + 21600000 + 0;
		}
		// angles are in 60000ths of a degree
		double sinT1 = w / 2 * Math.sin(Math.toRadians(stAng / 60000));
		double cosT1 = h / 2 * Math.cos(Math.toRadians(stAng / 60000));
		double x11 = w / 2 * Math.cos(Math.atan2(sinT1, cosT1));
		double y11 = h / 2 * Math.sin(Math.atan2(sinT1, cosT1));

		double sinT2 = w / 2 * Math.sin(Math.toRadians(enAng / 60000));
		double cosT2 = h / 2 * Math.cos(Math.toRadians(enAng / 60000));
		double x12 = w / 2 * Math.cos(Math.atan2(sinT2, cosT2));
		double y12 = h / 2 * Math.sin(Math.atan2(sinT2, cosT2));
		x1 = x11 + w / 2 - 0;
		y1 = y11 + h / 2 - 0;
		x2 = x12 + w / 2 - 0;
		y2 = y12 + h / 2 - 0;
		x3 = (x1 + x2) / 2;
		y3 = (y1 + y2) / 2;

		// Halfway along the sweep, turned back 180 degrees. The defaults give 2700000 + 6750000 -
		// 10800000 = -1350000.
		midAng = stAng + swAng * 1 / 2 - 10800000;
		// rect
		double cosA = w / 2 * Math.cos(Math.toRadians(45));
		double sinA = h / 2 * Math.sin(Math.toRadians(45));
		il = w / 2 + 0 - cosA;
		ir = w / 2 + cosA - 0;
		it = h / 2 + 0 - sinA;
		ib = h / 2 + sinA - 0;
	}
}
