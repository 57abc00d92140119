/*
 * Builds a U-turn arrow: a left leg rising from the bottom, a top bar with rounded bends, and a
 * right leg that comes down to a downward-pointing head. The constructors only store five adjust
 * values. update() clamps them in dependency order, and adj4's limit depends on coordinates
 * computed partway through. It then fills the fields that the path, sites and handles read, so it
 * must run after w and h are set. The numbers below use w=200, h=100 and the defaults.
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
import com.lanrobex.office.word.geometry.XYAdjustHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UturnArrow extends Geometry {

	public final static String NAME_ADJ1 = "adj1";
	public final static String NAME_ADJ2 = "adj2";
	public final static String NAME_ADJ3 = "adj3";
	public final static String NAME_ADJ4 = "adj4";
	public final static String NAME_ADJ5 = "adj5";

	public final static double ADJ1 = 25000;
	public final static double ADJ2 = 25000;
	public final static double ADJ3 = 25000;
	public final static double ADJ4 = 43750;
	public final static double ADJ5 = 75000;

	// local formula
	private double maxAdj1;
	private double maxAdj3;
	private double maxAdj4;
	private double minAdj5;
	private double th;
	private double th2;
	private double cx;
	private double bd;
	private double bd2;
	private double x3;
	private double x4;
	private double x6;
	private double x7;
	private double x8;
	private double x9;
	private double y4;
	private double y5;

	// local formula values
	private double adj1 = ADJ1;
	private double adj2 = ADJ2;
	private double adj3 = ADJ3;
	private double adj4 = ADJ4;
	private double adj5 = ADJ5;

	public UturnArrow(double adj1, double adj2, double adj3, double adj4, double adj5) {

		this();

		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
		this.adj4 = adj4;
		this.adj5 = adj5;
	}

	public UturnArrow() {

		super();
	}

	public UturnArrow(Map<String, Double> map) {

		this();

		Double adj1 = map.get(UturnArrow.NAME_ADJ1);
		if (adj1 != null) {
			this.adj1 = adj1;
		}
		Double adj2 = map.get(UturnArrow.NAME_ADJ2);
		if (adj2 != null) {
			this.adj2 = adj2;
		}
		Double adj3 = map.get(UturnArrow.NAME_ADJ3);
		if (adj3 != null) {
			this.adj3 = adj3;
		}
		Double adj4 = map.get(UturnArrow.NAME_ADJ4);
		if (adj4 != null) {
			this.adj4 = adj4;
		}
		Double adj5 = map.get(UturnArrow.NAME_ADJ5);
		if (adj5 != null) {
			this.adj5 = adj5;
		}
	}

	@Override
	public List<CommonPath> getPaths() {

		List<CommonPath> paths = new ArrayList<CommonPath>();

		CommonPath path = new CommonPath();
		path.addCommand(new MoveToCommand(0, h));
		path.addCommand(new LineToCommand(0, bd));
		// Outer bends are arcs built with bd, and inner bends further on are built with bd2.
		path.addCommand(new ArcToCommand(bd, bd, 10800000, 5400000));
		path.addCommand(new LineToCommand(x4, 0));
		path.addCommand(new ArcToCommand(bd, bd, 16200000, 5400000));
		path.addCommand(new LineToCommand(x9, y4));
		path.addCommand(new LineToCommand(w, y4));
		path.addCommand(new LineToCommand(x8, y5));
		path.addCommand(new LineToCommand(x6, y4));
		path.addCommand(new LineToCommand(x7, y4));
		// x3 serves as a y value here: the inner bend of radius bd2 starts at th + bd2 both across
		// and down.
		path.addCommand(new LineToCommand(x7, x3));
		path.addCommand(new ArcToCommand(bd2, bd2, 0, -5400000));
		path.addCommand(new LineToCommand(x3, th));
		path.addCommand(new ArcToCommand(bd2, bd2, 16200000, -5400000));
		path.addCommand(new LineToCommand(th, h));
		path.addCommand(new CloseCommand());

		paths.add(path);

		return paths;
	}

	@Override
	public Rectangle getTextRectangle() {

		return new Rectangle(0, 0, (int) w, (int) h);
	}

	public List<ConnectionSite> getConnectionSites() {

		List<ConnectionSite> sites = new ArrayList<ConnectionSite>();

		sites.add(new ConnectionSite(5400000, x6, y4));
		sites.add(new ConnectionSite(5400000, x8, y5));
		sites.add(new ConnectionSite(0, w, y4));
		sites.add(new ConnectionSite(5400000 * 3, cx, 0));
		sites.add(new ConnectionSite(5400000, th2, h));

		return sites;
	}

	public List<AdjustHandle> getAdjustHandles() {

		List<AdjustHandle> handles = new ArrayList<AdjustHandle>();

		XYAdjustHandle h1 = new XYAdjustHandle(th, th);
		h1.setRefX(adj1);
		h1.setMinX(0);
		h1.setMaxX(maxAdj1);

		handles.add(h1);

		XYAdjustHandle h2 = new XYAdjustHandle(x6, x6);
		h2.setRefX(adj2);
		h2.setMinX(0);
		h2.setMaxX(ADJ2);

		handles.add(h2);

		XYAdjustHandle h3 = new XYAdjustHandle(x6, x6);
		h3.setRefY(adj3);
		h3.setMinY(0);
		h3.setMaxY(maxAdj3);

		handles.add(h3);

		XYAdjustHandle h4 = new XYAdjustHandle(bd, bd);
		h4.setRefX(adj4);
		h4.setMinX(0);
		h4.setMaxX(maxAdj4);

		handles.add(h4);

		XYAdjustHandle h5 = new XYAdjustHandle(w, w);
		h5.setRefY(adj5);
		h5.setMinY(minAdj5);
		h5.setMaxY(100000);

		handles.add(h5);

		return handles;
	}

	@Override
	public void update() {

		// adj2 is capped by its own default ADJ2, which is also h2's maximum. maxAdj1 = 2*adj2
		// keeps the leg thickness th within the head width 2*aw2.
		double adj2;
		if (this.adj2 < 0)
			adj2 = 0;
		else if (this.adj2 > ADJ2)
			adj2 = ADJ2;
		else
			adj2 = this.adj2;

		maxAdj1 = adj2 * 2 / 1;

		double adj1;
		if (this.adj1 < 0)
			adj1 = 0;
		else if (this.adj1 > maxAdj1)
			adj1 = maxAdj1;
		else
			adj1 = this.adj1;

		// Caps adj3 so that the head length y3 is at most h − th; in the example the cap is 75000.
		maxAdj3 = (100000 - Math.min(w, h) * adj1 / h) * h / Math.min(w, h);

		double adj3;
		if (this.adj3 < 0)
			adj3 = 0;
		else if (this.adj3 > maxAdj3)
			adj3 = maxAdj3;
		else
			adj3 = this.adj3;

		// This lower bound keeps y4 = y5 − y3 at least th, so the head base stays below the top
		// bar; in the example it is 50000.
		minAdj5 = (0 + adj3 + adj1 - 0) * Math.min(w, h) / h;

		double adj5;
		if (this.adj5 < minAdj5)
			adj5 = minAdj5;
		else if (this.adj5 > 100000)
			adj5 = 100000;
		else
			adj5 = this.adj5;

		// Local Formula Calculations

		th = Math.min(w, h) * adj1 / 100000;

		double aw2 = Math.min(w, h) * adj2 / 100000;

		th2 = th * 1 / 2;

		double dx2 = 0 + aw2 - th2;

		y5 = h * adj5 / 100000;

		double y3 = Math.min(w, h) * adj3 / 100000;

		y4 = 0 + y5 - y3;

		x9 = 0 + w - dx2;

		// adj4 can only be capped here, once x9 and y4 exist. The outer radius bd may not exceed
		// x9/2, so both bends fit across the top, or y4, so the right bend ends above the head
		// base. In the example min(93.75, 50) gives 50000, so 43750 stands and bd=43.75.
		maxAdj4 = Math.min(x9 * 1 / 2, y4) * 100000 / Math.min(w, h);

		double adj4;
		if (this.adj4 < 0)
			adj4 = 0;
		else if (this.adj4 > maxAdj4)
			adj4 = maxAdj4;
		else
			adj4 = this.adj4;

		bd = Math.min(w, h) * adj4 / 100000;

		// When bd is smaller than th, the inner radius would be negative, so 0 gives a sharp inner
		// corner. In the example bd2=18.75 and x3=43.75.
		bd2 = Math.max(0 + bd - th, 0);

		x3 = (0 + th + bd2 - 0);

		// x8 is the tip, x6 the head's left corner, and x7 the right leg's inner edge, which lies
		// th inside x9. In the example these are 175, 150, 162.5 and 187.5.
		x8 = (0 + w - aw2);

		x6 = 0 + x8 - aw2;

		x7 = 0 + x6 + dx2 - 0;

		x4 = (0 + x9 - bd);

		// The midpoint between the inner edges of the two legs places the top connection site; in
		// the example it is 93.75.
		cx = (0 + (x7 + th) / 2);
	}
}
