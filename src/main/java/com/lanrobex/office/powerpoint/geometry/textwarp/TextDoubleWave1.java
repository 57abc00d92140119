/*
 * Builds a text-warp outline of two wavy paths, one near y = 0 and one near y = h, each made of
 * two cubic curves joined end to end. adj1 sets how far each wave sits from its edge and how far
 * it swings, as a share of h. adj2 shifts the two waves in opposite horizontal directions, as a
 * share of w. update() clamps both values, fills the guides and the handle position xAdj, and
 * getPaths() and getAdjustHandles() read them. update() must therefore run after sizing and before
 * either of those methods.
 */
package com.lanrobex.office.powerpoint.geometry.textwarp;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.CommonPath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.CubicBezToCommand;
import com.lanrobex.office.powerpoint.geometry.Geometry;
import com.lanrobex.office.powerpoint.geometry.MoveToCommand;
import com.lanrobex.office.powerpoint.geometry.XYAdjustHandle;
import com.lanrobex.office.powerpoint.model.Rectangle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * This class represents TextDoubleWave1 geometry.
 * </p>
 * <p>
 * Adjustment values:
 * <ol>
 * <li>adj1: 6250 (between 0 and 12500)</li>
 * <li>adj2: 0 (between -10000 and 10000)</li>
 * </ol>
 * </p>
 */
public class TextDoubleWave1 extends Geometry {

	/**
	 * Adjustment value (between 0 and 12500): 6250
	 */
	public static final double ADJ1 = 6250;

	public static final String NAME_ADJ1 = "adj1";

	/**
	 * Adjustment value (between -10000 and 10000): 0
	 */
	public static final double ADJ2 = 0;

	public static final String NAME_ADJ2 = "adj2";

	// adjustment values
	private double adj1;
	private double adj2;

	// guides
	private double y1;
	private double y2;
	private double y3;
	private double y4;
	private double y5;
	private double y6;
	private double x2;
	private double x3;
	private double x4;
	private double x5;
	private double x6;
	private double x7;
	private double x8;
	private double x9;
	private double x10;
	private double x11;
	private double x12;
	private double x13;
	private double x14;
	private double x15;
	private double xAdj;

	/**
	 * Default constructor with default adjustment values
	 */
	public TextDoubleWave1() {
		this.adj1 = ADJ1;
		this.adj2 = ADJ2;
	}

	/**
	 * Constructor with custom adjustment values
	 */
	public TextDoubleWave1(double adj1, double adj2) {
		this();

		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	/**
	 * Contstructor with adjustment values specified in a map
	 */
	public TextDoubleWave1(Map<String, Double> adj) {
		this();

		final Double a1 = adj.get(NAME_ADJ1);
		if (a1 != null) {
			this.adj1 = a1.doubleValue();
		}

		final Double a2 = adj.get(NAME_ADJ2);
		if (a2 != null) {
			this.adj2 = a2.doubleValue();
		}
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> result = new ArrayList<AdjustHandle>();
		XYAdjustHandle ah1 = new XYAdjustHandle(0.0, 0.0);
		ah1.setRefY(adj1);
		ah1.setMinY(0.0);
		ah1.setMaxY(12500.0);
		result.add(ah1);

		// This handle is placed at xAdj, so its position is only current after update().
		XYAdjustHandle ah2 = new XYAdjustHandle(xAdj, xAdj);
		ah2.setRefX(adj2);
		ah2.setMinX(-10000.0);
		ah2.setMaxX(10000.0);
		result.add(ah2);
		return result;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> result = new ArrayList<ConnectionSite>();
		return result;
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> result = new ArrayList<CommonPath>();

		CommonPath path1 = new CommonPath();
		path1.addCommand(new MoveToCommand(x2, y1));
		path1.addCommand(new CubicBezToCommand(x3, y2, x4, y3, x5, y1));
		path1.addCommand(new CubicBezToCommand(x6, y2, x7, y3, x8, y1));
		result.add(path1);

		CommonPath path2 = new CommonPath();
		path2.addCommand(new MoveToCommand(x9, y4));
		path2.addCommand(new CubicBezToCommand(x10, y5, x11, y6, x12, y4));
		path2.addCommand(new CubicBezToCommand(x13, y5, x14, y6, x15, y4));
		result.add(path2);

		return result;
	}

	@Override
	public Rectangle getTextRectangle() {
		return null;
	}

	@Override
	public void update() {
		// Both clamps work on local copies; the stored adj1 and adj2 and the handle references
		// keep the raw values.
		double adj1 = this.adj1;
		if (adj1 < 0.0) {
			adj1 = 0.0;
		}
		if (adj1 > 12500.0) {
			adj1 = 12500.0;
		}
		double adj2 = this.adj2;
		if (adj2 < -10000.0) {
			adj2 = -10000.0;
		}
		if (adj2 > 10000.0) {
			adj2 = 10000.0;
		}
		y1 = h * adj1 / 100000.0;
		// The control points lie dy on either side of y1, so each cubic starts and ends at y1,
		// crosses y1 at its middle, and swings to one side and then the other. The second wave
		// repeats this pattern around y4 = h - y1.
		double dy = 10.0 * y1 / 3.0;
		y2 = y1 + 0.0 - dy;
		y3 = y1 + dy - 0.0;
		y4 = 0.0 + h - y1;
		y5 = y4 + 0.0 - dy;
		y6 = y4 + dy - 0.0;
		double dx = w * adj2 / 100000.0;
		double adj2Val = w * adj2 / 50000.0;
		double x1 = Math.abs(dx);
		// dx1 is the negative part of 2*dx and dx2 the positive part, so one of them is always 0.
		// A positive adj2 shortens the first wave on its x = w end and the second on its x = 0
		// end; a negative adj2 does the reverse. Both waves keep the width x8 + dx1.
		double dx1 = 0.0 < adj2Val ? 0.0 : adj2Val;
		x2 = 0.0 - dx1;
		double dx2 = 0.0 < adj2Val ? adj2Val : 0.0;
		x8 = 0.0 + w - dx2;
		// Each step is a sixth of that width. Example with w = 1200 and adj2 = 5000: dx = 60, dx2
		// = 120, dx1 = 0. The first wave's x values run 0, 180, 360, 540, 720, 900, 1080, the
		// second wave's run 120, 300, 480, 660, 840, 1020, 1200, and xAdj = 660.
		x3 = x2 + (x8 + dx1) / 6.0;
		x4 = x2 + (x8 + dx1) / 3.0;
		x5 = (x2 + x8) / 2.0;
		x6 = x5 + (x8 + dx1) / 6.0;
		x7 = (x6 + x8) / 2.0;
		x9 = 0.0 + dx2;
		x15 = 0.0 + w + dx1;
		x10 = x9 + (x8 + dx1) / 6.0;
		x11 = x9 + (x8 + dx1) / 3.0;
		x12 = (x9 + x15) / 2.0;
		x13 = x12 + (x8 + dx1) / 6.0;
		x14 = (x13 + x15) / 2.0;
		xAdj = 0.0 + dx + w / 2.0;
	}
}
