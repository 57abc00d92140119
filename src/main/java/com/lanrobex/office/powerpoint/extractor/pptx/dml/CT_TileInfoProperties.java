/*
 * Reads the tile settings for a fill from attributes only: offsets, scales, flip mode and
 * alignment.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TileInfoProperties extends ElementRecord {
	/**
	 * The offsets use long and Long.parseLong, so values beyond the int range, such as 3000000000,
	 * still parse; the scales use int.
	 */
	public long tx;
	public long ty;
	
	public int sx;
	public int sy;
	
	public String flip;   //ST_TileFlipMode
	public String algn;   //ST_RectAlignment

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		String val;
		//===================================
		val = attr.getValue("tx");
		if(null != val){
			tx = Long.parseLong(val);
		}
		val = attr.getValue("ty");
		if(null != val){
			ty = Long.parseLong(val);
		}
		
		val = attr.getValue("sx");
		if(null != val){
			// Absent attributes keep their defaults: 0 for the offsets and scales, and null for
			// flip and algn.
			sx = Integer.parseInt(val);
		}
		val = attr.getValue("sy");
		if(null != val){
			sy = Integer.parseInt(val);
		}
		
		val = attr.getValue("flip");
		if(null != val){
			flip = new String(val);
		}
		
		val = attr.getValue("algn");
		if(null != val){
			algn = new String(val);
		}
		
		//===================================

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		throw new RuntimeException("Element 'CT_TileInfoProperties' sholdn't have child element '"+
				localName +"'!");
	}
}
