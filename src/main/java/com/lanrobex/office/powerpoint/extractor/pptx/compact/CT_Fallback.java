/*
 * Records the Fallback branch of alternate content, matching children on local name only. A style
 * child creates the CT_Style field, and sp and pic children are appended to one ordered shapeList.
 * Unknown children get an UnknowElementRecord so parsing continues.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.compact;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.UnknowElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.chart.CT_Style;
import com.lanrobex.office.powerpoint.extractor.pptx.pml.CT_Picture;
import com.lanrobex.office.powerpoint.extractor.pptx.pml.CT_Shape;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Fallback extends ElementRecord {

	public CT_Fallback() {
	}

	/* (non-Javadoc)
	 * @see com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord#setAttributes(org.xml.sax.Attributes)
	 */
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
			}

	/**
	 * Mixes CT_Shape and CT_Picture entries in document order.
	 */
	public List<ElementRecord> shapeList = new ArrayList<ElementRecord>();

	public CT_Style style;

	/**
	 * A repeated style child replaces the earlier one. Unlike CT_Choice, pic is accepted here and
	 * contentPart is not.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		if ("style".equals(localName)) {
			style = new CT_Style();
			return style;
		} else if ("sp".equals(localName)) {
			CT_Shape sp = new CT_Shape();
			shapeList.add(sp);
			return sp;
		} else if("pic".equals(localName))
		{
			CT_Picture pic=new CT_Picture();
			shapeList.add(pic);
			return pic;
		}
		return new UnknowElementRecord();
	}

}
