/*
 * Builds an action button whose icon is a U-shaped arrow: a band bent through two quarter-circle
 * turns with an upward arrowhead on its right leg, inside a centred square of side three quarters
 * of the smaller of w and h. update() stores the square's edges, the breakpoints and two arc radii
 * in fields that getPaths() reads, so the paths follow the size as of the last update() call.
 * getPaths() stacks the frame plus arrow unstroked, the arrow darkened, the arrow outline unfilled
 * and the frame outline unfilled.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.AdjustHandle;
import com.lanrobex.office.word.geometry.ArcToCommand;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.ConnectionSite;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineToCommand;
import com.lanrobex.office.word.geometry.MoveToCommand;
import com.lanrobex.office.word.geometry.Rectangle;

import java.util.ArrayList;
import java.util.List;

public class ActionButtonReturn extends Geometry {
	private double topY;
	private double bottomY;
	private double stepY1;
	private double stepY2;
	private double stepY3;
	private double leftX;
	private double rightX;
	private double stepX1;
	private double stepX2;
	private double stepX3;
	private double stepX4;
	private double stepX5;
	/**
	 * Outer and inner radii of the bend; their difference, maxR / 4, is the band's width.
	 */
	private double arcRadiusA;
	private double arcRadiusB;

	public List<AdjustHandle> getAdjustHandles() {
		return new ArrayList<AdjustHandle>();
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> connectionSites = new ArrayList<ConnectionSite>();

		// right->bottom->left->top
		connectionSites.add(new ConnectionSite(0, w, h / 2.0));
		connectionSites.add(new ConnectionSite(90 * 60000, w / 2.0, h));
		connectionSites.add(new ConnectionSite((90 + 90) * 60000, 0, h / 2.0));
		connectionSites.add(new ConnectionSite((90 + 90 + 90) * 60000, w / 2.0, 0));
		return connectionSites;
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle(0, 0, (int) w, (int) h);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();

		{
			CommonPath path = new CommonPath();
			path.setExtrusionOk(false);
			path.setStroke(false);
			// the outer frame
			path.addCommand(new MoveToCommand(0, 0));
			path.addCommand(new LineToCommand(w, 0));
			path.addCommand(new LineToCommand(w, h));
			path.addCommand(new LineToCommand(0, h));
			path.addCommand(new CloseCommand());
			// the inner frame
			path.addCommand(new MoveToCommand(rightX, stepY3));
			// From the right corner of the arrowhead base up to the tip at (stepX2, topY), then
			// down to the base's left corner at w / 2.
			path.addCommand(new LineToCommand(stepX2, topY));
			path.addCommand(new LineToCommand(w / 2.0, stepY3));
			path.addCommand(new LineToCommand(stepX3, stepY3));
			path.addCommand(new LineToCommand(stepX3, stepY2));
			// Each ArcToCommand continues from the current point with x and y radii, a start angle
			// and a sweep in 60000ths of a degree; with w = h = 800 this inner turn goes from
			// (475, 475) to (400, 550) around (400, 475).
			path.addCommand(new ArcToCommand(arcRadiusB, arcRadiusB, 0, 90 * 60000));
			path.addCommand(new LineToCommand(stepX4, stepY1));
			path.addCommand(new ArcToCommand(arcRadiusB, arcRadiusB, 90 * 60000, 90 * 60000));
			path.addCommand(new LineToCommand(stepX5, stepY3));
			path.addCommand(new LineToCommand(leftX, stepY3));
			path.addCommand(new LineToCommand(leftX, stepY2));
			// Outer bend: starting at 180 degrees and sweeping -90 takes (100, 475) to (325, 700)
			// around (325, 475); the next arc carries the outer edge from (400, 700) to (625,
			// 475).
			path.addCommand(new ArcToCommand(arcRadiusA, arcRadiusA, 90 * 60000 + 90 * 60000,
					-90 * 60000));
			path.addCommand(new LineToCommand(w / 2.0, bottomY));
			path.addCommand(new ArcToCommand(arcRadiusA, arcRadiusA, 90 * 60000, -90 * 60000));
			path.addCommand(new LineToCommand(stepX1, stepY3));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}

		{
			CommonPath path = new CommonPath();
			path.setExtrusionOk(false);
			path.setFill(CommonPath.Fill.Darken);
			path.setStroke(false);
			path.addCommand(new MoveToCommand(rightX, stepY3));
			path.addCommand(new LineToCommand(stepX2, topY));
			path.addCommand(new LineToCommand(w / 2.0, stepY3));
			path.addCommand(new LineToCommand(stepX3, stepY3));
			path.addCommand(new LineToCommand(stepX3, stepY2));
			path.addCommand(new ArcToCommand(arcRadiusB, arcRadiusB, 0, 90 * 60000));
			path.addCommand(new LineToCommand(stepX4, stepY1));
			path.addCommand(new ArcToCommand(arcRadiusB, arcRadiusB, 90 * 60000, 90 * 60000));
			path.addCommand(new LineToCommand(stepX5, stepY3));
			path.addCommand(new LineToCommand(leftX, stepY3));
			path.addCommand(new LineToCommand(leftX, stepY2));
			path.addCommand(new ArcToCommand(arcRadiusA, arcRadiusA, 90 * 60000 + 90 * 60000,
					-90 * 60000));
			path.addCommand(new LineToCommand(w / 2.0, bottomY));
			path.addCommand(new ArcToCommand(arcRadiusA, arcRadiusA, 90 * 60000, -90 * 60000));
			path.addCommand(new LineToCommand(stepX1, stepY3));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}

		{
			CommonPath path = new CommonPath();
			path.setExtrusionOk(false);
			path.setFill(CommonPath.Fill.None);
			// Arrow outline, unfilled, tracing the filled arrow's vertices in reverse: down the
			// right leg, round the outer bend, back along the inner bend and up to the tip.
			path.addCommand(new MoveToCommand(rightX, stepY3));

			path.addCommand(new LineToCommand(stepX1, stepY3));
			path.addCommand(new LineToCommand(stepX1, stepY2));
			path.addCommand(new ArcToCommand(arcRadiusA, arcRadiusA, 0, 90 * 60000));
			path.addCommand(new LineToCommand(stepX4, bottomY));
			path.addCommand(new ArcToCommand(arcRadiusA, arcRadiusA, 90 * 60000, 90 * 60000));
			path.addCommand(new LineToCommand(leftX, stepY3));
			path.addCommand(new LineToCommand(stepX5, stepY3));
			path.addCommand(new LineToCommand(stepX5, stepY2));
			path.addCommand(new ArcToCommand(arcRadiusB, arcRadiusB, 90 * 60000 + 90 * 60000,
					-90 * 60000));
			path.addCommand(new LineToCommand(w / 2.0, stepY1));
			path.addCommand(new ArcToCommand(arcRadiusB, arcRadiusB, 90 * 60000, -90 * 60000));
			path.addCommand(new LineToCommand(stepX3, stepY3));
			path.addCommand(new LineToCommand(w / 2.0, stepY3));
			path.addCommand(new LineToCommand(stepX2, topY));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}

		{
			CommonPath path = new CommonPath();
			path.setFill(CommonPath.Fill.None);
			// the outer frame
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
		// With w = h = 800: size = 300, the square spans 100..700 on both axes and maxR = 600.
		double size = Math.min(w, h) * 3 / 8d;
		topY = 0 + h / 2d - size;
		bottomY = h + 0 - h / 2d + size;
		leftX = 0 + w / 2d - size;
		rightX = w + 0 - w / 2d + size;

		double maxR = Math.min(w, h) * 3d / 4d;
		double tempA = 7d * maxR / 8d;
		double tempB = 3d * maxR / 4d;
		arcRadiusA = 3d * maxR / 8d;
		double tempB2 = 5d * maxR / 8d;
		double tempA2 = 1d * maxR / 4d;

		// For maxR = 600: stepY1..stepY3 = 550, 475, 250 and stepX1..stepX5 = 625, 550, 475, 325,
		// 250, with radii 225 and 75.
		stepY1 = topY + tempB - 0;
		stepY2 = topY + tempB2 - 0;
		stepY3 = topY + tempA2 - 0;
		stepX1 = leftX + tempA - 0;
		stepX2 = leftX + tempB - 0;
		stepX3 = leftX + tempB2 - 0;
		stepX4 = leftX + arcRadiusA - 0;
		stepX5 = leftX + tempA2 - 0;
		// Depends only on maxR, so assigning it after the breakpoints does not change any result.
		arcRadiusB = 1d * maxR / 8d;
	}

}
