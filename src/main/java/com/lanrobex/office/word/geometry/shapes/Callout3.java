/*
 * Describes a box with a three-segment leader: a filled, unstroked rectangle plus an unfilled
 * polyline through four points. update turns eight adjust values, from a constructor or a
 * name-to-value map, into those points. It scales odd-numbered values by h and even-numbered ones
 * by w, each over 100000, and stores them in x1 through y4. getPaths and getAdjustHandles read
 * only those fields and the inherited w and h, so update must run after the size is set and again
 * after any change. Nothing is clamped, so points may sit anywhere, inside or outside the box.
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

public class Callout3 extends Geometry
{
	public static final String NAME_ADJ1 = "adj1";
	public static final double ADJ1 = 18750.0;

	public static final String NAME_ADJ2 = "adj2";
	public static final double ADJ2 = -8333.0;

	public static final String NAME_ADJ3 = "adj3";
	public static final double ADJ3 = 18750.0;

	public static final String NAME_ADJ4 = "adj4";
	public static final double ADJ4 = -16667.0;

	public static final String NAME_ADJ5 = "adj5";
	public static final double ADJ5 = 100000.0;

	public static final String NAME_ADJ6 = "adj6";
	public static final double ADJ6 = -16667.0;

	public static final String NAME_ADJ7 = "adj7";
	public static final double ADJ7 = 112963.0;

	public static final String NAME_ADJ8 = "adj8";
	public static final double ADJ8 = -8333.0;

	private double adj1 = ADJ1;
	private double adj2 = ADJ2;
	private double adj3 = ADJ3;
	private double adj4 = ADJ4;
	private double adj5 = ADJ5;
	private double adj6 = ADJ6;
	private double adj7 = ADJ7;
	private double adj8 = ADJ8;

	public Callout3(double adj1, double adj2, double adj3, double adj4,
			double adj5, double adj6, double adj7, double adj8)
	{
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
		this.adj4 = adj4;
		this.adj5 = adj5;
		this.adj6 = adj6;
		this.adj7 = adj7;
		this.adj8 = adj8;
	}

	public Callout3()
	{
	}

	/**
	 * Each of the eight keys is read separately; absent keys keep the defaults, and a null map
	 * throws NullPointerException at the first get.
	 */
	public Callout3(Map<String, Double> avList)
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

		Double adj5 = avList.get(NAME_ADJ5);
		if (adj5 != null)
		{
			this.adj5 = adj5;
		}

		Double adj6 = avList.get(NAME_ADJ6);
		if (adj6 != null)
		{
			this.adj6 = adj6;
		}

		Double adj7 = avList.get(NAME_ADJ7);
		if (adj7 != null)
		{
			this.adj7 = adj7;
		}

		Double adj8 = avList.get(NAME_ADJ8);
		if (adj8 != null)
		{
			this.adj8 = adj8;
		}
	}

	public List<AdjustHandle> getAdjustHandles()
	{
		List<AdjustHandle> result = new ArrayList<AdjustHandle>();

		// Each of the four handles sits at its computed point, with refX the even-numbered adj and
		// refY the odd one, the same pairing update uses. The limits of plus and minus 2147483647
		// cover the whole int range, so no handle is confined to the box.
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

		XYAdjustHandle geometryHandle3 = new XYAdjustHandle(x3, y3);
		geometryHandle3.setRefX(adj6);
		geometryHandle3.setMinX(-2147483647L);
		geometryHandle3.setMaxX(2147483647L);
		geometryHandle3.setRefY(adj5);
		geometryHandle3.setMinY(-2147483647L);
		geometryHandle3.setMaxY(2147483647L);
		result.add(geometryHandle3);

		XYAdjustHandle geometryHandle4 = new XYAdjustHandle(x4, y4);
		geometryHandle4.setRefX(adj8);
		geometryHandle4.setMinX(-2147483647L);
		geometryHandle4.setMaxX(2147483647L);
		geometryHandle4.setRefY(adj7);
		geometryHandle4.setMinY(-2147483647L);
		geometryHandle4.setMaxY(2147483647L);
		result.add(geometryHandle4);

		return result;
	}

	public List<ConnectionSite> getConnectionSites()
	{
		List<ConnectionSite> result = new ArrayList<ConnectionSite>();

		// The sites are the midpoints of the right, bottom, left and top edges, in that order;
		// they ignore the leader.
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
		// The text box is the full shape; the int casts truncate fractions, so w = 200.7 gives a
		// right edge of 200.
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

		// The rectangle path has fill but no stroke.
		CommonPath commonPath1 = new CommonPath();
		commonPath1.setExtrusionOk(false);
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

		// The leader is one open polyline: a MoveTo followed by three LineTo segments, unfilled
		// and never closed.
		CommonPath commonPath2 = new CommonPath();
		commonPath2.setExtrusionOk(false);
		commonPath2.setFill(CommonPath.Fill.None);
		{
			/* Path 2 */
			commonPath2.addCommand(new MoveToCommand(x1, y1));

			commonPath2.addCommand(new LineToCommand(x2, y2));

			commonPath2.addCommand(new LineToCommand(x3, y3));

			commonPath2.addCommand(new LineToCommand(x4, y4));
		}
		result.add(commonPath2);

		return result;
	}

	/**
	 * With w = 200, h = 100 and the defaults, update gives (x1, y1) = (-16.666, 18.75), (x2, y2) =
	 * (-33.334, 18.75), (x3, y3) = (-33.334, 100) and (x4, y4) = (-16.666, 112.963). The leader
	 * goes left, straight down to the bottom edge's height, then back right, ending below the box.
	 */
	private double x1;
	private double y1;

	private double x2;
	private double y2;

	private double x3;
	private double y3;

	private double x4;
	private double y4;

	/**
	 * Each coordinate depends on a single adj and on w or h only, so the assignments are
	 * independent of one another. Each result is simply w or h times the adj over 100000; for
	 * example, adj7 of 112963 with h = 100 gives 112.963.
	 */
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

		// y3
		y3 = h * adj5 / 100000;

		// x3
		x3 = w * adj6 / 100000;

		// y4
		y4 = h * adj7 / 100000;

		// x4
		x4 = w * adj8 / 100000;
	}
}
