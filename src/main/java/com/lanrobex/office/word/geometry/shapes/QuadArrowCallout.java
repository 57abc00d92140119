/*
 * Computes a callout with a central box whose four sides each carry a shaft ending in an
 * arrowhead, from four adjustment values and the inherited w and h. update clamps the adjustments
 * in a chain where each bound depends on the value before it. It then caches coordinates in fields
 * that getPaths, getTextRectangle and getAdjustHandles read, so update must run after w or h
 * change and before those getters.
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
import com.lanrobex.office.word.geometry.XYAdjustHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QuadArrowCallout extends Geometry{
	public static final double ADJ1 = 18515d;
	public static final double ADJ2 = 18515d;
	public static final double ADJ3 = 18515d;
	public static final double ADJ4 = 48123d;
	
	public static final String NAME_ADJ1 = "adj1";
	public static final String NAME_ADJ2 = "adj2";
	public static final String NAME_ADJ3 = "adj3";
	public static final String NAME_ADJ4 = "adj4";
	
	private double adj1 = ADJ1;
	private double adj2 = ADJ2;
	private double adj3 = ADJ3;
	private double adj4 = ADJ4;
	
	private double maxAdj1;
	private double maxAdj3;
	private double maxAdj4;
	private double clampedAdj1;
	
	private double headInset;
	
	private double x3, y3;
	private double x4, y4;
	private double x5, y5;
	private double x6, y6;
	private double x8, y8;
	
	private double textLeft;
	private double textTop;
	private double textRight;
	private double textBottom;
	
	public QuadArrowCallout(double adj1, double adj2, double adj3, double adj4){
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
		this.adj4 = adj4;
	}
	
	public QuadArrowCallout(){
		//empty.
	}
	
	/**
	 * Absent keys keep the defaults; a null map throws NullPointerException at the first get.
	 */
	public QuadArrowCallout(Map<String, Double> presetAdjs){
		this();
		Double d = presetAdjs.get(NAME_ADJ1);
		if(d != null)
			adj1 = d;
		d = presetAdjs.get(NAME_ADJ2);
		if(d != null)
			adj2 = d;
		d = presetAdjs.get(NAME_ADJ3);
		if(d != null)
			adj3 = d;
		d = presetAdjs.get(NAME_ADJ4);
		if(d != null)
			adj4 = d;
	}

	/**
	 * Handles report the raw fields together with the ranges update derived; the fourth handle's
	 * lower bound is clampedAdj1, matching the clamp on adj4.
	 */
	public List<AdjustHandle> getAdjustHandles() {
		XYAdjustHandle ah;
		List<AdjustHandle> ahs = new ArrayList<AdjustHandle>();
		ah = new XYAdjustHandle(x4, x4);
		ah.setRefX(adj1);
		ah.setMinX(0d);
		ah.setMaxX(maxAdj1);
		ahs.add(ah);
		
		ah = new XYAdjustHandle(x3, x3);
		ah.setRefX(adj2);
		ah.setMinX(0d);
		ah.setMaxX(50000d);
		ahs.add(ah);
		
		ah = new XYAdjustHandle(w, w);
		ah.setRefY(adj3);
		ah.setMinY(0d);
		ah.setMaxY(maxAdj3);
		ahs.add(ah);
		
		ah = new XYAdjustHandle(0d, 0d);
		ah.setRefY(adj4);
		ah.setMinY(clampedAdj1);
		ah.setMaxY(maxAdj4);
		ahs.add(ah);
		
		return ahs;
	}

	/**
	 * Edge midpoints are read from w and h at call time, independent of update.
	 */
	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> cnList = new ArrayList<ConnectionSite>();
		cnList.add(new ConnectionSite(162d * 100000d, w / 2, 0d));
		cnList.add(new ConnectionSite(108d * 100000d, 0d, h / 2));
		cnList.add(new ConnectionSite(54d * 100000d, w / 2, h));
		cnList.add(new ConnectionSite(0d, w, h / 2));
		return cnList;
	}

	@Override
	public Rectangle getTextRectangle() {
		// The casts truncate, so a textLeft of 51.877 becomes 51.
		return new Rectangle((int)textLeft, (int)textTop, (int)textRight, (int)textBottom);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> list = new ArrayList<CommonPath>();

		CommonPath path = new CommonPath();
		// One closed outline visits the left, top, right and bottom tips in that order. Between
		// tips it runs along a shaft to a box corner, so the box corners are exactly the text
		// rectangle.
		path.addCommand(new MoveToCommand(0d, h / 2d));
		path.addCommand(new LineToCommand(headInset, y3));
		path.addCommand(new LineToCommand(headInset, y4));
		path.addCommand(new LineToCommand(textLeft, y4));
		path.addCommand(new LineToCommand(textLeft, textTop));
		path.addCommand(new LineToCommand(x4, textTop));
		path.addCommand(new LineToCommand(x4, headInset));
		path.addCommand(new LineToCommand(x3, headInset));
		path.addCommand(new LineToCommand(w / 2d, 0));
		path.addCommand(new LineToCommand(x6, headInset));
		path.addCommand(new LineToCommand(x5, headInset));
		path.addCommand(new LineToCommand(x5, textTop));
		path.addCommand(new LineToCommand(textRight, textTop));
		path.addCommand(new LineToCommand(textRight, y4));
		path.addCommand(new LineToCommand(x8, y4));
		path.addCommand(new LineToCommand(x8, y3));
		path.addCommand(new LineToCommand(w, h / 2d));
		path.addCommand(new LineToCommand(x8, y6));
		path.addCommand(new LineToCommand(x8, y5));
		path.addCommand(new LineToCommand(textRight, y5));
		path.addCommand(new LineToCommand(textRight, textBottom));
		path.addCommand(new LineToCommand(x5, textBottom));
		path.addCommand(new LineToCommand(x5, y8));
		path.addCommand(new LineToCommand(x6, y8));
		path.addCommand(new LineToCommand(w / 2d, h));
		path.addCommand(new LineToCommand(x3, y8));
		path.addCommand(new LineToCommand(x4, y8));
		path.addCommand(new LineToCommand(x4, textBottom));
		path.addCommand(new LineToCommand(textLeft, textBottom));
		path.addCommand(new LineToCommand(textLeft, y5));
		path.addCommand(new LineToCommand(headInset, y5));
		path.addCommand(new LineToCommand(headInset, y6));
		path.addCommand(new CloseCommand());

		list.add(path);

		return list;
	}

	@Override
	public void update() {
		double a2;
		a2 = adj2;
		if(a2 < 0)
			a2 = 0;
		else if(50000d < a2)
			a2 = 50000d;
		
		// adj1, which becomes the shaft half-width g0 below, is capped at twice the clamped adj2,
		// so the shaft is never wider than its head.
		double g2 = (2 * a2 / 1);
		maxAdj1 = g2;
		double g0 = adj1;
		if(g0 < 0d)
			g0 = 0d;
		else if(g2 < g0)
			g0 = g2;
		clampedAdj1 = g0;
		
		// With a3 at most 50000 - a2, maxAdj4 = 100000 - 2 * a3 is at least 2 * a2, which bounds
		// clampedAdj1, so the range for adj4 is never empty.
		double g3 = 50000d - a2;
		maxAdj3 = g3;
		double a3 = adj3;
		if(a3 < 0)
			a3 = 0;
		else if(g3 < a3)
			a3 = g3;
		double g1 = (100000d - a3 * 2 / 1);
		maxAdj4 = g1;
		
		// adj4 is scaled by w and h separately while the shaft uses min(w, h), so for non-negative
		// sizes the box is never narrower or shorter than the shaft.
		double g4 = adj4;
		g0 = clampedAdj1;
		if(g4 < g0)
			g4 = g0;
		else if(g1 < g4)
			g4 = g1;
		// From here a2, g0, g1 and h0 hold lengths: head half-width, shaft half-width, box
		// half-width and box half-height.
		a2 = Math.min(w, h) * a2 / 100000d;
		g0 = Math.min(w, h) * clampedAdj1 / 200000d;
		headInset = Math.min(w, h) * a3 / 100000d;
		g1 = w * g4 / 200000d;
		double h0 = h * g4 / 200000d;
		
		// For w = 200, h = 100 and the defaults: a2 is 18.515, g0 9.2575, headInset 18.515, g1
		// 48.123 and h0 24.0615. That gives x8 181.485, textLeft 51.877, textTop 25.9385, x4
		// 90.7425 and y3 31.485.
		x8 = w + 0 - headInset;
		textLeft = w / 2 + 0 - g1;
		textRight = w / 2 + g1 - 0;
		x3 = w / 2 + 0 - a2;
		x6 = w / 2 + a2 - 0;
		x4 = w / 2 + 0 - g0;
		x5 = w / 2 + g0 - 0;
		y8 = h + 0 - headInset;
		textTop = h / 2 + 0 - h0;
		textBottom = h / 2 + h0 - 0;
		y3 = h / 2 + 0 - a2;
		y6 = h / 2 + a2 - 0;
		y4 = h / 2 + 0 - g0;
		y5 = h / 2 + g0 - 0;

	}

}
