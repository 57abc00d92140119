/*
 * Builds one closed 32-point polygon in a 21600 by 21600 path space with a tip at the middle of
 * each side, controlled by four adjustments. update() copies adj1 to adj4 into fields and stores
 * each one's complement, 21600 minus the value. getPaths() draws the outline only from those eight
 * values plus 0, 10800 and 21600, and getTextRectangle() scales adj1 and its complement by the
 * inherited w and h. Only update() assigns these fields, so it has to run after the adjustments
 * are set and before either getter.
 */
package com.lanrobex.office.powerpoint.geometry.compat;

import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.CommonPath;
import com.lanrobex.office.powerpoint.geometry.GeometryCompat;
import com.lanrobex.office.powerpoint.geometry.LineToCommand;
import com.lanrobex.office.powerpoint.geometry.MoveToCommand;
import com.lanrobex.office.powerpoint.model.Rectangle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QuadArrowCalloutCompat extends GeometryCompat {
    //Adj names
    public static final String NAME_ADJ1 = "adj1";
    public static final String NAME_ADJ2 = "adj2";
	public static final String NAME_ADJ3 = "adj3";
	public static final String NAME_ADJ4 = "adj4";
    //Adj default values
    public static final double ADJ1 = 5400.0;
    public static final double ADJ2 = 8100.0;
	public static final double ADJ3 = 2700.0;
	public static final double ADJ4 = 9450.0;
    //Adj variables
    private double adj1 = ADJ1;
    private double adj2 = ADJ2;
	private double adj3 = ADJ3;
	private double adj4 = ADJ4;
    
    public QuadArrowCalloutCompat(){}
    
    public QuadArrowCalloutCompat(double adj1, double adj2, double adj3, double adj4){
    	this();
        this.adj1 = adj1;
        this.adj2 = adj2;
		this.adj3 = adj3;
		this.adj4 = adj4;
    }
    
    /**
     * Any of the four keys that is absent or maps to null keeps its default; a null map throws
     * NullPointerException.
     */
    public QuadArrowCalloutCompat( Map<String, Double> namedAdj ){
    	this();
        Double a1 = namedAdj.get(NAME_ADJ1);
        if( a1 != null ) adj1 = a1.doubleValue();
        Double a2 = namedAdj.get( NAME_ADJ2 );
        if( a2 != null ) adj2 = a2.doubleValue();
		Double a3 = namedAdj.get( NAME_ADJ3 );
        if( a3 != null ) adj3 = a3.doubleValue();
		Double a4 = namedAdj.get( NAME_ADJ4 );
        if( a4 != null ) adj4 = a4.doubleValue();
    }
    
    @Override
    public List<CommonPath> getPaths() {
        List<CommonPath> pathList;
        pathList = new ArrayList<CommonPath>();
        {
            CommonPath path=new CommonPath();
            path.setWidth(21600);
            path.setHeight(21600);
            
			// Each quarter has eight points: an inner corner, three steps outward, the tip, and
			// the same three steps mirrored back. With defaults the top tip's base runs from x
			// 8100 to 13500 at y 2700, and the inner corners span 5400 to 16200.
			path.addCommand(new MoveToCommand(adj1Copy, adj1Copy));
			path.addCommand(new LineToCommand(adj4Copy, adj1Copy));
			path.addCommand(new LineToCommand(adj4Copy, adj3Copy));
			path.addCommand(new LineToCommand(adj2Copy, adj3Copy));
			path.addCommand(new LineToCommand(10800, 0));
			path.addCommand(new LineToCommand(complementAdj2, adj3Copy));
			path.addCommand(new LineToCommand(complementAdj4, adj3Copy));
			path.addCommand(new LineToCommand(complementAdj4, adj1Copy));
			path.addCommand(new LineToCommand(complementAdj1, adj1Copy));
			path.addCommand(new LineToCommand(complementAdj1, adj4Copy));
			path.addCommand(new LineToCommand(complementAdj3, adj4Copy));
			path.addCommand(new LineToCommand(complementAdj3, adj2Copy));
			// The right quarter swaps the axes, using complementAdj3 as x where the top quarter
			// used adj3 as y, so with defaults this tip's base sits at x 18900 between y 8100 and
			// 13500.
			path.addCommand(new LineToCommand(21600, 10800));
			path.addCommand(new LineToCommand(complementAdj3, complementAdj2));
			path.addCommand(new LineToCommand(complementAdj3, complementAdj4));
			path.addCommand(new LineToCommand(complementAdj1, complementAdj4));
			path.addCommand(new LineToCommand(complementAdj1, complementAdj1));
			path.addCommand(new LineToCommand(complementAdj4, complementAdj1));
			path.addCommand(new LineToCommand(complementAdj4, complementAdj3));
			path.addCommand(new LineToCommand(complementAdj2, complementAdj3));
			path.addCommand(new LineToCommand(10800, 21600));
			path.addCommand(new LineToCommand(adj2Copy, complementAdj3));
			path.addCommand(new LineToCommand(adj4Copy, complementAdj3));
			path.addCommand(new LineToCommand(adj4Copy, complementAdj1));
			path.addCommand(new LineToCommand(adj1Copy, complementAdj1));
			path.addCommand(new LineToCommand(adj1Copy, complementAdj4));
			path.addCommand(new LineToCommand(adj3Copy, complementAdj4));
			path.addCommand(new LineToCommand(adj3Copy, complementAdj2));
			path.addCommand(new LineToCommand(0, 10800));
			path.addCommand(new LineToCommand(adj3Copy, adj2Copy));
			path.addCommand(new LineToCommand(adj3Copy, adj4Copy));
			path.addCommand(new LineToCommand(adj1Copy, adj4Copy));
			path.addCommand(new CloseCommand());
            pathList.add(path);
        }
        return pathList;

    }

    @Override
    public Rectangle getTextRectangle() {

            // The text box uses adj1 and complementAdj1 on both axes, the inner corners of the
            // outline; defaults give 5400 / 21600 = 0.25 and 0.75, so 250 and 750 for w = 1000
            // after truncation.
            return new Rectangle((int)(adj1Copy/(21600.0)*w),(int)(adj1Copy/(21600.0)*h),
                    (int)(complementAdj1/(21600.0)*w),(int)(complementAdj1/(21600.0)*h));

    }

	@Override
	protected void update() {
		// The copies and complements are what getPaths() and getTextRectangle() read; the adj
		// fields themselves are read only here.
		adj1Copy = adj1;
		adj2Copy = adj2;
		adj3Copy = adj3;
		adj4Copy = adj4;
		// Each complement mirrors its value across the 21600 extent; defaults give 13500, 12150,
		// 16200 and 18900 for adj2, adj4, adj1 and adj3.
		complementAdj2 = 21600.0 - adj2;
		complementAdj4 = 21600.0 - adj4;
		complementAdj1 = 21600.0 - adj1;
		complementAdj3 = 21600.0 - adj3;
	}
	//Properties
	private double adj1Copy;
	private double adj2Copy;
	private double adj3Copy;
	private double adj4Copy;
	private double complementAdj2;
	private double complementAdj4;
	private double complementAdj1;
	private double complementAdj3;
}
