/*
 * Holds the four border sides of a cell and their colors, and copies them onto a cell style; a
 * side of -1 means unset.
 */
package com.lanrobex.sdk.view.excel.xlsx.reader;

import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFCellStyle;

/**
 * 单元格的边框
 */
public class Border {

	public short left;
	public short leftColor;
	public short right;
	public short rightColor;
	public short top;
	public short topColor;
	public short bottom;
	public short bottomColor;

	/**
	 * 构造函数
	 */
	public Border() {
		// Sides start unset, so a fresh Border changes nothing on a style.
		left = (short) -1;
		right = (short) -1;
		top = (short) -1;
		bottom = (short) -1;

		leftColor = (short) 8;
		rightColor = (short) 8;
		topColor = (short) 8;
		bottomColor = (short) 8;
	}

	/**
	 * 设置边框
	 * @param cs 设置边框到的目标
	 */
	public void setToStyle( HSSFCellStyle cs ) {
		if ( cs == null ) {
			throw new AssertionError();
		}
		// A side's color is copied only together with its side, so a color set on an unset side is
		// ignored.
		if ( (short) -1 != left ) {
			cs.setBorderLeft( left );
			cs.setLeftBorderColor( leftColor );
		}
		if ( (short) -1 != right ) {
			cs.setBorderRight( right );
			cs.setRightBorderColor( rightColor );
		}
		if ( (short) -1 != top ) {
			cs.setBorderTop( top );
			cs.setTopBorderColor( topColor );
		}
		if ( (short) -1 != bottom ) {
			cs.setBorderBottom( bottom );
			cs.setBottomBorderColor( bottomColor );
		}
	}

}
