/*
 * Maps stock object identifiers to prebuilt drawing objects that are created once when the class
 * loads and returned by get as shared instances. Solid brushes and pens use Android color
 * constants, and the fonts are plain default LogFont objects. A few identifiers map to null, so
 * get returns null for them just as it does for unmapped ones.
 */
package com.lanrobex.mfconverter.emf.objects;

import android.graphics.Color;

import com.lanrobex.mfconverter.base.DrawableObject;
import com.lanrobex.mfconverter.emf.enums.BrushStyleEnum;
import com.lanrobex.mfconverter.emf.enums.PenStyleEnum;
import com.lanrobex.mfconverter.emf.enums.StockObjectEnum;

import java.util.HashMap;

public class StockObject {
	private static HashMap objects;
	
	static {
		objects = new HashMap();
		objects.put(StockObjectEnum.BLACK_BRUSH, new LogBrushEx(BrushStyleEnum.BS_SOLID, Color.BLACK, 0));
		objects.put(StockObjectEnum.WHITE_BRUSH, new LogBrushEx(BrushStyleEnum.BS_SOLID, Color.WHITE, 0));
		objects.put(StockObjectEnum.DKGRAY_BRUSH, new LogBrushEx(BrushStyleEnum.BS_SOLID, Color.DKGRAY, 0));
		objects.put(StockObjectEnum.GRAY_BRUSH, new LogBrushEx(BrushStyleEnum.BS_SOLID, Color.GRAY, 0));
		// Color 0 is fully transparent in Android, so this null brush and the null pen below are
		// solid objects that paint nothing visible.
		objects.put(StockObjectEnum.NULL_BRUSH, new LogBrushEx(BrushStyleEnum.BS_SOLID, 0, 0));
		
		objects.put(StockObjectEnum.BLACK_PEN, new LogPen(PenStyleEnum.PS_SOLID.getVal(), Color.BLACK));
		objects.put(StockObjectEnum.WHITE_PEN, new LogPen(PenStyleEnum.PS_SOLID.getVal(), Color.WHITE));
		objects.put(StockObjectEnum.NULL_PEN, new LogPen(PenStyleEnum.PS_SOLID.getVal(), 0));
		
		// TODO: implement font methods
		objects.put(StockObjectEnum.OEM_FIXED_FONT, new LogFont());
		objects.put(StockObjectEnum.ANSI_FIXED_FONT, new LogFont());
		objects.put(StockObjectEnum.ANSI_VAR_FONT, new LogFont());
		objects.put(StockObjectEnum.SYSTEM_FONT, new LogFont());
		objects.put(StockObjectEnum.DEVICE_DEFAULT_FONT, new LogFont());
		objects.put(StockObjectEnum.DEFAULT_PALETTE, (LogPen) null);
		objects.put(StockObjectEnum.SYSTEM_FIXED_FONT, new LogFont());
		objects.put(StockObjectEnum.DEFAULT_GUI_FONT, new LogFont());
		objects.put(StockObjectEnum.DC_BRUSH, (LogBrushEx)null);
		objects.put(StockObjectEnum.DC_PEN, (LogPen)null);
	}

	public static DrawableObject get(StockObjectEnum type) {
		// The raw map holds values of several types; the cast assumes that each stored value is a
		// DrawableObject or null.
		return (DrawableObject) objects.get(type);
	}
}
