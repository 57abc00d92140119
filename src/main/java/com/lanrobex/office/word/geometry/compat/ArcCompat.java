/*
 * Builds a circular arc and its wedge-shaped fill from a start and an end angle, and sizes the
 * coordinate space to just the part of the circle the shape covers. Each constructor stores the
 * adjusts and then calls update, which derives the coordinate size, the circle's bounds, the two
 * end points and the center. getPaths only reads those derived fields. It returns two paths over
 * the same arc: an unfilled stroked arc, and an unstroked fill that closes through the center.
 */
package com.lanrobex.office.word.geometry.compat;

import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.GeometryCompat;
import com.lanrobex.office.word.geometry.LineToCommand;
import com.lanrobex.office.word.geometry.MoveToCommand;
import com.lanrobex.office.word.geometry.Rectangle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ArcCompat extends GeometryCompat {

	/**
	 * Field initializers have already set the defaults when update runs here.
	 */
	public ArcCompat() {
		update();
	}

	public ArcCompat(double adj1, double adj2, double adj3, double adj4, double adj5) {
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
		this.adj4 = adj4;
		this.adj5 = adj5;
		update();
	}

	/**
	 * Missing keys keep their defaults; update runs last so that the derived fields match the
	 * merged values.
	 */
	public ArcCompat(Map<String, Double> adjusts) {
		super();
		Double a1 = adjusts.get(NAME_ADJ1);
		if (a1 != null)
			this.adj1 = a1;
		Double a2 = adjusts.get(NAME_ADJ2);
		if (a2 != null)
			this.adj2 = a2;
		Double a3 = adjusts.get(NAME_ADJ3);
		if (a3 != null)
			this.adj3 = a3;
		Double a4 = adjusts.get(NAME_ADJ4);
		if (a4 != null)
			this.adj4 = a4;
		Double a5 = adjusts.get(NAME_ADJ5);
		if (a5 != null)
			this.adj5 = a5;
		update();
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> list = new ArrayList<CommonPath>();
		CommonPath p = new CommonPath();
		p.setWidth(coordsizeW);
		p.setHeight(coordsizeH);
		p.setExtrusionOk(false);
		p.setFill(CommonPath.Fill.None);
		// Starts at the arc's start point, then passes arcto the circle's bounding corners
		// followed by the start and end points.
		p.addCommand(new MoveToCommand(wr1_x5, wr1_x6));
		p.addCommand(arcto(wr1_x1, wr1_x2, wr1_x3, wr1_x4, wr1_x5, wr1_x6, wr1_x7, wr1_x8,
				true));
		list.add(p);

		p = new CommonPath();
		p.setWidth(coordsizeW);
		p.setHeight(coordsizeH);
		p.setExtrusionOk(false);
		p.setStroke(false);
		p.addCommand(new MoveToCommand(wr2_x5, wr2_x6));
		p.addCommand(arcto(wr2_x1, wr2_x2, wr2_x3, wr2_x4, wr2_x5, wr2_x6, wr2_x7, wr2_x8,
				true));
		// Lines back to the circle center before closing, which turns the arc into a wedge.
		p.addCommand(new LineToCommand(l_x1, l_x2));
		p.addCommand(new CloseCommand());
		list.add(p);
		return list;
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle(0, 0, (int) w, (int) h);
	}

	public static final String NAME_ADJ1 = "adj1";
	public static final String NAME_ADJ2 = "adj2";
	public static final String NAME_ADJ3 = "adj3";
	public static final String NAME_ADJ4 = "adj4";
	public static final String NAME_ADJ5 = "adj5";

	/**
	 * In 16.16 fixed point, ADJ1 is -90 degrees (-5898240 / 65536) and ADJ2 is 0 degrees.
	 */
	public static final double ADJ1 = -5898240.0;
	public static final double ADJ2 = 0.0;
	public static final double ADJ3 = 0.0;
	public static final double ADJ4 = 21600.0;
	public static final double ADJ5 = 21600.0;

	private double adj1 = ADJ1;
	private double adj2 = ADJ2;
	private double adj3 = ADJ3;
	private double adj4 = ADJ4;
	private double adj5 = ADJ5;

	public double coordsizeW;
	public double coordsizeH;
	public double wr1_x1, wr1_x2, wr1_x3, wr1_x4, wr1_x5, wr1_x6, wr1_x7, wr1_x8;
	public double wr2_x1, wr2_x2, wr2_x3, wr2_x4, wr2_x5, wr2_x6, wr2_x7, wr2_x8;
	public double l_x1, l_x2;

	@Override
	protected void update() {
		// angles are stored in 16.16 fixed point degrees
		double angle1 = adj1 / 65536.0;
		double angle2 = adj2 / 65536.0;
		// Equal angles would leave no span, so angle2 is replaced by 360 degrees; for example,
		// adj1 = adj2 = 0 gives 0 to 360.
		if (angle1 == angle2)
			angle2 = 360;
		angle1 = Math.toRadians(angle1);
		angle2 = Math.toRadians(angle2);
		double cosA, sinA, cosB, sinB;
		cosA = Math.cos(angle1);
		sinA = Math.sin(angle1);
		cosB = Math.cos(angle2);
		sinB = Math.sin(angle2);
		// bounds of the arc on the unit circle, chosen by the quadrants of both end points
		double minx, miny, maxx, maxy;
		// In every branch the box contains the origin (0, 0), which the wedge path needs because
		// it returns to the center. Default trace: cos(-90 degrees) evaluates to about 6e-17, not
		// exactly 0, so the cosA >= 0 branch is taken with sinA = -1. With cosB = 1 and sinB = 0,
		// the branch ends at minx = 0, maxx = 1, miny = -1 and maxy = 0.
		if (cosA >= 0) {
			if (sinA >= 0) {
				if (cosB >= 0) {
					if (sinB >= sinA) {
						minx = 0;
						miny = 0;
						maxx = cosA;
						maxy = sinB;
					} else {
						if (sinB >= 0) {
							maxx = 1;
						} else {
							maxx = Math.max(cosA, cosB);
						}
						maxy = 1;
						minx = -1;
						miny = -1;
					}
				} else {
					if (sinB >= 0) {
						minx = cosB;
						miny = 0;
					} else {
						minx = -1;
						miny = sinB;
					}
					maxx = cosA;
					maxy = 1;
				}
			} else {
				if (cosB >= 0) {
					if (sinB >= sinA) {
						miny = sinA;
						if (sinB >= 0) {
							maxy = sinB;
							minx = 0;
							maxx = 1;
						} else {
							minx = 0;
							maxx = cosB;
							maxy = 0;
						}
					} else {
						maxx = 1;
						minx = -1;
						miny = -1;
						maxy = 1;
					}
				} else {
					if (sinB >= 0)
						minx = cosB;
					else
						minx = -1;
					maxx = 1;
					miny = Math.min(sinA, sinB);
					maxy = 1;
				}
			}
		} else {
			if (sinA >= 0) {
				if (cosB >= 0) {
					if (sinB >= 0) {
						miny = -1;
						maxy = Math.max(sinA, sinB);
						minx = -1;
						maxx = 1;
					} else {
						miny = -1;
						minx = -1;
						maxx = cosB;
						maxy = Math.max(sinA, sinB);
					}
				} else {
					if (sinB <= sinA) {
						if (sinB >= 0) {
							maxy = sinA;
							maxx = 0;
							miny = 0;
							minx = cosB;
						} else {
							maxy = sinA;
							maxx = 0;
							miny = sinB;
							minx = -1;
						}
					} else {
						maxy = 1;
						maxx = 1;
						miny = -1;
						minx = -1;
					}
				}
			} else {
				if (cosB >= 0) {
					if (sinB >= 0) {
						miny = -1;
						maxy = sinB;
						minx = cosA;
						maxx = 1;
					} else {
						maxx = cosB;
						minx = cosA;
						miny = -1;
						maxy = 0;
					}
				} else {
					if (sinB >= sinA) {
						if (sinB >= 0) {
							minx = Math.min(cosA, cosB);
						} else {
							minx = -1;
						}
						miny = -1;
						maxx = 1;
						maxy = 1;
					} else {
						miny = sinB;
						minx = cosA;
						maxx = 0;
						maxy = 0;
					}
				}
			}
		}
		// Shifts the circle so that the box's minimum corner lands at (0, 0). The defaults give
		// centerX = 0, centerY = 21600 and a coordinate size of 21600 by 21600.
		double centerX = -minx * 21600;
		double centerY = -miny * 21600;
		coordsizeW = (maxx - minx) * 21600;
		coordsizeH = (maxy - miny) * 21600;
		// r1 and r2 give a radius of 21600, so x1 to x4 are the circle's bounding corners. These
		// may lie outside the coordinate size; the defaults give -21600, 0, 21600 and 43200.
		double r1 = -21600;
		double r2 = 21600;

		wr1_x1 = centerX + r1;
		wr1_x2 = centerY + r1;
		wr1_x3 = centerX + r2;
		wr1_x4 = centerY + r2;
		// x5,x6
		wr1_x5 = centerX + cosA * 21600;
		wr1_x6 = centerY + sinA * 21600;
		// x7,x8
		wr1_x7 = centerX + cosB * 21600;
		wr1_x8 = centerY + sinB * 21600;
		// l_x1,l_x2
		l_x1 = centerX;
		l_x2 = centerY;

		// The fill path reuses the stroked arc's values, so both paths trace the same curve.
		wr2_x1 = wr1_x1;
		wr2_x2 = wr1_x2;
		wr2_x3 = wr1_x3;
		wr2_x4 = wr1_x4;
		wr2_x5 = wr1_x5;
		wr2_x6 = wr1_x6;
		wr2_x7 = wr1_x7;
		wr2_x8 = wr1_x8;
	}
}
