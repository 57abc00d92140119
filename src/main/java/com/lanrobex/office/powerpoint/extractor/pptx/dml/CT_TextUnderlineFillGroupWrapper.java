/*
 * Holds the fill for an underline, recorded as one of six fill child records, each stored in its
 * own field.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TextUnderlineFillGroupWrapper extends ElementRecord {

	/**
	 * The fields are declared in a different order from the checks below. The order has no effect
	 * because each branch matches a distinct name.
	 */
	public CT_NoFillProperties noFill;
	public CT_GroupFillProperties grpFill;
	public CT_BlipFillProperties blipFill;
	public CT_PatternFillProperties pattFill;
	public CT_SolidColorFillProperties solidFill;
	public CT_GradientFillProperties gradFill;
	
	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		// Normally only one fill child appears. If several do, each sets its own field and all
		// stay non-null, while a repeat of the same child replaces the earlier record.
		if("noFill".equals(localName)){
			noFill = new CT_NoFillProperties();
			return noFill;
		}
		if("solidFill".equals(localName)){
			solidFill = new CT_SolidColorFillProperties();
			return solidFill;
		}
		if("gradFill".equals(localName)){
			gradFill = new CT_GradientFillProperties();
			return gradFill;
		}
		if("blipFill".equals(localName)){
			blipFill = new CT_BlipFillProperties();
			return blipFill;
		}
		if("pattFill".equals(localName)){
			pattFill = new CT_PatternFillProperties();
			return pattFill;
		}
		if("grpFill".equals(localName)){
			grpFill = new CT_GroupFillProperties();
			return grpFill;
		}
		throw new RuntimeException("Element 'CT_TextUnderlineFillGroupWrapper' sholdn't have child element '"+
				localName +"'!");
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {}

}
