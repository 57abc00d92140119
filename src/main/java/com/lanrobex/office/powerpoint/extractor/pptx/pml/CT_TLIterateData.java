/*
 * Reads an iterate element. type defaults to "el" and backwards defaults to false until attributes
 * override them. The interval comes from a tmAbs child, whose value is kept as a string, or from a
 * tmPct child, whose value is kept as an int.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TLIterateData extends ElementRecord {
    //Attributes
    public String type = "el";
    public boolean backwards = false;

    //Elements
    public CT_TLIterateIntervalTime tmAbs;
    public CT_TLIterateIntervalPercentage tmPct;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		String typeStr = attrs.getValue("type");
		if (typeStr != null){
			this.type = new String(typeStr);
		}
		
		String backwardsStr = attrs.getValue("backwards");
		if (backwardsStr != null){
			this.backwards = Boolean.parseBoolean(backwardsStr) || "1".equals(backwardsStr);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
		// If both children appear, both interval fields are set, because each name is handled on
		// its own.
		if ("tmAbs".equals(qName))
		{
			tmAbs = new CT_TLIterateIntervalTime();
			return tmAbs;
		}
		else if ("tmPct".equals(qName))
		{
			tmPct = new CT_TLIterateIntervalPercentage();
			return tmPct;
		}
		throw new RuntimeException("Element 'CT_TLIterateData' sholdn't have child element '" + qName + "'!");
	}

}
