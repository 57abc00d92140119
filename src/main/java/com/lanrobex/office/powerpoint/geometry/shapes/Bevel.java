/*
 * Builds a rectangle with a bevelled frame: an inner face inset equally on every side, four
 * trapezoids between that face and the outer edge, and an outline. update() clamps the single
 * adjust value to 0..50000 and turns it into an inset of that many hundred-thousandths of the
 * shorter side. The inset is stored as x1 (used for both the left and the top inset) and as the
 * right and bottom face edges x2 and y2. The other methods read these fields, so update() must run
 * first.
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

public class Bevel extends Geometry {

	public static final String NAME_ADJ = "adj";

	public static final double ADJ = 12500.0f;

	/**
	 * The default gives an inset of one eighth of the shorter side.
	 */
	private double adj = 12500.0f;

	private double x1;
	private double x2;
	private double y2;

	public Bevel(double adj) {
		this();
		this.adj = adj;
	}

	public Bevel() {
	}

	public Bevel(Map<String, Double> adjusts) {
		this();
		Double adj1 = adjusts.get(NAME_ADJ);
		if (adj1 != null) {
			this.adj = adj1.doubleValue();
		}
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> ahs = new ArrayList<AdjustHandle>();
		// The handle sits at the face's top-left corner, (x1, x1), and moves horizontally within
		// the same range that update() clamps to.
		XYAdjustHandle ah = new XYAdjustHandle(x1, x1);
		ah.setRefX(adj);
		ah.setMinX(0);
		ah.setMaxX(50000);
		ahs.add(ah);
		return ahs;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
		// Each side gets two sites, one on its outer edge and one on the matching face edge.
		sites.add(new ConnectionSite(0, w, h / 2.0f));
		sites.add(new ConnectionSite(0, x2, h / 2.0f));
		sites.add(new ConnectionSite(90 * 60000.0f, w / 2.0f, h));
		sites.add(new ConnectionSite(90 * 60000.0f, w / 2.0f, y2));
		sites.add(new ConnectionSite(180 * 60000.0f, 0, h / 2.0f));
		sites.add(new ConnectionSite(180 * 60000.0f, x1, h / 2.0f));
		sites.add(new ConnectionSite(270 * 60000.0f, w / 2.0f, 0));
		// x1 serves as the y value here because the top inset equals the left inset.
		sites.add(new ConnectionSite(270 * 60000.0f, w / 2.0f, x1));
		return sites;
	}

	@Override
	public Rectangle getTextRectangle() {
		// These are the face corners truncated to int; the example in update() gives 12, 12, 187,
		// 87.
		return new Rectangle((int) x1, (int) x1, (int) x2, (int) y2);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();

		CommonPath path0 = new CommonPath();
		// This is the inner face, unstroked and with no fill set here.
		path0.setExtrusionOk(false);
		path0.setStroke(false);
		path0.addCommand(new MoveToCommand(x1, x1));
		path0.addCommand(new LineToCommand(x2, x1));
		path0.addCommand(new LineToCommand(x2, y2));
		path0.addCommand(new LineToCommand(x1, y2));
		path0.addCommand(new CloseCommand());
		paths.add(path0);

		CommonPath path1 = new CommonPath();
		path1.setExtrusionOk(false);
		// The top trapezoid runs from the outer top edge to the face's top edge; the bottom, left
		// and right pieces follow with their own shading.
		path1.setFill(CommonPath.Fill.LightenLess);
		path1.setStroke(false);
		path1.addCommand(new MoveToCommand(0, 0));
		path1.addCommand(new LineToCommand(w, 0));
		path1.addCommand(new LineToCommand(x2, x1));
		path1.addCommand(new LineToCommand(x1, x1));
		path1.addCommand(new CloseCommand());
		paths.add(path1);

		CommonPath path2 = new CommonPath();
		path2.setExtrusionOk(false);
		path2.setFill(CommonPath.Fill.DarkenLess);
		path2.setStroke(false);
		path2.addCommand(new MoveToCommand(0, h));
		path2.addCommand(new LineToCommand(x1, y2));
		path2.addCommand(new LineToCommand(x2, y2));
		path2.addCommand(new LineToCommand(w, h));
		path2.addCommand(new CloseCommand());
		paths.add(path2);

		CommonPath path3 = new CommonPath();
		path3.setExtrusionOk(false);
		path3.setFill(CommonPath.Fill.Lighten);
		path3.setStroke(false);
		path3.addCommand(new MoveToCommand(0, 0));
		path3.addCommand(new LineToCommand(x1, x1));
		path3.addCommand(new LineToCommand(x1, y2));
		path3.addCommand(new LineToCommand(0, h));
		path3.addCommand(new CloseCommand());
		paths.add(path3);

		CommonPath path4 = new CommonPath();
		path4.setExtrusionOk(false);
		path4.setFill(CommonPath.Fill.Darken);
		path4.setStroke(false);
		path4.addCommand(new MoveToCommand(w, 0));
		path4.addCommand(new LineToCommand(w, h));
		path4.addCommand(new LineToCommand(x2, y2));
		path4.addCommand(new LineToCommand(x2, x1));
		path4.addCommand(new CloseCommand());
		paths.add(path4);

		CommonPath path5 = new CommonPath();
		path5.setExtrusionOk(false);
		// This path carries the outline only: the outer rectangle, the face rectangle, and then
		// four separate MoveTo/LineTo pairs so the corner diagonals stay unjoined.
		path5.setFill(CommonPath.Fill.None);
		path5.addCommand(new MoveToCommand(0, 0));
		path5.addCommand(new LineToCommand(w, 0));
		path5.addCommand(new LineToCommand(w, h));
		path5.addCommand(new LineToCommand(0, h));
		path5.addCommand(new CloseCommand());
		path5.addCommand(new MoveToCommand(x1, x1));
		path5.addCommand(new LineToCommand(x2, x1));
		path5.addCommand(new LineToCommand(x2, y2));
		path5.addCommand(new LineToCommand(x1, y2));
		path5.addCommand(new CloseCommand());
		path5.addCommand(new MoveToCommand(0, 0));
		path5.addCommand(new LineToCommand(x1, x1));
		path5.addCommand(new MoveToCommand(0, h));
		path5.addCommand(new LineToCommand(x1, y2));
		path5.addCommand(new MoveToCommand(w, 0));
		path5.addCommand(new LineToCommand(x2, x1));
		path5.addCommand(new MoveToCommand(w, h));
		path5.addCommand(new LineToCommand(x2, y2));
		paths.add(path5);
		return paths;
	}

	@Override
	public void update() {
		double f1;
		f1 = adj;
		if (f1 < 0) {
			f1 = 0;
		} else if (f1 > 50000) {
			f1 = 50000;
		}
		// Example with w=200, h=100 and adj=12500: the inset is 12.5, so x1=12.5, x2=187.5 and
		// y2=87.5. At 50000 the inset is 50 and y2 equals x1, so the face collapses to a line from
		// (50,50) to (150,50).
		x1 = Math.min(w, h) * f1 / 100000.0f;
		x2 = w - 0 - Math.min(w, h) * f1 / 100000.0f;
		y2 = h - 0 - Math.min(w, h) * f1 / 100000.0f;
	}
}
