/*
 * Draws a button: a w by h rectangle holding a U-shaped arrow with a triangular head, placed in a
 * centered square whose side is three quarters of the shorter edge. update() stores the square's
 * edges and the arrow's breakpoints in fields, and getPaths() reads them to emit four layers.
 * update() must therefore follow any size change before paths are built. There are no handles,
 * text may span the whole bounds, and the connection sites sit at the edge midpoints.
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
import com.lanrobex.office.powerpoint.model.Rectangle;

import java.util.ArrayList;
import java.util.List;

public class ActionButtonReturn extends Geometry {

	/**
	 * Edges of the icon square: topY and bottomY are h/2 minus and plus half its side, and leftX
	 * and rightX are the same around w/2.
	 */
	private double leftX;

	private double topY;
	private double bottomY;

	private double rightX;

	/**
	 * Arrow breakpoints, each being the square's top or left edge plus a fixed fraction of its
	 * side, as set in update().
	 */
	private double arrowTopY1;
	private double arrowRightX;
	private double arrowMidY;
	private double arrowLeftX2;
	private double arrowLeftX1;
	private double arrowLeftX3;
	/**
	 * Inner bend radius is side/8 and arcOffset, the outer bend radius, is 3/8 of the side. The
	 * band between them is therefore side/4 wide, matching the gap from leftX to arrowLeftX4.
	 */
	private double arcRadius;
	private double arcOffset;
	private double arrowTopY2;
	private double arrowLeftX4;

	public List<AdjustHandle> getAdjustHandles() {
		return new ArrayList<AdjustHandle>();
	}

	/**
	 * Same four edge-midpoint sites as the other buttons, with angles in DrawingML 60000ths of a
	 * degree.
	 */
	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
		sites.add(new ConnectionSite(0, w, h / 2));
		sites.add(new ConnectionSite(5400000, w / 2, h));
		sites.add(new ConnectionSite(10800000, 0, h / 2));
		sites.add(new ConnectionSite(16200000, w / 2, 0));
		return sites;
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle(0, 0, (int) w, (int) h);
	}

	/**
	 * Layers in order: rectangle plus arrow in one unstroked fill, the arrow alone with Darken
	 * fill, the arrow's unfilled outline, then the unfilled border.
	 */
	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		{
			CommonPath path = new CommonPath();
			path.setExtrusionOk(false);
			path.setStroke(false);
			path.addCommand(new MoveToCommand(0, 0));
			path.addCommand(new LineToCommand(w, 0));
			path.addCommand(new LineToCommand(w, h));
			path.addCommand(new LineToCommand(0, h));
			path.addCommand(new CloseCommand());

			// Arrow subpath starts at the head's right corner. For w = h = 160 the head runs from
			// (140,50) to the tip (110,20) to (80,50), and then the shaft edge drops along x = 95
			// to y = 95.
			path.addCommand(new MoveToCommand(rightX, arrowMidY));
			path.addCommand(new LineToCommand(arrowLeftX1, topY));
			path.addCommand(new LineToCommand(w / 2, arrowMidY));
			path.addCommand(new LineToCommand(arrowLeftX2, arrowMidY));
			path.addCommand(new LineToCommand(arrowLeftX2, arrowTopY2));
			// Quarter-turn bends of radius arcRadius form the inside of the U and those with
			// arcOffset form its outside; 5400000 is 90 degrees and negative swings turn the other
			// way.
			path.addCommand(new ArcToCommand(arcRadius, arcRadius, 0,
					5400000));
			path.addCommand(new LineToCommand(arrowLeftX3, arrowTopY1));
			path.addCommand(new ArcToCommand(arcRadius, arcRadius, 5400000,
					5400000));
			path.addCommand(new LineToCommand(arrowLeftX4, arrowMidY));
			path.addCommand(new LineToCommand(leftX, arrowMidY));
			path.addCommand(new LineToCommand(leftX, arrowTopY2));
			path.addCommand(new ArcToCommand(arcOffset, arcOffset, 10800000,
					-5400000));
			path.addCommand(new LineToCommand(w / 2, bottomY));
			path.addCommand(new ArcToCommand(arcOffset, arcOffset, 5400000,
					-5400000));
			path.addCommand(new LineToCommand(arrowRightX, arrowMidY));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}

		{
			CommonPath path = new CommonPath();
			path.setExtrusionOk(false);
			path.setFill(CommonPath.Fill.Darken);
			path.setStroke(false);
			path.addCommand(new MoveToCommand(rightX, arrowMidY));
			path.addCommand(new LineToCommand(arrowLeftX1, topY));
			path.addCommand(new LineToCommand(w / 2, arrowMidY));
			path.addCommand(new LineToCommand(arrowLeftX2, arrowMidY));
			path.addCommand(new LineToCommand(arrowLeftX2, arrowTopY2));
			path.addCommand(new ArcToCommand(arcRadius, arcRadius, 0,
					5400000));
			path.addCommand(new LineToCommand(arrowLeftX3, arrowTopY1));
			path.addCommand(new ArcToCommand(arcRadius, arcRadius, 5400000,
					5400000));
			path.addCommand(new LineToCommand(arrowLeftX4, arrowMidY));
			path.addCommand(new LineToCommand(leftX, arrowMidY));
			path.addCommand(new LineToCommand(leftX, arrowTopY2));
			path.addCommand(new ArcToCommand(arcOffset, arcOffset, 10800000,
					-5400000));
			path.addCommand(new LineToCommand(w / 2, bottomY));
			path.addCommand(new ArcToCommand(arcOffset, arcOffset, 5400000,
					-5400000));
			path.addCommand(new LineToCommand(arrowRightX, arrowMidY));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}

		{
			CommonPath path = new CommonPath();
			path.setExtrusionOk(false);
			path.setFill(CommonPath.Fill.None);
			// Outline layer walks the arrow in the opposite direction, going from the head's right
			// corner down the outer right side first.
			path.addCommand(new MoveToCommand(rightX, arrowMidY));
			path.addCommand(new LineToCommand(arrowRightX, arrowMidY));
			path.addCommand(new LineToCommand(arrowRightX, arrowTopY2));
			path.addCommand(new ArcToCommand(arcOffset, arcOffset, 0,
					5400000));
			path.addCommand(new LineToCommand(arrowLeftX3, bottomY));
			path.addCommand(new ArcToCommand(arcOffset, arcOffset, 5400000,
					5400000));
			path.addCommand(new LineToCommand(leftX, arrowMidY));
			path.addCommand(new LineToCommand(arrowLeftX4, arrowMidY));
			path.addCommand(new LineToCommand(arrowLeftX4, arrowTopY2));
			path.addCommand(new ArcToCommand(arcRadius, arcRadius, 10800000,
					-5400000));
			path.addCommand(new LineToCommand(w / 2, arrowTopY1));
			path.addCommand(new ArcToCommand(arcRadius, arcRadius, 5400000,
					-5400000));
			path.addCommand(new LineToCommand(arrowLeftX2, arrowMidY));
			path.addCommand(new LineToCommand(w / 2, arrowMidY));
			path.addCommand(new LineToCommand(arrowLeftX1, topY));
			path.addCommand(new CloseCommand());

			paths.add(path);
		}

		{
			CommonPath path = new CommonPath();
			path.setFill(CommonPath.Fill.None);
			path.addCommand(new MoveToCommand(0, 0));
			path.addCommand(new LineToCommand(w, 0));
			path.addCommand(new LineToCommand(w, h));
			path.addCommand(new LineToCommand(0, h));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}

		return paths;
	}

	@Override
	public void update() {
		// Half the icon side, 3/8 of the shorter edge. With w = h = 160, r = 60, so topY = 20,
		// bottomY = 140, leftX = 20 and rightX = 140.
		double r = Math.min(w, h) * 3d / 8d;
		double cT = h / 2 + 0 - r;

		topY = cT;
		bottomY = h / 2 + r - 0;

		leftX = w / 2 + 0 - r;
		rightX = w / 2 + r - 0;

		// side of the square holding the icon
		r = Math.min(w, h) * 3d / 4d;

		// Fractions of the side; with side 120 these are 90, 75, 45 and 30.
		double v3 = r  * 3 / 4;
		double v2 = r  * 5 / 8;
		double rad = r  * 3 / 8;
		double v4 = r * 1 / 4;

		// In the example this gives arrowTopY1 = 110, arrowTopY2 = 95 and arrowMidY = 50; the
		// head's base lies on arrowMidY and its tip on topY.
		arrowTopY1 = topY + v3 - 0;
		arrowTopY2 = topY + v2 - 0;
		arrowMidY = topY + v4 - 0;

		// x breakpoints in the example: arrowRightX 125, arrowLeftX1 110, arrowLeftX2 95,
		// arrowLeftX3 65 and arrowLeftX4 50.
		arrowRightX = leftX + r * 7 / 8 - 0;
		arrowLeftX1 = leftX + v3 - 0;
		arrowLeftX2 = leftX + v2 - 0;
		arrowLeftX3 = leftX + rad - 0;
		arrowLeftX4 = leftX + v4 - 0;

		// arcRadius is 15 and arcOffset is 45 in the example.
		arcRadius = r * 1 / 8;
		arcOffset = rad;

	}

}
