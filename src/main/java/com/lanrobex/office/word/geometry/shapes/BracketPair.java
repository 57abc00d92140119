/*
 * Draws a bracket pair with rounded corners. The corner radius comes from one adjust value, adj,
 * supplied by a constructor or a name-to-value map. update clamps adj, turns it into the radius x1
 * as a share of the shorter side, and stores x1 and the derived edges in fields. getPaths,
 * getAdjustHandles and getTextRectangle read only those fields and the inherited w and h. update
 * must therefore run after the size is set and before those getters; until it does, every derived
 * field is 0.0.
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

public class BracketPair extends Geometry
{
	public static final String NAME_ADJ = "adj";
	public static final double ADJ = 16667.0;

	private double adj = ADJ;

	public BracketPair(double adj)
	{
		this();
		this.adj = adj;
	}

	public BracketPair()
	{
	}

	/**
	 * Keys missing from avList keep the ADJ default, and a null map throws NullPointerException at
	 * get.
	 */
	public BracketPair(Map<String, Double> avList)
	{
		this();
		Double adj = avList.get(NAME_ADJ);
		if (adj != null)
		{
			this.adj = adj;
		}
	}

	public List<AdjustHandle> getAdjustHandles()
	{
		List<AdjustHandle> result = new ArrayList<AdjustHandle>();

		// The handle sits on the left edge at height x1, and its 0 to 50000 limits match the clamp
		// in update.
		XYAdjustHandle geometryHandle1 = new XYAdjustHandle(0.0, x1);
		geometryHandle1.setRefY(adj);
		geometryHandle1.setMinY(0.0);
		geometryHandle1.setMaxY(50000.0);
		result.add(geometryHandle1);

		return result;
	}

	public List<ConnectionSite> getConnectionSites()
	{
		List<ConnectionSite> result = new ArrayList<ConnectionSite>();

		// The sites are the midpoints of the top, left, bottom and right edges, in that order.
		ConnectionSite connectionSite1 =
			new ConnectionSite(16200000, w / 2, 0.0);
		result.add(connectionSite1);

		ConnectionSite connectionSite2 =
			new ConnectionSite(10800000, 0.0, h / 2);
		result.add(connectionSite2);

		ConnectionSite connectionSite3 =
			new ConnectionSite(5400000, w / 2, h);
		result.add(connectionSite3);

		ConnectionSite connectionSite4 = new ConnectionSite(0, w, h / 2);
		result.add(connectionSite4);

		return result;
	}

	@Override
	public Rectangle getTextRectangle()
	{
		// The text box is inset by il on the left and top, with ir and ib as right and bottom; the
		// casts truncate, so the example values give (4, 4, 195, 95).
		return new Rectangle((int) il, (int) il, (int) ir, (int) ib);
	}

	@Override
	public List<CommonPath> getPaths()
	{
		List<CommonPath> result = new ArrayList<CommonPath>();

		// A fill-only closed outline: each straight side is joined to the next by an arc of radius
		// x1, so the fill has rounded corners but no stroke.
		CommonPath commonPath1 = new CommonPath();
		commonPath1.setExtrusionOk(false);
		commonPath1.setStroke(false);
		{
			/* Path 1 */
			commonPath1.addCommand(new MoveToCommand(0 + 0.0, 0 + x1));

			commonPath1.addCommand(new ArcToCommand(x1, x1, 10800000, 5400000));

			commonPath1.addCommand(new LineToCommand(0 + x2, 0 + 0.0));

			commonPath1.addCommand(new ArcToCommand(x1, x1, 16200000, 5400000));

			commonPath1.addCommand(new LineToCommand(0 + w, 0 + y2));

			commonPath1.addCommand(new ArcToCommand(x1, x1, 0, 5400000));

			commonPath1.addCommand(new LineToCommand(0 + x1, 0 + h));

			commonPath1.addCommand(new ArcToCommand(x1, x1, 5400000, 5400000));

			commonPath1.addCommand(new CloseCommand());
		}
		result.add(commonPath1);

		// An unfilled path with two pieces: the left bracket runs from bottom-left up to top-left,
		// then the MoveTo jumps to top-right so that no line crosses the top before the right
		// bracket runs down.
		CommonPath commonPath2 = new CommonPath();
		commonPath2.setFill(CommonPath.Fill.None);
		{
			/* Path 2 */
			commonPath2.addCommand(new MoveToCommand(0 + x1, 0 + h));

			commonPath2.addCommand(new ArcToCommand(x1, x1, 5400000, 5400000));

			commonPath2.addCommand(new LineToCommand(0 + 0.0, 0 + x1));

			commonPath2.addCommand(new ArcToCommand(x1, x1, 10800000, 5400000));

			commonPath2.addCommand(new MoveToCommand(0 + x2, 0 + 0.0));

			commonPath2.addCommand(new ArcToCommand(x1, x1, 16200000, 5400000));

			commonPath2.addCommand(new LineToCommand(0 + w, 0 + y2));

			commonPath2.addCommand(new ArcToCommand(x1, x1, 0, 5400000));
		}
		result.add(commonPath2);

		return result;
	}

	/**
	 * For w=200, h=100 and adj 16667, update gives x1 = 16.667, x2 = 183.333, y2 = 83.333, il =
	 * 4.882, ir = 195.118 and ib = 95.118.
	 */
	private double x1;
	private double x2;
	private double y2;
	private double il;
	private double ir;
	private double ib;

	@Override
	public void update()
	{
		// adj
		double adj_val = adj;
		// Out-of-range values are clamped rather than rejected: adj -5 gives radius 0 and square
		// corners, and 60000 acts as 50000, so x1 never exceeds half the shorter side.
		if (adj_val < 0.0)
		{
			adj_val = 0.0;
		}
		else if (adj_val > 50000.0)
		{
			adj_val = 50000.0;
		}

		// x1
		x1 = Math.min(w, h) * adj_val / 100000;

		// x2
		x2 = 0 + w - x1;

		// y2
		y2 = 0 + h - x1;

		// il
		il = x1 * 29289 / 100000;

		// ir
		ir = 0 + w - il;

		// ib
		ib = 0 + h - il;
	}
}
