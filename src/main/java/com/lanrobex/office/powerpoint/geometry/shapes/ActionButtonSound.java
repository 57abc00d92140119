/*
 * Draws a button: a w by h rectangle holding a six-corner body plus three straight rays, all in a
 * centered square whose side is three quarters of the shorter edge. update() stores the square's
 * edges and the icon's breakpoints in fields that getPaths() reads, so it must run after a size
 * change before paths are built. There are no handles, text may use the full bounds, and the
 * connection sites sit at the edge midpoints.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.CommonPath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Geometry;
import com.lanrobex.office.powerpoint.geometry.LineToCommand;
import com.lanrobex.office.powerpoint.geometry.MoveToCommand;
import com.lanrobex.office.powerpoint.model.Rectangle;

import java.util.ArrayList;
import java.util.List;

public class ActionButtonSound extends Geometry {

	/**
	 * Edges of the icon square around (w/2, h/2), each half the side away from the center.
	 */
	private double leftX;

	/**
	 * x breakpoints of the body: its narrow part ends at speakerRightX1 and its wide edge runs
	 * along speakerRightX2.
	 */
	private double speakerRightX1;
	private double speakerRightX2;

	private double topY;

	private double rightX;

	private double speakerTopY;
	private double bottomY;
	private double speakerBottomY;
	/**
	 * Rays run from waveStartX to rightX; waveTopY and waveBottomY lie the same distance above and
	 * below h/2.
	 */
	private double waveStartX;
	private double waveBottomY;
	private double waveTopY;

	public List<AdjustHandle> getAdjustHandles() {
		return new ArrayList<AdjustHandle>();
	}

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
	 * Layers: rectangle plus body in one unstroked fill, the body alone with Darken fill, the
	 * body's outline with the three rays, then the unfilled border.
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

			// Body: a band on the left from speakerTopY to speakerBottomY that widens to the full
			// square height at speakerRightX2.
			path.addCommand(new MoveToCommand(leftX, speakerTopY));
			path.addCommand(new LineToCommand(leftX, speakerBottomY));
			path.addCommand(new LineToCommand(speakerRightX1, speakerBottomY));
			path.addCommand(new LineToCommand(speakerRightX2, bottomY));
			path.addCommand(new LineToCommand(speakerRightX2, topY));
			path.addCommand(new LineToCommand(speakerRightX1, speakerTopY));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}

		{
			CommonPath path = new CommonPath();
			path.setExtrusionOk(false);
			path.setFill(CommonPath.Fill.Darken);
			path.setStroke(false);
			path.addCommand(new MoveToCommand(leftX, speakerTopY));
			path.addCommand(new LineToCommand(leftX, speakerBottomY));
			path.addCommand(new LineToCommand(speakerRightX1, speakerBottomY));
			path.addCommand(new LineToCommand(speakerRightX2, bottomY));
			path.addCommand(new LineToCommand(speakerRightX2, topY));
			path.addCommand(new LineToCommand(speakerRightX1, speakerTopY));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}

		{
			CommonPath path = new CommonPath();
			path.setExtrusionOk(false);
			path.setFill(CommonPath.Fill.None);
			path.addCommand(new MoveToCommand(leftX, speakerTopY));
			path.addCommand(new LineToCommand(speakerRightX1, speakerTopY));
			path.addCommand(new LineToCommand(speakerRightX2, topY));
			path.addCommand(new LineToCommand(speakerRightX2, bottomY));
			path.addCommand(new LineToCommand(speakerRightX1, speakerBottomY));
			path.addCommand(new LineToCommand(leftX, speakerBottomY));
			path.addCommand(new CloseCommand());
			// Rays are open subpaths with no close, and they appear only in this unfilled layer,
			// so they are never filled.
			path.addCommand(new MoveToCommand(waveStartX, speakerTopY));
			path.addCommand(new LineToCommand(rightX, waveTopY));

			path.addCommand(new MoveToCommand(waveStartX, h / 2));
			path.addCommand(new LineToCommand(rightX, h / 2));

			path.addCommand(new MoveToCommand(waveStartX, speakerBottomY));
			path.addCommand(new LineToCommand(rightX, waveBottomY));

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
		// Example with w = h = 160: r = 60, topY = 20, bottomY = 140, leftX = 20, rightX = 140,
		// and a side of 120.
		double r = Math.min(w, h) * 3d / 8d;
		double cT = h / 2 + 0 - r;

		topY = cT;
		bottomY = h / 2 + r - 0;

		leftX = w / 2 + 0 - r;
		rightX = w / 2 + r - 0;

		// side of the square holding the icon
		r = Math.min(w, h) * 3d / 4d;

		// With side 120: v2 is 37.5, v3 is 82.5, v4 is 105, v6 is 75 and v7 is 90; v5 is the full
		// side and is divided by 8 below.
		double v2 = r * 5 / 16;
		double v3 = r * 11 / 16;
		double v4 = r * 7 / 8;
		double v5 = r * 1;
		double v6 = r * 5 / 8;
		double v7 = r * 3 / 4;

		// Body spans y 57.5 to 102.5. waveTopY = 35 and waveBottomY = 125 sit 45 either side of
		// h/2 = 80, because side/8 and 7/8 of the side are symmetric about the square's middle.
		speakerTopY = topY + v2 - 0;
		speakerBottomY = topY + v3 - 0;
		waveBottomY = topY + v4 - 0;
		waveTopY = topY + v5 / 8 - 0;

		// x breakpoints are 57.5, 95 and 110 in the example, leaving a gap of 15 between the body
		// and the rays.
		speakerRightX1 = leftX + v2 - 0;
		speakerRightX2 = leftX + v6 - 0;
		waveStartX = leftX + v7 - 0;

	}

}
