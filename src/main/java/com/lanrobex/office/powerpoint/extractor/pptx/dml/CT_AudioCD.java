/*
 * Records an audio CD clip as a start time, an end time and an optional extension list. Each is
 * created as a new child record when its element name is reported, then returned for the caller to
 * fill.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_AudioCD extends ElementRecord {

	public CT_AudioCDTime st;
	public CT_AudioCDTime end;
	public CT_OfficeArtExtensionList extLst;
	
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		// st and end use the same time record type and differ only by element name; a repeated
		// child overwrites the earlier record.
		if("st".equals(name))
		{
			st = new CT_AudioCDTime();
			return st;
		}
		if("end".equals(name))
		{
			end = new CT_AudioCDTime();
			return end;
		}
		if("extLst".equals(name))
		{
			extLst = new CT_OfficeArtExtensionList();
			return extLst;
		}
		throw new RuntimeException("Element 'CT_AudioCD' " +
				"sholdn't have child element '"+name+"'!");
	}

}
