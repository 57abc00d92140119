/*
 * Computes a four-headed arrow, one head pointing at each edge midpoint, from three adjustment
 * values and the inherited width w and height h. update clamps the adjustments, scales them by the
 * smaller of w and h, where 100000 means the whole short side, and caches every coordinate in
 * fields. getPaths, getTextRectangle and getAdjustHandles only read those fields. So update must
 * run after w or h change and before those getters, or they return stale values or zeros.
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

public class QuadArrow extends Geometry {
	public static final String NAME_ADJ1 = "adj1";

	public static final String NAME_ADJ2 = "adj2";

	public static final String NAME_ADJ3 = "adj3";

	/**
	 * Defaults for the adjustments; all three already lie inside the ranges update derives from
	 * them: 45000 for adj1, 50000 for adj2 and 27500 for adj3.
	 */
	public static final double ADJ1 = 22500d;

	public static final double ADJ2 = 22500d;

	public static final double ADJ3 = 22500d;

	private double adj1 = ADJ1;

	private double adj2 = ADJ2;

	private double adj3 = ADJ3;

	private double maxAdj1;

	private double maxAdj3;

	private double shaftInset;

	private double shaftBottomY;

	private double topArrowY;

	private double bottomArrowY;

	private double leftArrowX;

	private double rightArrowX;

	private double innerLeftX;

	private double innerRightX;

	private double shaftRightX;

	private double textTop;

	private double textBottom;

	private double textLeft;

	private double textRight;

	public QuadArrow(double adj1, double adj2, double adj3) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
	}

	public QuadArrow() {
		// empty.
	}
	
	/**
	 * Keys absent from the map keep the defaults; a null map throws NullPointerException at the
	 * first get.
	 */
	public QuadArrow(Map<String, Double> presetAdjs){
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
	}

	/**
	 * Handles carry the raw adjustment fields, not the clamped copies update used, with update's
	 * ranges: adj1 up to maxAdj1, adj2 up to 50000, and adj3 on the vertical axis up to maxAdj3.
	 */
	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> ahs = new ArrayList<AdjustHandle>();
		XYAdjustHandle ah;
		ah = new XYAdjustHandle(innerLeftX, innerLeftX);
		ah.setRefX(adj1);
		ah.setMinX(0.0);
		ah.setMaxX(maxAdj1);
		ahs.add(ah);
		
		ah = new XYAdjustHandle(leftArrowX, leftArrowX);
		ah.setRefX(adj2);
		ah.setMinX(0d);
		ah.setMaxX(50000d);
		ahs.add(ah);
		
		ah = new XYAdjustHandle(w, w);
		ah.setRefY(adj3);
		ah.setMinY(0d);
		ah.setMaxY(maxAdj3);
		ahs.add(ah);

		return ahs;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> cnList = new ArrayList<ConnectionSite>();
		// Edge midpoints are read from w and h at call time, so these need no prior update.
		cnList.add(new ConnectionSite(162 * 100000d, w / 2, 0d));
		cnList.add(new ConnectionSite(108 * 100000d, 0d, h / 2));
		cnList.add(new ConnectionSite(54 * 100000d, w / 2, h));
		cnList.add(new ConnectionSite(0d, w, h / 2));
		return cnList;
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle((int)textLeft, (int)textTop, (int)textRight,
				(int)textBottom);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> retval = new ArrayList<CommonPath>();

		CommonPath path = new CommonPath();
		// One closed outline visits the left, top, right and bottom tips in that order. textTop
		// and textBottom also serve as the horizontal shaft edges, at the same offset x5 from the
		// centre as innerLeftX and innerRightX.
		path.addCommand(new MoveToCommand(0d, h / 2d));
		path.addCommand(new LineToCommand(shaftInset, topArrowY));
		path.addCommand(new LineToCommand(shaftInset, textTop));
		path.addCommand(new LineToCommand(innerLeftX, textTop));
		path.addCommand(new LineToCommand(innerLeftX, shaftInset));
		path.addCommand(new LineToCommand(leftArrowX, shaftInset));
		path.addCommand(new LineToCommand(w / 2d, 0d));
		path.addCommand(new LineToCommand(rightArrowX, shaftInset));
		path.addCommand(new LineToCommand(innerRightX, shaftInset));
		path.addCommand(new LineToCommand(innerRightX, textTop));
		path.addCommand(new LineToCommand(shaftRightX, textTop));
		path.addCommand(new LineToCommand(shaftRightX, topArrowY));
		path.addCommand(new LineToCommand(w, h / 2));
		path.addCommand(new LineToCommand(shaftRightX, bottomArrowY));
		path.addCommand(new LineToCommand(shaftRightX, textBottom));
		path.addCommand(new LineToCommand(innerRightX, textBottom));
		path.addCommand(new LineToCommand(innerRightX, shaftBottomY));
		path.addCommand(new LineToCommand(rightArrowX, shaftBottomY));
		path.addCommand(new LineToCommand(w / 2d, h));
		path.addCommand(new LineToCommand(leftArrowX, shaftBottomY));
		path.addCommand(new LineToCommand(innerLeftX, shaftBottomY));
		path.addCommand(new LineToCommand(innerLeftX, textBottom));
		path.addCommand(new LineToCommand(shaftInset, textBottom));
		path.addCommand(new LineToCommand(shaftInset, bottomArrowY));
		path.addCommand(new CloseCommand());

		retval.add(path);

		return retval;
	}

	@Override
	public void update() {
		{			
			double g4;
			g4 = adj2; 

			double a2;
			if(g4 < 0)
				a2 = 0d;
			else if(50000d < g4)
				a2 = 50000d;
			else
				a2 = g4;
			// Capping adj1 at twice the clamped adj2 keeps the shaft half-width x5 no larger than
			// the head half-width a4; maxAdj3 then splits the rest of 100000 between opposite
			// heads.
			double maxAdj1 = (2*  a2 / 1);
			this.maxAdj1 = maxAdj1;
			double a1 = adj1;
			if(a1 < 0d)
				a1 = 0d;
			else if(maxAdj1 < adj1)
				a1 = maxAdj1;
			double adj1 = a1;
			
			double maxAdj3 = (100000D - this.maxAdj1) * 1 / 2D;
			this.maxAdj3 = maxAdj3;
			double a3 = this.adj3;
			if(a3 < 0)
				a3 = 0;
			else if(maxAdj3 < a3)
				a3 = maxAdj3;
			
			// For w = 200, h = 100 and the defaults: minValue is 100, shaftInset and a4 are 22.5
			// and x5 is 11.25. That gives leftArrowX 77.5, innerLeftX 88.75, topArrowY 27.5 and
			// textTop 38.75.
			double minValue = Math.min(w, h);
			shaftInset = minValue * a3 / 100000d;
			double a4 = minValue * a2 / 100000d;
			leftArrowX = w / 2 + 0 - a4;
			rightArrowX = w / 2 + a4 - 0;
			double x5 = minValue * adj1 / 200000d;
			innerLeftX = w / 2 + 0 - x5;
			innerRightX = w / 2 + x5 - 0;
			shaftRightX = w + 0 - shaftInset;
			topArrowY = h / 2 + 0 - a4;
			bottomArrowY = h / 2 + a4 - 0;
			textTop = h / 2 + 0 - x5;
			textBottom = h / 2 + x5 - 0;
			shaftBottomY = h + 0 - shaftInset;
			// The head edge runs from the tip to a4 off-axis at x = shaftInset, so it meets the
			// shaft edge x5 off-axis at shaftInset * x5 / a4, which is 11.25 in the example. When
			// a4 is 0, x5 is 0 too and this gives NaN.
			textLeft = shaftInset * x5 / a4;
			textRight = w + 0 - textLeft;
		}
	}

}
