/*
 * Builds one closed polygon in a 21600 by 21600 path space with three outer tips, at 10800,0, at
 * 0,midY and at 21600,midY, shaped by three adjustments. update() copies adj1 to adj3 and derives
 * the shaft, base and text coordinates into private fields. getPaths() walks those fields as a
 * single outline, and getTextRectangle() scales four of them by the inherited w and h. Only
 * update() sets those fields, so it must run after the adjustments are set and before either
 * getter.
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

public class LeftRightUpArrowCompat extends GeometryCompat {
    //Adj names
    public static final String NAME_ADJ1 = "adj1";
    public static final String NAME_ADJ2 = "adj2";
	public static final String NAME_ADJ3 = "adj3";
    //Adj default values
    public static final double ADJ1 = 6480.0;
    public static final double ADJ2 = 8640.0;
	public static final double ADJ3 = 6171.0;
    //Adj variables
    private double adj1 = ADJ1;
    private double adj2 = ADJ2;
	private double adj3 = ADJ3;
    
    public LeftRightUpArrowCompat(){}
    
    public LeftRightUpArrowCompat(double adj1, double adj2, double adj3){
    	this();
        this.adj1 = adj1;
        this.adj2 = adj2;
		this.adj3 = adj3;
    }
    
    /**
     * Entries that are absent or null leave the defaults in place; a null map throws
     * NullPointerException.
     */
    public LeftRightUpArrowCompat( Map<String, Double> namedAdj ){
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
            
            path.addCommand(new MoveToCommand(10800, 0));
            // The outline starts at the top tip and reaches the left tip at 0,midY. It crosses to
            // the right tip at 21600,midY and comes back through the mirrored x values 21600 -
            // adj2 and 21600 - adj1.
            path.addCommand(new LineToCommand(adjLeftCopy, adjHeightCopy));
            path.addCommand(new LineToCommand(adjRightCopy, adjHeightCopy));
            path.addCommand(new LineToCommand(adjRightCopy, topBaseY));
            path.addCommand(new LineToCommand(leftShaftX, topBaseY));
            path.addCommand(new LineToCommand(leftShaftX, leftHeadInset));
            path.addCommand(new LineToCommand(0, midY));
            path.addCommand(new LineToCommand(leftShaftX, 21600));
            path.addCommand(new LineToCommand(leftShaftX, bottomBaseY));
            path.addCommand(new LineToCommand(rightShaftX, bottomBaseY));
            path.addCommand(new LineToCommand(rightShaftX, 21600));
            path.addCommand(new LineToCommand(21600, midY));
            path.addCommand(new LineToCommand(rightShaftX, leftHeadInset));
            path.addCommand(new LineToCommand(rightShaftX, topBaseY));
            path.addCommand(new LineToCommand(rightComplement, topBaseY));
            path.addCommand(new LineToCommand(rightComplement, adjHeightCopy));
            path.addCommand(new LineToCommand(leftComplement, adjHeightCopy));
            path.addCommand(new CloseCommand());
            pathList.add(path);
        }
        return pathList;

    }

    @Override
    public Rectangle getTextRectangle() {

            // Text spans textLeftRatio to textRightRatio across and topBaseY to bottomBaseY down,
            // each divided by 21600, scaled by w or h and truncated by the (int) casts.
            return new Rectangle((int)(textLeftRatio/(21600.0)*w),(int)(topBaseY/(21600.0)*h),
                    (int)(textRightRatio/(21600.0)*w),(int)(bottomBaseY/(21600.0)*h));

    }

	@Override
	protected void update() {
		adjLeftCopy = adj1;
		adjRightCopy = adj2;
		adjHeightCopy = adj3;
		leftComplement = 21600.0 - adj1;
		rightComplement = 21600.0 - adj2;
		// These divisions all use 21600 - adj1, so adj1 = 21600 makes them infinite or NaN rather
		// than throwing; with defaults the divisor is 15120, giving leftHeadInset 9257.14 and
		// topBaseY 12342.86.
		leftHeadInset = adj1 * 21600.0 / (21600.0 - adj1);
		topBaseY = adj2 * 21600.0 / (21600.0 - adj1);
		// leftShaftX is adj3 scaled by (21600 - adj1) / 21600, which is 4319.7 by default, and
		// rightShaftX mirrors it to 17280.3.
		leftShaftX = (21600.0 - adj1) * adj3 / 21600.0;
		// 2.3328E08 equals 10800 * 21600, so midY is 10800 * 21600 / (21600 - adj1), which is
		// 15428.57 by default.
		midY = 2.3328E08 / (21600.0 - adj1);
		bottomBaseY = (21600.0 - adj2) * 21600.0 / (21600.0 - adj1);
		rightShaftX = 21600.0 - (21600.0 - adj1) * adj3 / 21600.0;
		// The shared 21600 / (21600 - adj1) factors cancel, leaving leftShaftX * (adj2 - 10800) /
		// (adj1 - 10800). Defaults give 4319.7 * 0.5 = 2159.85 here and 19440.15 for
		// textRightRatio, and adj1 = 10800 makes the divisor zero.
		textLeftRatio = (adj2 * 21600.0 / (21600.0 - adj1) + 0.0 - 2.3328E08 / (21600.0 - adj1))
				* ((21600.0 - adj1) * adj3 / 21600.0)
				/ (adj1 * 21600.0 / (21600.0 - adj1) + 0.0 - 2.3328E08 / (21600.0 - adj1));
		textRightRatio = 21600.0 - (adj2 * 21600.0 / (21600.0 - adj1) + 0.0 - 2.3328E08 / (21600.0 - adj1))
				* (adj3 * (21600.0 - adj1) / 21600.0)
				/ (adj1 * 21600.0 / (21600.0 - adj1) + 0.0 - 2.3328E08 / (21600.0 - adj1));
	}
	//Properties
	private double adjLeftCopy;
	private double adjRightCopy;
	private double adjHeightCopy;
	private double leftComplement;
	private double rightComplement;
	private double topBaseY;
	private double leftShaftX;
	private double bottomBaseY;
	private double rightShaftX;
	private double midY;
	private double leftHeadInset;
	private double textLeftRatio;
	private double textRightRatio;
}
