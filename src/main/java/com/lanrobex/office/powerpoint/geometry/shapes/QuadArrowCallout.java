/*
 * Builds a four-way arrow callout: a central box with a narrow arm reaching to an arrowhead on
 * each side. It is sized from the inherited `w` and `h` plus four adjust values scaled as
 * fractions of 100000. `update()` clamps the values in a fixed chain and fills every coordinate
 * field, and the path, handle and text-box methods only read those fields, so `update()` has to
 * run after any size or adjust change and before they are used. The box follows `w` and `h`
 * separately, while the arms and heads scale by the shorter side.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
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

/*
 * <p>
 * Title: Quad-Arrow Callout
 * </p>
 * <p>
 * 类说明: 四向箭头形标注
 * </p>
 */
public class QuadArrowCallout extends Geometry {
	public final static double ADJ1 = 18515,ADJ2 = 18515,ADJ3 = 18515,ADJ4 = 48123;
	public final static String NAME_ADJ1 = "adj1", NAME_ADJ2 = "adj2", NAME_ADJ3 = "adj3", NAME_ADJ4 = "adj4";
	/**
	 * Coordinates written only by `update()`; each `xN`/`yN` pair is placed symmetrically about
	 * the centre, and `x8`/`y8` are `ah` in from the far edges.
	 */
	private double x2,x3,x4,x5,x6,x7,x8,y2,y3,y4,y5,y6,y7,y8;
	/**
	 * `ah` is the arrowhead depth; `a1` is the clamped `adj1`, kept so `getAdjustHandles` can use
	 * it as the lower bound of `adj4`.
	 */
	private double ah,a1;
	private double maxAdj1, maxAdj3, maxAdj4;
	private double adj1 = ADJ1;
	private double adj2 = ADJ2;
	private double adj3 = ADJ3;
	private double adj4 = ADJ4;
	public QuadArrowCallout(double adj1, double adj2, double adj3, double adj4) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
		this.adj4 = adj4;
	}
	public QuadArrowCallout() {
		super();
	}
	/**
	 * A key that is missing or null keeps its default; passing a null map throws
	 * `NullPointerException`.
	 */
	public QuadArrowCallout(Map<String, Double> adjustValues) {
		this();
		Double adj1Val = adjustValues.get(QuadArrowCallout.NAME_ADJ1);
		if (adj1Val != null)
			this.adj1 = adj1Val;
		Double adj2Val = adjustValues.get(QuadArrowCallout.NAME_ADJ2);
		if (adj2Val != null)
			this.adj2 = adj2Val;
		Double adj3Val = adjustValues.get(QuadArrowCallout.NAME_ADJ3);
		if (adj3Val != null)
			this.adj3 = adj3Val;
		Double adj4Val = adjustValues.get(QuadArrowCallout.NAME_ADJ4);
		if (adj4Val != null)
			this.adj4 = adj4Val;
	}
	/**
	 * Refs are the raw adjust values, and min/max come from the last `update()`; handle4's minimum
	 * is the clamped `a1`, matching the lower clamp on `a4`.
	 */
	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> retval = new ArrayList<AdjustHandle>();
		XYAdjustHandle handle1 = new XYAdjustHandle(x4, x4);
		handle1.setRefX(adj1);
		handle1.setMinX(0.0);
		handle1.setMaxX(maxAdj1);
		retval.add(handle1);
		XYAdjustHandle handle2 = new XYAdjustHandle(x3, x3);
		handle2.setRefX(adj2);
		handle2.setMinX(0.0);
		handle2.setMaxX(50000.0);
		retval.add(handle2);
		XYAdjustHandle handle3 = new XYAdjustHandle(w, w);
		handle3.setRefY(adj3);
		handle3.setMinY(0.0);
		handle3.setMaxY(maxAdj3);
		retval.add(handle3);
		XYAdjustHandle handle4 = new XYAdjustHandle(0, 0);
		handle4.setRefY(adj4);
		handle4.setMinY(a1);
		handle4.setMaxY(maxAdj4);
		retval.add(handle4);
		return retval;
	}

	/**
	 * One site at the middle of each edge: top, left, bottom, right.
	 */
	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> retval = new ArrayList<ConnectionSite>();
		retval.add(new ConnectionSite(162000 * 100, w / 2.0, 0));
		retval.add(new ConnectionSite(108000 * 100, 0, h / 2.0));
		retval.add(new ConnectionSite(54000 * 100, w / 2.0, h));
		retval.add(new ConnectionSite(0, w, h / 2.0));
		return retval;
	}

	@Override
	public Rectangle getTextRectangle() {
		// The text box is the central box, `x2`..`x7` by `y2`..`y7`, with fractions truncated by
		// the casts.
		return new Rectangle((int)x2, (int)y2, (int)x7, (int)y7);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> retval = new ArrayList<CommonPath>();
		CommonPath p1 = new CommonPath();
		// The path starts at the left tip, and each arm runs head corner, stem corner, box corner;
		// it reaches the top, right and bottom tips in that order and ends next to the left tip.
		p1.addCommand(new MoveToCommand(0, h / 2));
		p1.addCommand(new LineToCommand(ah, y3));
		p1.addCommand(new LineToCommand(ah, y4));
		p1.addCommand(new LineToCommand(x2, y4));
		p1.addCommand(new LineToCommand(x2, y2));
		p1.addCommand(new LineToCommand(x4, y2));
		p1.addCommand(new LineToCommand(x4, ah));
		p1.addCommand(new LineToCommand(x3, ah));
		p1.addCommand(new LineToCommand(w / 2, 0));
		p1.addCommand(new LineToCommand(x6, ah));
		p1.addCommand(new LineToCommand(x5, ah));
		p1.addCommand(new LineToCommand(x5, y2));
		p1.addCommand(new LineToCommand(x7, y2));
		p1.addCommand(new LineToCommand(x7, y4));
		p1.addCommand(new LineToCommand(x8, y4));
		p1.addCommand(new LineToCommand(x8, y3));
		p1.addCommand(new LineToCommand(w, h / 2));
		p1.addCommand(new LineToCommand(x8, y6));
		p1.addCommand(new LineToCommand(x8, y5));
		p1.addCommand(new LineToCommand(x7, y5));
		p1.addCommand(new LineToCommand(x7, y7));
		p1.addCommand(new LineToCommand(x5, y7));
		p1.addCommand(new LineToCommand(x5, y8));
		p1.addCommand(new LineToCommand(x6, y8));
		p1.addCommand(new LineToCommand(w / 2, h));
		p1.addCommand(new LineToCommand(x3, y8));
		p1.addCommand(new LineToCommand(x4, y8));
		p1.addCommand(new LineToCommand(x4, y7));
		p1.addCommand(new LineToCommand(x2, y7));
		p1.addCommand(new LineToCommand(x2, y5));
		p1.addCommand(new LineToCommand(ah, y5));
		p1.addCommand(new LineToCommand(ah, y6));
		p1.addCommand(new CloseCommand());
		retval.add(p1);
		return retval;
	}

	@Override
	public void update() {
		// The clamps are chained: `a2` bounds `a1` and `a3`, then `a3` bounds `a4`, so reordering
		// them would clamp against stale maxima.
		double a2 = this.adj2;
		if (a2 < 0)
			a2 = 0;
		else if (a2 > 50000)
			a2 = 50000;
		maxAdj1 = 2 * a2;
		double a1 = this.adj1;
		if (a1 < 0)
			a1 = 0;
		else if (a1 > maxAdj1)
			a1 = maxAdj1;
		// Copies the local into the field because the local shadows it, and `getAdjustHandles`
		// needs the clamped value.
		this.a1 = a1;
		maxAdj3 = 50000 - a2;
		double a3 = this.adj3;
		if (a3 < 0)
			a3 = 0;
		else if (a3 > maxAdj3)
			a3 = maxAdj3;
		// `a4` is clamped between `a1` and `maxAdj4`. With the defaults, `maxAdj1` = 37030,
		// `maxAdj3` = 31485 and `maxAdj4` = 62970, so `adj4` = 48123 stays unchanged.
		maxAdj4 = 100000 - 2 * a3;
		double a4 = this.adj4;
		if (a4 < this.a1)
			a4 = this.a1;
		else if (a4 > maxAdj4)
			a4 = maxAdj4;
		// Example with w=200, h=100: `dx2` = 18.515, `dx3` = 9.2575, `ah` = 18.515; `dx4` uses `w`
		// and `dy4` uses `h`, giving 48.123 and 24.0615.
		double dx2 = Math.min(w, h) * a2 / 100000;
		double dx3 = Math.min(w, h) * a1 / 200000;
		this.ah = Math.min(w, h) * a3 / 100000;
		double dx4 = w * a4 / 200000;
		double dy4 = ((h * a4 / 200000));
		this.x8 = w + 0 - this.ah;
		// In that example the box spans `x2` = 51.877 to `x7` = 148.123 and `y2` = 25.9385 to `y7`
		// = 74.0615, while the heads reach from `x3` = 81.485 to `x6` = 118.515.
		this.x2 = w / 2 + 0 - dx4;
		this.x7 = w / 2 + dx4 - 0;
		this.x3 = w / 2 + 0 - dx2;
		this.x6 = w / 2 + dx2 - 0;
		this.x4 = w / 2 + 0 - dx3;
		this.x5 = w / 2 + dx3 - 0;
		this.y8 = h + 0 - this.ah;
		this.y2 = h / 2 + 0 - dy4;
		this.y7 = h / 2 + dy4 - 0;
		this.y3 = h / 2 + 0 - dx2;
		this.y6 = h / 2 + dx2 - 0;
		this.y4 = h / 2 + 0 - dx3;
		this.y5 = h / 2 + dx3 - 0;
	}

}
