package com.lanrobex.office.powerpoint.geometry.textwarp;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.CommonPath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Geometry;
import com.lanrobex.office.powerpoint.geometry.MoveToCommand;
import com.lanrobex.office.powerpoint.geometry.XYAdjustHandle;
import com.lanrobex.office.powerpoint.model.Rectangle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Same layout as the inside ring but with a negative sweep, so the arcs run the opposite
 * direction.
 */
public class TextRingOutside extends Geometry {

	public static final String NAME_ADJ = "adj";
	public static final double ADJ = 60000;

	private double adj = ADJ;

	public TextRingOutside(double adj) {
		this();
		this.adj = adj;
	}

	public TextRingOutside() {
		super();
	}

	public TextRingOutside(Map<String, Double> adjustValues) {
		this();
		Double t = adjustValues.get(NAME_ADJ);
		if (t != null) {
			adj = t;
		}
	}

	private double y;
	private double y1;
	private double y2;
	private double r;

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> result = new ArrayList<CommonPath>();
		{
			// 第一条线
			CommonPath line = new CommonPath();
			line.addCommand(new MoveToCommand(0, y1));
			line.addCommand(new ArcToCommand(w / 2, r, 180 * 60000, -21599999));
			result.add(line);
		}

		{
			// 第二条线
			CommonPath line = new CommonPath();
			line.addCommand(new MoveToCommand(0, y2));
			line.addCommand(new ArcToCommand(w / 2, r, 180 * 60000, -21599999));
			result.add(line);
		}

		return result;
	}

	@Override
	public void update() {
		// Same 50000..99000 clamp as the inside ring.
		double adj = this.adj;
		if (adj < 50000)
			adj = 50000;
		if (adj > 99000)
			adj = 99000;

		// For example, adj 99000 with h 100 gives sliding 99, so r becomes 49.5.
		double sliding = (adj * h) / 100000;

		y = 0 + sliding - 0;

		// r holds half of the adjusted height
		r = sliding * 1 / 2;

		// These depend on r having just been set; moving this above that assignment
		// changes the result.
		y1 = 0 + r /* gd1 */- 0;
		y2 = h + 0 - r /* gd1 */;
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> result = new ArrayList<AdjustHandle>();
		// The handle sits at the horizontal centre, at the height set by the last update call.
		XYAdjustHandle s = new XYAdjustHandle(w / 2, y);
		s.setRefY(adj);
		s.setMinY(50000);
		s.setMaxY(99000);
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
