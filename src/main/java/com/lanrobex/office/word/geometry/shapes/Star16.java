/*
 * Builds a sixteen-pointed star inside the box, with outer tips at fixed fractions of the half
 * sizes and inner vertices on a smaller ellipse scaled by adj. update() turns adj, w and h into
 * every coordinate field, including il, it, ir and ib for the text box. It must therefore run
 * after any of these change and before the getters, which only read the fields. The outline
 * alternates tip and inner vertex, starting at the left-middle tip (0, h/2) and passing the top
 * tip before the right one.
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

public class Star16 extends Geometry
{
	public static final String NAME_ADJ = "adj";

	/**
	 * Default for adj; update() clamps the value used to 0..50000.
	 */
	public static final double ADJ = 37500;

	private double adj = ADJ;

	/**
	 * Outer tip x values, ordered x1 < ... < x6 when w is positive; x1/x6, x2/x5 and x3/x4 are
	 * mirrored about w/2.
	 */
	private double x1;
	private double x2;
	private double x3;
	private double x4;
	private double x5;
	private double x6;

	/**
	 * Outer tip y values, ordered and mirrored about h/2 in the same way as the x values.
	 */
	private double y1;
	private double y2;
	private double y3;
	private double y4;
	private double y5;
	private double y6;

	/**
	 * Inner vertex coordinates, mirrored in pairs about the centre (sx1 with sx8, sy1 with sy8,
	 * and so on).
	 */
	private double sx1;
	private double sx2;
	private double sx3;
	private double sx4;
	private double sx5;
	private double sx6;
	private double sx7;
	private double sx8;

	private double sy1;
	private double sy2;
	private double sy3;
	private double sy4;
	private double sy5;
	private double sy6;
	private double sy7;
	private double sy8;

	private double yAdj;

	/**
	 * Text box edges set by update(): the points of the inner ellipse on the diagonals through the
	 * centre.
	 */
	private double il, it, ir, ib;

	public Star16(double adj)
	{
		this();
		this.adj = adj;
	}

	public Star16()
	{
	}

	/**
	 * Reads only adj from avLst; a missing key keeps ADJ, and a null avLst throws.
	 */
	public Star16(Map<String, Double> avLst)
	{
		this();
		Double adj = avLst.get(NAME_ADJ);
		if (adj != null)
			this.adj = adj;
	}

	/**
	 * One handle at (w/2, yAdj) carrying the raw, unclamped adj with a 0..50000 range.
	 */
	public List<AdjustHandle> getAdjustHandles()
	{
		List<AdjustHandle> list = new ArrayList<AdjustHandle>();
		XYAdjustHandle h;

		list.add(h = new XYAdjustHandle(w / 2.0, yAdj));
		h.setRefY(adj);
		h.setMinY(0);
		h.setMaxY(50000);

		return list;
	}

	/**
	 * Sixteen sites, one per outer tip, grouped by the first argument into right, bottom, left and
	 * top tips; the right and left groups hold five each, the bottom and top three each.
	 */
	public List<ConnectionSite> getConnectionSites()
	{
		List<ConnectionSite> list = new ArrayList<ConnectionSite>();

		list.add(new ConnectionSite(0, x5, y2));
		list.add(new ConnectionSite(0, x6, y3));
		list.add(new ConnectionSite(0, w, h / 2.0));
		list.add(new ConnectionSite(0, x6, y4));
		list.add(new ConnectionSite(0, x5, y5));
		list.add(new ConnectionSite(5400000, x4, y6));
		list.add(new ConnectionSite(5400000, w / 2.0, h));
		list.add(new ConnectionSite(5400000, x3, y6));
		list.add(new ConnectionSite(10800000, x2, y5));
		list.add(new ConnectionSite(10800000, x1, y4));
		list.add(new ConnectionSite(10800000, 0, h / 2.0));
		list.add(new ConnectionSite(10800000, x1, y3));
		list.add(new ConnectionSite(10800000, x2, y2));
		list.add(new ConnectionSite(16200000, x3, y1));
		list.add(new ConnectionSite(16200000, w / 2.0, 0));
		list.add(new ConnectionSite(16200000, x4, y1));

		return list;
	}

	/**
	 * Corners come from il, it, ir and ib, truncated by the int casts.
	 */
	@Override
	public Rectangle getTextRectangle()
	{
		return new Rectangle((int) il, (int) it, (int) ir, (int) ib);
	}

	/**
	 * Thirty-two points; the last is (sx1, sy5), after which CloseCommand returns to (0, h/2).
	 */
	@Override
	public List<CommonPath> getPaths()
	{
		List<CommonPath> list = new ArrayList<CommonPath>();
		CommonPath p = new CommonPath();
		p.addCommand(new MoveToCommand(0, h / 2.0));
		p.addCommand(new LineToCommand(sx1, sy4));
		p.addCommand(new LineToCommand(x1, y3));
		p.addCommand(new LineToCommand(sx2, sy3));
		p.addCommand(new LineToCommand(x2, y2));
		p.addCommand(new LineToCommand(sx3, sy2));
		p.addCommand(new LineToCommand(x3, y1));
		p.addCommand(new LineToCommand(sx4, sy1));
		p.addCommand(new LineToCommand(w / 2.0, 0));
		p.addCommand(new LineToCommand(sx5, sy1));
		p.addCommand(new LineToCommand(x4, y1));
		p.addCommand(new LineToCommand(sx6, sy2));
		p.addCommand(new LineToCommand(x5, y2));
		p.addCommand(new LineToCommand(sx7, sy3));
		p.addCommand(new LineToCommand(x6, y3));
		p.addCommand(new LineToCommand(sx8, sy4));
		p.addCommand(new LineToCommand(w, h / 2.0));
		p.addCommand(new LineToCommand(sx8, sy5));
		p.addCommand(new LineToCommand(x6, y4));
		p.addCommand(new LineToCommand(sx7, sy6));
		p.addCommand(new LineToCommand(x5, y5));
		p.addCommand(new LineToCommand(sx6, sy7));
		p.addCommand(new LineToCommand(x4, y6));
		p.addCommand(new LineToCommand(sx5, sy8));
		p.addCommand(new LineToCommand(w / 2.0, h));
		p.addCommand(new LineToCommand(sx4, sy8));
		p.addCommand(new LineToCommand(x3, y6));
		p.addCommand(new LineToCommand(sx3, sy7));
		p.addCommand(new LineToCommand(x2, y5));
		p.addCommand(new LineToCommand(sx2, sy6));
		p.addCommand(new LineToCommand(x1, y4));
		p.addCommand(new LineToCommand(sx1, sy5));
		p.addCommand(new CloseCommand());
		list.add(p);

		return list;
	}

	@Override
	public void update()
	{
		double a = adj;
		if (a < 0)
			a = 0.;
		else if (a > 50000)
			a = 50000.;

		// Outer offsets use three fixed fractions of each half size; with w = 200 they give dx1 =
		// 92.388, dx2 = 70.711 and dx3 = 38.268, so x1 ≈ 7.61 and x6 ≈ 192.39.
		double dx1 = w / 2.0 * 92388.0 / 100000.0;
		double dx2 = w / 2.0 * 70711.0 / 100000.0;
		double dx3 = w / 2.0 * 38268.0 / 100000.0;
		double dy1 = h / 2.0 * 92388.0 / 100000.0;
		double dy2 = h / 2.0 * 70711.0 / 100000.0;
		double dy3 = h / 2.0 * 38268.0 / 100000.0;
		x1 = w / 2.0 + 0.0 - dx1;
		x2 = w / 2.0 + 0.0 - dx2;
		x3 = w / 2.0 + 0.0 - dx3;
		x4 = w / 2.0 + dx3 - 0.0;
		x5 = w / 2.0 + dx2 - 0.0;
		x6 = w / 2.0 + dx1 - 0.0;

		y1 = h / 2.0 + 0.0 - dy1;
		y2 = h / 2.0 + 0.0 - dy2;
		y3 = h / 2.0 + 0.0 - dy3;
		y4 = h / 2.0 + dy3 - 0.0;
		y5 = h / 2.0 + dy2 - 0.0;
		y6 = h / 2.0 + dy1 - 0.0;

		// Inner half sizes scale linearly with a: a = 0 collapses every inner vertex to the
		// centre, and a = 50000 makes them w/2 and h/2. The default a = 37500 with w = 200 gives
		// dx4 = 75 and dx5 ≈ 73.56, so sx1 ≈ 26.44.
		double dx4 = w / 2.0 * a / 50000;
		double dy4 = h / 2.0 * a / 50000;
		double dx5 = dx4 * 98079.0 / 100000.0;
		double dx6 = dx4 * 83147.0 / 100000.0;
		double dx7 = dx4 * 55557.0 / 100000.0;
		double dx8 = dx4 * 19509.0 / 100000.0;
		double dy5 = dy4 * 98079.0 / 100000.0;
		double dy6 = dy4 * 83147.0 / 100000.0;
		double dy7 = dy4 * 55557.0 / 100000.0;
		double dy8 = dy4 * 19509.0 / 100000.0;
		sx1 = w / 2.0 + 0.0 - dx5;
		sx2 = w / 2.0 + 0.0 - dx6;
		sx3 = w / 2.0 + 0.0 - dx7;
		sx4 = w / 2.0 + 0.0 - dx8;
		sx5 = w / 2.0 + dx8 - 0.0;
		sx6 = w / 2.0 + dx7 - 0.0;
		sx7 = w / 2.0 + dx6 - 0.0;
		sx8 = w / 2.0 + dx5 - 0.0;

		sy1 = h / 2.0 + 0.0 - dy5;
		sy2 = h / 2.0 + 0.0 - dy6;
		sy3 = h / 2.0 + 0.0 - dy7;
		sy4 = h / 2.0 + 0.0 - dy8;
		sy5 = h / 2.0 + dy8 - 0.0;
		sy6 = h / 2.0 + dy7 - 0.0;
		sy7 = h / 2.0 + dy6 - 0.0;
		sy8 = h / 2.0 + dy5 - 0.0;

		// With dx4 = 75, dx9 ≈ 53.03, so il ≈ 46.97 and ir ≈ 153.03; when a = 0 the text box
		// shrinks to the centre point.
		double dx9 = dx4 * Math.cos(Math.toRadians(45));
		double dy9 = dy4 * Math.sin(Math.toRadians(45));

		il = w / 2.0 + 0.0 - dx9;
		it = h / 2.0 + 0.0 - dy9;
		ir = w / 2.0 + dx9 - 0.0;
		ib = h / 2.0 + dy9 - 0.0;

		// The handle sits at the top of the inner ellipse on the vertical centre line.
		yAdj = h / 2.0 + 0.0 - dy4;
	}

}
