/*
 * Builds a horizontal ribbon with a pointed end on the left and right and a curled fold in the
 * middle, from three adjust values on a 100000 scale. The constructors only store ad1, ad2 and
 * ad3. update() clamps copies of them and derives every cached guide from the inherited w and h.
 * getPaths, getAdjustHandles, getConnectionSites and getTextRectangle only read those cached
 * fields, so update() must run after any size or adjust change and before they are called.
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

/**
 * Left right ribbon
 **/
public class LeftRightRibbon extends Geometry
{
	public static final String NAME_ADJ1 = "adj1"; //$NON-NLS-1$
	public static final double ADJ1 = 50000;
	public static final String NAME_ADJ2 = "adj2"; //$NON-NLS-1$
	public static final double ADJ2 = 50000;
	public static final String NAME_ADJ3 = "adj3"; //$NON-NLS-1$
	public static final double ADJ3 = 16667;


	/**
	 * Raw adjust values as supplied. update() clamps local copies and never writes these back, so
	 * the handles report the unclamped values.
	 */
	private double ad1 = ADJ1;
	private double ad2 = ADJ2;
	private double ad3 = ADJ3;

	/**
	 * Guides written only by update(); they stay 0 until it first runs. maxAd1 and maxAd2 also
	 * serve as the upper limits of the first two handles.
	 */
	private double maxAd1;
	private double maxAd2;
	private double hR;
	private double ly1;
	private double ly2;
	private double ly3;
	private double ly4;
	private double ry1;
	private double ry2;
	private double ry3;
	private double ry4;
	private double x1;
	private double x2;
	private double x3;
	private double x4;
	private double y1;
	private double y2;

	/**
	 * Constructs a left right ribbon
	 */
	public LeftRightRibbon()
	{
		super();
	}

	/**
	 * Constructs a left right ribbon.
	 *
	 * @param preset Geometry properties.
	 */
	public LeftRightRibbon(Map<String, Double> preset)
	{
		// Keys missing from the map keep their defaults; preset itself must not be null.
		this();
		
		Double value;
		value = preset.get( NAME_ADJ1 );
		if ( value != null )
		{
			ad1 = value;
		}
		value = preset.get( NAME_ADJ2 );
		if ( value != null )
		{
			ad2 = value;
		}
		value = preset.get( NAME_ADJ3 );
		if ( value != null )
		{
			ad3 = value;
		}
	}

	/**
	 * Constructs a left right ribbon.
	 * 
	 * @param ad1 property.
	 * @param ad2 property.
	 * @param ad3 property.
	 */
	public LeftRightRibbon(double ad1, double ad2, double ad3)
	{
		this();
		
		this.ad1 = ad1;
		this.ad2 = ad2;
		this.ad3 = ad3;
	}

	/**
	 * Get adjust handles.
	 */
    public List<AdjustHandle> getAdjustHandles()
	{
		List<AdjustHandle> list = new ArrayList<AdjustHandle>();
		AdjustHandle gd;
		
		// Each handle pairs a raw adjust value with the range update() clamps it to, so maxAd1 and
		// maxAd2 are those of the last update() call.
		gd = new XYAdjustHandle(x4,ry2);
		((XYAdjustHandle)gd).setRefY( ad1 );
		((XYAdjustHandle)gd).setMinY( 0 );
		((XYAdjustHandle)gd).setMaxY( maxAd1 );
		list.add( gd );

		gd = new XYAdjustHandle(x1,0);
		((XYAdjustHandle)gd).setRefX( ad2 );
		((XYAdjustHandle)gd).setMinX( 0 );
		((XYAdjustHandle)gd).setMaxX( maxAd2 );
		list.add( gd );

		gd = new XYAdjustHandle(w,ry3);
		((XYAdjustHandle)gd).setRefY( ad3 );
		((XYAdjustHandle)gd).setMinY( 0 );
		((XYAdjustHandle)gd).setMaxY( 33333 );
		list.add( gd );

		return list;
	}
	
	/**
	 * Get the connectionSites
	 */
	public List<ConnectionSite> getConnectionSites()
	{
		List<ConnectionSite> list = new ArrayList<ConnectionSite>();
		ConnectionSite site;
		
		// The first argument is an angle on the 60000-per-degree scale, so 5400000, 10800000 and
		// 16200000 mean 90, 180 and 270 degrees. The sites sit at both tips and at the outer
		// corners of each end.
		site = new ConnectionSite(0,w,ry3);
		list.add(site);

		site = new ConnectionSite(5400000,x4,h);
		list.add(site);

		site = new ConnectionSite(5400000,x1,ly4);
		list.add(site);

		site = new ConnectionSite(10800000,0,ly2);
		list.add(site);

		site = new ConnectionSite(16200000,x1,0);
		list.add(site);

		site = new ConnectionSite(16200000,x4,ry1);
		list.add(site);

		return list;
	}

	/**
	 * Get the text bounds.
	 */
	@Override
    public Rectangle getTextRectangle()
	{
		// The text box runs from x1 to x4 across, and from the top of the left band (ly1) to the
		// bottom of the right band (ry4). The int casts truncate fractional coordinates.
		return new Rectangle((int)x1,(int)ly1,(int)x4,(int)ry4);
	}

	/**
	 * Get the information path.
	 */
	@Override
    public List<CommonPath> getPaths()
	{
		List<CommonPath> list = new ArrayList<CommonPath>();
		CommonPath path;

		// filled ribbon body
		path = new CommonPath();
		// This path is fill only. The third path repeats the same commands with fill off to draw
		// the edges and the two fold lines.
		path.setExtrusionOk(false);
		path.setStroke(false);
		
		path.addCommand(new MoveToCommand(0,ly2));
		path.addCommand(new LineToCommand(x1,0));
		path.addCommand(new LineToCommand(x1,ly1));
		path.addCommand(new LineToCommand((w/2),ly1));
		// Two half-turn arcs of radii w/32 and hR, each dropping 2*hR, form the curl. With w=320
		// and h=160 it runs from ly1≈26.67 down 4*6.67 to ry2≈53.33, where the right band begins.
		path.addCommand(new ArcToCommand((w/32),hR,16200000,10800000));
		path.addCommand(new ArcToCommand((w/32),hR,16200000,-10800000));
		path.addCommand(new LineToCommand(x4,ry2));
		path.addCommand(new LineToCommand(x4,ry1));
		path.addCommand(new LineToCommand(w,ry3));
		path.addCommand(new LineToCommand(x4,h));
		path.addCommand(new LineToCommand(x4,ry4));
		path.addCommand(new LineToCommand((w/2),ry4));
		// A quarter arc from the bottom of the right band at w/2 ends at x2, one hR above ry4, and
		// the next line climbs to the left band's bottom ly3.
		path.addCommand(new ArcToCommand((w/32),hR,5400000,5400000));
		path.addCommand(new LineToCommand(x2,ly3));
		path.addCommand(new LineToCommand(x1,ly3));
		path.addCommand(new LineToCommand(x1,ly4));
		path.addCommand(new CloseCommand());
		list.add(path);

		// darkened fold
		path = new CommonPath();		
		path.setExtrusionOk(false);
		// The patch under the curl gets the lighter darkening fill and no stroke, so it shades the
		// fold without outlining it.
		path.setFill(CommonPath.Fill.DarkenLess);
		path.setStroke(false);
		path.addCommand(new MoveToCommand(x3,y1));
		path.addCommand(new ArcToCommand((w/32),hR,0,5400000));
		path.addCommand(new ArcToCommand((w/32),hR,16200000,-10800000));
		path.addCommand(new LineToCommand(x3,ry2));
		path.addCommand(new CloseCommand());
		list.add(path);

		// outline
		path = new CommonPath();
		path.setExtrusionOk(false);
		path.setFill(CommonPath.Fill.None);
		path.addCommand(new MoveToCommand(0,ly2));
		path.addCommand(new LineToCommand(x1,0));
		path.addCommand(new LineToCommand(x1,ly1));
		path.addCommand(new LineToCommand((w/2),ly1));
		path.addCommand(new ArcToCommand((w/32),hR,16200000,10800000));
		path.addCommand(new ArcToCommand((w/32),hR,16200000,-10800000));
		path.addCommand(new LineToCommand(x4,ry2));
		path.addCommand(new LineToCommand(x4,ry1));
		path.addCommand(new LineToCommand(w,ry3));
		path.addCommand(new LineToCommand(x4,h));
		path.addCommand(new LineToCommand(x4,ry4));
		path.addCommand(new LineToCommand((w/2),ry4));
		path.addCommand(new ArcToCommand((w/32),hR,5400000,5400000));
		path.addCommand(new LineToCommand(x2,ly3));
		path.addCommand(new LineToCommand(x1,ly3));
		path.addCommand(new LineToCommand(x1,ly4));
		path.addCommand(new CloseCommand());
		// After the outline closes, two open subpaths stroke the fold edges at x3 and x2, which
		// the filled paths leave unstroked.
		path.addCommand(new MoveToCommand(x3,y1));
		path.addCommand(new LineToCommand(x3,ry2));
		path.addCommand(new MoveToCommand(x2,y2));
		path.addCommand(new LineToCommand(x2,ly3));
		list.add(path);

		return list;
	}

	/**
	 * Update geometry information.
	 */
	@Override
    public void update()
	{
		// guides; the adjust values are clamped into local copies
		double a3 = ad3;
		// adj3 is clamped to 0..33333 first, because it sets adj1's limit through maxAd1 = 100000
		// - a3.
		if (a3 < 0)
			a3 = 0;
		else if (a3 > 33333)
			a3 = 33333;
		maxAd1 = 100000 - a3;
		double a1 = ad1;
		if (a1 < 0)
			a1 = 0;
		else if (a1 > maxAd1)
			a1 = maxAd1;
		// maxAd2 keeps x1 from passing the curl's left edge w/2 - w/32. For w=320 and h=160 it is
		// (160-10)*100000/160 = 93750.
		maxAd2 = (w / 2 + 0 - w/32) * 100000 / Math.min(w,h);
		double a2 = ad2;
		if (a2 < 0)
			a2 = 0;
		else if (a2 > maxAd2)
			a2 = maxAd2;
		// Worked example with w=320, h=160 and the defaults: x1=80, x4=240, dy1=40, dy2≈-13.33,
		// ly1≈26.67, ry4≈133.33, ly2≈66.67, ly4≈133.33, ly3≈106.67.
		x1 = Math.min(w,h) * a2 / 100000;
		x4 = w + 0 - x1;
		double dy1 = h * a1 / 200000;
		// The -200000 divisor makes dy2 negative. Subtracting it from ly1's side raises the left
		// band, and adding it to ry4's side lowers the right band.
		double dy2 = h * a3 / -200000;
		ly1 = h / 2 + dy2 - dy1;
		ry4 = h / 2 + dy1 - dy2;
		ly2 = ly1 + dy1 - 0;
		// Each right-hand guide mirrors a left one about h/2 (ry3=h-ly2, ry1=h-ly4, ry2=h-ly3, and
		// ry4 equals h-ly1), so the right end is the vertical mirror of the left.
		ry3 = h + 0 - ly2;
		ly4 = ly2 * 2 / 1;
		ry1 = h + 0 - ly4;
		ly3 = ly4 + 0 - ly1;
		ry2 = h + 0 - ly3;
		// hR is a quarter of the drop from ly1 to ry2 (h*a3/100000) when h is the smaller side, so
		// the curl's two half-turns meet the right band exactly.
		hR = a3 * Math.min(w,h) / 400000;
		x2 = w / 2 + 0 - w/32;
		x3 = w / 2 + w/32 - 0;
		y1 = ly1 + hR - 0;
		y2 = ry2 + 0 - hR;
	}
}
