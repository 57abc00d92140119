/*
 * Builds a scroll shape with curled ends, drawn as three paths over the same coordinates. adj sets
 * the curl thickness ch as a fraction of min(w, h) and is clamped to 0 through 25000. update()
 * derives every other coordinate from ch, and the paths, text box and connection sites only read
 * those fields, so it must run after the size or adj changes.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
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

public class HorizontalScroll extends Geometry {
	public static final String NAME_ADJ = "adj";
	public static final double ADJ = 12500;

	private double adj = ADJ;

	private double ch;
	private double ch2;
	private double ch4;
	private double y3;
	private double y4;
	private double y6;
	private double y7;
	private double y5;
	private double x3;
	private double x4;

	public HorizontalScroll(double adj) {
		this();
		this.adj = adj;
	}

	public HorizontalScroll() {
		super();
	}

	public HorizontalScroll(Map<String, Double> refs) {
		this();
		Double t = refs.get(NAME_ADJ);
		if (t != null) {
			adj = t;
		}
	}

	@Override
	public void update() {
		// The cap dra matches the handle's maxX in getAdjustHandles, so a change to one must be
		// made to both.
		double dra = 25000;
		double adj2 = adj;
		if (adj2 < 0) {
			adj2 = 0;
		} else if (adj2 > dra) {
			adj2 = dra;
		}
		// With w = 400, h = 200 and the default adj 12500: ch = 25, ch2 = 12.5, ch4 = 6.25, y3 =
		// 37.5, y4 = 50, y5 = 162.5, y6 = 175, y7 = 187.5, x3 = 375 and x4 = 387.5.
		ch = Math.min(w, h) * adj2 / 100000.0;
		ch2 = ch * 1.0 / 2.0;
		ch4 = ch * 1.0 / 4.0;
		y3 = ch + ch2 - 0;
		y4 = ch + ch - 0;
		y6 = h + 0 - ch;
		y7 = h + 0 - ch2;
		y5 = y6 + 0 - ch2;
		x3 = w + 0 - ch;
		x4 = w + 0 - ch2;
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> list = new ArrayList<AdjustHandle>();
		// The local h hides the height field in this method, and the handle reports the unclamped
		// adj.
		XYAdjustHandle h = new XYAdjustHandle(ch, ch);
		h.setRefX(adj);
		h.setMinX(0.0);
		h.setMaxX(25000.0);
		list.add(h);
		return list;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> list = new ArrayList<ConnectionSite>();

		list.add(new ConnectionSite(5400000 * 3.0, w / 2.0, ch));
		list.add(new ConnectionSite(5400000 * 2.0, 0, h / 2.0));
		list.add(new ConnectionSite(5400000 * 1.0, w / 2.0, y6));
		list.add(new ConnectionSite(5400000 * 0.0, w, h / 2.0));
		return list;
	}

	@Override
	public Rectangle getTextRectangle() {
		// In the example above, the int casts truncate the box to 25 to 387 across and 25 to 175
		// down.
		return new Rectangle((int) ch, (int) ch, (int) x4, (int) y6);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> list = new ArrayList<CommonPath>();
		
		// This first path is the unstroked body, and its second subpath closes the curl around
		// (ch2, y4).
		CommonPath path = new CommonPath();
		path.setExtrusionOk(false);
		path.setStroke(false);
		path.addCommand(new MoveToCommand(w, ch2));
		path.addCommand(new ArcToCommand(ch2, ch2, 0, 5400000));
		path.addCommand(new LineToCommand(x4, ch2));
		path.addCommand(new ArcToCommand(ch4, ch4, 0, 10800000));
		path.addCommand(new LineToCommand(x3, ch));
		path.addCommand(new LineToCommand(ch2, ch));
		path.addCommand(new ArcToCommand(ch2, ch2, 16200000, -5400000));
		path.addCommand(new LineToCommand(0, y7));
		path.addCommand(new ArcToCommand(ch2, ch2, 10800000, -10800000));
		path.addCommand(new LineToCommand(ch, y6));
		path.addCommand(new LineToCommand(x4, y6));
		path.addCommand(new ArcToCommand(ch2, ch2, 5400000, -5400000));
		path.addCommand(new CloseCommand());
		// These four commands reappear as the first subpath of the darkened path below, so any
		// edit to that curl must be made in both places.
		path.addCommand(new MoveToCommand(ch2, y4));
		path.addCommand(new ArcToCommand(ch2, ch2, 5400000, -5400000));
		path.addCommand(new ArcToCommand(ch4, ch4, 0, -10800000));
		path.addCommand(new CloseCommand());
		list.add(path);

		// The second path shades the two curls with the DarkenLess fill and no stroke: the one at
		// (ch2, y4) again and the one starting at (x4, ch).
		path = new CommonPath();
		path.setExtrusionOk(false);
		path.setFill(CommonPath.Fill.DarkenLess);
		path.setStroke(false);
		path.addCommand(new MoveToCommand(ch2, y4));
		path.addCommand(new ArcToCommand(ch2, ch2, 5400000, -5400000));
		path.addCommand(new ArcToCommand(ch4, ch4, 0, -10800000));
		path.addCommand(new CloseCommand());
		path.addCommand(new MoveToCommand(x4, ch));
		path.addCommand(new ArcToCommand(ch2, ch2, 5400000, -16200000));
		path.addCommand(new ArcToCommand(ch4, ch4, 10800000, -10800000));
		path.addCommand(new CloseCommand());
		list.add(path);

		// The third path has no fill and leaves stroke on. It traces the outer outline, then uses
		// MoveTo commands without Close to draw open curl lines, ending with the straight line
		// from (ch, y3) to (ch, y6).
		path = new CommonPath();
		path.setExtrusionOk(false);
		path.setFill(CommonPath.Fill.None);
		path.addCommand(new MoveToCommand(0, y3));
		path.addCommand(new ArcToCommand(ch2, ch2, 10800000, 5400000));
		path.addCommand(new LineToCommand(x3, ch));
		path.addCommand(new LineToCommand(x3, ch2));
		path.addCommand(new ArcToCommand(ch2, ch2, 10800000, 10800000));
		path.addCommand(new LineToCommand(w, y5));
		path.addCommand(new ArcToCommand(ch2, ch2, 0, 5400000));
		path.addCommand(new LineToCommand(ch, y6));
		path.addCommand(new LineToCommand(ch, y7));
		path.addCommand(new ArcToCommand(ch2, ch2, 0, 10800000));
		path.addCommand(new CloseCommand());
		path.addCommand(new MoveToCommand(x3, ch));
		path.addCommand(new LineToCommand(x4, ch));
		path.addCommand(new ArcToCommand(ch2, ch2, 5400000, -5400000));
		path.addCommand(new MoveToCommand(x4, ch));
		path.addCommand(new LineToCommand(x4, ch2));
		path.addCommand(new ArcToCommand(ch4, ch4, 0, 10800000));
		path.addCommand(new MoveToCommand(ch2, y4));
		path.addCommand(new LineToCommand(ch2, y3));
		path.addCommand(new ArcToCommand(ch4, ch4, 10800000, 10800000));
		path.addCommand(new ArcToCommand(ch2, ch2, 0, 10800000));
		path.addCommand(new MoveToCommand(ch, y3));
		path.addCommand(new LineToCommand(ch, y6));
		list.add(path);

		return list;
	}

}
