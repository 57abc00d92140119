/*
 * Maps raster-operation enum values to their color combiners in a table filled once when the class
 * loads. get falls back to the source-copy operation for any value without an entry, null
 * included.
 */
package com.lanrobex.mfconverter.raster;

import com.lanrobex.mfconverter.emf.enums.Rop3Enum;

import java.util.HashMap;

public class Rop3Operations {

	private static HashMap rop3operations;
	private static Rop3Operation default_;

	static {
		default_ = new Rop3SrcCopy();
		rop3operations = new HashMap();
		rop3operations.put(Rop3Enum.SRCPAINT, new Rop3SrcPaint());
		rop3operations.put(Rop3Enum.SRCAND, new Rop3SrcAnd());
		rop3operations.put(Rop3Enum.SRCERASE, new Rop3SrcErase());
		rop3operations.put(Rop3Enum.SRCINVERT, new Rop3SrcInvert());
		rop3operations.put(Rop3Enum.DSTINVERT, new Rop3DstInvert());
		rop3operations.put(Rop3Enum.PATINVERT, new Rop3PatInvert());
		rop3operations.put(Rop3Enum.SRCCOPY, new Rop3SrcCopy());
	}
	
	public static Rop3Operation get(Rop3Enum rop3){
		// A lookup miss returns null, which selects default_.
		Rop3Operation rop = (Rop3Operation) rop3operations.get(rop3);
		return rop == null ? default_ : rop;
	}
	
}
