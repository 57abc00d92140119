/*
 * Draws a six-toothed gear as one closed path. update clamps the two adjustments into a tooth
 * height and a tooth width. It shrinks the bounding ellipse by the tooth height to get the inner
 * ellipse the teeth stand on, and centres teeth at 330, 30, 90, 150, 210 and 270 degrees. Only the
 * 330° tooth and the top 270° tooth are computed directly; the other four are reflections across
 * the shape's centre lines. getPaths, the handles, the connection sites and the text rectangle all
 * read fields set by update, so update must run first.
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

@SuppressWarnings("unused")
public class Gear6 extends Geometry {

	/**
	 * Keys looked up in the map passed to the Map constructor.
	 */
	public static final String NAME_ADJ1 = "adj1";
	public static final String NAME_ADJ2 = "adj2";

	/**
	 * default value of adj1
	 */
	public static final double ADJ1 = 15000.0;
	/**
	 * default value of adj2
	 */
	public static final double ADJ2 = 3526.0;

	/**
	 * Tooth corner coordinates, all set by update. The digit names the tooth in order of
	 * increasing angle from 330°, and mirrored teeth reuse one another's values.
	 */
	private double xA1;
	private double yA1;
	private double xB1;
	private double yB1;
	private double xC1;
	private double yC1;
	private double xD1;
	private double yD1;
	private double xA6;
	private double yA2;
	private double xB4;
	private double yB2;
	private double xC4;
	private double yC2;
	private double xD4;
	private double xF6;
	private double yB3;
	private double xE6;
	private double yC6;
	private double xD6;
	private double yD6;

	private double rw;
	private double rh;
	/**
	 * Start angles of the inner arc leaving each tooth, in 60000ths of a degree, already converted
	 * to polar angles on the inner ellipse.
	 */
	private double bD1;
	private double yD3;
	private double bD2;
	private double bD3;
	private double bD4;
	private double bD5;
	private double bD6;

	private double xD5;
	private double xC5;
	private double xB5;
	private double yD2;
	private double xCxn1;
	private double xCxn4;
	private double yCxn1;
	private double yCxn2;

	/**
	 * Sweeps of the inner arcs between teeth. swAng2 is used after teeth 1 and 4, whose gaps cross
	 * the horizontal axis; swAng1 is used for the other four gaps, because on a non-circular
	 * ellipse the two differ.
	 */
	private double swAng1;
	private double swAng2;

	/**
	 * A key missing from vals keeps its default. vals itself must not be null.
	 */
	public Gear6(Map<String, Double> vals) {
		// this() runs the field initialisers, so the defaults are in place before the map values
		// overwrite them.
		this();
		Double val = vals.get(NAME_ADJ1);
		if (val != null) {
			this.adj1 = val;
		}
		val = vals.get(NAME_ADJ2);
		if (val != null) {
			this.adj2 = val;
		}
	}

	private double adj1 = ADJ1;
	private double adj2 = ADJ2;
	
	public Gear6(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}
	
	public Gear6() {
		super();
	}

	/**
	 * Both handles sit on the top tooth's base: the first moves adj1 vertically, the second moves
	 * adj2 horizontally. Their limits match the clamps in update.
	 */
	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> ret = new ArrayList<AdjustHandle>();
		XYAdjustHandle point = new XYAdjustHandle(xD6, yD6);
		point.setRefY(adj1);
		point.setMinY(0.0);
		point.setMaxY(20000.0);
		ret.add(point);
		point = new XYAdjustHandle(xA6, yD6);
		point.setRefX(adj2);
		point.setMinX(0.0);
		point.setMaxX(5358.0);
		ret.add(point);
		return ret;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> ret = new ArrayList<ConnectionSite>();
		// Each site lies at the middle of a tooth's outer edge. The four side sites are
		// reflections of the 330° tooth's site.
		ret.add(new ConnectionSite(330.0 * 60000, xCxn1, yCxn1));
		ret.add(new ConnectionSite(30.0 * 60000, xCxn1, yCxn2));
		ret.add(new ConnectionSite(90.0 * 60000, w / 2.0, yB3));
		ret.add(new ConnectionSite(150.0 * 60000, xCxn4, yCxn2));
		ret.add(new ConnectionSite(210.0 * 60000, xCxn4, yCxn1));
		ret.add(new ConnectionSite(270.0 * 60000, w / 2.0, yC6));
		return ret;
	}

	@Override
	public Rectangle getTextRectangle() {
		// The text box is built from the inner base corners of teeth 5, 1 and 2, truncated to int.
		return new Rectangle((int) xD5, (int) yA1, (int) xA1, (int) yD2);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> ret = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		// Each tooth is four points (base, tip, tip, base), followed by an inner arc that ends at
		// the next tooth's first base point.
		path.addCommand(new MoveToCommand(xA1, yA1));
		path.addCommand(new LineToCommand(xB1, yB1));
		path.addCommand(new LineToCommand(xC1, yC1));
		path.addCommand(new LineToCommand(xD1, yD1));
		path.addCommand(new ArcToCommand(rw, rh, bD1, swAng2));

		path.addCommand(new LineToCommand(xC1, yB2));
		path.addCommand(new LineToCommand(xB1, yC2));
		path.addCommand(new LineToCommand(xA1, yD2));
		path.addCommand(new ArcToCommand(rw, rh, bD2, swAng1));

		// The bottom tooth is the top tooth flipped vertically, so it reuses the top tooth's x
		// values with reflected y values.
		path.addCommand(new LineToCommand(xF6, yB3));
		path.addCommand(new LineToCommand(xE6, yB3));
		path.addCommand(new LineToCommand(xA6, yD3));
		path.addCommand(new ArcToCommand(rw, rh, bD3, swAng1));

		path.addCommand(new LineToCommand(xB4, yC2));
		path.addCommand(new LineToCommand(xC4, yB2));
		path.addCommand(new LineToCommand(xD4, yA2));
		path.addCommand(new ArcToCommand(rw, rh, bD4, swAng2));

		path.addCommand(new LineToCommand(xB5, yC1));
		path.addCommand(new LineToCommand(xC5, yB1));
		path.addCommand(new LineToCommand(xD5, yA1));
		path.addCommand(new ArcToCommand(rw, rh, bD5, swAng1));

		path.addCommand(new LineToCommand(xE6, yC6));
		path.addCommand(new LineToCommand(xF6, yC6));
		path.addCommand(new LineToCommand(xD6, yD6));
		path.addCommand(new ArcToCommand(rw, rh, bD6, swAng1));

		path.addCommand(new CloseCommand());
		ret.add(path);
		return ret;
	}

	@Override
	public void update() {
		// These are the same limits as the handles. Out-of-range adjustments are clamped, not
		// rejected.
		double maxAdj1 = 20000.0;
		double maxAdj2 = 5358.0;
		double adj1Use = adj1;
		if (adj1Use < 0) {
			adj1Use = 0.0;
		} else if (adj1Use > maxAdj1) {
			adj1Use = maxAdj1;
		}
		double adj2Use = adj2;
		if (adj2Use < 0) {
			adj2Use = 0.0;
		} else if (adj2Use > maxAdj2) {
			adj2Use = maxAdj2;
		}
		// Example with w = h = 100 and the defaults: tooth height is 15, tooth width is 3.526, and
		// rw = rh = 35.
		double toothHeight = Math.min(w, h) * adj1Use / 100000.0;
		double toothWidth = Math.min(w, h) * adj2Use / 100000.0;
		rh = h / 2.0 + 0.0 - toothHeight;
		rw = w / 2.0 + 0.0 - toothHeight;
		// half of the angle covered by a tooth base, against the smaller inner radius
		double halfToothAngle = Math.toDegrees(Math.atan2(toothHeight * 1.0 / 2.0 + 1.0 * toothWidth / 2.0 - 0.0,
				rw + 0.0 - rh > 0.0 ? rh : rw)) * 60000.0;
		// In that example halfToothAngle is atan2(9.263, 35), about 14.8°, so tooth 1's base spans
		// about 315.2° to 344.8°.
		double angleD1 = 330.0 * 60000 + halfToothAngle - 0.0;

		// point A1 on the inner ellipse
		double degA1In = (330.0 * 60000 - halfToothAngle) / 60000.0;
		double cosA1In = rw * Math.cos(Math.toRadians(degA1In));
		// atan2(rh·sin, rw·cos) turns the circle angle into the matching polar angle on the
		// ellipse. The following lines place the point at that angle using the ellipse's polar
		// radius.
		double stAngA1 = Math.toDegrees(Math.atan2(rh * Math.sin(Math.toRadians(degA1In)), cosA1In)) * 60000.0;
		double degA1 = stAngA1 / 60000.0;
		double cosPartA1 = rh * Math.cos(Math.toRadians(degA1));
		double sinPartA1 = rw * Math.sin(Math.toRadians(degA1));
		double distA1 = Math.sqrt(cosPartA1 * cosPartA1 + sinPartA1 * sinPartA1 + 0.0);
		double radiusA1 = rw * rh / distA1;
		double dxA1 = Math.cos(Math.toRadians(degA1)) * radiusA1;
		double dyA1 = radiusA1 * Math.sin(Math.toRadians(degA1));
		xA1 = w / 2.0 + dxA1 - 0.0;
		yA1 = h / 2.0 + dyA1 - 0.0;

		// point D1 on the inner ellipse
		double degD1In = angleD1 / 60000.0;
		double cosD1In = rw * Math.cos(Math.toRadians(degD1In));
		bD1 = Math.toDegrees(Math.atan2(rh * Math.sin(Math.toRadians(degD1In)), cosD1In)) * 60000.0;
		double cosPartD1 = rh * Math.cos(Math.toRadians(bD1 / 60000.0));
		double sinPartD1 = rw * Math.sin(Math.toRadians(bD1 / 60000.0));
		double distD1 = Math.sqrt(cosPartD1 * cosPartD1 + sinPartD1 * sinPartD1 + 0.0);
		double radiusD1 = rw * rh / distD1;
		double dxD1 = Math.cos(Math.toRadians(bD1 / 60000.0)) * radiusD1;
		double dyD1 = radiusD1 * Math.sin(Math.toRadians(bD1 / 60000.0));
		xD1 = w / 2.0 + dxD1 - 0.0;
		yD1 = h / 2.0 + dyD1 - 0.0;

		// outer corners of the first tooth
		double chordX = xA1 + 0.0 - xD1;
		double chordY = yA1 + 0.0 - yD1;
		Math.sqrt(chordX * chordX + chordY * chordY + 0.0);
		// With x and y swapped in atan2, (sin, cos) of this angle is the unit vector from D1
		// toward A1.
		double chordAngle = Math.toDegrees(Math.atan2(chordX, chordY)) * 60000.0 / 60000.0;
		double widthSin = Math.sin(Math.toRadians(chordAngle)) * toothWidth;
		double widthCos = Math.cos(Math.toRadians(chordAngle)) * toothWidth;
		// Moving each base end toward the other by the tooth width makes the tip narrower than the
		// base.
		double baseXD = xD1 + widthSin - 0.0;
		double baseYD = yD1 + widthCos - 0.0;
		double baseXA = xA1 + 0.0 - widthSin;
		double baseYA = yA1 + 0.0 - widthCos;
		double heightSin = Math.sin(Math.toRadians(chordAngle)) * toothHeight;
		double heightCos = Math.cos(Math.toRadians(chordAngle)) * toothHeight;
		// (−cos, sin) is perpendicular to the chord and points outward. In the example it is about
		// (0.86, −0.50), so the tip corners rise up and to the right.
		yC1 = baseYD + heightSin - 0.0;
		xC1 = baseXD + 0.0 - heightCos;
		yB1 = baseYA + heightSin - 0.0;
		xB1 = baseXA + 0.0 - heightCos;

		// top tooth
		double deg6In = (halfToothAngle + 270.0 * 60000 - 0.0) / 60000.0;
		double cos6In = rw * Math.cos(Math.toRadians(deg6In));
		bD6 = Math.toDegrees(Math.atan2(rh * Math.sin(Math.toRadians(deg6In)), cos6In)) * 60000.0;
		double cosPart6 = rh * Math.cos(Math.toRadians(bD6 / 60000.0));
		double sinPart6 = rw * Math.sin(Math.toRadians(bD6 / 60000.0));
		double dist6 = Math.sqrt(cosPart6 * cosPart6 + sinPart6 * sinPart6 + 0.0);
		double radius6 = rw * rh / dist6;
		double dx6 = Math.cos(Math.toRadians(bD6 / 60000.0)) * radius6;
		double dy6 = radius6 * Math.sin(Math.toRadians(bD6 / 60000.0));
		xD6 = w / 2.0 + dx6 - 0.0;
		yD6 = h / 2.0 + dy6 - 0.0;
		xA6 = w / 2.0 + 0.0 - dx6;
		// The top tooth points straight up, so its tip corners are its base corners moved inward
		// by the tooth width and up by the tooth height.
		xF6 = xD6 + 0.0 - toothWidth;
		xE6 = xA6 + toothWidth - 0.0;
		yC6 = yD6 + 0.0 - toothHeight;
		// Sweep from the top tooth's last base point to tooth 1's first. atan2 returns about
		// −75.2° and −44.8° in the example, giving 30.4°, which is 60° minus two half-tooth
		// angles.
		swAng1 = stAngA1 + 0.0 - bD6;

		// remaining teeth are mirrored from the first and the top one
		double deg2EndIn = (30.0 * 60000 - halfToothAngle) / 60000.0;
		double cos2EndIn = rw * Math.cos(Math.toRadians(deg2EndIn));
		double endAngle2 = Math.toDegrees(Math.atan2(rh * Math.sin(Math.toRadians(deg2EndIn)), cos2EndIn)) * 60000.0;
		// Tooth 2 is tooth 1 reflected top to bottom (y becomes h − y), with its points taken in
		// reverse order (D, C, B, A) so the outline keeps one direction.
		yA2 = h + 0.0 - yD1;
		double deg2In = (halfToothAngle + 30.0 * 60000 - 0.0) / 60000.0;
		double cos2In = rw * Math.cos(Math.toRadians(deg2In));
		bD2 = Math.toDegrees(Math.atan2(rh * Math.sin(Math.toRadians(deg2In)), cos2In)) * 60000.0;
		yD2 = h + 0.0 - yA1;
		yC2 = h + 0.0 - yB1;
		yB2 = h + 0.0 - yC1;
		swAng2 = endAngle2 + 0.0 - bD1;
		double deg3In = (halfToothAngle + 90.0 * 60000 - 0.0) / 60000.0;
		double cos3In = rw * Math.cos(Math.toRadians(deg3In));
		bD3 = Math.toDegrees(Math.atan2(rh * Math.sin(Math.toRadians(deg3In)), cos3In)) * 60000.0;
		yD3 = h + 0.0 - yD6;
		yB3 = h + 0.0 - yC6;
		double deg4In = (halfToothAngle + 150.0 * 60000 - 0.0) / 60000.0;
		double cos4In = rw * Math.cos(Math.toRadians(deg4In));
		bD4 = Math.toDegrees(Math.atan2(rh * Math.sin(Math.toRadians(deg4In)), cos4In)) * 60000.0;
		// Teeth 4 and 5 are teeth 2 and 1 reflected left to right, with x becoming w − x.
		xD4 = w + 0.0 - xD1;
		xC4 = w + 0.0 - xC1;
		xB4 = w + 0.0 - xB1;
		double deg5In = (halfToothAngle + 210.0 * 60000 - 0.0) / 60000.0;
		double cos5In = rw * Math.cos(Math.toRadians(deg5In));
		bD5 = Math.toDegrees(Math.atan2(rh * Math.sin(Math.toRadians(deg5In)), cos5In)) * 60000.0;
		xD5 = w + 0.0 - xA1;
		xC5 = w + 0.0 - xB1;
		xB5 = w + 0.0 - xC1;
		// Tooth 1's site is the midpoint of its tip edge B1–C1. The other side sites reflect it.
		xCxn1 = (xB1 + xC1) / 2.0;
		yCxn1 = (yB1 + yC1) / 2.0;
		yCxn2 = h + 0.0 - yCxn1;
		xCxn4 = w + 0.0 - xCxn1;
	}
}
