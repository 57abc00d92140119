/*
 * Draws a chord of the ellipse whose half-axes are w / 2 and h / 2. update() clamps adj1 and adj2
 * into start and end angles in 60000ths of a degree and finds the matching points on the ellipse,
 * their midpoint and a text box. The handles, connection sites and path read those fields, so
 * update() must run first or they see zeros. The single path arcs from the start point through
 * swingAngle and then closes straight back.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.AdjustHandle;
import com.lanrobex.office.word.geometry.ArcToCommand;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.ConnectionSite;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.MoveToCommand;
import com.lanrobex.office.word.geometry.PolarAdjustHandle;
import com.lanrobex.office.word.geometry.Rectangle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Chord extends Geometry {
	/**
	 * 起始线与圆周的交点。作为1/60000度的角度存储
	 */
	public static final double ADJ1 = 2700000.;

	public static final String NAME_ADJ1 = "adj1";

	/**
	 * 结束线与圆周的交点。作为1/60000度的角度存储
	 */
	public static final double ADJ2 = 16200000.;

	public static final String NAME_ADJ2 = "adj2";

	/**
	 * Absolute points: (x1, y1) is the start, (x2, y2) the end and (x3, y3) their midpoint. All
	 * are set by update().
	 */
	private double x1, x2, x3, y1, y2, y3;
	private double startAngle;
	private double enAng;
	private double midAng;
	private double swingAngle;

	private double il, ir, it, ib;

	private double adj1 = ADJ1;
	private double adj2 = ADJ2;

	public Chord() {

	}

	/**
	 * Each key absent from avLst keeps its default. avLst must not be null.
	 */
	public Chord(Map<String, Double> avLst) {
		this();
		Double adjust1 = avLst.get(NAME_ADJ1);
		if (adjust1 != null) {
			this.adj1 = adjust1;
		}

		Double adjust2 = avLst.get(NAME_ADJ2);
		if (adjust2 != null) {
			this.adj2 = adjust2;
		}
	}

	public Chord(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> handles = new ArrayList<AdjustHandle>();

		PolarAdjustHandle handle = new PolarAdjustHandle(x1, y1);
		handle.setRefAngle(adj1);
		handle.setMinAngle(0.);
		// Same 0..21599999 range that update() clamps to.
		handle.setMaxAngle(21599999.);
		handles.add(handle);

		handle = new PolarAdjustHandle(x2, y2);
		handle.setRefAngle(adj2);
		handle.setMinAngle(0.);
		handle.setMaxAngle(21599999.);
		handles.add(handle);

		return handles;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
		sites.add(new ConnectionSite(startAngle, x1, y1));
		sites.add(new ConnectionSite(enAng, x2, y2));
		sites.add(new ConnectionSite(midAng, x3, y3));
		return sites;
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
		// Arcs from the start point over swingAngle. The close then adds the straight chord back
		// to (x1, y1).
		path.addCommand(new ArcToCommand(w / 2, h / 2, startAngle,
				swingAngle));
		path.addCommand(new CloseCommand());

		paths.add(path);
		return paths;
	}

	@Override
	public void update() {
		this.startAngle = adj1 < 0 ? 0
				: (adj1 > 21599999. ? 21599999. : adj1);
		this.enAng = adj2 < 0 ? 0
				: (adj2 > 21599999. ? 21599999. : adj2);

		// Wraps the sweep from start to end into a positive turn. The defaults 2700000 and
		// 16200000 give 13500000; swapped, they give 21600000 - 13500000 = 8100000. Equal angles
		// give a full 21600000.
		swingAngle = enAng - startAngle > 0 ? enAng - startAngle
				: 21600000. + (enAng - startAngle);

		// atan2 of the scaled sine and cosine gives the ellipse parameter whose point lies on the
		// ray at the given angle. With w = h = 200 at 45 degrees, both values are 70.7, so the
		// offset is (70.7, 70.7).
		double m1 = 0 + w / 2
				* Math.sin(Math.toRadians(startAngle / 60000.));
		double m2 = 0 + h / 2
				* Math.cos(Math.toRadians(startAngle / 60000.));
		// These locals shadow the fields and hold offsets from the centre. The fields below add w
		// / 2 and h / 2, giving (170.7, 170.7) in that example.
		double x1 = 0 + w / 2 * Math.cos(Math.atan2(m1, m2));
		double y1 = 0 + h / 2 * Math.sin(Math.atan2(m1, m2));

		double m3 = 0 + w / 2 * Math.sin(Math.toRadians(enAng / 60000.));
		double m4 = 0 + h / 2 * Math.cos(Math.toRadians(enAng / 60000.));
		double x2 = 0 + w / 2 * Math.cos(Math.atan2(m3, m4));
		double y2 = 0 + h / 2 * Math.sin(Math.atan2(m3, m4));

		this.x1 = 0 + w / 2 + x1 - 0;
		this.y1 = 0 + h / 2 + y1 - 0;

		this.x2 = 0 + w / 2 + x2 - 0;
		this.y2 = 0 + h / 2 + y2 - 0;

		this.x3 = 0 + (this.x1 + this.x2) / 2;
		this.y3 = 0 + (this.y1 + this.y2) / 2;
		// With the defaults: 2700000 + 6750000 - 10800000 = -1350000. The value is not wrapped, so
		// it can be negative.
		this.midAng = startAngle + swingAngle * 1 / 2 - 10800000;

		// The text box uses the 45-degree points on the ellipse and ignores the adjust angles.
		// With w = 200, ls = 70.7, so il = 29.3 and ir = 170.7.
		double ls = w / 2 * Math.cos(Math.toRadians(45.));
		double ts = h / 2 * Math.sin(Math.toRadians(45.));
		this.il = w / 2 - ls;
		this.ir = w / 2 + ls - 0;

		this.it = h / 2 - ts;
		this.ib = h / 2 + ts - 0;
	}
}
