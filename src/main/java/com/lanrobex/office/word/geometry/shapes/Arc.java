package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.AdjustHandle;
import com.lanrobex.office.word.geometry.ArcToCommand;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.ConnectionSite;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineToCommand;
import com.lanrobex.office.word.geometry.MoveToCommand;
import com.lanrobex.office.word.geometry.PolarAdjustHandle;
import com.lanrobex.office.word.geometry.Rectangle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * arc
 */
public class Arc extends Geometry {
	/**
	 * The first adjustable value.
	 */
	public static final String NAME_ADJ1 = "adj1";
	/**
	 * The second adjustable value.
	 */
	public static final String NAME_ADJ2 = "adj2";
	/**
	 * Default value of the first adjustable value.
	 */
	public static final double ADJ1 = 16200000;
	/**
	 * Default value of the second adjustable value.
	 */
	public static final double ADJ2 = 0;
	/**
	 * Angles are in 60000ths of a degree, so 21600000 is a full turn; the default adj1 of 16200000
	 * is 270 degrees and adj2 of 0 is 0 degrees.
	 */
	private double adj1 = ADJ1, adj2 = ADJ2, stAng, swAng, x1, x2, y1, y2, il,
			ir, ib, it, cang1, cang2, cang3;

	/**
	 * The values are stored as given and are only pinned to 0..21599999 when update() runs.
	 */
	public Arc(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	public Arc() {
		super();
	}

	public Arc(Map<String, Double> adjValues) {
		this();
		Double v1 = adjValues.get(NAME_ADJ1);
		if (v1 != null)
			this.adj1 = v1;
		Double v2 = adjValues.get(NAME_ADJ2);
		if (v2 != null)
			this.adj2 = v2;
	}

	/**
	 * Both handles are placed from (x1, y1) and (x2, y2), which stay zero until update() has run.
	 */
	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> result = new ArrayList<AdjustHandle>();
		PolarAdjustHandle adj1 = new PolarAdjustHandle(x1, y1);
		adj1.setRefAngle(this.adj1);
		adj1.setMinAngle(0);
		adj1.setMaxAngle(21599999);
		result.add(adj1);

		PolarAdjustHandle adj2 = new PolarAdjustHandle(x2, y2);
		adj2.setRefAngle(this.adj2);
		adj2.setMinAngle(0);
		adj2.setMaxAngle(21599999);
		result.add(adj2);

		return result;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> result = new ArrayList<ConnectionSite>();
		result.add(new ConnectionSite(cang1, x1, y1));
		result.add(new ConnectionSite(cang3, w / 2, h / 2));
		result.add(new ConnectionSite(cang2, x2, y2));
		return result;
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle((int) il, (int) it, (int) ir, (int) ib);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> result = new ArrayList<CommonPath>();
		CommonPath path0 = new CommonPath();
		path0.setExtrusionOk(false);
		path0.setStroke(false);

		path0.addCommand(new MoveToCommand(x1, y1));
		// The same arc is the fill wedge (closed through the centre, no stroke) and the stroked
		// outline (no fill), so the wedge edges are never outlined.
		path0.addCommand(new ArcToCommand(w / 2, h / 2, stAng, swAng));
		path0.addCommand(new LineToCommand(w / 2, h / 2));
		path0.addCommand(new CloseCommand());
		result.add(path0);

		CommonPath path1 = new CommonPath();
		path1.setFill(CommonPath.Fill.None);
		path1.addCommand(new MoveToCommand(x1, y1));
		path1.addCommand(new ArcToCommand(w / 2, h / 2, stAng, swAng));
		result.add(path1);

		return result;
	}

	@Override
	public void update() {
		// let stAng = pin 0 adj1 21599999
		double t0;
		{
			// Pins the start angle to 0..21599999, so a negative or over-full value cannot start
			// the arc past a full turn.
			if (adj1 < 0) {
				t0 = 0;
			} else if (adj1 > 21599999) {
				t0 = 21599999;
			} else {
				t0 = adj1;
			}
		}
		stAng = t0;
		// let enAng = pin 0 adj2 21599999
		double t1;
		{
			if (adj2 < 0) {
				t1 = 0;
			} else if (adj2 > 21599999) {
				t1 = 21599999;
			} else {
				t1 = adj2;
			}
		}
		// let sw11 = enAng - stAng
		double sw11;
		// Going from enAng to stAng; a sweep of zero or less gets a full turn added, so equal
		// angles draw a full 360 degree arc instead of nothing.
		sw11 = t1 - stAng;
		// let swAng = if sw11 gt 0 sw11 (sw11 + 21600000)
		swAng = sw11 > 0 ? sw11 : sw11 + 21600000;

		// start point offset on the ellipse: let dx1 = cos (wd2, at2 (wt1, ht1))
		double wt1;
		// The stretched angle is turned back into a point on the ellipse of radii w/2 and h/2. For
		// a 200x100 box at 45 degrees, atan2(70.7, 35.4) gives about 63.4 degrees, so the point
		// sits at dx1 of about 44.7 and dy1 of about 89.4.
		wt1 = w / 2 * Math.sin(Math.toRadians(stAng / 60000));
		double ht1;
		ht1 = h / 2 * Math.cos(Math.toRadians(stAng / 60000));
		double dx1;
		dx1 = w / 2 * Math.cos(Math.atan2(wt1, ht1));
		double dy1;
		dy1 = h / 2 * Math.sin(Math.atan2(wt1, ht1));
		// end point offset on the ellipse: let dx2 = cos (wd2, at2 (wt2, ht2))
		double wt2;
		wt2 = w / 2 * Math.sin(Math.toRadians(t1 / 60000));
		double ht2;
		ht2 = h / 2 * Math.cos(Math.toRadians(t1 / 60000));
		double dx2;
		dx2 = w / 2 * Math.cos(Math.atan2(wt2, ht2));
		double dy2;
		dy2 = h / 2 * Math.sin(Math.atan2(wt2, ht2));
		// let x1 = hc + dx1, y1 = vc + dy1
		x1 = w / 2 + dx1;
		y1 = h / 2 + dy1;
		// let x2 = hc + dx2, y2 = vc + dy2
		x2 = w / 2 + dx2;
		y2 = h / 2 + dy2;

		// let sw0 = 21600000 - stAng
		double sw0;
		// The sweep passes 0 degrees, the right edge, only if it is longer than the way from stAng
		// up to a full turn; in that case the text box reaches w.
		sw0 = 21600000 - stAng;
		// let ir = if (swAng - sw0) gt 0 w (max x1 x2)
		ir = swAng - sw0 > 0 ? w : Math.max(x1, x2);

		// let sw1 = 5400000 - stAng
		double sw1;
		// Each pair of lines tests whether the sweep crosses 90, 180 or 270 degrees. When stAng is
		// already past that angle, a full turn is added so the distance stays positive.
		sw1 = 5400000 - stAng;
		// let sw2 = if sw1 gt 0 sw1 (27000000 - stAng)
		double sw2;
		sw2 = sw1 > 0 ? sw1 : 27000000 - stAng;
		// let ib = if (swAng - sw2) gt 0 h (max y1 y2)
		ib = swAng - sw2 > 0 ? h : Math.max(y1, y2);

		// let sw3 = 10800000 - stAng
		double sw3;
		sw3 = 10800000 - stAng;
		// let sw4 = if sw3 gt 0 sw3 (32400000 - stAng)
		double sw4;
		sw4 = sw3 > 0 ? sw3 : 32400000 - stAng;
		// let il = if (swAng - sw4) gt 0 0 (min x1 x2)
		il = swAng - sw4 > 0 ? 0 : Math.min(x1, x2);

		// let sw5 = 16200000 - stAng
		double sw5;
		sw5 = 16200000 - stAng;
		// let sw6 = if sw5 gt 0 sw5 (37800000 - stAng)
		double sw6;
		sw6 = sw5 > 0 ? sw5 : 37800000 - stAng;
		// let it = if (swAng - sw6) gt 0 0 (min y1 y2)
		it = swAng - sw6 > 0 ? 0 : Math.min(y1, y2);

		// let cang1 = stAng - 5400000
		cang1 = stAng - 5400000;
		// let cang2 = enAng + 5400000
		cang2 = t1 + 5400000;
		// let cang3 = (cang1 + cang2) / 2
		cang3 = (cang1 + cang2) / 2;
	}

}
