/*
 * Describes a box with one leader line: a filled, unstroked rectangle plus a separate unfilled
 * path that draws a straight segment between two points. update turns four adjust values, from a
 * constructor or a name-to-value map, into those points. It scales odd-numbered values by h and
 * even-numbered ones by w, each over 100000, and stores them in x1, y1, x2 and y2. getPaths and
 * getAdjustHandles read those fields, so update must run after the size is set. Nothing is
 * clamped, so the points may fall outside the box.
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

public class Callout1 extends Geometry
{
	public static final String NAME_ADJ1 = "adj1";
	public static final double ADJ1 = 18750.0;

	public static final String NAME_ADJ2 = "adj2";
	public static final double ADJ2 = -8333.0;

	public static final String NAME_ADJ3 = "adj3";
	public static final double ADJ3 = 112500.0;

	public static final String NAME_ADJ4 = "adj4";
	public static final double ADJ4 = -38333.0;

	private double adj1 = ADJ1;
	private double adj2 = ADJ2;
	private double adj3 = ADJ3;
	private double adj4 = ADJ4;

	public Callout1(double adj1, double adj2, double adj3, double adj4)
	{
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
		this.adj4 = adj4;
	}

	public Callout1()
	{
	}

	/**
	 * Each key is looked up on its own; absent keys keep their defaults and other keys are
	 * ignored.
	 */
	public Callout1(Map<String, Double> avList)
	{
		this();
		Double adj1 = avList.get(NAME_ADJ1);
		if (adj1 != null)
		{
			this.adj1 = adj1;
		}

		Double adj2 = avList.get(NAME_ADJ2);
		if (adj2 != null)
		{
			this.adj2 = adj2;
		}

		Double adj3 = avList.get(NAME_ADJ3);
		if (adj3 != null)
		{
			this.adj3 = adj3;
		}

		Double adj4 = avList.get(NAME_ADJ4);
		if (adj4 != null)
		{
			this.adj4 = adj4;
		}
	}

	public List<AdjustHandle> getAdjustHandles()
	{
		List<AdjustHandle> result = new ArrayList<AdjustHandle>();

		// Each handle sits at its computed point, with refX the even-numbered adj and refY the odd
		// one, the same pairing update uses. Both axes are bounded by plus and minus 2147483647,
		// the largest int, so neither axis has a shape-specific range.
		XYAdjustHandle geometryHandle1 = new XYAdjustHandle(x1, y1);
		geometryHandle1.setRefX(adj2);
		geometryHandle1.setMinX(-2147483647L);
		geometryHandle1.setMaxX(2147483647L);
		geometryHandle1.setRefY(adj1);
		geometryHandle1.setMinY(-2147483647L);
		geometryHandle1.setMaxY(2147483647L);
		result.add(geometryHandle1);

		XYAdjustHandle geometryHandle2 = new XYAdjustHandle(x2, y2);
		geometryHandle2.setRefX(adj4);
		geometryHandle2.setMinX(-2147483647L);
		geometryHandle2.setMaxX(2147483647L);
		geometryHandle2.setRefY(adj3);
		geometryHandle2.setMinY(-2147483647L);
		geometryHandle2.setMaxY(2147483647L);
		result.add(geometryHandle2);

		return result;
	}

	public List<ConnectionSite> getConnectionSites()
	{
		List<ConnectionSite> result = new ArrayList<ConnectionSite>();

		// The sites are edge midpoints in the order right, bottom, left, top.
		ConnectionSite connectionSite1 = new ConnectionSite(0, w, h / 2);
		result.add(connectionSite1);

		ConnectionSite connectionSite2 =
			new ConnectionSite(5400000, w / 2, h);
		result.add(connectionSite2);

		ConnectionSite connectionSite3 =
			new ConnectionSite(10800000, 0.0, h / 2);
		result.add(connectionSite3);

		ConnectionSite connectionSite4 =
			new ConnectionSite(16200000, w / 2, 0.0);
		result.add(connectionSite4);

		return result;
	}

	@Override
	public Rectangle getTextRectangle()
	{
		// The text box is the whole shape; the casts truncate, so w = 200.7 gives a right edge of
		// 200.
		int il = 0;
		int ir = (int) (w);
		int it = 0;
		int ib = (int) (h);

		return new Rectangle(il, it, ir, ib);
	}

	@Override
	public List<CommonPath> getPaths()
	{
		List<CommonPath> result = new ArrayList<CommonPath>();

		CommonPath commonPath1 = new CommonPath();
		commonPath1.setExtrusionOk(false);
		// The rectangle is filled only; its outline is never stroked.
		commonPath1.setStroke(false);
		{
			/* Path 1 */
			commonPath1.addCommand(new MoveToCommand(0.0, 0.0));

			commonPath1.addCommand(new LineToCommand(w, 0.0));

			commonPath1.addCommand(new LineToCommand(w, h));

			commonPath1.addCommand(new LineToCommand(0.0, h));

			commonPath1.addCommand(new CloseCommand());
		}
		result.add(commonPath1);

		CommonPath commonPath2 = new CommonPath();
		commonPath2.setExtrusionOk(false);
		commonPath2.setFill(CommonPath.Fill.None);
		{
			/* Path 2 */
			commonPath2.addCommand(new MoveToCommand(x1, y1));

			commonPath2.addCommand(new LineToCommand(x2, y2));
		}
		result.add(commonPath2);

		return result;
	}

	/**
	 * With w = 200, h = 100 and the defaults, update gives y1 = 18.75, x1 = -16.666, y2 = 112.5
	 * and x2 = -76.666. The line therefore starts just left of the box and ends below it, further
	 * left.
	 */
	private double x1;
	private double y1;

	private double x2;
	private double y2;

	@Override
	public void update()
	{
		// y1
		y1 = h * adj1 / 100000;

		// x1
		x1 = w * adj2 / 100000;

		// y2
		y2 = h * adj3 / 100000;

		// x2
		x2 = w * adj4 / 100000;
	}
}
