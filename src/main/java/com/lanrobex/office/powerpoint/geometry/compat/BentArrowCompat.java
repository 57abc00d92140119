/*
 * Bent arrow outline in a 21600 by 21600 path space, built as one closed path of lines and two
 * quarter-ellipse arcs. update() turns the two adjust values into guide coordinates, and getPaths
 * and getTextRectangle read those guides, so update must run first. The text rectangle scales
 * guide values by the current w and h.
 */
package com.lanrobex.office.powerpoint.geometry.compat;

import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.CommonPath;
import com.lanrobex.office.powerpoint.geometry.GeometryCompat;
import com.lanrobex.office.powerpoint.geometry.LineToCommand;
import com.lanrobex.office.powerpoint.geometry.MoveToCommand;
import com.lanrobex.office.powerpoint.model.Rectangle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BentArrowCompat extends GeometryCompat {

	public static final double ADJ1 = 15126;
	public static final double ADJ2 = 2912;
	public static final String NAME_ADJ1 = "adj1";
	public static final String NAME_ADJ2 = "adj2";
	private double adj1 = ADJ1;
	private double adj2 = ADJ2;
	private double shaftX;
	private double shaftY;
	private double arrowBaseY;
	private double arrowBaseX;
	private double textWidthGuide;

	public BentArrowCompat() {
		super();
	}

	public BentArrowCompat(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	public BentArrowCompat(Map<String, Double> adjusts) {
		this();
		Double p;
		if ((p = adjusts.get(NAME_ADJ1)) != null) {
			this.adj1 = p;
		}
		if ((p = adjusts.get(NAME_ADJ2)) != null) {
			this.adj2 = p;
		}
	}

	@Override
	protected void update() {
		shaftX = adj1;
		shaftY = adj2;
		// With the defaults adj1 15126 and adj2 2912, arrowBaseY is 9246, arrowBaseX is 6334 *
		// 32768 / 32059 ≈ 6474.1, and textWidthGuide is 15126 + 2912 * 6474 / 6079 ≈ 18227.2.
		arrowBaseY = 0 + 12158 - adj2;
		arrowBaseX = (arrowBaseY - adj2) * 32768 / 32059;
		textWidthGuide = adj1 + adj2 * (21600 - adj1) / 6079;
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> ret = new ArrayList<CommonPath>();
		CommonPath path;

		path = new CommonPath();
		path.setWidth(21600);
		path.setHeight(21600);
		path.addCommand(new MoveToCommand(21600, 6079));
		path.addCommand(new LineToCommand(shaftX, 0));
		path.addCommand(new LineToCommand(shaftX, shaftY));
		path.addCommand(new LineToCommand(12427, shaftY));
		// The arc radii follow the adjusts: with the defaults this arc has radii 12427 and 9246,
		// and the one below has about 5953 and 2912.
		path.addCommand(computeEllipicalQaudrant2ArcTo(true, 12427, shaftY, 0,
				12158));
		path.addCommand(new LineToCommand(0, 21600));
		path.addCommand(new LineToCommand(arrowBaseX, 21600));
		path.addCommand(new LineToCommand(arrowBaseX, 12158));
		path.addCommand(computeEllipicalQaudrant2ArcTo(false, arrowBaseX,
				12158, 12427, arrowBaseY));
		path.addCommand(new LineToCommand(shaftX, arrowBaseY));
		path.addCommand(new LineToCommand(shaftX, 12158));
		path.addCommand(new CloseCommand());
		ret.add(path);

		return ret;
	}

	@Override
	public Rectangle getTextRectangle() {
		// Path units are scaled to the shape size by dividing by 21600, and each int cast
		// truncates.
		return new Rectangle((int) (w * 12427 / 21600), (int) (shaftY / 21600
				* h), (int) (textWidthGuide / 21600 * w), (int) (arrowBaseY
				/ 21600 * h));
	}
}
