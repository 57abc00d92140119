/*
 * Holds a shape's 3-D settings: numeric and material attributes whose defaults stay in place when
 * an attribute is absent, plus optional bevel, color and extension children created on demand by
 * name.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Shape3D extends ElementRecord {

	public long z = 0;
	
	public long extrusionH = 0;
	
	public long contourW = 0;
	
	public String prstMaterial="warmMatte";
	
	public CT_Bevel bevelT;
	
	public CT_Bevel bevelB;
	
	public CT_Color extrusionClr;
	
	public CT_Color contourClr;
	
	public CT_OfficeArtExtensionList extLst;
	
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String val;
		// Each attribute is read once into val and parsed only when present, so an absent z keeps
		// 0 and an absent prstMaterial keeps "warmMatte". Non-numeric text makes Long.parseLong
		// throw NumberFormatException, and the later attributes are then left unread.
		if ((val = attributes.getValue("z")) != null)	{
			this.z = Long.parseLong(val);
		}
		if ((val = attributes.getValue("extrusionH")) != null)	{
			this.extrusionH = Long.parseLong(val);
		}	
		if ((val = attributes.getValue("contourW")) != null)	{
			this.contourW = Long.parseLong(val);
		}	
		if ((val = attributes.getValue("prstMaterial")) != null)	{
			this.prstMaterial = new String(val);
		}	
	}

	/**
	 * A repeated child replaces the earlier record, and unknown names throw.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
		if("bevelT".equals(qName)) {
			bevelT = new CT_Bevel();
			return bevelT;
		} else if("bevelB".equals(qName)) {
			bevelB = new CT_Bevel();
			return bevelB;
		} else if("extrusionClr".equals(qName)) {
			extrusionClr = new CT_Color();
			return extrusionClr;
		} else if("contourClr".equals(qName)) {
			contourClr = new CT_Color();
			return contourClr;
		} else if("extLst".equals(qName)) {
			extLst = new CT_OfficeArtExtensionList();
			return extLst;
		} else {
			throw new RuntimeException("Element 'CT_Shape3D' sholdn't have child element '" + qName + "'!");
		}
	}

}
