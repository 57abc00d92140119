/*
 * Data holder for one fill: its type, fore and back colors, rotation flag, gradient colors,
 * positions and angle, and fill-to rectangle edges. NO_FILL is the type DrawMLTheme.getFill gives
 * to the placeholder it returns for a missing index.
 */
package com.lanrobex.office.OOXML.DrawML.theme;

import com.lanrobex.office.awt.Color;

import java.util.Vector;

public class FillProperties 
{
	public static final int NO_FILL = -1;
	
    public Color backColor;
    public Color foreColor;
    public boolean rotateWithShape;
    public int fillType;
    public Vector<Color> gradientColors = new Vector<Color>();
    public Vector<Integer> gradientPositions = new Vector<Integer>();
    public int gradientAngle;
    public int fillToTop;
    public int fillToLeft;
    public int fillToBottom;
    public int fillToRight;
    
    /**
     * Scalar fields and Color references are copied one by one. The two gradient vectors are
     * assigned, not cloned, so the copy and the original share the same gradient lists.
     */
    public FillProperties copy()
    {
    	FillProperties fp = new FillProperties();
    	
    	fp.fillType = this.fillType;
    	fp.foreColor = this.foreColor;
    	fp.backColor = this.backColor;
    	fp.rotateWithShape = this.rotateWithShape;
    	fp.gradientColors = this.gradientColors;
        fp.gradientPositions = this.gradientPositions;
        fp.gradientAngle = this.gradientAngle;
        fp.fillToTop = this.fillToTop;
        fp.fillToLeft = this.fillToLeft;
        fp.fillToBottom = this.fillToBottom;
        fp.fillToRight = this.fillToRight;
    	
    	return fp;
    }

	
}
