/*
 * Builds a top segment at y 0 and a bottom one at y h whose lengths trade off as adj moves a split
 * point mid across w. update clamps adj, places mid, and checks which side of w / 2 mid falls on.
 * It then shortens one segment from its left or right end and keeps the other full. getPaths reads
 * the four end coordinates update leaves, so update must come first.
 */
package com.lanrobex.office.powerpoint.geometry.textwarp;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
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

public class TextPlain extends Geometry {

	public static final String NAME_ADJ = "adj";
	public static final double ADJ = 50000;

	private double adj = ADJ;

	public TextPlain(double adj) {
		this();
		this.adj = adj;
	}

	public TextPlain() {
		super();
	}

	public TextPlain(Map<String, Double> adjustValues) {
		this();
		Double t = adjustValues.get(NAME_ADJ);
		if (t != null) {
			adj = t;
		}
	}

	private double mid;
	private double tlx; // 第一条线 - top left
	private double trx;
	private double blx;
	private double brx;

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> result = new ArrayList<CommonPath>();
		{
			// 第一条线
			CommonPath line = new CommonPath();
			line.addCommand(new MoveToCommand(tlx, 0));
			line.addCommand(new LineToCommand(trx, 0));
			result.add(line);
		}

		{
			// 第二条线
			CommonPath line = new CommonPath();
			line.addCommand(new MoveToCommand(blx, h));
			line.addCommand(new LineToCommand(brx, h));
			result.add(line);
		}

		return result;
	}

	@Override
	public void update() {
		double adj = this.adj;
		// Clamping to 30000..70000 keeps mid between 0.3 and 0.7 of w, so the shortened segment is
		// always at least 0.6 of w long.
		if (adj < 30000)
			adj = 30000;
		if (adj > 70000)
			adj = 70000;

		mid = (adj * w) / 100000;

		double sliding = mid + 0 - w / 2;

		double dx1 = mid + 0 - 0;
		double dx2 = w + 0 - mid;
		double t1 = (2 * dx1) / 1;
		double t2 = (2 * dx2) / 1;
		// slidingabs is the shortened length: twice the distance from mid to the nearer edge. With
		// w 100, adj 60000 gives mid 60, sliding 10 and slidingabs 80, so the top runs 0 to 80 and
		// the bottom 20 to 100. adj 40000 mirrors this: top 20 to 100, bottom 0 to 80.
		double slidingabs = (sliding > 0 ? t2 : t1) + 0 /* gd0 */- 0;
		double t3 = w + 0 - t1;
		double t4 = w + 0 - slidingabs;

		// At adj 50000, sliding is exactly 0 and takes the else branch, where t1 equals w, so both
		// segments span 0 to w.
		tlx = sliding > 0 ? 0 : t3;
		trx = sliding > 0 ? slidingabs : w /* r */;
		blx = sliding > 0 ? t4 : 0;
		brx = sliding > 0 ? w /* r */: slidingabs;
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> result = new ArrayList<AdjustHandle>();
		XYAdjustHandle s = new XYAdjustHandle(mid, mid);
		// The handle reference is the stored adj, not update's clamped copy.
		s.setRefX(adj);
		s.setMinX(30000);
		s.setMaxX(70000);
		result.add(s);
		return result;
	}

	public List<ConnectionSite> getConnectionSites() {
		return new ArrayList<ConnectionSite>();
	}

	@Override
	public Rectangle getTextRectangle() {
		return null;
	}

}
