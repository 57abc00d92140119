/*
 * Builds an action button with a fixed stepped icon drawn inside a square whose side is three
 * quarters of the smaller of w and h, centred in the shape. update() turns w and h into the icon's
 * x and y breakpoints and stores them in fields that getPaths() reads. The paths therefore follow
 * the size as of the last update() call, and every breakpoint is 0 before the first one.
 * getPaths() stacks four paths: the frame plus the icon with default fill and no stroke, the icon
 * darkened and unstroked, the icon outline unfilled, then the frame outline unfilled.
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

public class ActionButtonMovie extends Geometry {

	/**
	 * Icon x breakpoints; update() sets their fractions to rise from 1455/21600 to 20595/21600, so
	 * stepX1 < ... < stepX8 and all fall inside the icon square.
	 */
	private double stepX1;
	private double stepX2;
	private double stepX3;
	private double stepX4;
	private double stepX5;
	private double stepX6;
	private double stepX7;
	private double stepX8;
	private double innerLeftX;
	private double innerRightX;
	/**
	 * Icon y breakpoints, ordered top to bottom; fractions 5280/21600 to 15592/21600 keep them off
	 * the square's top and bottom edges.
	 */
	private double stepY1;
	private double stepY2;
	private double stepY3;
	private double stepY4;
	private double stepY5;
	private double stepY6;
	private double stepY7;
	private double stepY8;
	private double stepY9;

	/**
	 * No adjustable values; the icon depends on w and h alone.
	 */
	public List<AdjustHandle> getAdjustHandles() {
		return new ArrayList<AdjustHandle>();
	}

	public List<ConnectionSite> getConnectionSites() {
		// Each site pairs an angle in 60000ths of a degree (0, 90, 180, 270 degrees) with the
		// midpoint of the matching edge.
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
		// Text may use the whole bounds; w and h are truncated, so 99.7 becomes 99.
		return new Rectangle(0, 0, (int) w, (int) h);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();

		{
			// Background path: the frame rectangle and the icon polygon share one path with the
			// default fill and no stroke, the icon subpath using the same vertex order as the
			// darkened path below.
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
			path.addCommand(new MoveToCommand(innerLeftX, stepY1));
			path.addCommand(new LineToCommand(innerLeftX, stepY6));
			path.addCommand(new LineToCommand(stepX1, stepY6));
			path.addCommand(new LineToCommand(stepX2, stepY5));
			path.addCommand(new LineToCommand(stepX3, stepY5));
			path.addCommand(new LineToCommand(stepX3, stepY9));
			path.addCommand(new LineToCommand(stepX5, stepY9));
			path.addCommand(new LineToCommand(stepX5, stepY7));
			path.addCommand(new LineToCommand(stepX6, stepY7));
			path.addCommand(new LineToCommand(stepX8, stepY8));
			path.addCommand(new LineToCommand(innerRightX, stepY8));
			path.addCommand(new LineToCommand(innerRightX, stepY3));
			path.addCommand(new LineToCommand(stepX8, stepY3));
			path.addCommand(new LineToCommand(stepX7, stepY4));
			path.addCommand(new LineToCommand(stepX5, stepY4));
			path.addCommand(new LineToCommand(stepX5, stepY3));
			path.addCommand(new LineToCommand(stepX4, stepY2));
			path.addCommand(new LineToCommand(stepX2, stepY2));
			path.addCommand(new LineToCommand(stepX1, stepY1));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}

		{
			// The same icon polygon again, with the Darken fill and no stroke.
			CommonPath path = new CommonPath();
			path.setExtrusionOk(false);
			path.setFill(CommonPath.Fill.Darken);
			path.setStroke(false);
			path.addCommand(new MoveToCommand(innerLeftX, stepY1));
			path.addCommand(new LineToCommand(innerLeftX, stepY6));
			path.addCommand(new LineToCommand(stepX1, stepY6));
			path.addCommand(new LineToCommand(stepX2, stepY5));
			path.addCommand(new LineToCommand(stepX3, stepY5));
			path.addCommand(new LineToCommand(stepX3, stepY9));
			path.addCommand(new LineToCommand(stepX5, stepY9));
			path.addCommand(new LineToCommand(stepX5, stepY7));
			path.addCommand(new LineToCommand(stepX6, stepY7));
			path.addCommand(new LineToCommand(stepX8, stepY8));
			path.addCommand(new LineToCommand(innerRightX, stepY8));
			path.addCommand(new LineToCommand(innerRightX, stepY3));
			path.addCommand(new LineToCommand(stepX8, stepY3));
			path.addCommand(new LineToCommand(stepX7, stepY4));
			path.addCommand(new LineToCommand(stepX5, stepY4));
			path.addCommand(new LineToCommand(stepX5, stepY3));
			path.addCommand(new LineToCommand(stepX4, stepY2));
			path.addCommand(new LineToCommand(stepX2, stepY2));
			path.addCommand(new LineToCommand(stepX1, stepY1));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}

		{
			CommonPath path = new CommonPath();
			path.setExtrusionOk(false);
			path.setFill(CommonPath.Fill.None);
			// Icon outline with no fill; it visits the filled icon's vertices in reverse order,
			// running along the top first, and stroking is not switched off here, unlike the first
			// two paths.
			path.addCommand(new MoveToCommand(innerLeftX, stepY1));
			path.addCommand(new LineToCommand(stepX1, stepY1));
			path.addCommand(new LineToCommand(stepX2, stepY2));
			path.addCommand(new LineToCommand(stepX4, stepY2));
			path.addCommand(new LineToCommand(stepX5, stepY3));
			path.addCommand(new LineToCommand(stepX5, stepY4));

			path.addCommand(new LineToCommand(stepX7, stepY4));
			path.addCommand(new LineToCommand(stepX8, stepY3));
			path.addCommand(new LineToCommand(innerRightX, stepY3));
			path.addCommand(new LineToCommand(innerRightX, stepY8));
			path.addCommand(new LineToCommand(stepX8, stepY8));
			path.addCommand(new LineToCommand(stepX6, stepY7));
			path.addCommand(new LineToCommand(stepX5, stepY7));
			path.addCommand(new LineToCommand(stepX5, stepY9));
			path.addCommand(new LineToCommand(stepX3, stepY9));
			path.addCommand(new LineToCommand(stepX3, stepY5));
			path.addCommand(new LineToCommand(stepX2, stepY5));
			path.addCommand(new LineToCommand(stepX1, stepY6));
			path.addCommand(new LineToCommand(innerLeftX, stepY6));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}

		{
			// Frame outline, added last with no fill; stroke and extrusion are left at the
			// CommonPath defaults.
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
		// Half the icon side: with w = 800 and h = 600, size = 600 * 3 / 8 = 225, so the square
		// spans x 175..625 and y 75..525.
		double size = Math.min(w, h) * 3 / 8d;
		double topY = 0 + h / 2d - size;
		double leftX = 0 + w / 2d - size;

		// Full icon side, equal to 2 * size (450 above), so an offset of 21600 units would land on
		// the square's far edge.
		double maxR = Math.min(w, h) * 3d / 4d;
		// icon offsets, scaled from a 21600 unit grid
		double dx13 = maxR * 1455d / 21600d;
		double dx12 = maxR * 1905d / 21600d;
		double dx11 = maxR * 2325d / 21600d;
		double dx17 = maxR * 16155d / 21600d;
		double dx16 = maxR * 17010d / 21600d;
		double dx15 = maxR * 19335d / 21600d;
		double dx14 = maxR * 19725d / 21600d;
		double dx10 = maxR * 20595d / 21600d;

		double dy22 = maxR * 5280d / 21600d;
		double dy21 = maxR * 5730d / 21600d;
		double dy18 = maxR * 6630d / 21600d;
		double dy17 = maxR * 7492d / 21600d;
		double dyA1 = maxR * 9067d / 21600d;
		double dyA0 = maxR * 9555d / 21600d;
		double dy6 = maxR * 13342d / 21600d;
		double dy1 = maxR * 14580d / 21600d;
		double dy0 = maxR * 15592d / 21600d;
		// With leftX = 175 and maxR = 450, stepX1 = 175 + 450 * 1455 / 21600 ≈ 205.3 and stepX8 ≈
		// 604.1, just inside innerRightX = 625.
		stepX1 = leftX + dx13 - 0;
		stepX2 = leftX + dx12 - 0;
		stepX3 = leftX + dx11 - 0;
		stepX4 = leftX + dx17 - 0;
		stepX5 = leftX + dx16 - 0;
		stepX6 = leftX + dx15 - 0;
		stepX7 = leftX + dx14 - 0;
		stepX8 = leftX + dx10 - 0;
		// innerLeftX repeats leftX's formula and innerRightX simplifies to w / 2 + size, so the
		// two are 2 * size apart and centred on w / 2.
		innerLeftX = 0 + w / 2d - size;
		innerRightX = w + 0 - w / 2d + size;

		// With topY = 75, stepY1 = 75 + 450 * 5280 / 21600 = 185 and stepY9 ≈ 399.8.
		stepY1 = topY + dy22 - 0;
		stepY2 = topY + dy21 - 0;
		stepY3 = topY + dy18 - 0;
		stepY4 = topY + dy17 - 0;
		stepY5 = topY + dyA1 - 0;
		stepY6 = topY + dyA0 - 0;
		stepY7 = topY + dy6 - 0;
		stepY8 = topY + dy1 - 0;
		stepY9 = topY + dy0 - 0;
	}

}
