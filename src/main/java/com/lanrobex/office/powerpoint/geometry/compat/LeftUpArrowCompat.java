/*
 * Builds one closed polygon in a 21600 by 21600 path space whose outline is symmetric about the
 * line x = y, with tips at halfArmPos,0 and 0,halfArmPos, driven by three adjustments. update()
 * fills private fields from adj1 to adj3. getPaths() lists them as a single outline, and
 * getTextRectangle() scales three of them by the inherited w and h. Those fields change only in
 * update(), so it must run after the adjustments are set and before either getter.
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

public class LeftUpArrowCompat extends GeometryCompat {
    //Adj names
    public static final String NAME_ADJ1 = "adj1";
    public static final String NAME_ADJ2 = "adj2";
	public static final String NAME_ADJ3 = "adj3";
    //Adj default values
    public static final double ADJ1 = 9257.0;
    public static final double ADJ2 = 18514.0;
	public static final double ADJ3 = 6171.0;
    //Adj variables
    private double adj1 = ADJ1;
    private double adj2 = ADJ2;
	private double adj3 = ADJ3;
    
    public LeftUpArrowCompat(){}
    
    public LeftUpArrowCompat(double adj1, double adj2, double adj3){
    	this();
        this.adj1 = adj1;
        this.adj2 = adj2;
		this.adj3 = adj3;
    }
    
    /**
     * Absent or null entries keep their defaults; a null map throws NullPointerException.
     */
    public LeftUpArrowCompat( Map<String, Double> namedAdj ){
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
            
            // Each point in the first half has a mirror with x and y swapped, such as adj1,adj3
            // and adj3,adj1; innerArmPos,innerArmPos and topArmAdj,topArmAdj lie on the diagonal
            // itself.
            path.addCommand(new MoveToCommand(halfArmPos, 0));
            path.addCommand(new LineToCommand(leftArmAdj, armThickness));
            path.addCommand(new LineToCommand(innerArmPos, armThickness));
            path.addCommand(new LineToCommand(innerArmPos, innerArmPos));
            path.addCommand(new LineToCommand(armThickness, innerArmPos));
            path.addCommand(new LineToCommand(armThickness, leftArmAdj));
            path.addCommand(new LineToCommand(0, halfArmPos));
            path.addCommand(new LineToCommand(armThickness, 21600));
            path.addCommand(new LineToCommand(armThickness, topArmAdj));
            path.addCommand(new LineToCommand(topArmAdj, topArmAdj));
            path.addCommand(new LineToCommand(topArmAdj, armThickness));
            path.addCommand(new LineToCommand(21600, armThickness));
            path.addCommand(new CloseCommand());
            pathList.add(path);
        }
        return pathList;

    }

    @Override
    public Rectangle getTextRectangle() {

            // topArmAdj serves for both the third and fourth values, and every value is a fraction
            // of 21600 scaled by w or h and truncated.
            return new Rectangle((int)(textWidthRatio/(21600.0)*w),(int)(innerArmPos/(21600.0)*h),
                    (int)(topArmAdj/(21600.0)*w),(int)(topArmAdj/(21600.0)*h));

    }

	@Override
	protected void update() {
		leftArmAdj = adj1;
		topArmAdj = adj2;
		armThickness = adj3;
		// With defaults halfArmPos is 4628.5 + 10800 = 15428.5 and innerArmPos is 9257 + 21600 -
		// 18514 = 12343.
		halfArmPos = adj1 * 1.0 / 2.0 + 10800.0 - 0.0;
		innerArmPos = adj1 + 21600.0 - adj2;
		// The divisor reduces to adj1 / 2 - 10800, which is zero when adj1 = 21600; defaults give
		// 6171 * (12343 - 15428.5) / (9257 - 15428.5), about 3085.25.
		textWidthRatio = adj3 * (21600.0 + adj1 - adj2 + 0.0 - (adj1 * 1.0 / 2.0 + 10800.0 - 0.0))
				/ (adj1 + 0.0 - (adj1 * 1.0 / 2.0 + 10800.0 - 0.0));
	}
	//Properties
	private double textWidthRatio;
	private double innerArmPos;
	private double halfArmPos;
	private double leftArmAdj;
	private double topArmAdj;
	private double armThickness;
}
