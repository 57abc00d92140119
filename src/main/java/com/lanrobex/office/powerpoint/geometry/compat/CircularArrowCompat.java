/*
 * Builds one closed outline in a 21600 by 21600 path space centred on 10800,10800, driven by three
 * adjustment values. update() turns adj1, adj2 and adj3 into angles, sweeps and points, and stores
 * them in private fields. getPaths() joins two arcs and five straight segments from those fields,
 * and getTextRectangle() returns a fixed inset box scaled by the inherited w and h. Only update()
 * assigns the derived fields, so it must run after the adjustments are set and before either
 * getter, or they read Java's default 0.0.
 */
package com.lanrobex.office.powerpoint.geometry.compat;

import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.CommonPath;
import com.lanrobex.office.powerpoint.geometry.GeometryCompat;
import com.lanrobex.office.powerpoint.geometry.LineToCommand;
import com.lanrobex.office.powerpoint.geometry.MoveToCommand;
import com.lanrobex.office.powerpoint.model.Rectangle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CircularArrowCompat extends GeometryCompat {
    //Adj names
    public static final String NAME_ADJ1 = "adj1";
    public static final String NAME_ADJ2 = "adj2";
	public static final String NAME_ADJ3 = "adj3";
    //Adj default values
    public static final double ADJ1 = -1.179648E07;
    public static final double ADJ2 = 0.0;
	public static final double ADJ3 = 5400.0;
    //Adj variables
    private double adj1 = ADJ1;
    private double adj2 = ADJ2;
	private double adj3 = ADJ3;
    
    public CircularArrowCompat(){}
    
    public CircularArrowCompat(double adj1, double adj2, double adj3){
    	this();
        this.adj1 = adj1;
        this.adj2 = adj2;
		this.adj3 = adj3;
    }
    
    /**
     * Keys missing from the map, or mapped to null, keep their defaults; a null map throws
     * NullPointerException at the first get.
     */
    public CircularArrowCompat( Map<String, Double> namedAdj ){
    	this();
        Double a1 = namedAdj.get(NAME_ADJ1);
        if( a1 != null ) adj1 = a1.doubleValue();
        Double a2 = namedAdj.get( NAME_ADJ2 );
        if( a2 != null ) adj2 = a2.doubleValue();
		Double a3 = namedAdj.get( NAME_ADJ3 );
        if( a3 != null ) adj3 = a3.doubleValue();
    }
    
    @Override
    public List<CommonPath> getPaths() {
        List<CommonPath> pathList;
        pathList = new ArrayList<CommonPath>();
        {
            CommonPath path=new CommonPath();
            path.setWidth(21600);
            path.setHeight(21600);
            double x1, y1, rX, rY;
            rX = radius;
            rY = radius;
            double[] ret;
            // The first arc starts on the circle of radius adj3 (held in radius) at startAngle;
            // dividing by -65536.0 negates the stored angle before computeEllipseAngle, and its
            // offset pair is then shifted onto the 10800 centre.
            ret = computeEllipseAngle(rX, rY, startAngle/-65536.0);
            x1 = ret[0] + 10800;
            y1 = ret[1] + 10800;
            path.addCommand(new MoveToCommand(x1, y1));
            // Both ArcTo angles take the same value divided by -65536.0 and times 60000; with
            // defaults innerSweep is 11796480, which gives a sweep of -180 * 60000 = -10800000.
            path.addCommand(new ArcToCommand(radius,radius,startAngle/-65536.0*60000,innerSweep/-65536.0*60000));
            ret = computeEllipseAngle(10800, 10800, innerStartAngle/-65536.0);
            x1 = ret[0] + 10800;
            y1 = ret[1] + 10800;
            path.addCommand(new LineToCommand(x1, y1));
            // The second arc runs on the 10800-radius circle from innerStartAngle with outerSweep,
            // which is innerSweep negated, so it sweeps back the same amount in the opposite
            // direction.
            path.addCommand(new ArcToCommand(10800,10800,innerStartAngle/-65536.0*60000,outerSweep/-65536.0*60000));
            // All five points come from update() around the adj2 direction; with defaults edge,
            // outer, label, inner and end are 21600,10800, 24300,10800, 18900,16200, 13500,10800
            // and 16200,10800.
            path.addCommand(new LineToCommand(edgePointX, edgePointY));
            path.addCommand(new LineToCommand(outerPointX, outerPointY));
            path.addCommand(new LineToCommand(labelPointX, labelPointY));
            path.addCommand(new LineToCommand(innerPointX, innerPointY));
            path.addCommand(new LineToCommand(endPointX, endPointY));
            path.addCommand(new CloseCommand());
            pathList.add(path);
        }
        return pathList;

    }

    @Override
    public Rectangle getTextRectangle() {

            // The factors 0.1464351851851852 and 0.8535648148148148 add to 1, so on each axis the
            // two values lie equally far from opposite edges; the (int) casts truncate, giving 146
            // and 853 for w = 1000.
            return new Rectangle((int)(w*0.1464351851851852),(int)(h*0.1464351851851852),
                    (int)(w*0.8535648148148148),(int)(h*0.8535648148148148));

    }

	@Override
	protected void update() {
		startAngle = 0.0 - adj2;
		// The sweep is adj2 - adj1 when that is positive; otherwise 2.359296E07, twice the default
		// adj1 magnitude, is added. Defaults give 0 - (-11796480) = 11796480, while adj1 = adj2 =
		// 0 gives 23592960, not 0.
		innerSweep = adj2 + 0.0 - adj1 > 0.0 ? adj2 + 0.0 - adj1 : adj2 + 0.0 - adj1 + 2.359296E07 - 0.0;
		outerSweep = 0.0 - (adj2 + 0.0 - adj1 > 0.0 ? adj2 + 0.0 - adj1 : adj2 + 0.0 - adj1 + 2.359296E07 - 0.0);
		radius = adj3;
		innerStartAngle = 0.0 - adj1;
		// Every trig call treats adj2 / 65535.0 as degrees; with the default adj2 = 0, cos is 1
		// and sin is 0, so inner point X is (5400 - 2700) + 10800 = 13500 and Y stays 10800.
		innerPointX = (adj3 + 0.0 - 2700.0) * Math.cos(Math.toRadians(adj2 / 65535.0)) + 10800.0 - 0.0;
		innerPointY = (adj3 + 0.0 - 2700.0) * Math.sin(Math.toRadians(adj2 / 65535.0)) + 10800.0 - 0.0;
		outerPointX = Math.cos(Math.toRadians(adj2 / 65535.0)) * 13500.0 + 10800.0 - 0.0;
		outerPointY = Math.sin(Math.toRadians(adj2 / 65535.0)) * 13500.0 + 10800.0 - 0.0;
		// The label point mixes two offsets, adj3 - 2700 and adj3 / 2 + 5400, across sine and
		// cosine; with defaults X is 8100 + 10800 = 18900 and Y is 8100 + 10800 - 2700 = 16200.
		labelPointX = (adj3 + 0.0 - 2700.0) * Math.sin(Math.toRadians(adj2 / 65535.0)) + ((adj3 * 1.0 / 2.0
				+ 5400.0 - 0.0) * Math.cos(Math.toRadians(adj2 / 65535.0)) + 10800.0 - 0.0)
				- (adj3 * 1.0 / 2.0 + 5400.0 - 0.0) * Math.sin(Math.toRadians(adj2 / 65535.0));
		labelPointY = (adj3 * 1.0 / 2.0 + 5400.0 - 0.0) * Math.sin(Math.toRadians(adj2 / 65535.0)) + ((adj3 * 1.0
				/ 2.0 + 5400.0 - 0.0) * Math.cos(Math.toRadians(adj2 / 65535.0)) + 10800.0 - 0.0)
				- (adj3 + 0.0 - 2700.0) * Math.cos(Math.toRadians(adj2 / 65535.0));
		edgePointX = Math.cos(Math.toRadians(adj2 / 65535.0)) * 10800.0 + 10800.0 - 0.0;
		edgePointY = Math.sin(Math.toRadians(adj2 / 65535.0)) * 10800.0 + 10800.0 - 0.0;
		endPointX = adj3 * Math.cos(Math.toRadians(adj2 / 65535.0)) + 10800.0 - 0.0;
		endPointY = adj3 * Math.sin(Math.toRadians(adj2 / 65535.0)) + 10800.0 - 0.0;
	}
	//Properties
	private double startAngle;
	private double innerSweep;
	private double outerSweep;
	private double radius;
	private double innerStartAngle;
	private double innerPointX;
	private double innerPointY;
	private double outerPointX;
	private double outerPointY;
	private double labelPointX;
	private double labelPointY;
	private double edgePointX;
	private double edgePointY;
	private double endPointX;
	private double endPointY;
}
