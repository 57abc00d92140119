/*
 * Builds an arrow with heads pointing left, right and up, sized from three adjust values scaled by
 * min(w,h)/100000. The constructors only store the raw values. update() clamps them in dependency
 * order (adj2, then adj1 against 2*adj2, then adj3 against what remains) and caches the guides
 * that getPaths, getAdjustHandles, getConnectionSites and getTextRectangle read, so update() must
 * run first.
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

/**
 * Left right up arrow
 **/
public class LeftRightUpArrow extends Geometry
{
	public static final String NAME_ADJ1 = "adj1"; //$NON-NLS-1$
	public static final double ADJ1 = 25000;
	public static final String NAME_ADJ2 = "adj2"; //$NON-NLS-1$
	public static final double ADJ2 = 25000;
	public static final String NAME_ADJ3 = "adj3"; //$NON-NLS-1$
	public static final double ADJ3 = 25000;


	/**
	 * Raw adjust values. update() clamps only local copies, so these keep whatever was supplied.
	 */
	private double ad1 = ADJ1;
	private double ad2 = ADJ2;
	private double ad3 = ADJ3;

	private double maxAd1;
	private double maxAd3;
	private double il;
	private double ir;
	private double x1;
	private double x2;
	private double x3;
	private double x4;
	private double x5;
	private double x6;
	private double y2;
	private double y3;
	private double y4;
	private double y5;

	/**
	 * Constructs a left right up arrow
	 */
	public LeftRightUpArrow()
	{
		super();
	}

	/**
	 * Constructs a left right up arrow.
	 *
	 * @param preset Geometry properties.
	 */
	public LeftRightUpArrow(Map<String, Double> preset)
	{
		// Keys missing from the map keep their defaults; preset must not be null.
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
	 * Constructs a left right up arrow.
	 * 
	 * @param ad1 property.
	 * @param ad2 property.
	 * @param ad3 property.
	 */
	public LeftRightUpArrow(double ad1, double ad2, double ad3)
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
		
		// Each handle carries the raw adjust value with the range update() clamps it to; maxAd1
		// and maxAd3 come from the last update() call.
		gd = new XYAdjustHandle(x3,x3);
		((XYAdjustHandle)gd).setRefX( ad1 );
		((XYAdjustHandle)gd).setMinX( 0 );
		((XYAdjustHandle)gd).setMaxX( maxAd1 );
		list.add( gd );

		gd = new XYAdjustHandle(x2,x2);
		((XYAdjustHandle)gd).setRefX( ad2 );
		((XYAdjustHandle)gd).setMinX( 0 );
		((XYAdjustHandle)gd).setMaxX( 50000 );
		list.add( gd );

		gd = new XYAdjustHandle(w,w);
		((XYAdjustHandle)gd).setRefY( ad3 );
		((XYAdjustHandle)gd).setMinY( 0 );
		((XYAdjustHandle)gd).setMaxY( maxAd3 );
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
		
		// Sites at the top tip, the left tip, the bottom of the shaft at w/2, and the right tip.
		site = new ConnectionSite(16200000,w / 2,0);
		list.add(site);

		site = new ConnectionSite(10800000,0,y4);
		list.add(site);

		site = new ConnectionSite(5400000,w / 2,y5);
		list.add(site);

		site = new ConnectionSite(0,w,y4);
		list.add(site);

		return list;
	}

	/**
	 * Get the text bounds.
	 */
	@Override
    public Rectangle getTextRectangle()
	{
		// The text box spans from il to ir across, between the shaft's top y3 and bottom y5. The
		// int casts truncate.
		return new Rectangle((int)il,(int)y3,(int)ir,(int)y5);
	}

	/**
	 * Get the information path.
	 */
	@Override
    public List<CommonPath> getPaths()
	{
		List<CommonPath> list = new ArrayList<CommonPath>();
		CommonPath path;

		// arrow outline
		path = new CommonPath();
		
		// x1 is used both as the left and right heads' depth and as the up head's depth, since one
		// guide min(w,h)*a3/100000 sets all three. That is why x1 appears as a y coordinate.
		path.addCommand(new MoveToCommand(0,y4));
		path.addCommand(new LineToCommand(x1,y2));
		path.addCommand(new LineToCommand(x1,y3));
		path.addCommand(new LineToCommand(x3,y3));
		path.addCommand(new LineToCommand(x3,x1));
		path.addCommand(new LineToCommand(x2,x1));
		path.addCommand(new LineToCommand(w / 2,0));
		path.addCommand(new LineToCommand(x5,x1));
		path.addCommand(new LineToCommand(x4,x1));
		path.addCommand(new LineToCommand(x4,y3));
		path.addCommand(new LineToCommand(x6,y3));
		path.addCommand(new LineToCommand(x6,y2));
		path.addCommand(new LineToCommand(w,y4));
		path.addCommand(new LineToCommand(x6,h));
		path.addCommand(new LineToCommand(x6,y5));
		path.addCommand(new LineToCommand(x1,y5));
		path.addCommand(new LineToCommand(x1,h));
		path.addCommand(new CloseCommand());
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
		double a2 = ad2;
		if (a2 < 0)
			a2 = 0;
		else if (a2 > 50000)
			a2 = 50000;
		// With a1 at most 2*a2, the shaft half-width dx3 = min*a1/200000 never exceeds the head
		// half-width dx2.
		maxAd1 = a2 * 2 / 1;
		double a1 = ad1;
		if (a1 < 0)
			a1 = 0;
		else if (a1 > maxAd1)
			a1 = maxAd1;
		// Halving what remains of 100000 bounds the head depth. With the defaults, maxAd1=50000
		// gives maxAd3=25000.
		maxAd3 = (100000 - maxAd1) * 1 / 2;
		double a3 = ad3;
		if (a3 < 0)
			a3 = 0;
		else if (a3 > maxAd3)
			a3 = maxAd3;
		// Worked example with w=h=100 and the defaults: x1=25, dx2=25, x2=25, x5=75, dx3=12.5,
		// x3=37.5, x4=62.5, x6=75, y2=50, y4=75, y3=62.5, y5=87.5.
		x1 = Math.min(w,h) * a3 / 100000;
		double dx2 = Math.min(w,h) * a2 / 100000;
		x2 = w / 2 + 0 - dx2;
		x5 = w / 2 + dx2 - 0;
		double dx3 = Math.min(w,h) * a1 / 200000;
		x3 = w / 2 + 0 - dx3;
		x4 = w / 2 + dx3 - 0;
		x6 = w + 0 - x1;
		// dy2 is the full head width 2*dx2, so y2 places the side heads' top corners that far
		// above the bottom edge.
		double dy2 = Math.min(w,h) * a2 / 50000;
		y2 = h + 0 - dy2;
		y4 = h + 0 - dx2;
		y3 = y4 + 0 - dx3;
		y5 = y4 + dx3 - 0;
		// il is where the left head's slanted edge from (0,y4) to (x1,y2) crosses the shaft top
		// y3: dx3*x1/dx2, giving 12.5*25/25 = 12.5 in the example. ir mirrors it from the right.
		il = dx3 * x1 / dx2;
		ir = w + 0 - il;
	}
}
