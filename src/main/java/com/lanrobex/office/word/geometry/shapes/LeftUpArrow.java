/*
 * Builds an arrow with one head pointing left near the bottom and one pointing up near the right,
 * joined by an L-shaped shaft that bends at the bottom-right. It is sized from three adjust values
 * scaled by min(w,h)/100000. The constructors store the raw values, and update() clamps copies and
 * caches the guides that the path, handle, connection site and text methods read, so update() must
 * run before them.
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
 * Left up arrow.
 **/
public class LeftUpArrow extends Geometry
{
	public static final String NAME_ADJ1 = "adj1"; //$NON-NLS-1$
	public static final double ADJ1 = 25000;
	public static final String NAME_ADJ2 = "adj2"; //$NON-NLS-1$
	public static final double ADJ2 = 25000;
	public static final String NAME_ADJ3 = "adj3"; //$NON-NLS-1$
	public static final double ADJ3 = 25000;


	/**
	 * Raw adjust values. Clamping happens only on copies inside update().
	 */
	private double ad1 = ADJ1;
	private double ad2 = ADJ2;
	private double ad3 = ADJ3;

	private double maxAd1;
	private double maxAd3;
	private double cx1;
	private double cy1;
	private double il;
	private double x1;
	private double x2;
	private double x3;
	private double x4;
	private double x5;
	private double y2;
	private double y3;
	private double y4;
	private double y5;

	/**
	 * Constructs a left up arrow.
	 */
	public LeftUpArrow()
	{
		super();
	}

	/**
	 * Constructs a left up arrow.
	 *
	 * @param preset Geometry properties.
	 */
	public LeftUpArrow(Map<String, Double> preset)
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
	 * Constructs a left up arrow.
	 * 
	 * @param ad1 property.
	 * @param ad2 property.
	 * @param ad3 property.
	 */
	public LeftUpArrow(double ad1, double ad2, double ad3)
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
		
		// Each handle carries its raw adjust value and the clamp range from the last update()
		// call.
		gd = new XYAdjustHandle(x3,x3);
		((XYAdjustHandle)gd).setRefY( ad1 );
		((XYAdjustHandle)gd).setMinY( 0 );
		((XYAdjustHandle)gd).setMaxY( maxAd1 );
		list.add( gd );
		
		gd = new XYAdjustHandle(x2,x2);
		((XYAdjustHandle)gd).setRefX( ad2 );
		((XYAdjustHandle)gd).setMinX( 0 );
		((XYAdjustHandle)gd).setMaxX( 50000 );
		list.add( gd );
		
		gd = new XYAdjustHandle(x3,x3);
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
		
		// Sites at the up tip, the left tip, and the outer corners of both heads. Two more sit at
		// cx1 on the shaft's bottom edge and at cy1 on its right edge.
		site = new ConnectionSite(16200000,x4,0);
		list.add(site);

		site = new ConnectionSite(10800000,x2,x1);
		list.add(site);

		site = new ConnectionSite(16200000,x1,y2);
		list.add(site);

		site = new ConnectionSite(10800000,0,y4);
		list.add(site);

		site = new ConnectionSite(5400000,x1,h);
		list.add(site);

		site = new ConnectionSite(5400000,cx1,y5);
		list.add(site);

		site = new ConnectionSite(0,x5,cy1);
		list.add(site);

		site = new ConnectionSite(0,w,x1);
		list.add(site);

		return list;
	}

	/**
	 * Get the text bounds.
	 */
	@Override
    public Rectangle getTextRectangle()
	{
		// The text box runs from il, where the left head's edge meets the shaft top, to x4,
		// between y3 and y5. The int casts truncate.
		return new Rectangle((int)il,(int)y3,(int)x4,(int)y5);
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
		// The up head's base sits at y=x1, because the same x1 guide sets the depth of both heads.
		path.addCommand(new MoveToCommand(0,y4));
		path.addCommand(new LineToCommand(x1,y2));
		path.addCommand(new LineToCommand(x1,y3));
		path.addCommand(new LineToCommand(x3,y3));
		path.addCommand(new LineToCommand(x3,x1));
		path.addCommand(new LineToCommand(x2,x1));
		path.addCommand(new LineToCommand(x4,0));
		path.addCommand(new LineToCommand(w,x1));
		path.addCommand(new LineToCommand(x5,x1));
		path.addCommand(new LineToCommand(x5,y5));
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
		// Capping a1 at 2*a2 keeps the shaft half-width dx3 no wider than the head half-width dx4.
		maxAd1 = a2 * 2 / 1;
		double a1 = ad1;
		if (a1 < 0)
			a1 = 0;
		else if (a1 > maxAd1)
			a1 = maxAd1;
		// The head depth may use whatever share of 100000 the maximum shaft width leaves.
		maxAd3 = 100000 - maxAd1;
		double a3 = ad3;
		if (a3 < 0)
			a3 = 0;
		else if (a3 > maxAd3)
			a3 = maxAd3;
		// Worked example with w=h=100 and the defaults: x1=25, dx2=50, x2=50, y2=50, dx4=25,
		// x4=75, y4=75, dx3=12.5, x3=62.5, x5=87.5, y3=62.5, y5=87.5.
		x1 = Math.min(w,h) * a3 / 100000;
		// dx2 is the full head width and dx4 its half. The shaft centre lines x4 and y4 therefore
		// sit dx4 inside the right and bottom edges.
		double dx2 = Math.min(w,h) * a2 / 50000;
		x2 = w + 0 - dx2;
		y2 = h + 0 - dx2;
		double dx4 = Math.min(w,h) * a2 / 100000;
		x4 = w + 0 - dx4;
		y4 = h + 0 - dx4;
		double dx3 = Math.min(w,h) * a1 / 200000;
		x3 = x4 + 0 - dx3;
		x5 = x4 + dx3 - 0;
		y3 = y4 + 0 - dx3;
		y5 = y4 + dx3 - 0;
		// il = dx3*x1/dx4 is where the slanted edge from (0,y4) to (x1,y2) reaches y3; in the
		// example it is 12.5.
		il = dx3 * x1 / dx4;
		// cx1 and cy1 are the midpoints of the shaft's bottom run and right run, both 56.25 in the
		// example.
		cx1 = (x5 + x1) / 2;
		cy1 = (x1 + y5) / 2;
	}
}
