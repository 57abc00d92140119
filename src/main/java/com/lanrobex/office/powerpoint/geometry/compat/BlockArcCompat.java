/*
 * Builds a block-arc outline in a fixed 21600 by 21600 frame from two adjustment values. update
 * turns adj1 and adj2 into a radius, start and end angles, two opposite sweeps and text edges, and
 * getPaths and getTextRectangle then read those fields. The derived fields are set only in update,
 * so they stay zero until update has run. The path follows an inner arc of radius adj2, crosses to
 * an outer arc of radius 10800, runs back along it and closes.
 */
package com.lanrobex.office.powerpoint.geometry.compat;

import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.CommonPath;
import com.lanrobex.office.powerpoint.geometry.GeometryCompat;
import com.lanrobex.office.powerpoint.geometry.LineToCommand;
import com.lanrobex.office.powerpoint.geometry.MoveToCommand;
import com.lanrobex.office.powerpoint.model.Rectangle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BlockArcCompat extends GeometryCompat {
	public static final String NAME_ADJ1 = "adj1";
	public static final String NAME_ADJ2 = "adj2";
	public static final double ADJ1 = 0x00b40000;
	public static final double ADJ2 = 5400;

	private double radius;
	private double firstSweep;
	private double secondSweep;
	private double startAngle;
	private double endAngle;

	private double adj1 = ADJ1;
	private double adj2 = ADJ2;

	private double textLeft;
	private double textRight;
	private double textTop;
	private double textBottom;

	public BlockArcCompat() {
	}

	public BlockArcCompat(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	/**
	 * Keys missing from the map keep their defaults, and a null map throws NullPointerException
	 * from map.get.
	 */
	public BlockArcCompat(Map<String, Double> map) {
		this();
		Double value = map.get(NAME_ADJ1);
		if (value != null) {
			this.adj1 = value;
		}
		value = map.get(NAME_ADJ2);
		if (value != null) {
			this.adj2 = value;
		}
	}

	@Override
	public List<CommonPath> getPaths() {
		final List<CommonPath> paths = new ArrayList<CommonPath>();
		CommonPath p;
		double[] angle;
		p = new CommonPath();
		p.setWidth(21600.0);
		p.setHeight(21600.0);

		final double w = 21600.0;
		final double h = 21600.0;

		// Angles are stored scaled: computeEllipseAngle gets the value divided by -65536, and
		// ArcToCommand gets that result times 60000. The inner arc uses radius for both axes.
		angle = computeEllipseAngle(radius, radius, startAngle / -65536);
		p.addCommand(new MoveToCommand(angle[0] + w / 2, angle[1] + h / 2));

		p.addCommand(new ArcToCommand(radius, radius, startAngle / -65536 * 60000, firstSweep / -65536 * 60000));

		// The outer arc starts at the end angle on the circle of radius 10800 and is reached from
		// the inner arc's end by a straight line.
		angle = computeEllipseAngle(w / 2, h / 2, endAngle / -65536);
		p.addCommand(new LineToCommand(angle[0] + w / 2, angle[1] + h / 2));

		p.addCommand(new ArcToCommand(w / 2, h / 2, endAngle / -65536 * 60000, secondSweep / -65536 * 60000));

		p.addCommand(new CloseCommand());

		paths.add(p);

		return paths;
	}

	@Override
	public Rectangle getTextRectangle() {
		// The stored text edges are in frame units and are scaled to the inherited w and h. The
		// int casts truncate the results.
		return new Rectangle((int) (textLeft / 21600.0 * w), (int) (textTop / 21600.0 * h),
				(int) (textRight / 21600.0 * w), (int) (textBottom / 21600.0 * h));
	}

	@Override
	protected void update() {

		radius = adj2;
		startAngle = 0.0 - adj1;
		endAngle = adj1 + 0.0 - 11796480.0;

		// doubled angle, reduced by a full turn while still positive
		double doubled = (Math.abs(adj1) - 5898240.0 > 0.0 ? adj1 + 5898240.0 : adj1 - 5898240.0) * 2.0;
		double reduced = doubled > 0.0 ? doubled - 23592960.0 : doubled;
		firstSweep = reduced > 0.0 ? reduced - 23592960.0 : reduced;
		secondSweep = 0.0 - firstSweep;

		// text rectangle from the point on the arc at adj1
		double angle = Math.toRadians(adj1 / 65535.0);

		// With the default adj1 this test holds, so textLeft is 0 and textRight is 21600. The
		// later steps give textTop 0 and textBottom about 10800.
		double left = adj1 + 5898240.0 > 0.0 && (!(adj1 > 0.0) || adj1 - 5898240.0 > 0.0) ? 0.0
				: 10800.0 - Math.abs(Math.cos(angle)) * 10800.0;
		textLeft = left;
		textRight = 21600.0 - left;

		if (adj1 + 5898240.0 > 0.0) {
			if (!(adj1 > 0.0)) {
				textTop = Math.sin(angle) * 10800.0 + 10800.0;
			} else if (!(adj1 - 5898240.0 > 0.0)) {
				textTop = adj2 * Math.sin(angle) + 10800.0;
			} else {
				textTop = 0.0;
			}
		} else {
			textTop = 0.0;
		}

		if (adj1 + 5898240.0 > 0.0) {
			textBottom = adj1 - 5898240.0 > 0.0 ? Math.sin(angle) * 10800.0 + 10800.0 : 21600.0;
		} else {
			textBottom = adj2 * Math.sin(angle) + 10800.0;
		}
	}

}
