/*
 * Static helpers that turn other arc and line forms into the commands used by the geometries, with
 * angles in 60000ths of a degree. generateCustom sizes a geometry with update, reads its paths and
 * prints each one to standard output as a compact string of m, l, qb, c and x commands ended by
 * optional ns and nf flags and e. Each path is scaled from its own width and height to the
 * requested size, and arcs are turned into cubic Bezier pieces. Subclasses still supply update,
 * getPaths and getTextRectangle.
 */
package com.lanrobex.office.word.geometry;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class GeometryCompat extends Geometry {
	
	/**
	 * The radii are the distances between the points along each axis, and the arc always spans 90
	 * degrees. For first = true, p1 = (0, 0) and p2 = (10, 5), both directions are positive,
	 * giving wR 10, hR 5, start 270 degrees and sweep +90.
	 */
	protected static ArcToCommand computeEllipicalQaudrant2ArcTo(boolean first,
			double p1x, double p1y, double p2x, double p2y) {
		double wR = Math.abs(p2x - p1x);
		double hR = Math.abs(p2y - p1y);
		double stAng, swAng;
		boolean isPositiveX = p2x > p1x;
		boolean isPositiveY = p2y > p1y;
		if (first) {
			// first start point, then end point on ellipse,
			if (isPositiveY) {
				if (isPositiveX) {
					stAng = 270 * 60000;
					swAng = 90 * 60000;
				} else {
					stAng = 270 * 60000;
					swAng = -90 * 60000;
				}
			} else {
				if (isPositiveX) {
					stAng = 90 * 60000;
					swAng = -90 * 60000;
				} else {
					stAng = 90 * 60000;
					swAng = 90 * 60000;
				}
			}
		} else {
			// start on ellipse, then end point.
			if (isPositiveX) {
				stAng = 180 * 60000;
				if (isPositiveY)
					swAng = -90 * 60000;
				else
					swAng = 90 * 60000;
			} else {
				stAng = 0;
				if (isPositiveY)
					swAng = 90 * 60000;
				else
					swAng = -90 * 60000;
			}
		}
		return new ArcToCommand(wR, hR, stAng, swAng);
	}

	protected static LineToCommand computeRLineTo2LineTo(double lstEndX,
			double lstEndY, double x, double y) {
		// Adds the relative offset to the last end point; (10, 20) plus (5, -5) gives a line to
		// (15, 15).
		return new LineToCommand(lstEndX + x, lstEndY + y);
	}

	/**
	 * Builds an ArcToCommand whose radii are half the width and height spanned
	 * by (x1, y1) and (x2, y2). The angles are given in 60000ths of a degree.
	 */
	protected static ArcToCommand computeArcTo2ArcTo(boolean first, double x1,
			double y1, double x2, double y2, double x3, double y3, double x4,
			double y4) {
		double wR = Math.abs((x2 - x1) / 2.0);
		double hR = Math.abs((y2 - y1) / 2.0);
		double stAng, swAng;
		// The start angle comes from (x3, y3) and the end angle from (x4, y4).
		double o = y3 - (y2 - y1);
		double a = x3 - (x2 - x1);
		double r0Ang = Math.toDegrees(Math.atan2(o, a));
		double o1 = y4 - (y2 - y1);
		double a1 = x4 - (x2 - x1);
		double r1Ang = Math.toDegrees(Math.atan2(o1, a1));
		// atan2 gives -180 to 180 degrees; adding 360 to negatives maps them into 0 to 360, so -90
		// becomes 270.
		if (r0Ang < 0) {
			r0Ang = r0Ang + 360;
		}
		if (r1Ang < 0) {
			r1Ang = r1Ang + 360;
		}
		// When first, the arc runs forward from r0 to r1, wrapped into 0 to 360: r0 = 300, r1 = 30
		// gives 90. Otherwise it starts at r1 with sweep r0 - r1, so r0 = 30, r1 = 300 also gives
		// 90.
		if (first) {
			stAng = r0Ang;
			if (r1Ang < r0Ang) {
				swAng = r1Ang - r0Ang + 360;
			} else {
				swAng = r1Ang - r0Ang;
			}
			return new ArcToCommand(wR, hR, stAng * 60000, swAng * 60000);
		} else {
			if (r0Ang >= r1Ang) {
				swAng = r0Ang - r1Ang;
			} else {
				swAng = r0Ang - r1Ang + 360;
			}
			return new ArcToCommand(wR, hR, r1Ang * 60000, swAng * 60000);
		}
	}

	protected static double[] computeEllipseAngle(double wR, double hR,
			double angle) {
		// Turns a polar angle into the ellipse's parametric angle and returns the point relative
		// to the centre; with wR equal to hR the angle is unchanged, so 0 degrees gives (wR, 0).
		double dAngle = Math.toRadians(angle);
		dAngle = Math.atan2(Math.sin(dAngle) * wR, Math.cos(dAngle) * hR);
		return new double[] { wR * Math.cos(dAngle), hR * Math.sin(dAngle) };
	}

	protected static RectArcToCommand arcto(double wL, double hT, double wR,
			double hB, double stX, double stY, double endX, double endY,
			boolean anticlockwise) {
		double centerX = (wL + wR) / 2.0;
		double centerY = (hT + hB) / 2.0;
		// Coordinates relative to the box centre; the y values are negated below so angles grow
		// counter-clockwise on a y-down screen.
		double stX1 = stX - centerX;
		double stY1 = stY - centerY;
		double endX1 = endX - centerX;
		double endY1 = endY - centerY;
		double stAng, endAng;
		if (stX1 > 0) {
			stAng = Math.atan(-stY1 / stX1);
			if (stAng < 0)
				stAng = stAng + 2 * Math.PI;
		} else if (stX1 == 0) {
			// Straight below the centre is 270 degrees, straight above is 90.
			stAng = (stY1 > 0) ? 1.5 * Math.PI : Math.PI / 2;
		} else {
			stAng = Math.PI - Math.atan(-stY1 / -stX1);
		}
		if (endX1 > 0) {
			endAng = Math.atan(-endY1 / endX1);
			if (endAng < 0)
				endAng = endAng + 2 * Math.PI;
			// An end on the positive x axis counts as 360 degrees rather than 0.
			if (endAng == 0)
				endAng = 2 * Math.PI;
		} else if (endX1 == 0) {
			endAng = (endY1 > 0) ? 1.5 * Math.PI : Math.PI / 2;
		} else {
			endAng = Math.PI - Math.atan(-endY1 / -endX1);
		}
		double stAngD = stAng * (180 / Math.PI);
		double endAngD = endAng * (180 / Math.PI);
		double swAng;
		if (endAngD > stAngD) {
			if (anticlockwise) {
				swAng = 360 - (endAngD - stAngD);
			} else {
				swAng = endAngD - stAngD;
			}
		} else {
			if (anticlockwise) {
				swAng = stAngD - endAngD;
			} else {
				swAng = 360 - (stAngD - endAngD);
			}
		}
		// In the returned value a sweep that is not anticlockwise is negative. Box (0, 0, 100,
		// 100), start (100, 50), end (50, 0), anticlockwise false: start 0, end 90, sweep 90
		// negated to -90, start sent as (360 - 0) * 60000.
		if (!anticlockwise) {
			swAng = -swAng;
		}
		return new RectArcToCommand(wL, hT, wR - wL, hB - hT, (360 - stAngD)
				* 60000, swAng * 60000);
	}
	
	public static Map<String, Double> wr(double angle1, double angle2){
		Map<String, Double> result = new HashMap<String, Double>();
		
		double radAngle1 = Math.toRadians(angle1);
		double radAngle2 = Math.toRadians(angle2);
		
		double cosAngle1 = Math.cos(radAngle1);
		double sinAngle1 = Math.sin(radAngle1);
		double cosAngle2 = Math.cos(radAngle2);
		double sinAngle2 = Math.sin(radAngle2);
		
		// The extremes are evaluated but not stored; the returned map stays
		// empty.
		if ( cosAngle1 >= 0 ) {
			if ( sinAngle1 >= 0 ) {
				if ( cosAngle2 >= 0 ) {
					if ( !(sinAngle2 >= sinAngle1) && !(sinAngle2 >= 0) ) {
						Math.max(cosAngle1, cosAngle2);
					}
				}
			} else if ( !(cosAngle2 >= 0) ) {
				Math.min(sinAngle1, sinAngle2);
			}
		} else if ( sinAngle1 >= 0 ) {
			if ( cosAngle2 >= 0 ) {
				Math.max(sinAngle1, sinAngle2);
			}
		} else if ( !(cosAngle2 >= 0) && sinAngle2 >= sinAngle1 && sinAngle2 >= 0 ) {
			Math.min(cosAngle1, cosAngle2);
		}
		
		return result;
	}
	
	public static void generateCustom(double nw, double nh, Geometry geo)
			throws Exception {
		// update runs first so getPaths reflects the requested size.
		geo.update(nw, nh);
		for (CommonPath path : geo.getPaths()) {
			double lx = 0, ly = 0, sfx, sfy;
			// A path with no width of its own keeps scale 1; otherwise nw = 200 over a path width
			// of 100 gives sfx = 2.
			if (path.getWidth() == null) {
				sfx = 1;
			} else {
				sfx = nw / path.getWidth();
			}
			if (path.getHeight() == null) {
				sfy = 1;
			} else {
				sfy = nh / path.getHeight();
			}
			Iterator<Command> it = path.getCommands().iterator();
			Command c = null;
			while (it.hasNext()) {
				c = it.next();
				if (MoveToCommand.class.isInstance(c)) {
					MoveToCommand mt = (MoveToCommand) c;
					// lx and ly track the current point, which the arc case needs as its start.
					lx = mt.getX() * sfx;
					ly = mt.getY() * sfy;
					System.out.print("m" + Math.round(lx) + "," + Math.round(ly));
				} else if (LineToCommand.class.isInstance(c)) {
					LineToCommand mt = (LineToCommand) c;
					lx = mt.getX() * sfx;
					ly = mt.getY() * sfy;
					System.out.print("l" + Math.round(lx) + "," + Math.round(ly));
				} else if (CloseCommand.class.isInstance(c)) {
					System.out.print("x");
					// After a close there is no current point, so NaN stays until the next move,
					// line or curve.
					lx = Double.NaN;
					ly = Double.NaN;
				} else if (QuadBezToCommand.class.isInstance(c)) {
					QuadBezToCommand mt = (QuadBezToCommand) c;
					double x1 = mt.getX1() * sfx;
					double y1 = mt.getY1() * sfy;
					lx = mt.getX2() * sfx;
					ly = mt.getY2() * sfy;
					System.out.print("qb" + Math.round(x1) + "," + Math.round(y1)
							+ "," + Math.round(lx) + "," + Math.round(ly));
				} else if (CubicBezToCommand.class.isInstance(c)) {
					CubicBezToCommand mt = (CubicBezToCommand) c;
					double x1 = mt.getX1() * sfx;
					double y1 = mt.getY1() * sfy;
					double x2 = mt.getX2() * sfx;
					double y2 = mt.getY2() * sfy;
					lx = mt.getX3() * sfx;
					ly = mt.getY3() * sfy;
					System.out.print("c" + Math.round(x1) + "," + Math.round(y1)
							+ "," + Math.round(x2) + "," + Math.round(y2) + ","
							+ Math.round(lx) + "," + Math.round(ly));
				} else if (ArcToCommand.class.isInstance(c)) {
					/*
					 * The elliptical arc starting at the current point
					 * (lx, ly) is approximated by cubic Bezier segments, one
					 * for each piece of at most a quadrant of the sweep.
					 */
					ArcToCommand at = (ArcToCommand) c;
					double rx = at.gethR() * sfy;
					double ry = at.getwR() * sfx;
					double stAngD = at.getStAng() / 60000;
					double swAngD = at.getSwAng() / 60000;
					// A zero or positive sweep is taken as clockwise.
					boolean clockwise = swAngD >= 0;
					double p0StAng = Math.toRadians(stAngD), p0EndAng = Math
							.toRadians(stAngD + swAngD);
					double p0sp0 = Math.sin(p0StAng), p1sp0 = Math.cos(p0StAng);
					double p0ep0 = Math.sin(p0EndAng), p1ep0 = Math
							.cos(p0EndAng);
					double p0sp1 = p0sp0, p1sp1 = p1sp0, p0ep1 = p0ep0, p1ep1 = p1ep0;
					// With unequal scales the angles are recomputed through atan2 with the ratio
					// sfy / sfx so they land on the stretched ellipse; equal scales keep the
					// original sines and cosines.
					if (sfx != sfy) {
						double t0p0 = Math.atan2(sfy / sfx * p0sp1, p1sp1);
						double t0p1 = Math.atan2(sfy / sfx * p0ep1, p1ep1);

						p0sp1 = Math.sin(t0p0);
						p1sp1 = Math.cos(t0p0);
						p0ep1 = Math.sin(t0p1);
						p1ep1 = Math.cos(t0p1);
					}
					double stX1 = p1sp1 * rx;
					double stY1 = p0sp1 * ry;
					double stAng = Math.atan2(stY1, stX1);
					// original point in parent coordinate system
					double pX = lx - Math.cos(stAng) * ry;
					double pY = ly - Math.sin(stAng) * rx;
					stX1 = p1sp1 * rx;
					stY1 = p0sp1 * ry;
					double eX1 = p1ep1 * rx;
					double eY1 = p0ep1 * ry;
					double eCurrent = Math.atan2(stY1, stX1);
					double eEnd = Math.atan2(eY1, eX1);
					double eAngle = eEnd - eCurrent;
					// The span is made to match the direction; a zero span stays 0 when clockwise
					// but becomes -2 pi, a full turn, otherwise.
					if (!clockwise) {
						if (eAngle >= 0)
							eAngle = eAngle - 2 * Math.PI;
					} else {
						if (eAngle < 0)
							eAngle = eAngle + 2 * Math.PI;
					}
					// Cut the arc into pieces of at most a quadrant for a
					// smooth curve.
					int section = (int) (Math.abs(eAngle) * 2 / Math.PI) + 1;
					eAngle = eAngle / section;
					for (int i = 0; i < section; i++) {
						double eStart = eCurrent + i * eAngle;
						double eFinish = eCurrent + (i + 1) * eAngle;
						// middle angle of the piece
						double p0 = (eStart + eFinish) / 2;
						// negated middle angle; the piece is computed in a
						// frame turned by it
						double p1 = -p0;
						double p0sp = Math.sin(eStart), p1sp = Math.cos(eStart);
						double p0fp = Math.sin(eFinish), p1fp = Math
								.cos(eFinish);
						double p0p = Math.sin(p0), p1p = Math.cos(p0);
						double p0p1 = Math.sin(p1), p1p1 = Math.cos(p1);
						double kxc = ry * p1p1, kys = rx * p0p1;
						double kxs = ry * p0p1, kyc = rx * p1p1;
						// start and end point of the piece in the turned frame
						double sx = kxc * p1sp - kys * p0sp;
						double sy = kxs * p1sp + kyc * p0sp;
						double fx = kxc * p1fp - kys * p0fp;
						double fy = kxs * p1fp + kyc * p0fp;
						// tangents at the start and end point
						double nkxc = -ry * p1p1, nkxs = -ry * p0p1;
						double sdx = nkxc * p0sp - kys * p1sp;
						double sdy = nkxs * p0sp + kyc * p1sp;
						double fdx = nkxc * p0fp - kys * p1fp;
						double fdy = nkxs * p0fp + kyc * p1fp;
						// sum of both control points, taken from the point at
						// the middle angle
						double mx = ((kxc * p1p - kys * p0p) * 8 - sx - fx) / 3;
						double my = ((kxs * p1p + p0p * kyc) * 8 - sy - fy) / 3;
						// control points lying on the tangents
						double cx2 = ((my - sy - fy) * fdx * sdx + fx * fdy * sdx
								+ (sx - mx) * sdy * fdx)
								/ (fdy * sdx - fdx * sdy);
						double cx1 = mx - cx2;
						double cy1 = sdy * (cx1 - sx) / sdx + sy;
						double cy2 = my - cy1;
						// change them back to parent coordinate system.
						lx = fx * p1p1 + fy * p0p1 + pX;
						ly = -fx * p0p1 + fy * p1p1 + pY;
						System.out.print("c"
								+ Math.round(cx1 * p1p1 + cy1 * p0p1 + pX) + ","
								+ Math.round(-cx1 * p0p1 + cy1 * p1p1 + pY) + ","
								+ Math.round(cx2 * p1p1 + cy2 * p0p1 + pX) + ","
								+ Math.round(-cx2 * p0p1 + cy2 * p1p1 + pY) + ","
								+ Math.round(lx) + "," + Math.round(ly));
					}
				} else {
					// Any command type not handled above stops the output with an exception.
					throw new IllegalStateException();
				}
			}

			// ns marks a path without stroke, nf a path whose fill is not Norm, and e closes each
			// path's output.
			if (!path.isStroke()) {
				System.out.print("ns");
			}
			if (path.getFill() != CommonPath.Fill.Norm) {
				System.out.print("nf");
			}
			System.out.print("e");
		}
	}
}
