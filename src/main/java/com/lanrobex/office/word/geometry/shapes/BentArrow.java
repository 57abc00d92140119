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

/**
 * bentArrow
 */
public class BentArrow extends Geometry {
	/**
	 * The first adjustable value.
	 */
	public static final String NAME_ADJ1 = "adj1";
	/**
	 * The second adjustable value.
	 */
	public static final String NAME_ADJ2 = "adj2";
	/**
	 * The third adjustable value.
	 */
	public static final String NAME_ADJ3 = "adj3";
	/**
	 * The forth adjustable value.
	 */
	public static final String NAME_ADJ4 = "adj4";

	/**
	 * Default value of the first adjustable value.
	 */
	public static final double ADJ1 = 25000;
	/**
	 * Default value of the second adjustable value.
	 */
	public static final double ADJ2 = 25000;
	/**
	 * Default value of the third adjustable value.
	 */
	public static final double ADJ3 = 25000;
	/**
	 * Default value of the forth adjustable value.
	 */
	public static final double ADJ4 = 43750;
	
	/**
	 * Adjust values are in thousandths of a percent of min(w, h): 25000 is 25%.
	 */
	private double adj1 = ADJ1, adj2 = ADJ2, adj3 = ADJ3, adj4 = ADJ4, th, aw2;
	private double maxAdj4, dh2, bd, bd2, x4, y4, x3, y3, y5, th2;
	private double maxAdj1;
	
	public BentArrow(double adj1, double adj2, double adj3, double adj4) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
		this.adj4 = adj4;
	}

	public BentArrow() {
		super();
	}

	public BentArrow(Map<String, Double> adjValues) {
		this();
		Double v1 = adjValues.get(NAME_ADJ1);
		if (v1 != null)
			this.adj1 = v1;
		Double v2 = adjValues.get(NAME_ADJ2);
		if (v2 != null)
			this.adj2 = v2;
		Double v3 = adjValues.get(NAME_ADJ3);
		if (v3 != null)
			this.adj3 = v3;
		Double v4 = adjValues.get(NAME_ADJ4);
		if (v4 != null)
			this.adj4 = v4;
	}

	/**
	 * maxAdj1 and maxAdj4 come from update(), so the handle limits are stale until it runs.
	 */
	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> result = new ArrayList<AdjustHandle>();
		XYAdjustHandle adj1 = new XYAdjustHandle(th, th);
		adj1.setRefX(this.adj1);
		adj1.setMinX(0);
		adj1.setMaxX(maxAdj1);
		result.add(adj1);

		XYAdjustHandle adj2 = new XYAdjustHandle(w, w);
		adj2.setRefY(this.adj2);
		adj2.setMinY(0);
		adj2.setMaxY(50000);
		result.add(adj2);

		XYAdjustHandle adj3 = new XYAdjustHandle(x4, x4);
		adj3.setRefX(this.adj3);
		adj3.setMinX(0);
		adj3.setMaxX(50000);
		result.add(adj3);
		
		XYAdjustHandle adj4 = new XYAdjustHandle(bd, bd);
		adj4.setRefX(this.adj4);
		adj4.setMinX(0);
		adj4.setMaxX(maxAdj4);
		result.add(adj4);
		return result;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> result = new ArrayList<ConnectionSite>();
		result.add(new ConnectionSite(16200000, x4, 0));
		result.add(new ConnectionSite(5400000, x4, y4));
		result.add(new ConnectionSite(5400000, th2, h));
		result.add(new ConnectionSite(0, w, aw2));
		return result;
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle(0, 0, (int) w, (int) h);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> result = new ArrayList<CommonPath>();

		CommonPath path0 = new CommonPath();
		// The outline runs up the left edge, around the outer bend, and out to the arrow tip at
		// (w, aw2). It then comes back along the shaft's lower edge and around the inner bend,
		// sweeping -90 degrees, down to (th, h).
		path0.addCommand(new MoveToCommand(0, h));
		path0.addCommand(new LineToCommand(0, y5));
		path0.addCommand(new  ArcToCommand(bd, bd, 10800000, 5400000));
		path0.addCommand(new LineToCommand(x4, dh2));
		path0.addCommand(new LineToCommand(x4, 0));
		path0.addCommand(new LineToCommand(w,aw2));
		path0.addCommand(new LineToCommand(x4,y4));
		path0.addCommand(new LineToCommand(x4, y3));
		path0.addCommand(new LineToCommand(x3, y3));
		path0.addCommand(new  ArcToCommand(bd2, bd2, 16200000, -5400000 ));
		path0.addCommand(new LineToCommand(th, h));
		path0.addCommand(new CloseCommand());
		result.add(path0);

		return result;
	}

	@Override
	public void update() {
		// let a2 = pin 0 adj2 hf
		double a2;			
		{
			if (adj2 < 0) {
				a2 = 0;
			} else if (adj2 > 50000) {
				a2 = 50000;
			} else {
				a2 = adj2;
			}
		}
		
		// let maxAdj1 = 2*a2
		maxAdj1 = a2 * 2 / 1;
		
		// let a1 = pin 0 adj1 maxAdj1 
		double a1;
		{
			if (adj1 < 0) {
				a1 = 0;
			} else if (adj1 > maxAdj1) {
				a1 = maxAdj1;
			} else {
				a1 = adj1;
			}
		}
		
		// let a3 = pin 0 adj3 hf
		double a3;
		{
			if (adj3 < 0) {
				a3 = 0;
			} else if (adj3 > 50000) {
				a3 = 50000;
			} else {
				a3 = adj3;
			}
		}
		
		// let th = min w h * a1 / 100000
		th = Math.min(w, h) * a1 / 100000;
		
		// let aw2 = min w h * a2 / 100000 
		aw2 = Math.min(w, h) * a2 / 100000;

		// let th2 = th cd 2
		th2 = th * 1 / 2;
		
		// let dh2 = aw2 - th2
		dh2 = aw2 - th2;
		
		// let ah = min w h * a3 / 100000
		double ah;
		ah = Math.min(w, h) * a3 / 100000;
		
		// let maxAdj4 = (min (w - ah) (h - dh2)) * 100% / (min w h)
		maxAdj4 = Math.min(w - ah, h - dh2) * 100000 / Math.min(w, h);
		
		// let a4 = pin 0 adj4 maxAdj4
		double a4;
		{
			if (adj4 < 0) {
				a4 = 0;
			} else if (adj4 > maxAdj4) {
				a4 = maxAdj4;
			} else {
				a4 = adj4;
			}
		}

		// let bd = min w h * a4 / 100%
		bd = Math.min(w, h) * a4 / 100000;
		
		// let bd2 = max (bd - th) 0
		bd2 = Math.max(bd - th, 0);
		
		// let x3 = th + bd2
		x3 = th + bd2;
		
		// let x4 = w - ah
		x4 = w - ah;
		
		// let y3 = th + dh2
		y3 = th + dh2;
		
		// let y4 = y3 + dh2
		y4 = y3 + dh2;
		
		// let y5 = dh2 + bd
		y5 = dh2 + bd;
	}

}
