/*
 * Builds a ring-shaped arrow as one closed path in a 21600-square space centred on (10800, 10800).
 * adj1 and adj2 are angles in 1/65536 degree, and adj3 is the radius of the inner arc. update
 * turns the adjustments into arc angles and arrowhead points stored in fields, and getPaths only
 * reads those fields, so update must run first. The outline traces an arc of radius adj3, crosses
 * to the circle of radius 10800, arcs back the other way, then draws the arrowhead at angle adj2
 * before closing.
 */
package com.lanrobex.office.word.geometry.compat;

import com.lanrobex.office.word.geometry.ArcToCommand;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.GeometryCompat;
import com.lanrobex.office.word.geometry.LineToCommand;
import com.lanrobex.office.word.geometry.MoveToCommand;
import com.lanrobex.office.word.geometry.Rectangle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CircularArrowCompat extends GeometryCompat {

	public final static String NAME_ADJ1 = "adj1";
	public final static String NAME_ADJ2 = "adj2";
	public final static String NAME_ADJ3 = "adj3";

	/**
	 * Default adj1 is -180 * 65536. With adj2 = 0, the sweep is therefore half a turn, and adj3 =
	 * 5400 is half the outer radius.
	 */
	public final static double ADJ1 =  -11796480;
	public final static double ADJ2 = 0;
	public final static double ADJ3 = 5400;

	public CircularArrowCompat() {
	}

	public CircularArrowCompat(double adj1, double adj2, double adj3) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
	}

	public CircularArrowCompat(Map<String, Double> adjs) {
		this();
		Double d1 = adjs.get(NAME_ADJ1);
		if (d1 != null)
			this.adj1 = d1;
		Double d2 = adjs.get(NAME_ADJ2);
		if (d2 != null)
			this.adj2 = d2;
		Double d3 = adjs.get(NAME_ADJ3);
		if (d3 != null)
			this.adj3 = d3;
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();

		CommonPath path = new CommonPath();
		path.setWidth(21600);
		path.setHeight(21600);
		{
			double[] start;

			// Angle fields are divided by -65536 to give degrees with the sign flipped. For
			// ArcToCommand they are further multiplied by 60000.
			start = computeEllipseAngle(arcRadius, arcRadius, startAngle / -65536.0);
			path.addCommand(new MoveToCommand(10800+start[0], 10800+start[1]));
			path.addCommand(new ArcToCommand(arcRadius, arcRadius, startAngle / -65536.0 * 60000, endAngleA / -65536.0 * 60000));

			// The second arc starts at the adj1 angle on the radius-10800 circle. Because
			// endAngleB is the negated sweep, it turns the opposite way to the first arc.
			start = computeEllipseAngle(10800, 10800, innerArcAngle / -65536.0);
			path.addCommand(new LineToCommand(10800+start[0], 10800+start[1]));
			path.addCommand(new ArcToCommand(10800, 10800, innerArcAngle / -65536.0 * 60000, endAngleB / -65536.0 * 60000));

			// Arrowhead vertices in order: the end on the outer circle, a point 2700 outside it,
			// the tip, a point 2700 inside the inner radius, and the end on the inner circle.
			path.addCommand(new LineToCommand(this.endPointX1, this.endPointY1));
			path.addCommand(new LineToCommand(this.outerPointX1, this.outerPointY1));
			path.addCommand(new LineToCommand(this.tipPointX, this.tipPointY));
			path.addCommand(new LineToCommand(this.innerPointX1, this.innerPointY1));
			path.addCommand(new LineToCommand(this.endPointX2, this.endPointY2));

			path.addCommand(new CloseCommand());

			paths.add(path);
		}
		return paths;
	}

	@Override
	protected void update() {
		// The sweep is adj2 - adj1 when that is positive; otherwise a full turn (360 * 65536) is
		// added, so a zero difference becomes a full turn. With the defaults: 0 - (-11796480) =
		// 11796480, which is half a turn.
		startAngle = 0 - this.adj2;
		// angles are in 1/65536 degree; 360 * 65536 is a full turn
		endAngleA = 0 + this.adj2 - this.adj1 > 0 ? 0 + this.adj2 - this.adj1 : 0 + this.adj2 - this.adj1 + 360 * 65536 - 0;
		endAngleB = 0 - (0 + this.adj2 - this.adj1 > 0 ? 0 + this.adj2 - this.adj1 : 0 + this.adj2 - this.adj1 + 360 * 65536 - 0);
		arcRadius = this.adj3;
		innerArcAngle = 0 - this.adj1;

		// Arrowhead points use adj2 / 65535.0 as degrees around the centre. With the defaults
		// (adj2 = 0, adj3 = 5400) this gives endPoint1 (21600, 10800), outerPoint (24300, 10800),
		// innerPoint (13500, 10800), endPoint2 (16200, 10800) and tip (18900, 16200).
		double co = Math.cos(Math.toRadians(adj2 / 65535.0));
		double si = this.adj3 + 0 - 2700 * Math.sin(Math.toRadians(adj2 / 65535.0));
		double co2 = Math.cos(Math.toRadians(adj2 / 65535.0));
		double si2 = Math.sin(Math.toRadians(adj2 / 65535.0));
		innerPointX1 = (this.adj3 + 0 - 2700) * Math.cos(Math.toRadians(adj2 / 65535.0)) + 10800 - 0;
		innerPointY1 = (this.adj3 + 0 - 2700) * Math.sin(Math.toRadians(adj2 / 65535.0)) + 10800 - 0;
		outerPointX1 = Math.cos(Math.toRadians(adj2 / 65535.0)) * 13500 + 10800 - 0;
		outerPointY1 = Math.sin(Math.toRadians(adj2 / 65535.0)) * 13500 + 10800 - 0;
		double co3 = this.adj3 * Math.cos(Math.toRadians(adj2 / 65535.0));
		double si3 = this.adj3 * Math.sin(Math.toRadians(adj2 / 65535.0));
		double co4 = this.adj3 * Math.cos(Math.toRadians(adj2 / 65535.0));
		tipPointX = (this.adj3 + 0 - 2700) * Math.sin(Math.toRadians(adj2 / 65535.0))
				+ ((this.adj3 * 1 / 2 + 5400 - 0) * Math.cos(Math.toRadians(adj2 / 65535.0)) + 10800 - 0)
				- (this.adj3 * 1 / 2 + 5400 - 0) * Math.sin(Math.toRadians(adj2 / 65535.0));
		tipPointY = (this.adj3 * 1 / 2 + 5400 - 0) * Math.sin(Math.toRadians(adj2 / 65535.0))
				+ ((this.adj3 * 1 / 2 + 5400 - 0) * Math.cos(Math.toRadians(adj2 / 65535.0)) + 10800 - 0)
				- (this.adj3 + 0 - 2700) * Math.cos(Math.toRadians(adj2 / 65535.0));
		co = Math.cos(Math.toRadians(adj2 / 65535.0));
		si = Math.sin(Math.toRadians(adj2 / 65535.0));
		co2 = (this.adj3) * Math.cos(Math.toRadians(this.adj2 / 65535.0));
		si2 = (this.adj3) * Math.sin(Math.toRadians(this.adj2 / 65535.0));
		endPointX1 = Math.cos(Math.toRadians(adj2 / 65535.0)) * 10800 + 10800 - 0;
		endPointY1 = Math.sin(Math.toRadians(adj2 / 65535.0)) * 10800 + 10800 - 0;
		endPointX2 = (this.adj3) * Math.cos(Math.toRadians(adj2 / 65535.0)) + 10800 - 0;
		endPointY2 = (this.adj3) * Math.sin(Math.toRadians(adj2 / 65535.0)) + 10800 - 0;
		double co1 = (this.adj3) * Math.cos(Math.toRadians(this.adj1 / 65535.0));
		double si1 = (this.adj3) * Math.sin(Math.toRadians(this.adj1 / 65535.0));

		double halfAdj = this.adj2 + 0 - this.adj1 > 0 ?
				(this.adj1 + this.adj2) / 2 : (this.adj1 + this.adj2) / 2 + 180 * 65536 - 0;
		co = Math.cos(Math.toRadians(halfAdj / 65535.0));
		si = Math.sin(Math.toRadians(halfAdj / 65535.0));
		co1 = (this.adj3) * Math.cos(Math.toRadians(halfAdj / 65535.0));
		si1 = (this.adj3) * Math.sin(Math.toRadians(halfAdj / 65535.0));
		double co2x = Math.cos(Math.toRadians(halfAdj / 65535.0));
		double si2x = Math.sin(Math.toRadians(halfAdj / 65535.0));
		co2 = (this.adj3) * Math.cos(Math.toRadians(halfAdj / 65535.0));
		si2 = (this.adj3) * Math.sin(Math.toRadians(halfAdj / 65535.0));
		co1 = (this.adj3) * Math.cos(Math.toRadians(this.adj1 / 65535.0));
		si1 = (this.adj3) * Math.sin(Math.toRadians(this.adj1 / 65535.0));
	}

	/**
	 * The text box is inset by 3163/21600 of the width and height on each side. For example, w = h
	 * = 216 gives 31 and 184 after int truncation.
	 */
	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle((int) (w * 0.1464351851851852), (int) (h * 0.1464351851851852),
				(int) (w * 0.8535648148148148), (int) (h * 0.8535648148148148));
	}

	private double adj1;
	private double adj2;
	private double adj3;


	// tmp vars
	private double startAngle;
	/**
	 * endAngleA is the sweep of the inner-radius arc in 1/65536 degree. endAngleB holds its
	 * negation for the outer arc.
	 */
	private double endAngleA;
	private double endAngleB;
	private double arcRadius;
	private double innerArcAngle;
	private double innerPointX1;
	private double innerPointY1;
	private double outerPointX1;
	private double outerPointY1;
	private double tipPointX;
	private double tipPointY;
	private double endPointX1;
	private double endPointY1;
	private double endPointX2;
	private double endPointY2;
	{
		// This initializer runs before every constructor body, so the adjusting constructors
		// overwrite these defaults.
		adj1 = ADJ1;
		adj2 = ADJ2;
		adj3 = ADJ3;
	}
}
