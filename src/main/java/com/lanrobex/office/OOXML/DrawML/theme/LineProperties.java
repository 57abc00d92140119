/*
 * Data holder for one line style. The constructor marks hasLine as LINE_NOT_SET and sets width and
 * dash style to -1.
 */
package com.lanrobex.office.OOXML.DrawML.theme;

import com.lanrobex.office.awt.Color;

public class LineProperties 
{
	public static final int LINE_NOT_SET = -1;
	public static final int NO_LINE = 0;
	public static final int HAS_LINE = 1;
	
	public int hasLine;
	public int lineWidthEmu;
	public int lineDashStyle;
	public Color color;
	
	public LineProperties()
	{
		hasLine = LINE_NOT_SET;
		lineDashStyle = -1;
		lineWidthEmu = -1;
	}
	
	/**
	 * Copies all four fields. The Color object is shared by reference, not duplicated.
	 */
	public LineProperties copy()
	{
		LineProperties lp = new LineProperties();
		
		lp.hasLine = this.hasLine;
		lp.lineDashStyle = this.lineDashStyle;
		lp.lineWidthEmu = this.lineWidthEmu;
		lp.color = this.color;
		
		return lp;
	}
}
