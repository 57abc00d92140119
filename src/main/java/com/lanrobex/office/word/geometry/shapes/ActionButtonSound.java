/*
 * Builds an action button whose icon is a speaker (a small box widening into a cone) with three
 * rays to its right, inside a centred square of side three quarters of the smaller of w and h.
 * update() stores the square's edges and the breakpoints in fields that getPaths() reads, so the
 * paths follow the size as of the last update() call. getPaths() stacks the frame plus speaker
 * unstroked, the speaker darkened, the speaker outline with the rays unfilled, then the frame
 * outline unfilled.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.AdjustHandle;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.ConnectionSite;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineToCommand;
import com.lanrobex.office.word.geometry.MoveToCommand;
import com.lanrobex.office.word.geometry.Rectangle;

import java.util.ArrayList;
import java.util.List;

public class ActionButtonSound extends Geometry {
	private double topY;
	private double bottomY;
	private double stepY1;
	private double stepY2;
	private double stepY3;
	private double stepY4;
	private double leftX;
	private double rightX;
	private double stepX1;
	private double stepX2;
	private double stepX3;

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
			path.addCommand(new MoveToCommand(leftX, stepY2));
			// Speaker polygon: a box from leftX to stepX1 between stepY2 and stepY3, then a cone
			// out to stepX2 spanning the full height topY..bottomY.
			path.addCommand(new LineToCommand(leftX, stepY3));
			path.addCommand(new LineToCommand(stepX1, stepY3));
			path.addCommand(new LineToCommand(stepX2, bottomY));
			path.addCommand(new LineToCommand(stepX2, topY));
			path.addCommand(new LineToCommand(stepX1, stepY2));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}

		{
			CommonPath path = new CommonPath();
			path.setExtrusionOk(false);
			// The same speaker polygon, with the Darken fill and no stroke.
			path.setFill(CommonPath.Fill.Darken);
			path.setStroke(false);
			path.addCommand(new MoveToCommand(leftX, stepY2));
			path.addCommand(new LineToCommand(leftX, stepY3));
			path.addCommand(new LineToCommand(stepX1, stepY3));
			path.addCommand(new LineToCommand(stepX2, bottomY));
			path.addCommand(new LineToCommand(stepX2, topY));
			path.addCommand(new LineToCommand(stepX1, stepY2));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}

		{
			CommonPath path = new CommonPath();
			path.setExtrusionOk(false);
			path.setFill(CommonPath.Fill.None);
			path.addCommand(new MoveToCommand(leftX, stepY2));

			path.addCommand(new LineToCommand(stepX1, stepY2));
			path.addCommand(new LineToCommand(stepX2, topY));
			path.addCommand(new LineToCommand(stepX2, bottomY));
			path.addCommand(new LineToCommand(stepX1, stepY3));
			path.addCommand(new LineToCommand(leftX, stepY3));
			path.addCommand(new CloseCommand());
			// Rays start at stepX3 and end on rightX; the outer two fan out to stepY1 and stepY4
			// while the middle one stays at h / 2. They are open segments with no CloseCommand, so
			// with no fill only a stroke can show them.
			path.addCommand(new MoveToCommand(stepX3, stepY2));

			path.addCommand(new LineToCommand(rightX, stepY1));
			path.addCommand(new MoveToCommand(stepX3, h / 2.0));
			path.addCommand(new LineToCommand(rightX, h / 2.0));
			path.addCommand(new MoveToCommand(stepX3, stepY3));
			path.addCommand(new LineToCommand(rightX, stepY4));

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
		// With w = h = 800: size = 300, the square spans 100..700 and maxR = 600.
		double size = Math.min(w, h) * 3 / 8d;
		topY = 0 + h / 2d - size;
		bottomY = h + 0 - h / 2d + size;
		leftX = 0 + w / 2d - size;
		rightX = w + 0 - w / 2d + size;

		double maxR = Math.min(w, h) * 3d / 4d;
		double tempB2 = 5d * maxR / 16d;
		double tempA2 = 1d * maxR / 8d;
		double tempA3 = 11d * maxR / 16d;
		double tempB3 = 7d * maxR / 8d;
		double tempB4 = 5d * maxR / 8d;
		double tempA4 = 3d * maxR / 4d;

		// For maxR = 600: stepY1..stepY4 = 175, 287.5, 512.5, 625 and stepX1..stepX3 = 287.5, 475,
		// 550, giving a 187.5 by 225 box, a cone ending at 475 and rays from 550 to 700.
		stepY1 = topY + tempA2 - 0;
		stepY2 = topY + tempB2 - 0;
		stepY3 = topY + tempA3 - 0;
		stepY4 = topY + tempB3 - 0;
		// stepX1 reuses tempB2, the same 5/16 that sets stepY2.
		stepX1 = leftX + tempB2 - 0;
		stepX2 = leftX + tempB4 - 0;
		stepX3 = leftX + tempA4 - 0;
	}

}
