/*
 * Builds the outline of a vertical arrow with a head at the top and another at the bottom joined
 * by a shaft, scaled to the inherited width w and height h. The constructors only store the two
 * adjust values, which are fractions scaled by 100000. update() clamps those values and derives
 * every coordinate field. The fields stay zero until it runs, so update() must be called after w
 * and h are set and before the path, text box, sites or handles are read.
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

public class UpDownArrow extends Geometry {

	public final static String NAME_ADJ1 = "adj1";
	public final static String NAME_ADJ2 = "adj2";

	public final static double ADJ1 = 50000;
	public final static double ADJ2 = 50000;

	// local formula
	private double maxAdj2;
	private double x1;
	private double y1;
	private double x2;
	private double y2;
	private double y3;
	private double y4;

	// local formula values
	private double adj1 = ADJ1;
	private double adj2 = ADJ2;

	public UpDownArrow(double adj1, double adj2) {

		this();

		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	public UpDownArrow() {

		super();
	}

	public UpDownArrow(Map<String, Double> map) {

		this();

		Double adj1 = map.get(UpDownArrow.NAME_ADJ1);
		if (adj1 != null) {
			this.adj1 = adj1;
		}
		Double adj2 = map.get(UpDownArrow.NAME_ADJ2);
		if (adj2 != null) {
			this.adj2 = adj2;
		}
	}

	@Override
	public List<CommonPath> getPaths() {

		List<CommonPath> paths = new ArrayList<CommonPath>();

		CommonPath path = new CommonPath();
		// Move to the left corner of the top arrow head
		path.addCommand(new MoveToCommand(0, y2));
		// line to the tip
		path.addCommand(new LineToCommand(w / 2, 0));
		// Right side
		path.addCommand(new LineToCommand(w, y2));
		path.addCommand(new LineToCommand(x2, y2));
		// down the right side of the shaft
		path.addCommand(new LineToCommand(x2, y3));
		// out to the right corner of the bottom arrow head
		path.addCommand(new LineToCommand(w, y3));
		// right side of second triangle
		path.addCommand(new LineToCommand(w / 2, h));
		// left side of second triangle
		path.addCommand(new LineToCommand(0, y3));
		// back in to the shaft
		path.addCommand(new LineToCommand(x1, y3));
		// up the left side of the shaft
		path.addCommand(new LineToCommand(x1, y2));
		// close
		path.addCommand(new CloseCommand());

		paths.add(path);
		return paths;
	}

	@Override
	public Rectangle getTextRectangle() {

		// The text box spans the shaft from x1 to x2 and runs from y1 in the top head down to y4
		// in the bottom head. With w=200, h=400 and the defaults it is built from 50, 50, 150 and
		// 350; the int casts drop fractions.
		return new Rectangle((int) x1, (int) y1, (int) x2, (int) y4);
	}

	public List<ConnectionSite> getConnectionSites() {

		List<ConnectionSite> sites = new ArrayList<ConnectionSite>();

		sites.add(new ConnectionSite(5400000 * 3, w / 2, 0));
		sites.add(new ConnectionSite(5400000 * 2, 0, y2));
		sites.add(new ConnectionSite(5400000 * 2, x1, h / 2));
		sites.add(new ConnectionSite(5400000 * 2, 0, y3));
		sites.add(new ConnectionSite(5400000, w / 2, h));
		sites.add(new ConnectionSite(0, w, y3));
		sites.add(new ConnectionSite(0, x2, h / 2));
		sites.add(new ConnectionSite(0, w, y2));

		return sites;
	}

	public List<AdjustHandle> getAdjustHandles() {

		List<AdjustHandle> handles = new ArrayList<AdjustHandle>();

		XYAdjustHandle h1 = new XYAdjustHandle(x1, x1);
		h1.setRefX(adj1);
		h1.setMinX(0);
		h1.setMaxX(100000);
		handles.add(h1);

		XYAdjustHandle h2 = new XYAdjustHandle(0, 0);
		h2.setRefY(adj2);
		h2.setMinY(0);
		h2.setMaxY(maxAdj2);
		handles.add(h2);

		return handles;
	}

	@Override
	public void update() {

		// Caps adj2 so that y2 = min(w,h)*adj2/100000 never exceeds h/2, which keeps the heads
		// from overlapping; with w=200 and h=400 the cap is 100000. If w or h is 0, these double
		// divisions give infinity or NaN instead of throwing.
		maxAdj2 = h * 50000 / Math.min(w, h);

		double adj1;
		if (this.adj1 < 0)
			adj1 = 0;
		else if (this.adj1 > 100000)
			adj1 = 100000;
		else
			adj1 = this.adj1;

		double adj2;
		if (this.adj2 < 0)
			adj2 = 0;
		else if (this.adj2 > maxAdj2)
			adj2 = maxAdj2;
		else
			adj2 = this.adj2;

		// Local Formula Calculations

		y2 = Math.min(w, h) * adj2 / 100000;

		y3 = h + 0 - y2;

		// Half the shaft width; an adj1 of 100000 widens the shaft to the full w. With w=200 and
		// the default, dx1=50, so x1=50 and x2=150.
		double dx1 = w * adj1 / 200000;

		x1 = (0 + w / 2 - dx1);

		x2 = (0 + w / 2 + dx1 - 0);

		// Scaling the head height y2 by x1/(w/2) gives the drop from the head base to where the
		// slanted side crosses the shaft edge. In the example dy1 = 50*100/100 = 50, so y1=50 and
		// y4=350.
		double dy1 = (x1) * (y2) / (w / 2);

		y1 = (0 + y2 - dy1);

		y4 = 0 + y3 + dy1 - 0;
	}
}
